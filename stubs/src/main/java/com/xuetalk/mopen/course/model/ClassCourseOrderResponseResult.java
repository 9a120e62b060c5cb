/* Stand-in for the mobile SDK's enrolment answer. */
package com.xuetalk.mopen.course.model;

public class ClassCourseOrderResponseResult {
}
