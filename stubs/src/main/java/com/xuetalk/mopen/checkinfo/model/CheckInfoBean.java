/* Stand-in for the mobile SDK's identity-check data: the "checkinfo" of stubs/data/mopen.json, or what the user submits. */
package com.xuetalk.mopen.checkinfo.model;

import java.util.List;

/** Identity check: is_check -1 not submitted, 0 in verification, 1 passed, 2 rejected. */
public class CheckInfoBean {
    private String real_name;
    private String idnumber;
    private String parent_name;
    private String parent_idnumber;
    private int is_check;
    private boolean edit;
    /** State text, e.g. "认证中". */
    private String state;
    private String check_error;
    private List<String> id_pic_url;
    private List<String> jz_pic_url;
    private List<String> zs_pic_url;
    private List<String> xy_pic_url;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getParent_idnumber() {
        return parent_idnumber;
    }

    public void setParent_idnumber(String parent_idnumber) {
        this.parent_idnumber = parent_idnumber;
    }

    public int getIs_check() {
        return is_check;
    }

    public boolean isEdit() {
        return edit;
    }

    public String getFriendState() {
        return state;
    }

    public String getCheck_error() {
        return check_error;
    }

    public List<String> getId_pic_url() {
        return id_pic_url;
    }

    public List<String> getJz_pic_url() {
        return jz_pic_url;
    }

    public List<String> getZs_pic_url() {
        return zs_pic_url;
    }

    public List<String> getXy_pic_url() {
        return xy_pic_url;
    }
}
