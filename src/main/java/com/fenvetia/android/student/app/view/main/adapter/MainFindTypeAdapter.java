/*
 * Shows category entries as text labels with an icon above them, building each row view in code
 * instead of inflating a layout. createView makes the TextView, createViewHolder wraps that same
 * view, and bindView writes a CategoryBean's name and icon into it.
 */
package com.fenvetia.android.student.app.view.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.student.bean.CategoryBean;

import java.util.List;

/**
 * 更多分类列表适配器
 */
public class MainFindTypeAdapter extends FrameAdapter {

    public MainFindTypeAdapter(Context context, List<?> datas) {
        super(context, datas, 0);
    }

    @Override
    public View createView(int position, int resId, ViewGroup rootView, boolean attachToRoot) {
        // resId is ignored, and every row gets white 14sp text. AbsListView.LayoutParams are used
        // because list-type parents require that params class on their children.
        TextView textview = new TextView(getContext());
        textview.setTextColor(Color.WHITE);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(layoutParams);
        return textview;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        ViewTypeHolder holder = new ViewTypeHolder();
        holder.NameView = (TextView) view;
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, Object obj) {
        ViewTypeHolder viewHolder = (ViewTypeHolder) holder;
        CategoryBean bean = (CategoryBean) obj;
        viewHolder.NameView.setText(bean.getName());
        // 更新图标
        Drawable drawable = getContext().getResources().getDrawable(bean.getResId());
        // The icon from the bean's resource id is drawn on top of the text at its intrinsic size,
        // 5 px from the label.
        viewHolder.NameView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        viewHolder.NameView.setCompoundDrawablePadding(5);
    }

    public class ViewTypeHolder extends BaseViewHolder {
        public TextView NameView;                // 名称
    }

}
