/* Stand-in for the mobile SDK's teacher API: answers from the local data file (stubs/data/mopen.json) through MOpenStore. */
package com.xuetalk.mopen.teacher;

import com.xuetalk.mopen.MOpenStore;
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
    public void searchTeacher(SearchUserRequestPara para, OnDataResultListener<SearchTeacherResponseResult> listener) {
        final String keyword = para.getKeyword();
        final String sex = para.getSex();
        final String gradeid = para.getGradeid();
        final String serviceid = para.getServiceid();
        final String prices = para.getPrices();
        final String credit = para.getCredit();
        final int page = para.getPage();
        final int pagesize = para.getPagesize();
        MOpenStore.answer(listener, SearchTeacherResponseResult.class, "获取老师列表成功",
                () -> MOpenStore.get().searchUsers("studentlist", 2, keyword, sex, gradeid, serviceid,
                        prices, credit, "", page, pagesize));
    }

    /** A page of teachers (type 2) or agents (type 3) matching keyword, sex, grade, subject, category and minimum point. */
    public void searchTeacherOrAgentList(TeacherListRequestPara para,
                                         OnDataResultListener<TeacherListResponseResult> listener) {
        final int type = para.getType();
        final String keyword = para.getKeyword();
        final String sex = para.getSex();
        final String gradeid = para.getGradeid();
        final String serviceid = para.getServiceid();
        final String category = para.getUser_category();
        final String credit = para.getCredit();
        final int page = para.getPage();
        final int pagesize = para.getPagesize();
        MOpenStore.answer(listener, TeacherListResponseResult.class, type == 3 ? "获取机构列表成功" : "获取老师列表成功",
                () -> MOpenStore.get().searchUsers("alllist", type, keyword, sex, gradeid, serviceid,
                        "", credit, category, page, pagesize));
    }
}
