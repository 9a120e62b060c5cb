package com.fenvetia.android.app.constant;

/**
 * Which filter set the filter page (4097) shows; sent as the FilterObj tag.
 */
public enum FilterType {
    /** One-to-one teachers (teacher tab). */
    ONE_COURSE,
    /** Class courses (course tab). */
    CLASS_COURSE,
    /** Teachers found through the find tab. */
    TEACHER,
    /** Agencies found through the find tab. */
    AGENT
}
