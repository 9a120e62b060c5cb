/*
 * Keeps one find-tab category's picture resource, name and entry count, all fixed by the
 * constructor.
 */
package com.fenvetia.android.student.bean;

/**
 * A content category of the find tab: its picture, its name and how many entries it holds.
 */
public class FindCategoryContentBean {
    private int resId;
    private String name;
    private int count;

    public FindCategoryContentBean(int resId, String name, int count) {
        this.resId = resId;
        this.name = name;
        this.count = count;
    }
}
