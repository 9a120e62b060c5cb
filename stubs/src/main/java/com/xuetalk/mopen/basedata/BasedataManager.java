/* Stand-in for the mobile SDK's base data: the "cities" of the local data file (stubs/data/mopen.json). */
package com.xuetalk.mopen.basedata;

import com.xuetalk.mopen.JsonBeans;
import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.basedata.model.CityBean;

import org.json.JSONException;

import java.util.List;

public final class BasedataManager {
    private static final BasedataManager INSTANCE = new BasedataManager();

    private BasedataManager() {
    }

    public static BasedataManager getInstance() {
        return INSTANCE;
    }

    /** The cities the service supports. */
    public List<CityBean> getSupport_city() {
        try {
            return JsonBeans.fromArray(MOpenStore.get().cities(), CityBean.class);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
