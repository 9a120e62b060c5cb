/*
 * Binds one-to-one order records to list rows and lets the student act on them. bindView fills the
 * common fields from a PrivateOrderBean, then setStateFromCode picks a status routine by order
 * type: type "1" goes to the trial routine and type "2" to the regular one. Each routine sets the
 * status label and shows or hides the confirm and cancel views. Cancelling sends the order id and
 * type to TeacherOrderManager and, on returned data, copies the new type and status into the bean
 * and rebinds the list. Confirming a finished trial opens a PrivateOrderInputDialog whose success
 * reaches the onReflashListener through callback().
 */
package com.fenvetia.android.student.app.view.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvifen.android.student.R;
import com.fenvetia.android.app.view.common.PrivateOrderInputDialog;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.ToastUtils;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.teacherorder.TeacherOrderManager;
import com.xuetalk.mopen.teacherorder.model.TeacherOrderOperateResponseResult;
import com.xuetalk.mopen.teacherorder.model.bean.PrivateOrderBean;

import java.util.List;

/**
 * The adapter registers itself on each dialog it opens, so dialog success arrives at callback().
 */
public class OrderPrivateAdapter extends FrameMultiTypeAdapter  implements PrivateOrderInputDialog.OnOrderSuccessListener{
    /**
     * Serves both dialog-success refreshes and comment clicks; when null, both are ignored.
     */
    private onReflashListener mListener;
    
    public void setListener(onReflashListener listener) {
        mListener = listener;
    }
    
    public OrderPrivateAdapter(Context context,ListView listView,List<?> listData) {
        super(context,listData,4); 
        createImageDisplay(listView, R.drawable.bg_event_default,R.drawable.bg_event_default,R.drawable.bg_event_default);
    }

    @Override
    public int getViewResId(Object item) {
        // A single layout for all items, so every id looked up in createViewHolder exists in each
        // row.
        return R.layout.item_listview_order_one_by_one;
    }
    
    @Override
    protected ViewHolder createViewHolder(View v, Object item) {
        ViewHolder vh = new ViewHolder();
        vh.orderNum = (TextView) v.findViewById(R.id.orderNum);
        vh.orderTime = (TextView) v.findViewById(R.id.orderTime);
        vh.orderCIcon = (ImageView) v.findViewById(R.id.orderCIcon);
        vh.orderCName = (TextView) v.findViewById(R.id.orderCName);
        vh.orderCTeacher = (TextView) v.findViewById(R.id.orderCTeacher);
        vh.orderCTeacherSex = (TextView) v.findViewById(R.id.orderCTeacherSex);
        vh.orderPrice = (TextView) v.findViewById(R.id.orderPrice);
        vh.orderCPrice = (TextView) v.findViewById(R.id.orderCPrice);
    	vh.orderCTime = (TextView) v.findViewById(R.id.orderCTime); 
    	vh.orderCMethod = (TextView) v.findViewById(R.id.orderCMethod); 
    	vh.orderCArea = (TextView) v.findViewById(R.id.orderCArea); 
        vh.orderCState = (TextView) v.findViewById(R.id.orderCState);
        vh.orderCJudgeState = (TextView) v.findViewById(R.id.orderCJudgeState);
        vh.orderCMsg = (TextView) v.findViewById(R.id.orderCMsg);
        vh.orderCConfirm = (TextView) v.findViewById(R.id.orderCConfirm);
        vh.orderCCancel = (TextView) v.findViewById(R.id.orderCCancel);
    	vh.orderCGrade = (TextView) v.findViewById(R.id.orderCGrade);
    	vh.orderCStartTime = (TextView) v.findViewById(R.id.orderCStartTime);
        // Hidden once when the holder is created; no bind path shows it again.
        vh.orderCGrade.setVisibility(View.INVISIBLE);
        return vh;
    }

