/* Stand-in for the mobile SDK's class order list answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.teacherorder.model;

import com.xuetalk.mopen.teacherorder.model.bean.ClassOrderBean;

import java.util.List;

public class TeacherOrderListResponseClassResult {
    private List<ClassOrderBean> orderlist;
    private int page;
    private int pagecount;

    public List<ClassOrderBean> getOrderlist() {
        return orderlist;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
