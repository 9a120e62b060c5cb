/*
 * Supplies the fixed list of content categories for the find screen. The list is built on the
 * first call to getContentCategoryList and the same instance is returned after that.
 */
package com.fenvetia.android.student.bean;

import com.telvifen.android.student.R;

import java.util.ArrayList;

public class FindDataManager {
    private static ArrayList<FindCategoryContentBean> mContentCategoryList;
    public static ArrayList<FindCategoryContentBean> getContentCategoryList(){
        // Lazy build: only the first call fills the list, and later calls skip straight to the
        // return.
        if(mContentCategoryList == null){
            mContentCategoryList = new ArrayList<>();
            mContentCategoryList.add(new FindCategoryContentBean(R.drawable.bg_event_default, "老师", 100));
            mContentCategoryList.add(new FindCategoryContentBean(R.drawable.bg_event_default, "机构", 100));
            mContentCategoryList.add(new FindCategoryContentBean(R.drawable.bg_event_default, "班课", 100));
            mContentCategoryList.add(new FindCategoryContentBean(R.drawable.bg_event_default, "活动", 100));
            // This entry differs from the other four only in its third argument, 0 instead of 100.
            mContentCategoryList.add(new FindCategoryContentBean(R.drawable.bg_event_default, "使用说明书", 0));
        }
        return mContentCategoryList;
    }
}