    @Override
    public void bindView(FrameAdapter.BaseViewHolder holder, Object o) {
        // Items of any other type get no fields set.
        if (o instanceof PrivateOrderBean) {
            final PrivateOrderBean bean = (PrivateOrderBean) o;
            ViewHolder vh = (ViewHolder) holder;
            
            vh.orderNum.setText("订单编号："+bean.getCourse_sys_id());
            // Times are passed as seconds; creation time uses the mid format and lesson start the
            // plain one.
            vh.orderTime.setText("订单时间："+DateUtil.getMidFormatDateBySeconds(bean.getCreate_time()));
            vh.orderCStartTime.setText("开课时间："+
                    DateUtil.getFormatDateBySeconds(bean.getLession_fromtime()));
            ImageLoader.getInstance().displayImage(bean.getPic(), vh.orderCIcon); 
            vh.orderCName.setText("科目："+bean.getService_name());
            vh.orderCTeacher.setText("老师："+bean.getTeacher_name());
            vh.orderCTime.setText("课时："+bean.getNumber()); 
            vh.orderCTeacherSex.setText("性别："+bean.getTeacher_sex());
            vh.orderCPrice.setText("课时价："+bean.getReale_price()+"元／小时");
            // Comma-separated lists are shown with full-width commas, e.g. "a,b" becomes "a，b".
            vh.orderCMethod.setText("授课方式："+bean.getTeacher_dolession().replace(",", "，"));
            vh.orderCArea.setText("区域："+bean.getArea().replace(",", "，")); 
            // The teacher-commented label appears unless teacher_comment is exactly "0".
            vh.orderCJudgeState.setText("0".equals(bean.getTeacher_comment()) ? "" : "老师已评"); 
            vh.orderPrice.setText("\u00a5"+bean.getAmount());
            // Order types other than "1" and "2" leave the status, confirm and cancel views as
            // they were.
            setStateFromCode(vh,bean);
        }
    }

    @Override
    public void callback() {
        if (mListener != null){
            mListener.onReflash();
        }
    }
    
    private void setStateFromCode(ViewHolder vh, PrivateOrderBean bean){
        if (bean != null) {
            if ("1".equals(bean.getOrder_type())) {
                setTryOrderStateFromCode(vh, bean);
            } else if ("2".equals(bean.getOrder_type())) {
                setPrivateOrderStateFromCode(vh, bean);
            }
        }
    }
    
