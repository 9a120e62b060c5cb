/* Stand-in for the mobile SDK's one-to-one order: an entry of "private_orders" in stubs/data/mopen.json. */
package com.xuetalk.mopen.teacherorder.model.bean;

import com.xuetalk.mopen.MOpenManager;

/**
 * A one-to-one order. order_type "1" trial, "2" regular; operate_status 1 booked, 2 in progress,
 * 3 cancelled by the student, 4 cancelled by the teacher, 6 finished. Times are epoch-second strings.
 */
public class PrivateOrderBean {
    private String id;
    private String course_id;
    private String course_sys_id;
    private String order_type;
    private String operate_status;
    private String create_time;
    private String lession_fromtime;
    private String pic;
    private String service_name;
    private String teacher_name;
    private String teacher_sex;
    private String number;
    private String reale_price;
    private String amount;
    private String teacher_dolession;
    private String area;
    private String teacher_comment;
    private String student_comment;
    private String from_uid;

    public String getId() {
        return id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_sys_id() {
        return course_sys_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOperate_status() {
        return operate_status;
    }

    public void setOperate_status(String operate_status) {
        this.operate_status = operate_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLession_fromtime() {
        return lession_fromtime;
    }

    /** Full URL of the teacher's picture. */
    public String getPic() {
        return MOpenManager.getFullImageUrl(pic);
    }

    public String getService_name() {
        return service_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTeacher_sex() {
        return teacher_sex;
    }

    public String getNumber() {
        return number;
    }

    public String getReale_price() {
        return reale_price;
    }

    public String getAmount() {
        return amount;
    }

    public String getTeacher_dolession() {
        return teacher_dolession;
    }

    public String getArea() {
        return area;
    }

    public String getTeacher_comment() {
        return teacher_comment;
    }

    public String getStudent_comment() {
        return student_comment;
    }

    public String getFrom_uid() {
        return from_uid;
    }
}
