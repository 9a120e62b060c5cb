/* Stand-in for the mobile SDK's favourites answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.attention.model;

import com.xuetalk.mopen.course.model.ClassCourseInfoBean;

import java.util.ArrayList;

/** Favourite class courses; each carries its publisher in from_uid/from_name. */
public class CollectionListResponseResult {
    private ArrayList<ClassCourseInfoBean> alllist;

    public ArrayList<ClassCourseInfoBean> getAlllist() {
        return alllist;
    }
}
