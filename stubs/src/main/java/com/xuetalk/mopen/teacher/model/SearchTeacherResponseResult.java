/* Stand-in for the mobile SDK's teacher search answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.teacher.model;

import java.util.List;

public class SearchTeacherResponseResult {
    private List<TeacherBean> studentlist;
    private int page;
    private int pagecount;

    public List<TeacherBean> getStudentlist() {
        return studentlist;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
