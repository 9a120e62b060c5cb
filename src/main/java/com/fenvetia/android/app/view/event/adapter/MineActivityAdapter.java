/*
 * Supplies FrameAdapter with the activity row layout, a holder for its five views, and the binding
 * of an ActivityBean to them. The picture is reloaded through ImageLoaderController on every bind,
 * with the event placeholder while loading or when the URL is blank. This means a recycled row
 * never keeps the previous activity's picture.
 */
package com.fenvetia.android.app.view.event.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.tools.DateUtil;
import com.fenvetia.android.tools.ViewTools;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.activity.model.ActivityBean;

/**
 * Activity rows: picture, name, start time, place and publish time.
 */
public class MineActivityAdapter extends FrameAdapter {

    public MineActivityAdapter(Context context) {
        super(context, null, R.layout.item_mine_activity);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        ActivityViewHolder holder = new ActivityViewHolder();
        holder.img = (ImageView) view.findViewById(R.id.mineActiImg);
        holder.name = (TextView) view.findViewById(R.id.mineActiName);
        holder.time = (TextView) view.findViewById(R.id.mineActiTime);
        holder.access = (TextView) view.findViewById(R.id.mineActiAccess);
        holder.pubTime = (TextView) view.findViewById(R.id.mineActiPubTime);
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, Object obj) {
        ActivityViewHolder actiHolder = (ActivityViewHolder) holder;
        ActivityBean bean = (ActivityBean) obj;
        ImageLoaderController.getInstance().displayImage(bean.getPic(),
                actiHolder.img, R.drawable.bg_event_default);
        actiHolder.name.setText(bean.getName());
        // start_time goes to DateUtil.getFormatDateBySeconds, so it is handled as seconds, not
        // milliseconds; the label prefix is fixed text.
        actiHolder.time.setText("时间：" + DateUtil.getFormatDateBySeconds(bean.getStart_time()));
        actiHolder.access.setText("地点：" + bean.getAddress());
        // The publish time is formatted from create_time by ViewTools.getDisplayPushTime, unlike
        // the start time above.
        actiHolder.pubTime.setText(ViewTools.getDisplayPushTime(bean.getCreate_time()));
    }

    static class ActivityViewHolder extends BaseViewHolder {
        ImageView img;
        TextView name;
        TextView time;
        TextView access;
        TextView pubTime;
    }
}
