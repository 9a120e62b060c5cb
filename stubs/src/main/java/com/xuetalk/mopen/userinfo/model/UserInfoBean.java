/* Stand-in for the mobile SDK's user details: filled from a user of the local data file (stubs/data/mopen.json). */
package com.xuetalk.mopen.userinfo.model;

import com.xuetalk.mopen.MOpenManager;
import com.xuetalk.mopen.constant.Role;

import java.io.Serializable;

/** One user's details: a teacher (role 2), an agent (role 3) or a student (role 1). */
public class UserInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;
    private String teacherid;
    private int role;
    private String name;
    private String sex;
    private float point;
    private String price;
    private String reale_price;
    private String service_name;
    private String signature;
    private String path;
    private String teacher_time;
    private String education;
    private String is_check;
    private int attention_number;
    /** Text of the user's identity check, e.g. "认证中". */
    private String check_state;

    public String getUid() {
        return uid;
    }

    public boolean isTeacher() {
        return role == Role.TEACHER.getValue();
    }

    public String getDisplayName() {
        return name;
    }

    /** The public number (teacherid) when there is one, else the uid. */
    public String getDisplayId() {
        return teacherid == null || teacherid.length() == 0 ? uid : teacherid;
    }

    public String getSex() {
        return sex;
    }

    public String getDisplaySex() {
        return sex == null ? "" : sex;
    }

    public float getPoint() {
        return point;
    }

    public String getPrice() {
        return price;
    }

    public String getReale_price() {
        return reale_price;
    }

    /** Teaching years for a teacher ("教龄8年"), years since founding otherwise ("成立8年"). */
    public String getFriendTeacherTime() {
        if (teacher_time == null || teacher_time.length() == 0) {
            return "";
        }
        return (isTeacher() ? "教龄" : "成立") + teacher_time + "年";
    }

    public String getFriendCourseOrSubject() {
        return service_name == null ? "" : service_name;
    }

    public String getDisplayTeacher_education() {
        return education == null ? "" : education;
    }

    public String getSignature() {
        return signature;
    }

    public String getUser_pic() {
        return MOpenManager.getFullImageUrl(path);
    }

    public String getIs_check() {
        return is_check;
    }

    public int getAttention_number() {
        return attention_number;
    }

    /** The check text; without one, derived from is_check ("1" 已认证, "0" 认证中, else 未认证). */
    public String getFrientCheckState() {
        if (check_state != null) {
            return check_state;
        }
        return "1".equals(is_check) ? "已认证" : "0".equals(is_check) ? "认证中" : "未认证";
    }
}
