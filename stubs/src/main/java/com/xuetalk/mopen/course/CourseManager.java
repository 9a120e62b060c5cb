/* Stand-in for the mobile SDK's class-course API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.course;

import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.course.model.BaseCourseRequestPara;
import com.xuetalk.mopen.course.model.ClassCourseOrderRequestPara;
import com.xuetalk.mopen.course.model.ClassCourseOrderResponseResult;
import com.xuetalk.mopen.course.model.OneCourseResponseResult;
import com.xuetalk.mopen.course.model.StudentClassCourseRequestPara;
import com.xuetalk.mopen.course.model.StudentClassCourseResponseResult;
import com.xuetalk.mopen.course.model.StudentClassCourseStateRequestPara;
import com.xuetalk.mopen.course.model.StudentClassCourseStateResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;

public final class CourseManager {
    private static final CourseManager INSTANCE = new CourseManager();

    private CourseManager() {
    }

    public static CourseManager getInstance() {
        return INSTANCE;
    }

    /** A page of class courses matching the keywords, course type, price range and publisher. */
    public void searchClassCourse(final StudentClassCourseRequestPara para,
                                  OnDataResultListener<StudentClassCourseResponseResult> listener) {
        MOpenStore.answer(listener, StudentClassCourseResponseResult.class, "获取课程列表成功",
                () -> MOpenStore.get().searchCourses(para.getKeywords(), para.getCourse_type(), para.getPrices(),
                        para.getUid(), para.getPage(), para.getPagesize()));
    }

    /** One class course in full; an unknown id fails. */
    public void getOneCourse(final BaseCourseRequestPara para, OnDataResultListener<OneCourseResponseResult> listener) {
        MOpenStore.answer(listener, OneCourseResponseResult.class, "获取课程成功",
                () -> MOpenStore.get().oneCourse(para.getCourseid()));
    }

    /** Enrolment state of a course: status 10 with "已经报过名" once enrolled. Needs sign-in. */
    public void getClassCourseState(boolean student, final StudentClassCourseStateRequestPara para,
                                    OnDataResultListener<StudentClassCourseStateResponseResult> listener) {
        MOpenStore.answer(listener, StudentClassCourseStateResponseResult.class, "获取报名状态成功",
                () -> MOpenStore.get().courseState(para.getScheduleid()));
    }

    /** Enrols in a class course, adding a class order. Needs sign-in; a second enrolment fails. */
    public void addClassCourseOrder(final ClassCourseOrderRequestPara para,
                                    OnDataResultListener<ClassCourseOrderResponseResult> listener) {
        MOpenStore.answer(listener, ClassCourseOrderResponseResult.class, "报名成功",
                () -> MOpenStore.get().enrol(para.getSchedulecourseid()));
    }
}
