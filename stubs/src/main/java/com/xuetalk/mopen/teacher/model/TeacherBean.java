/* Stand-in for the mobile SDK's teacher/agent list item: filled from a user of the local data file (stubs/data/mopen.json). */
package com.xuetalk.mopen.teacher.model;

import com.xuetalk.mopen.MOpenManager;

/** A teacher (role 2) or agent (role 3) as list rows show it. */
public class TeacherBean {
    private String uid;
    private String teacherid;
    private String name;
    private String sex;
    private String point;
    private String commentnumber;
    private String price;
    private String reale_price;
    private String service_name;
    private double lat;
    private double lng;
    private String signature;
    private String path;
    private String teacher_time;
    private String education;
    /** Follow state the server sent with the row. */
    private boolean is_attention;
    /** A row the server marks as deleted (MainTeacherFragment.refreshView drops it); none in the data file. */
    private boolean delState;
    /** True for a teacher (role 2); agent rows are false. */
    private boolean teacher;

    public String getUid() {
        return uid;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public boolean isDelState() {
        return delState;
    }

    public boolean getIs_attention() {
        return is_attention;
    }

    public void setTeacher(boolean teacher) {
        this.teacher = teacher;
    }

    public String getDisplayName() {
        return name;
    }

    public String getDisplayServiceName() {
        return service_name;
    }

    public String getDisplaySex() {
        return sex == null ? "" : sex;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getDisplayTeacher_education() {
        return education == null ? "" : education;
    }

    /** Teaching years for a teacher ("教龄8年"), years since founding for an agent ("成立8年"). */
    public String getFriendTeacherTime() {
        if (teacher_time == null || teacher_time.length() == 0) {
            return "";
        }
        return (teacher ? "教龄" : "成立") + teacher_time + "年";
    }

    public String getFriendCourseOrSubject() {
        return service_name == null ? "" : service_name;
    }

    public String getCommentnumber() {
        return commentnumber;
    }

    public String getPoint() {
        return point;
    }

    public float getFloatPoint() {
        return point == null || point.length() == 0 ? 0f : Float.parseFloat(point);
    }

    public String getPath() {
        return MOpenManager.getFullImageUrl(path);
    }

    public String getSignature() {
        return signature;
    }

    public String getReale_price() {
        return reale_price;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "TeacherBean{uid=" + uid + ", name=" + name + ", teacher=" + teacher + ", point=" + point + "}";
    }
}
