/* Stand-in for the mobile SDK's order API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.teacherorder;

import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.teacherorder.model.TeacherOrderListResponseClassResult;
import com.xuetalk.mopen.teacherorder.model.TeacherOrderListResponsePrivateResult;
import com.xuetalk.mopen.teacherorder.model.TeacherOrderOperateResponseResult;

public final class TeacherOrderManager {
    private static final TeacherOrderManager INSTANCE = new TeacherOrderManager();

    private TeacherOrderManager() {
    }

    public static TeacherOrderManager getInstance() {
        return INSTANCE;
    }

    /** A page (from 1) of the signed-in student's one-to-one orders, latest first. */
    public void getStudentPrivateOrderList(final int page,
                                           OnDataResultListener<TeacherOrderListResponsePrivateResult> listener) {
        MOpenStore.answer(listener, TeacherOrderListResponsePrivateResult.class, "获取订单成功",
                () -> MOpenStore.get().privateOrders(page));
    }

    /** A page (from 1) of the signed-in student's class orders, latest first. */
    public void getStudentClassOrderList(final int page,
                                         OnDataResultListener<TeacherOrderListResponseClassResult> listener) {
        MOpenStore.answer(listener, TeacherOrderListResponseClassResult.class, "获取订单成功",
                () -> MOpenStore.get().classOrders(page));
    }

    /** Confirms a one-to-one order: booked (1) becomes in progress (2), in progress becomes finished (6). */
    public void confirmStudentOrder(final String id, final int orderType,
                                    OnDataResultListener<TeacherOrderOperateResponseResult> listener) {
        MOpenStore.answer(listener, TeacherOrderOperateResponseResult.class, "确认成功",
                () -> MOpenStore.get().operateOrder(id, orderType, false));
    }

    /** Cancels a booked (1) one-to-one order; it becomes cancelled by the student (3). */
    public void cancelStudentOrder(final String id, final int orderType,
                                   OnDataResultListener<TeacherOrderOperateResponseResult> listener) {
        MOpenStore.answer(listener, TeacherOrderOperateResponseResult.class, "取消成功",
                () -> MOpenStore.get().operateOrder(id, orderType, true));
    }

    /** Buys number hours of a teacher's one-to-one course: a regular order (type "2", status "1"). */
    public void buyPrivateCourse(final String courseId, final int number,
                                 OnDataResultListener<TeacherOrderOperateResponseResult> listener) {
        MOpenStore.answer(listener, TeacherOrderOperateResponseResult.class, "购买成功",
                () -> MOpenStore.get().buyPrivateCourse(courseId, number));
    }
}
