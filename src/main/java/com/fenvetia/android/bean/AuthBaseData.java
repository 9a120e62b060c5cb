/*
 * Models the rows of an identity check form and the form itself. A holder built with the public
 * constructor fills mRows with new rows from one of the get...AuthData methods. getEntityByField
 * and clear then work on those rows, so one of those methods must be called first, or they see an
 * empty list. Each row is an AuthBaseData made by the private constructor. It holds its AuthField,
 * a label, a value, its pictures in obj and a state that starts at -1.
 */
package com.fenvetia.android.bean;

import com.fenvetia.android.app.constant.AuthField;

import java.util.ArrayList;
import java.util.List;

/**
 * An identity check row (type 2): one AuthField with its label, its value, the uploaded pictures
 * and the check state it carries to the detail page.
 * <p>
 * An instance made with the no-arg constructor holds the rows of one form: the get...AuthData
 * methods build them, and getEntityByField returns those same row objects, so a change made
 * through it shows in the list that holds them.
 */
public class AuthBaseData extends CommonBaseData {

    /** Row type of an auth row. */
    public static final int TYPE_AUTH = 2;

    private AuthField authField;
    /**
     * Starts empty. setObj replaces the list object rather than adding to it.
     */
    private List<?> obj = new ArrayList<Object>();
    /**
     * Stays -1 until setState is called.
     */
    private int state = -1;

    /** The rows of the form built last. */
    private List<AuthBaseData> mRows = new ArrayList<AuthBaseData>();

    public AuthBaseData() {
        super(TYPE_AUTH, "");
    }

    private AuthBaseData(AuthField field, String label) {
        super(TYPE_AUTH, label);
        this.authField = field;
    }

    /** Student: own and parent's name and ID number, and the ID card upload. */
    public List<AuthBaseData> getStudentAuthData() {
        // Each call replaces mRows with new rows, so this holder drops the rows and values of an
        // earlier form. A caller still holding the old list keeps the old rows.
        mRows = new ArrayList<AuthBaseData>();
        mRows.add(new AuthBaseData(AuthField.REALNAME, "真实姓名"));
        mRows.add(new AuthBaseData(AuthField.IDCARD, "身份证号"));
        mRows.add(new AuthBaseData(AuthField.PARENT_REALNAME, "家长姓名"));
        mRows.add(new AuthBaseData(AuthField.PARENT_ID, "家长身份证号"));
        mRows.add(new AuthBaseData(AuthField.UPLOAD_ID, "身份证照片"));
        return mRows;
    }

    /** Private teacher: name, ID number, and the ID, teacher, specialty and education uploads. */
    public List<AuthBaseData> getTeacherAuthData() {
        mRows = new ArrayList<AuthBaseData>();
        mRows.add(new AuthBaseData(AuthField.REALNAME, "真实姓名"));
        mRows.add(new AuthBaseData(AuthField.IDCARD, "身份证号"));
        mRows.add(new AuthBaseData(AuthField.UPLOAD_ID, "身份证照片"));
        mRows.add(new AuthBaseData(AuthField.UPLOAD_TEACHER_CARD, "教师证"));
        mRows.add(new AuthBaseData(AuthField.UPLOAD_SPECIALTY, "专业证书"));
        mRows.add(new AuthBaseData(AuthField.UPLOAD_EDUCATION_CERTIFICATE, "学历证书"));
        return mRows;
    }

    /**
     * Agency: the legal person's name and ID number, the organisation name (PARENT_REALNAME), and
     * the ID, business licence (UPLOAD_EDUCATION_CERTIFICATE) and two registration uploads.
     */
    public List<AuthBaseData> getAgentAuthData() {
        mRows = new ArrayList<AuthBaseData>();
        mRows.add(new AuthBaseData(AuthField.REALNAME, "法人姓名"));
        mRows.add(new AuthBaseData(AuthField.IDCARD, "身份证号"));
        mRows.add(new AuthBaseData(AuthField.PARENT_REALNAME, "机构名称"));
        mRows.add(new AuthBaseData(AuthField.UPLOAD_ID, "法人身份证照片"));
        mRows.add(new AuthBaseData(AuthField.UPLOAD_EDUCATION_CERTIFICATE, "营业执照"));
        mRows.add(new AuthBaseData(AuthField.UPLOAD_TEACHER_CARD, "组织机构代码证"));
        mRows.add(new AuthBaseData(AuthField.UPLOAD_SPECIALTY, "税务登记证"));
        return mRows;
    }

    /** The row of the form built last that holds this field, or null if it has none. */
    public AuthBaseData getEntityByField(AuthField field) {
        for (AuthBaseData row : mRows) {
            // Fields are compared by identity, which suits enum constants. The first match is
            // returned, and each built form holds each field at most once.
            if (row.authField == field) {
                return row;
            }
        }
        return null;
    }

    /** Empties the value and pictures of every row. */
    public void clear() {
        for (AuthBaseData row : mRows) {
            // Rows keep their field and label. A new pictures list is put in place, so a list
            // taken earlier from getObj keeps its pictures.
            row.setValue("");
            row.obj = new ArrayList<Object>();
        }
    }

    public AuthField getAuthField() {
        return authField;
    }

    public List<?> getObj() {
        return obj;
    }

    public void setObj(List<?> obj) {
        this.obj = obj;
    }

    public void setState(int state) {
        this.state = state;
    }
}
