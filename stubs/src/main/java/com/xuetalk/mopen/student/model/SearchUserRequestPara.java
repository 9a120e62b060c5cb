/* Stand-in for the mobile SDK's teacher search request (one-to-one teachers): read by the stand-in server in MOpenStore. */
package com.xuetalk.mopen.student.model;

import com.xuetalk.mopen.MOpenStore;

/**
 * Teacher search. Filters: keyword, sex ("0" any, "1" female, "2" male), gradeid, serviceid,
 * prices "min-max" (either end may be empty), credit (minimum point). Empty means no filter.
 */
public class SearchUserRequestPara {
    private String keyword = "";
    private String sex = "0";
    private String gradeid = "";
    private String serviceid = "";
    private String prices = "";
    private String credit = "";
    private int page = 1;
    private int pagesize = MOpenStore.PAGE_SIZE;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSex() {
        return sex;
    }

    public String getGradeid() {
        return gradeid;
    }

    public String getServiceid() {
        return serviceid;
    }

    public String getPrices() {
        return prices;
    }

    public String getCredit() {
        return credit;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }
}
