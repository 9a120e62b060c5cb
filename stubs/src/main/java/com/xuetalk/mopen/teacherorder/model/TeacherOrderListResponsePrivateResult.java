/* Stand-in for the mobile SDK's one-to-one order list answer (filled from stubs/data/mopen.json). */
package com.xuetalk.mopen.teacherorder.model;

import com.xuetalk.mopen.teacherorder.model.bean.PrivateOrderBean;

import java.util.List;

public class TeacherOrderListResponsePrivateResult {
    private List<PrivateOrderBean> orderlist;
    private int page;
    private int pagecount;

    public List<PrivateOrderBean> getOrderlist() {
        return orderlist;
    }

    public int getPage() {
        return page;
    }

    public int getPagecount() {
        return pagecount;
    }
}
