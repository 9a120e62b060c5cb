/* Stand-in for the mobile SDK's class-course item: filled from a course of the local data file (stubs/data/mopen.json). */
package com.xuetalk.mopen.course.model;

import com.xuetalk.mopen.MOpenStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** A class course (small-group course) as lists and the detail page show it. Times are epoch-second strings. */
public class ClassCourseInfoBean {
    private String courseid;
    private String sys_id;
    /** Publisher's uid; favourite items leave it empty and carry from_uid instead. */
    private String uid;
    private String nickname;
    private String from_uid;
    private String from_name;
    private String course_name;
    private String course_price;
    private String course_reale_price;
    private String right_age;
    private String course_address;
    private String start_time;
    private String end_time;
    private String deal_line;
    private String create_time;
    private String course_counts;
    private String limite_counts;
    private String contact;
    private String content;
    /** Relative path or full URL. */
    private String cover_picurl;
    private List<CourseTimeBean> course_list;

    public String getCourseid() {
        return courseid;
    }

    public String getSys_id() {
        return sys_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public String getFrom_name() {
        return from_name;
    }

    /** The publisher's name: nickname, or from_name when the item carries no nickname. */
    public String getDisplayName() {
        return nickname == null || nickname.length() == 0 ? from_name : nickname;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getCourse_price() {
        return course_price;
    }

    public String getCourse_reale_price() {
        return course_reale_price;
    }

    public String getRight_age() {
        return right_age;
    }

    public String getCourse_address() {
        return course_address;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    /** Start day as "2014.05.13". */
    public String getDisplayStartTime() {
        return displayDay(start_time);
    }

    /** End day as "2014.07.20". */
    public String getDisplayEndTime() {
        return displayDay(end_time);
    }

    public String getDeal_line() {
        return deal_line;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCourse_counts() {
        return course_counts;
    }

    public String getLimite_counts() {
        return limite_counts;
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getCover_picurl() {
        return cover_picurl;
    }

    public List<CourseTimeBean> getCourse_list() {
        return course_list;
    }

    /** The favourite state the SDK keeps now, so a favourite changed since this bean came still shows. */
    public boolean isCollected() {
        return MOpenStore.get().isFavourite(courseid);
    }

    private static String displayDay(String seconds) {
        if (seconds == null || seconds.length() == 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
