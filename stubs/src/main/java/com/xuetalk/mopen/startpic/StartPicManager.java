/* Stand-in for the mobile SDK's ad configuration: the "ads" of the local data file (stubs/data/mopen.json). */
package com.xuetalk.mopen.startpic;

import com.xuetalk.mopen.JsonBeans;
import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.startpic.model.StartPicConfigBean;

import org.json.JSONException;

public final class StartPicManager {
    private static final StartPicManager INSTANCE = new StartPicManager();

    private StartPicManager() {
    }

    public static StartPicManager getInstance() {
        return INSTANCE;
    }

    /** The ad configuration; never null, nor are its banner lists. */
    public StartPicConfigBean getConfigInfo() {
        try {
            return JsonBeans.fromJson(MOpenStore.get().ads(), StartPicConfigBean.class);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
