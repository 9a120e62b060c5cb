/* Stand-in for the mobile SDK's teacher API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.teacher;

import com.xuetalk.mopen.MOpenStore;
import com.xuetalk.mopen.constant.Role;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.student.model.SearchUserRequestPara;
import com.xuetalk.mopen.teacher.model.SearchTeacherResponseResult;
import com.xuetalk.mopen.teacher.model.TeacherListRequestPara;
import com.xuetalk.mopen.teacher.model.TeacherListResponseResult;

public final class TeacherManager {
    private static final TeacherManager INSTANCE = new TeacherManager();

    private TeacherManager() {
    }

    public static TeacherManager getInstance() {
        return INSTANCE;
    }

    /** A page of teachers matching keyword, sex, grade, subject, price range and minimum point. */
    public void searchTeacher(final SearchUserRequestPara para, OnDataResultListener<SearchTeacherResponseResult> listener) {
        MOpenStore.answer(listener, SearchTeacherResponseResult.class, "获取老师列表成功",
                () -> MOpenStore.get().searchUsers("studentlist", Role.TEACHER.getValue(), para.getKeyword(), para.getSex(),
                        para.getGradeid(), para.getServiceid(), para.getPrices(), para.getCredit(), "",
                        para.getPage(), para.getPagesize()));
    }

    /** A page of teachers (type 2) or agents (type 3) matching keyword, sex, grade, subject, category and minimum point. */
    public void searchTeacherOrAgentList(final TeacherListRequestPara para,
                                         OnDataResultListener<TeacherListResponseResult> listener) {
        MOpenStore.answer(listener, TeacherListResponseResult.class,
                para.getType() == Role.AGENT.getValue() ? "获取机构列表成功" : "获取老师列表成功",
                () -> MOpenStore.get().searchUsers("alllist", para.getType(), para.getKeyword(), para.getSex(),
                        para.getGradeid(), para.getServiceid(), "", para.getCredit(), para.getUser_category(),
                        para.getPage(), para.getPagesize()));
    }
}
