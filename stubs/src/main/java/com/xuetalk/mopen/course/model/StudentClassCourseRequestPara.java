/* Stand-in for the mobile SDK's class-course search request: read by the stand-in server in MOpenStore. */
package com.xuetalk.mopen.course.model;

import com.xuetalk.mopen.MOpenStore;

/** Class-course search: keywords, course type, price range "min-max", publisher uid, page (from 1). */
public class StudentClassCourseRequestPara {
    private String keywords = "";
    private String course_type = "";
    private String prices = "";
    private String uid = "";
    private int page = 1;
    private int pagesize = MOpenStore.PAGE_SIZE;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    /** Only this publisher's courses. */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getCourse_type() {
        return course_type;
    }

    public String getPrices() {
        return prices;
    }

    public String getUid() {
        return uid;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }
}
