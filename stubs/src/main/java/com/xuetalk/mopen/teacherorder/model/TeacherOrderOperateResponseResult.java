/* Stand-in for the mobile SDK's order operation answer: the order as it stands after the operation. */
package com.xuetalk.mopen.teacherorder.model;

import com.xuetalk.mopen.teacherorder.model.bean.PrivateOrderBean;

public class TeacherOrderOperateResponseResult {
    private PrivateOrderBean orderinfo;

    public PrivateOrderBean getOrderinfo() {
        return orderinfo;
    }
}
