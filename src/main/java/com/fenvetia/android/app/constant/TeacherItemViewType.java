package com.fenvetia.android.app.constant;

/**
 * How a teacher row is shown, and which users a teacher list holds.
 */
public enum TeacherItemViewType {
    /** One-to-one teachers with their prices. */
    ONE_COURSE,
    /** Teachers with education and teaching time. */
    TEACHER,
    /** Followed teachers, shown like TEACHER. */
    ATTENTION_TEACHER,
    /** Agencies with their courses; no sex. */
    AGENT
}
