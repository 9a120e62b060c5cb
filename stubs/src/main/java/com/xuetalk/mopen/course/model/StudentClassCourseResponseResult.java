/* Stand-in for the mobile SDK's class-course search answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.course.model;

import java.util.List;

public class StudentClassCourseResponseResult {
    private List<ClassCourseInfoBean> schedule;
    private int page;
    private int pagecount;

    public List<ClassCourseInfoBean> getSchedule() {
        return schedule;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
