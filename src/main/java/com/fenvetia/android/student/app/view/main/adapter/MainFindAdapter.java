/*
 * Binds resource entries (FindBean) into a list that uses one row layout. createViewHolder caches
 * each row's image, name and count views. bindView loads the picture, sets the name and then shows
 * or hides the count line.
 */
package com.fenvetia.android.student.app.view.main.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvifen.android.student.R;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.tools.ViewTools;
import com.xuetalk.mopen.find.model.FindBean;

import java.util.List;

/**
 * 更多-资源列表适配器
 */
public class MainFindAdapter extends FrameMultiTypeAdapter {

    public MainFindAdapter(Context context, List<?> datas) {
        super(context, datas, 10);
    }

    @Override
    public int getViewResId(Object obj) {
        return R.layout.item_listview_more_resource;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, Object obj) {
        ViewMoreHolder holder = new ViewMoreHolder();
        holder.ImageView = (ImageView) view.findViewById(R.id.fl_resource_img);
        holder.NameView = (TextView) view.findViewById(R.id.tv_resource_name);
        holder.NumView = (TextView) view.findViewById(R.id.tv_resource_num);
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, Object obj) {
        ViewMoreHolder viewHolder = (ViewMoreHolder) holder;
        FindBean item = (FindBean) obj;
        // The image is resized to 16:9 on every bind, then loaded from the item's path with the
        // default drawable as placeholder.
        ViewTools.resizeSlideImageSize16_9(viewHolder.ImageView);
        ImageLoaderController.getInstance().displayImage(item.getPath(), viewHolder.ImageView, R.drawable.bg_event_default);
        viewHolder.NameView.setText(item.getName());
        if (item.getCount() > 0) {
            viewHolder.NameView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            viewHolder.NumView.setVisibility(View.VISIBLE);
            viewHolder.NumView.setText(item.getCount() + "个" + item.getName());
        } else {
            viewHolder.NameView.setGravity(Gravity.CENTER);
            viewHolder.NumView.setVisibility(View.GONE);
        }
    }

    public class ViewMoreHolder extends BaseViewHolder {
        ImageView ImageView;
        TextView NameView;
        TextView NumView;
    }
}
