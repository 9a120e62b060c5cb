/* Stand-in for the mobile SDK's enrolment request: read by the stand-in server in MOpenStore. */
package com.xuetalk.mopen.course.model;

public class ClassCourseOrderRequestPara {
    private String schedulecourseid;

    public void setSchedulecourseid(String schedulecourseid) {
        this.schedulecourseid = schedulecourseid;
    }

    public String getSchedulecourseid() {
        return schedulecourseid;
    }
}
