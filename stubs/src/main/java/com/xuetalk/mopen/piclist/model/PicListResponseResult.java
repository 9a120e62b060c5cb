/* Stand-in for the mobile SDK's picture-list answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.piclist.model;

import java.util.List;

public class PicListResponseResult {
    private List<PicItemBean> piclistshow;

    public List<PicItemBean> getPiclistshow() {
        return piclistshow;
    }
}
