/*
 * Binds public-class order records to list rows. Every row is inflated from one layout,
 * createViewHolder looks up its text views once, and bindView fills them from a ClassOrderBean
 * before setClassState sets the status labels, hides the cancel view and wires the report view.
 * Timestamps are handed to DateUtil as seconds. A click on the report view of an uncommented order
 * goes to the listener from setCommentListener, which is read only when the click happens, so it
 * may be set after binding.
 */
package com.fenvetia.android.student.app.view.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvifen.android.student.R;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.tools.DateUtil;
import com.xuetalk.mopen.teacherorder.model.bean.ClassOrderBean;

import java.util.List;

/**
 * ClassName: OrderClassAdapter 
 * Description: 我的公开课的适配器
 */
public class OrderClassAdapter extends FrameMultiTypeAdapter {
    
    /**
     * Read at click time and may be null, in which case report clicks do nothing.
     */
    private OnCommentListener mListener;
    
    public void setCommentListener(
            OnCommentListener listener) {
        mListener = listener;
    }
    
    public OrderClassAdapter(Context context, ListView listView,
            List<?> listData) {
        // The same default drawable is passed for all three image-display arguments.
        super(context, listData, 4);
        createImageDisplay(listView, R.drawable.bg_event_default,
                R.drawable.bg_event_default, R.drawable.bg_event_default);
    }
    
    @Override
    public void bindView(FrameAdapter.BaseViewHolder holder, Object o) {
        // Rows whose item is not a ClassOrderBean get no text set here.
        if (o instanceof ClassOrderBean) {
            ViewHolder vh = (ViewHolder) holder;

            final ClassOrderBean bean = (ClassOrderBean) o;
            
            // Each field is a fixed label plus the bean value, e.g. course id 123 shows as the
            // order-number label followed by 123; creation time uses the mid date format, the
            // course times the plain one.
            vh.orderNum.setText("订单编号：" + bean.getCourse_sys_id());
            vh.orderTime.setText("订单时间："
                    + DateUtil.getMidFormatDateBySeconds(bean.getCreate_time()));
            vh.orderCName.setText("科目：" + bean.getService_name());
            vh.orderCRegistCount.setText("报名人数："+bean.getReal_counts());
            vh.orderCTotalCount.setText("招生人数："+bean.getLimite_counts());
            vh.orderCPrice.setText("\u00a5"+bean.getAmount());
            vh.orderCStartTime.setText("开课时间："+
                    DateUtil.getFormatDateBySeconds(bean.getStart_time()));
            vh.orderCEndTime.setText("结束时间："+
                    DateUtil.getFormatDateBySeconds(bean.getEnd_time()));
            vh.orderCRegestEndTime.setText("报名截止时间："+
                    DateUtil.getFormatDateBySeconds(bean.getDeal_line()));
            
            setClassState(vh,bean);
        }
    }
    
    @Override
    public int getViewResId(Object item) {
        // Every item uses this one layout, so createViewHolder can expect all its ids to be
        // present.
        return R.layout.item_listview_order_class;
    }
    
    
    /**
     * Views of one row, looked up once in createViewHolder and then written by bindView and
     * setClassState.
     */
    class ViewHolder extends FrameAdapter.BaseViewHolder {
        TextView orderNum;
        TextView orderTime;
        TextView orderCName;
        TextView orderCRegistCount;
        TextView orderCTotalCount;
        TextView orderCPrice;
        TextView orderCStartTime;
        TextView orderCEndTime;
        TextView orderCRegestEndTime;
        TextView orderCState;
        TextView orderCRegestState;
        TextView orderCReport;
        TextView orderCCancel;
    }
    
    /**
     * View ids must exist in item_listview_order_class,
     * because bindView calls setText on each of them.
     */
    @Override
    protected ViewHolder createViewHolder(View v, Object item) {
        ViewHolder vh = new ViewHolder();
        vh.orderNum = (TextView) v.findViewById(R.id.orderNum);
        vh.orderTime = (TextView) v.findViewById(R.id.orderTime);
        vh.orderCName = (TextView) v.findViewById(R.id.orderCName);
        vh.orderCRegistCount = (TextView) 
                v.findViewById(R.id.orderCRegistCount);
        vh.orderCTotalCount = (TextView) 
                v.findViewById(R.id.orderCTotalCount);
        vh.orderCPrice = (TextView) v.findViewById(R.id.orderCPrice);
        vh.orderCStartTime = (TextView) 
                v.findViewById(R.id.orderCStartTime);
        vh.orderCEndTime = (TextView) v.findViewById(R.id.orderCEndTime);
        vh.orderCRegestEndTime = (TextView) 
                v.findViewById(R.id.orderCRegestEndTime);
        vh.orderCState = (TextView) v.findViewById(R.id.orderCState);
        vh.orderCRegestState = (TextView) 
                v.findViewById(R.id.orderCRegestState);
        vh.orderCReport = (TextView) v.findViewById(R.id.orderCReport);
        vh.orderCCancel = (TextView) v.findViewById(R.id.orderCCancel);
        return vh;
    }
    
    /**
     * 设置订单状态
     * @param vh
     * @param bean
     */
    private void setClassState(final ViewHolder vh,final ClassOrderBean bean){
        // Any exception while updating the row is swallowed, so a failing bean leaves the row
        // partly updated instead of breaking the list.
        try {
            if (vh == null || bean == null) {
                return;
            }
            String state = "";
            String registState = "";
            boolean iscommend = false;
            // A status that is not an integer string counts as unknown: the row is still reset
            // below, so it keeps no earlier order's labels or comment listener.
            int codeNum = 0;
            try {
                codeNum = Integer.parseInt(bean.getOperate_status());
            } catch (NumberFormatException e) {
            }
            // Codes 1, 2, 4 and 6 pick a state label; only code 1 also sets the registered label
            // and keeps the report view hidden. Example: status "2" gives the started label, an
            // empty registration label and a visible report view; status "3" falls to default,
            // leaving both labels empty and the report view invisible.
            switch (codeNum) {
            case 1:// 未开课
                state = "未开课";
                registState = "我已报名";
                iscommend = false;
                break;
            case 2:// 已开课
                state = "已开课";
                registState = "";
                iscommend = true;
                break;
            case 4:// 中途停课
                state = "中途停课";
                registState = "";
                iscommend = true;
                break;
            case 6:// 课上完啦
                state = "课上完啦";
                registState = "";
                iscommend = true;
                break;
            default:
                break;
            }
            
            vh.orderCState.setText(state);
            vh.orderCRegestState.setText(registState);
            vh.orderCReport.setVisibility(iscommend ? View.VISIBLE
                    : View.INVISIBLE);
            
            // The cancel view is hidden for every status, including unknown ones.
            vh.orderCCancel.setVisibility(View.GONE);
            
            // Only a student_comment of exactly "0" wires the report view to the listener; any
            // other value, null included, shows the already-commented label and a listener that
            // does nothing, replacing any listener set by an earlier bind.
            if ("0".equals(bean.getStudent_comment())) {
                vh.orderCReport.setText("评论");
                vh.orderCReport.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onComment(bean);
                        }
                    }
                });
            } else {
                vh.orderCReport.setText("我已评");
                vh.orderCReport.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * Receives the bean of the row whose report view was clicked while its comment flag was "0".
     */
    public interface OnCommentListener {
        public void onComment(ClassOrderBean bean);
    }
    
}
