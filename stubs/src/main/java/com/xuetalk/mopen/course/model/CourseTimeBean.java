/* Stand-in for the mobile SDK's lesson-time item: one entry of a course's "course_list" in stubs/data/mopen.json. */
package com.xuetalk.mopen.course.model;

/** One weekly lesson of a class course, e.g. 周六 from 9:00 to 11:00 (times as epoch-second strings). */
public class CourseTimeBean {
    private String week;
    private String start_time;
    private String end_time;

    public String getWeek() {
        return week;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