    /**
     * Only status 6 shows the confirm view, relabelled to confirm-start, and the cancel view stays
     * invisible for every trial status. Example: "6" gives the finished label with confirm
     * visible; "3" gives the cancelled label with both hidden; a non-numeric status is caught and
     * leaves an empty label with both hidden.
     */
    private void setTryOrderStateFromCode(ViewHolder vh, final PrivateOrderBean bean) {
        String code = bean.getOperate_status();
        String state = "";
        String msg = "";
        boolean isCancel = false;
        boolean isComfirm = false;
        try {
            int codeNum = Integer.parseInt(code);            
            switch (codeNum) {
            case 1:// 已预约试听
                state = "已预约试听";
                isCancel = false;
                isComfirm = false;
                break;
            case 2:// 试讲中
                state = "试讲中";
                isCancel = false;
                isComfirm = false;
                break;
            case 3:// 学生已取消
                state = "我已取消";
                isCancel = false;
                isComfirm = false;
                break;
            case 4:// 老师已取消试讲
                state = "老师已取消试讲";
                isCancel = false;
                isComfirm = false;
                break;
            case 6:// 试听完成
                state = "试听完成";
                isCancel = false;
                isComfirm = true;
                vh.orderCConfirm.setText("确认开课");
                break;
            default:
                break;
            }
        } catch (Exception e) {
        }
        
        vh.orderCConfirm.setVisibility(
                isComfirm ? View.VISIBLE : View.INVISIBLE);
        vh.orderCCancel.setVisibility(
                isCancel ? View.VISIBLE : View.INVISIBLE);
        // Re-enabling and replacing the listener on each bind undoes the disabled state and
        // comment listener the regular routine may have left on the same holder.
        vh.orderCConfirm.setEnabled(true);
        vh.orderCConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 确认开课：购买私教课，初始化填写
                PrivateOrderInputDialog dialog = 
                        PrivateOrderInputDialog.getInstance(mContext,
                                bean.getCourse_id(), 
                                Integer.parseInt(bean.getReale_price()), 
                                bean.getTeacher_name(), bean.getService_name(), 
                                false);
                // Routes the dialog's success callback to this adapter's callback().
                dialog.setOrderSuccessListener(OrderPrivateAdapter.this);
                dialog.show();
            }
        });
        // Attached on every bind, though this routine never makes the cancel view visible.
        vh.orderCCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelStudentOrder(bean);
            }
        });
        vh.orderCMsg.setText(msg);
        vh.orderCState.setText(state);
    }
    
    /**
     * Status 1 shows only cancel; 2 and 6 show only confirm, which here acts as the comment
     * button; 3, 4, unknown or unparsable statuses hide both.
     */
    private void setPrivateOrderStateFromCode(ViewHolder vh, final PrivateOrderBean bean) {
        String code = bean.getOperate_status();
        String state = "";
        String msg = "";
        boolean isCancel = false;
        boolean isComfirm = false;
        try {
            int codeNum = Integer.parseInt(code);
            switch (codeNum) {
            case 1:// 已约课
                state = "已约课";
                isCancel = true;
                isComfirm = false;
                break;
            case 2:// 讲课中
                state = "讲课中";
                isCancel = false;
                isComfirm = true;
                break;
            case 3:// 学生已取消
                state = "学生已取消";
                isCancel = false;
                isComfirm = false;
                break;
            case 4:// 已取消
                state = "已取消";
                isCancel = false;
                isComfirm = false;
                break;
            case 6:// 课程已结束
                state = "课程已结束";
                isCancel = false;
                isComfirm = true;
                break;
            default:
                break;
            }
        } catch (Exception e) {
        }
        
        vh.orderCMsg.setText(msg);
        vh.orderCState.setText(state);
        vh.orderCCancel.setVisibility(
                isCancel ? View.VISIBLE : View.INVISIBLE);
        vh.orderCCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelStudentOrder(bean);
            }
        });
        vh.orderCConfirm.setVisibility(
                isComfirm ? View.VISIBLE : View.INVISIBLE);
        // A student_comment of "0" gives the comment label and an enabled view; anything else
        // gives the already-commented label and a disabled view, so the click listener below fires
        // only for "0".
        if ("0".equals(bean.getStudent_comment())) {
            vh.orderCConfirm.setText("评价");
            vh.orderCConfirm.setEnabled(true);
        } else {
            vh.orderCConfirm.setText("我已评");
            vh.orderCConfirm.setEnabled(false);
        }
        vh.orderCConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a short toast, then hands the bean to onComment if a listener is set.
                ToastUtils.showShort(mContext, "评价");
                if (mListener != null) {
                    mListener.onComment(bean);
                }
            }
        });
    }
    
    /**
     * Sends the order id and numeric order type; onDataResult copies the returned type and status
     * into this bean and calls notifyDataSetChanged so rows are rebound through setStateFromCode,
     * while onSuccess and onFailure only show toasts.
     */
    private void confirmStudentOrder(final PrivateOrderBean bean) {
        TeacherOrderManager.getInstance().confirmStudentOrder(
                bean.getId(), 
                Integer.parseInt(bean.getOrder_type()), 
                new OnDataResultListener<TeacherOrderOperateResponseResult>(){
                    
            @Override
            public void onDataResult(TeacherOrderOperateResponseResult data) {
                // 更新界面
                bean.setOrder_type(data.getOrderinfo().getOrder_type());
                bean.setOperate_status(data.getOrderinfo().getOperate_status());
                
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String msg) {
                // toast提示
                ToastUtils.showShort(mContext, "操作成功");
            }

            @Override
            public void onFailure(String msg) {
                // toast提示
                ToastUtils.showShort(mContext, "操作失败：" + msg);
            }
        });
    }
    
    /**
     * Same flow as confirmStudentOrder with the cancel request: the bean is updated in place and
     * the list rebinds, so the row shows the new status without reloading data.
     */
    private void cancelStudentOrder(final PrivateOrderBean bean) {
        TeacherOrderManager.getInstance().cancelStudentOrder(
                bean.getId(), 
                Integer.parseInt(bean.getOrder_type()), 
                new OnDataResultListener<TeacherOrderOperateResponseResult>(){
                    
            @Override
            public void onDataResult(TeacherOrderOperateResponseResult data) {
                // 更新界面
                bean.setOrder_type(data.getOrderinfo().getOrder_type());
                bean.setOperate_status(data.getOrderinfo().getOperate_status());
                
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String msg) {
                // toast提示
                ToastUtils.showShort(mContext, "操作成功");
            }

            @Override
            public void onFailure(String msg) {
                // toast提示
                ToastUtils.showShort(mContext, "操作失败：" + msg);
            }
        });
    }
    
    /**
     * Views of one row, looked up once in createViewHolder and written by bindView and the two
     * status routines.
     */
    class ViewHolder extends FrameAdapter.BaseViewHolder {
        TextView orderNum;
        TextView orderTime;
        ImageView orderCIcon;
        TextView orderCName;
        TextView orderCTeacher;
        TextView orderCTeacherSex; 
        TextView orderPrice;
        TextView orderCPrice;
    	TextView orderCTime; 
    	TextView orderCMethod; 
    	TextView orderCArea; 
        TextView orderCState;
        TextView orderCJudgeState;
        TextView orderCMsg;
        TextView orderCConfirm;
        TextView orderCCancel;
    	TextView orderCGrade;
    	TextView orderCStartTime;
    }
    
    /**
     * onReflash follows a successful dialog order; onComment follows a click on an enabled confirm
     * view of a regular order.
     */
    public interface onReflashListener {
        public void onReflash();
        
        public void onComment(PrivateOrderBean bean);
    }
}
