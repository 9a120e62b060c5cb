/* Stand-in for the mobile SDK's teacher/agent list answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.teacher.model;

import java.util.List;

public class TeacherListResponseResult {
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
