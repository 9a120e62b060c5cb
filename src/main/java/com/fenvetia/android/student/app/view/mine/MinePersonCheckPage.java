/*
 * Sets up the identity-information form: four labelled input items for the student's real name,
 * the student's number or ID, the parent's name and the parent's ID, each starting with empty
 * text, and an item labelled for uploading documents. The page only lays out these fields and
 * handles back; the field values are not read here. The upload item's click reaches onClick, where
 * only iv_back has an action.
 */
package com.fenvetia.android.student.app.view.mine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.view.common.CustomInputItem;
import com.fenvetia.android.app.view.common.CustomTextDoubleItem;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;

public class MinePersonCheckPage extends BasePage implements View.OnClickListener {

    private Context mContext;
    private CustomInputItem studentName, studentID, parentName, parentID;

    private CustomTextDoubleItem commit;
    private ActivityInterface mAif;

    public MinePersonCheckPage(Context context, View rootview,
                               ActivityInterface aif) {
        super(context, rootview, aif);
        // initView runs before mContext and mAif are assigned; it uses only rootview, and mAif is
        // needed later by goBack.
        initView(rootview);
        mContext = context;
        mAif = aif;
    }

    private void initView(View rootview) {
        CustomTitle title = (CustomTitle) rootview.findViewById(R.id.minePersonCheckTitle);
        title.setTitleTxt("身份信息");
        title.getTitleImgBtn().setVisibility(View.GONE);
        title.setOnTitleBackClickListener(this);

        // 1.学生真实姓名
        studentName = (CustomInputItem) rootview.findViewById(R.id.studentName);

        // 2.学生学号或身份证号
        studentID = (CustomInputItem) rootview.findViewById(R.id.studentID);

        // 3.家长姓名
        parentName = (CustomInputItem) rootview.findViewById(R.id.parentName);

        // 4.家长身份证号
        parentID = (CustomInputItem) rootview.findViewById(R.id.parentID);

        studentName.setLabelName("学生真实姓名");
        // Each field is given empty text so the form opens blank.
        studentName.setEditText("");

        studentID.setLabelName("学生号或身份证");
        studentID.setEditText("");

        parentName.setLabelName("家长姓名");
        parentName.setEditText("");

        parentID.setLabelName("家长身份证");
        parentID.setEditText("");

        commit = (CustomTextDoubleItem) rootview.findViewById(R.id.updatePersonInfo);
        commit.setLabelName("上传证件");
        commit.setLabelValue("上传家长或者学生证件");
        // The upload item's click goes to onClick below, whose switch acts only on iv_back.
        commit.setOnClickListener(this);
    }

    @Override
    public int getMyViewPosition() {
        return 4115;
    }

    @Override
    public void goBack() {
        mAif.showPrevious(null);
    }

    /**
     * Back returns to the previous page and is reported as handled; other keys go on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        goBack();
        return true;
    }

    @Override
    public void onClick(View v) {
        // The upload item's id, updatePersonInfo, falls to default and nothing happens.
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            default:
                break;
        }
    }

}
