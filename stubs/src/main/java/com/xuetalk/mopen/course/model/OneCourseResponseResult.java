/* Stand-in for the mobile SDK's one-course answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.course.model;

public class OneCourseResponseResult {
    private ClassCourseInfoBean schedulecourseinfo;

    public ClassCourseInfoBean getSchedulecourseinfo() {
        return schedulecourseinfo;
    }
}
