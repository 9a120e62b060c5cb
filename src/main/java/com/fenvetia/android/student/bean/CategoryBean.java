/*
 * Holds one category entry: an icon resource, a display name and a CATEGORY value. A static list
 * of eight hot categories is built once, when the class is initialised, one entry per enum
 * constant in declaration order. getHotCategoryList hands out that one shared list.
 */
package com.fenvetia.android.student.bean;

import com.telvifen.android.student.R;

import java.util.ArrayList;

public class CategoryBean {
    private int resId;
    private String name;
    public enum CATEGORY{
        ART,INTEREST,FOREIGN,CHILD,
        EXAM,SPORT,CHINESE,ABROAD
    }
    private CATEGORY category;
    /**
     * Built once in the static block and never rebuilt. Every caller gets the same instance.
     */
    private static ArrayList<CategoryBean> hotCategoryList = new ArrayList<>();
    static{
        // Add order sets the list order, which here matches the order of the CATEGORY constants.
        hotCategoryList.add(new CategoryBean(R.drawable.selector_ic_art,"艺术类",CATEGORY.ART));
        hotCategoryList.add(new CategoryBean(R.drawable.selector_ic_interest,"兴趣类",CATEGORY.INTEREST));
        hotCategoryList.add(new CategoryBean(R.drawable.selector_ic_foreign,"外语类",CATEGORY.FOREIGN));
        hotCategoryList.add(new CategoryBean(R.drawable.selector_ic_child,"早教类",CATEGORY.CHILD));
        hotCategoryList.add(new CategoryBean(R.drawable.selector_ic_exam,"应试类",CATEGORY.EXAM));
        hotCategoryList.add(new CategoryBean(R.drawable.selector_ic_sport,"运动类",CATEGORY.SPORT));
        hotCategoryList.add(new CategoryBean(R.drawable.selector_ic_chinese,"国学类",CATEGORY.CHINESE));
        hotCategoryList.add(new CategoryBean(R.drawable.selector_ic_abroad,"出国类",CATEGORY.ABROAD));
    }
    public CategoryBean(int resId, String name, CATEGORY category) {
        this.resId = resId;
        this.name = name;
        this.category = category;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public CATEGORY getCategory() {
        return category;
    }

    /**
     * Returns the shared list itself, not a copy. A change made by one caller is seen by all the
     * others.
     */
    public static ArrayList<CategoryBean> getHotCategoryList() {
        return hotCategoryList;
    }

}
