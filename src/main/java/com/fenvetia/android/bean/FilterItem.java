/*
 * Supplies the header filters of several lists as fixed, ordered lists of labels. Each getter
 * builds its list on the first call and returns that same shared list afterwards. Callers read a
 * filter by its index, and a change to a list shows for every caller. The teacher tab list and the
 * find tab list hold the same labels but are separate lists.
 */
package com.fenvetia.android.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter of a list header and the label it shows. The static lists keep the filters of each
 * list in a fixed order; the lists read the labels back when a filter result (4097) arrives.
 */
public class FilterItem {

    /** Keys of the chosen filter values handed to the lists' loadData. */
    public enum FILTER {
        GRADE,
        COURSE,
        PRICE,
        REMARK,
        USER_TYPE,
        COURSE_TYPE
    }

    /**
     * Each of these lists stays null until its getter's first call, and is then kept for the life
     * of the class.
     */
    private static List<FilterItem> sFilterItems;

    private static List<FilterItem> sTeacherItems;

    private static List<FilterItem> sAgentItems;

    private static List<FilterItem> sClassCourseFilterItems;

    private final String typeDesc;

    private FilterItem(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    /** The label shown for this filter. */
    public String getTypeDesc() {
        return typeDesc;
    }

    /** Teacher tab: 0 sex, 1 grade, 2 course, 3 sort. */
    public static List<FilterItem> getFilterItems() {
        if (sFilterItems == null) {
            sFilterItems = create("性别", "年级", "课程", "排序");
        }
        return sFilterItems;
    }

    /** Teachers of the find tab: 0 sex, 1 grade, 2 course, 3 sort. */
    public static List<FilterItem> getTeacherItems() {
        if (sTeacherItems == null) {
            sTeacherItems = create("性别", "年级", "课程", "排序");
        }
        return sTeacherItems;
    }

    /** Agencies: 0 user type, 1 sort. */
    public static List<FilterItem> getAgentItems() {
        if (sAgentItems == null) {
            sAgentItems = create("用户类别", "排序");
        }
        return sAgentItems;
    }

    /** Class courses: 0 type, 1 sort. */
    public static List<FilterItem> getClassCourseFilterItems() {
        if (sClassCourseFilterItems == null) {
            sClassCourseFilterItems = create("类别", "排序");
        }
        return sClassCourseFilterItems;
    }

    private static List<FilterItem> create(String... labels) {
        // Items keep the order of the labels, so index 0 is the first label passed.
        List<FilterItem> items = new ArrayList<FilterItem>();
        for (String label : labels) {
            items.add(new FilterItem(label));
        }
        return items;
    }
}
