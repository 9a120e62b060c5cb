/* Stand-in for the mobile SDK's followed-teachers answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.attention.model;

import com.xuetalk.mopen.teacher.model.TeacherBean;

import java.util.List;

public class AttentionListResponseResult {
    private List<TeacherBean> alllist;
    private int page;
    private int pagecount;

    public List<TeacherBean> getAlllist() {
        return alllist;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
