/* Stand-in for the mobile SDK's one-course request: read by the stand-in server in MOpenStore. */
package com.xuetalk.mopen.course.model;

public class BaseCourseRequestPara {
    private String courseid;
    private int show_info;

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public void setShow_info(int show_info) {
        this.show_info = show_info;
    }

    public String getCourseid() {
        return courseid;
    }
}
