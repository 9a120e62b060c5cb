/*
 * Supplies FrameAdapter with the review row layout and binds each CommentBean into four text
 * views. No data is passed to the superclass, so rows appear only once items are added through
 * FrameAdapter.
 */
package com.fenvetia.android.app.view.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.tools.DateUtil;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.userinfo.model.CommentBean;

/**
 * Reviews: who wrote it, the score, the text and when. It starts empty.
 */
public class CommentAdapter extends FrameAdapter {

    public CommentAdapter(Context context) {
        super(context, null, R.layout.item_listview_comment);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        CommentViewHolder holder = new CommentViewHolder();
        holder.name = (TextView) view.findViewById(R.id.txtName);
        holder.point = (TextView) view.findViewById(R.id.tv_rank);
        holder.content = (TextView) view.findViewById(R.id.txtDesc);
        holder.time = (TextView) view.findViewById(R.id.txtPublishTime);
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, Object obj) {
        CommentViewHolder commentHolder = (CommentViewHolder) holder;
        CommentBean bean = (CommentBean) obj;
        commentHolder.name.setText(bean.getName());
        // %s takes the point value as it is, so a point of 4.5 shows as 4.5分 with no forced
        // rounding.
        commentHolder.point.setText(String.format("%s分", bean.getPoint()));
        commentHolder.content.setText(bean.getContent());
        // create_time is handled as seconds by DateUtil.getMidFormatDateBySeconds.
        commentHolder.time.setText(DateUtil.getMidFormatDateBySeconds(bean.getCreate_time()));
    }

    static class CommentViewHolder extends BaseViewHolder {
        TextView name;
        TextView point;
        TextView content;
        TextView time;
    }
}
