/*
 * Fills rows of a course list with each course's cover, name, publisher, prices, age, place, time,
 * course count, publish time and favourite state. createViewHolder looks up the row's views once
 * per inflated row and does the one-time setup: visibility, strikethrough and the 16:9 cover size.
 * bindView then writes one ClassCourseInfoBean into those cached views each time a row is shown,
 * so any state bindView does not reset carries over from the item shown there before. Items of
 * other types get the base holder and are left unbound.
 */
package com.fenvetia.android.student.app.view.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.tools.ViewTools;
import com.telvifen.android.student.R;
import com.xuetalk.frame.util.StringUtil;
import com.xuetalk.mopen.MOpenManager;
import com.xuetalk.mopen.course.model.ClassCourseInfoBean;

import java.util.List;

/**
 * 课程列表适配器
 */
public class MainCourseAdapter extends FrameMultiTypeAdapter {
    /**
     * Public alias of the favourite-action view's id, the same view that bindView labels and marks
     * selected.
     */
    public static final int ID_Favorites = R.id.tv_course_school_action;

    /**
     * 初始化适配器
     *
     * @param context  上下文
     * @param listView 列表视图
     * @param datas    数据列表
     */
    public MainCourseAdapter(Context context, ListView listView, List<?> datas) {
        // Image loading is set up with the same default drawable passed three times, the same
        // drawable bindView shows before a load.
        super(context, datas, 4);
        // 创建图片加载控件
        createImageDisplay(listView,
                R.drawable.bg_event_default,
                R.drawable.bg_event_default,
                R.drawable.bg_event_default);
    }

    /**
     * Every item, course or not, maps to the same row layout, so the ids looked up in
     * createViewHolder all come from that one layout.
     */
    @Override
    public int getViewResId(Object obj) {
        if (obj instanceof ClassCourseInfoBean) {
            return R.layout.item_listview_course;
        }
        return R.layout.item_listview_course;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, Object obj) {
        BaseViewHolder holder;
        if (obj instanceof ClassCourseInfoBean) {
            CourseViewHolder courseHolder = new CourseViewHolder();
            holder = courseHolder;
            // Visibility is fixed here once per row view: the publisher block, favourite action
            // and bottom bar are shown and the status text is hidden, and bindView does not change
            // them again.
            view.findViewById(R.id.tv_publisher_parent_id).setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_course_school_action).setVisibility(View.VISIBLE);
            view.findViewById(R.id.item_list_bottom_id).setVisibility(View.VISIBLE);
            view.findViewById(R.id.txtStatus).setVisibility(View.GONE);
            courseHolder.ImageView = (ImageView) view.findViewById(R.id.iv_course_icon);
            courseHolder.NameView = (TextView) view.findViewById(R.id.tv_course_name);
            courseHolder.PushNameView = (TextView) view.findViewById(R.id.tv_publisher);
            courseHolder.PriceRealView = (TextView) view.findViewById(R.id.tv_course_price);
            courseHolder.PriceView = (TextView) view.findViewById(R.id.tv_course_dis_price);
            // Strikethrough is added once when the holder is built, so the original-price view
            // stays struck out through every later rebind.
            courseHolder.PriceView.setPaintFlags(courseHolder.PriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            courseHolder.AgeView = (TextView) view.findViewById(R.id.tv_course_age);
            courseHolder.AddressView = (TextView) view.findViewById(R.id.tv_course_place);
            courseHolder.TimeView = (TextView) view.findViewById(R.id.tv_course_time);
            courseHolder.TotalCoursesView = (TextView) view.findViewById(R.id.tv_total_courses);
            courseHolder.PushTimeView = (TextView) view.findViewById(R.id.tv_public_time);
            courseHolder.favView = (TextView) view.findViewById(R.id.tv_course_school_action);
            // The cover is sized to a 16:9 frame once, at holder creation, rather than on each
            // bind.
            ViewTools.resizeCoverImageSize16_9(courseHolder.ImageView);
        } else {
            holder = super.createViewHolder(view);
        }
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, Object obj) {
        if (obj instanceof ClassCourseInfoBean) {
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            ClassCourseInfoBean item = (ClassCourseInfoBean) obj;
            // 课程图片
            viewHolder.ImageView.setImageResource(R.drawable.bg_event_default);

            String url = item.getCover_picurl();
            // A null or blank URL keeps the default image. A URL containing http is loaded as is,
            // and any other is treated as relative and prefixed with BASE_URL, e.g. "/img/a.jpg"
            // becomes BASE_URL + "/img/a.jpg".
            if (!StringUtil.isNullOrEmptyOrSpace(url) && url.contains("http")) {
                // 加载图片
                displayImage(url, viewHolder.ImageView);
            } else if (!StringUtil.isNullOrEmptyOrSpace(url) && !url.contains("http")) {
                url = MOpenManager.BASE_URL + url;
                displayImage(url, viewHolder.ImageView);
            }

            // 课程名称
            viewHolder.NameView.setText("" + item.getCourse_name());
            // 发布名称
            viewHolder.PushNameView.setText("" + item.getDisplayName());
            // 课程价格
            viewHolder.PriceRealView.setText(item.getCourse_reale_price() + "元");
            // The bracketed original price shows only when getCourse_price() is non-empty; else it
            // is cleared, so a reused row doesn't show the previous course's price.
            if (!TextUtils.isEmpty(item.getCourse_price())) {
                viewHolder.PriceView.setText("(" + item.getCourse_price() + "元)");
            } else {
                viewHolder.PriceView.setText("");
            }
            // 课程年龄
            viewHolder.AgeView.setText("" + item.getRight_age());
            // 课程地点
            viewHolder.AddressView.setText("" + item.getCourse_address());
            // 课程时间
            viewHolder.TimeView.setText(item.getDisplayStartTime() + "-" + item.getDisplayEndTime());
            // 上课时间
            ViewTools.getTeachTime(item.getStart_time(), item.getEnd_time());
            // 全部课程
            viewHolder.TotalCoursesView.setText("" + item.getCourse_counts());
            //发布时间
            viewHolder.PushTimeView.setText(ViewTools.getDisplayPushTime(item.getCreate_time()));
            //收藏
            viewHolder.favView.setText(item.isCollected() ? "取消收藏" : "收藏");
            // Label and selected state both follow isCollected: a collected course reads 取消收藏 and
            // is selected, any other reads 收藏 and is unselected.
            viewHolder.favView.setSelected(item.isCollected());
        }
    }

    /**
     * Holds the views of one course row; it is filled once in createViewHolder and reused by each
     * bindView on that row.
     */
    public class CourseViewHolder extends BaseViewHolder {
        public ImageView ImageView;              // 课程图片
        public TextView NameView;                // 课程名称
        public TextView PushNameView;            // 发布名称
        public TextView PriceRealView;           // 现价
        public TextView PriceView;               // 原价
        public TextView AgeView;                 // 课程年龄
        public TextView AddressView;             // 课程位置
        public TextView TimeView;                // 课程时间
        public TextView TotalCoursesView;        // 全部课程
        public TextView PushTimeView;            // 发布时间
        // 收藏
        private TextView favView;
    }

}
