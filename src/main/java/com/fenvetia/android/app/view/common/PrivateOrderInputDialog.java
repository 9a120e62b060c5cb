/*
 * Wraps an AlertDialog for ordering lesson hours. The private constructor, reached only through
 * getInstance, inflates the form and fills in the teacher, subject and hour price. It also hooks
 * the hours field so the total refreshes on every edit. show() displays the dialog and then takes
 * over the confirm button. confirm reads the hours and asks TeacherOrderManager to buy them; on
 * success it dismisses the dialog and calls the listener, and on failure it shows a toast and
 * leaves the dialog open.
 */
package com.fenvetia.android.app.view.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetia.android.tools.ToastUtils;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.teacherorder.TeacherOrderManager;
import com.xuetalk.mopen.teacherorder.model.TeacherOrderOperateResponseResult;

/**
 * Buying one-to-one lessons of a course: the user enters the number of hours, sees the total
 * (hours × hour price) as it changes, and confirms. A confirmed purchase closes the dialog and
 * tells the listener.
 */
public class PrivateOrderInputDialog {

    /** Told when a purchase has gone through. */
    public interface OnOrderSuccessListener {
        void callback();
    }

    private Context mContext;
    private String mCourseId;
    /**
     * Whole yuan per hour; prices are shown and multiplied as ints, never with decimals.
     */
    private int mHourPrice;
    private AlertDialog mDialog;
    private EditText mInput;
    private TextView mTotalPrice;
    private OnOrderSuccessListener mListener;

    /**
     * @param courseId    the course the hours are bought for
     * @param hourPrice   price of one hour, in yuan
     * @param teacherName shown with the service name
     * @param serviceName the subject
     * @param cancelOnTouchOutside whether a touch outside the dialog closes it
     */
    public static PrivateOrderInputDialog getInstance(Context context, String courseId, int hourPrice,
            String teacherName, String serviceName, boolean cancelOnTouchOutside) {
        return new PrivateOrderInputDialog(context, courseId, hourPrice, teacherName, serviceName,
                cancelOnTouchOutside);
    }

    private PrivateOrderInputDialog(Context context, String courseId, int hourPrice,
            String teacherName, String serviceName, boolean cancelOnTouchOutside) {
        mContext = context;
        mCourseId = courseId;
        mHourPrice = hourPrice;

        // Null parent, because the view reaches the dialog through setView rather than through a
        // parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_private_order_input, null);
        ((TextView) view.findViewById(R.id.txtTeacherName)).setText(
                String.format("老师：%s  科目：%s", teacherName, serviceName));
        ((TextView) view.findViewById(R.id.orderHourPrice)).setText(
                String.format("课时价：%d元／小时", hourPrice));
        mTotalPrice = (TextView) view.findViewById(R.id.orderDialogTotalPrice);
        mInput = (EditText) view.findViewById(R.id.orderDialogInput);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotal();
            }
        });
        // Runs once before any typing, so the total reads 总价：0元 from the start.
        updateTotal();

        // The cancel button keeps the builder's default behaviour of closing the dialog, with no
        // other action.
        mDialog = new AlertDialog.Builder(context)
                .setTitle("确认开课")
                .setView(view)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        mDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public void setOrderSuccessListener(OnOrderSuccessListener listener) {
        mListener = listener;
    }

    public void show() {
        // getButton returns the button only once show() has created the dialog's views, so this
        // call must come after show().
        mDialog.show();
        // Set after show so that confirming does not close the dialog before the purchase is done.
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /** Entered hours; 0 when nothing is entered. */
    private int getHours() {
        String text = mInput.getText().toString().trim();
        // Only surrounding blanks are dropped, so " 3 " gives 3.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    private void updateTotal() {
        // For example, 3 hours at 150 yuan per hour shows 总价：450元, and an empty field shows 总价：0元.
        mTotalPrice.setText(String.format("总价：%d元", getHours() * mHourPrice));
    }

    /** Sends the purchase of the entered hours; with no hours entered nothing is sent. */
    private void confirm() {
        int hours = getHours();
        // Zero or negative hours stop here with no feedback, and the dialog stays open.
        if (hours <= 0) {
            return;
        }
        // The outcome arrives in the listener below; the dialog stays open until onSuccess.
        TeacherOrderManager.getInstance().buyPrivateCourse(mCourseId, hours,
                new OnDataResultListener<TeacherOrderOperateResponseResult>() {
                    @Override
                    public void onDataResult(TeacherOrderOperateResponseResult data) {
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // The dialog is dismissed first and the listener notified second, so the
                        // caller's callback runs with the dialog already closed.
                        mDialog.dismiss();
                        mListener.callback();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The server's message follows the failure prefix, and the dialog stays
                        // open so the user can try again.
                        ToastUtils.showShort(mContext, "操作失败：" + msg);
                    }
                });
    }
}
