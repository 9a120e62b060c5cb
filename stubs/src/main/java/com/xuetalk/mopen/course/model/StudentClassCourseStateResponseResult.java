/* Stand-in for the mobile SDK's enrolment-state answer (status 10: already enrolled). */
package com.xuetalk.mopen.course.model;

public class StudentClassCourseStateResponseResult {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
