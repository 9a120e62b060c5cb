/* Stand-in for the mobile SDK's teacher/agent list request: read by the stand-in server in MOpenStore. */
package com.xuetalk.mopen.teacher.model;

import com.xuetalk.mopen.MOpenStore;

/**
 * Teachers (type 2) or agents (type 3); type 0 lists both. Filters: keyword, sex ("0" any,
 * "1" female, "2" male), gradeid, serviceid, user_category, credit (minimum point). Empty means no filter.
 */
public class TeacherListRequestPara {
    private int type;
    private String keyword = "";
    private String sex = "0";
    private String gradeid = "";
    private String serviceid = "";
    private String user_category = "";
    private String credit = "";
    private int page = 1;
    private int pagesize = MOpenStore.PAGE_SIZE;

    public void setType(int type) {
        this.type = type;
    }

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

    public void setUser_category(String user_category) {
        this.user_category = user_category;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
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

    public String getUser_category() {
        return user_category;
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
