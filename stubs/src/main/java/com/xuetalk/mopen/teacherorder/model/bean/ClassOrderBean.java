/* Stand-in for the mobile SDK's class-course order: an entry of "class_orders" in stubs/data/mopen.json. */
package com.xuetalk.mopen.teacherorder.model.bean;

/** An enrolment in a class course. operate_status 1 not started, 2 started, 4 suspended, 6 finished. */
public class ClassOrderBean {
    private String course_sys_id;
    private String operate_status;
    private String create_time;
    private String service_name;
    private String real_counts;
    private String limite_counts;
    private String amount;
    private String start_time;
    private String end_time;
    private String deal_line;
    private String student_comment;

    public String getCourse_sys_id() {
        return course_sys_id;
    }

    public String getOperate_status() {
        return operate_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getService_name() {
        return service_name;
    }

    public String getReal_counts() {
        return real_counts;
    }

    public String getLimite_counts() {
        return limite_counts;
    }

    public String getAmount() {
        return amount;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDeal_line() {
        return deal_line;
    }

    public String getStudent_comment() {
        return student_comment;
    }
}
