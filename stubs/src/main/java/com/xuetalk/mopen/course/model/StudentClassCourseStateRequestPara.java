/* Stand-in for the mobile SDK's enrolment-state request: read by the stand-in server in MOpenStore. */
package com.xuetalk.mopen.course.model;

public class StudentClassCourseStateRequestPara {
    private String scheduleid;

    public void setScheduleid(String scheduleid) {
        this.scheduleid = scheduleid;
    }

    public String getScheduleid() {
        return scheduleid;
    }
}
