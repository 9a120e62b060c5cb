/*
 * Binds TeacherBean items into teacher list rows, using one layout for every item and letting an
 * adapter-wide TeacherItemViewType choose the price area. createViewHolder caches the row's views
 * through bindHolder. bindView passes teacher items to bindItemView, which fills the name,
 * service, sex, distance from the device's last known location, the styled rating line, avatar,
 * signature and attention state, then switches on the view type for the two price views. The
 * location is read once in the constructor, so every distance uses that position, and setViewType
 * affects only rows bound after the call.
 */
package com.fenvetia.android.student.app.view.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telvifen.android.student.R;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.constant.TeacherItemViewType;
import com.fenvetia.android.frame.FrameMultiTypeAdapter;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.thirdsdk.location.LocationManager;
import com.fenvetia.android.thirdsdk.location.LocationTools;
import com.fenvetia.android.tools.LogManager;
import com.fenvetia.android.widget.CircleBgImageView;
import com.xuetalk.mopen.attention.AttentionManager;
import com.xuetalk.mopen.teacher.model.TeacherBean;

import java.util.List;

public class MainTeacherAdapter extends FrameMultiTypeAdapter {
    /**
     * Public aliases of the attention and avatar view ids found in each row.
     */
    public static final int ID_ATTENTION = R.id.ivAttention;
    public static final int ID_HEADVIEW = R.id.ivHeaderView;
    private int mViewPosition;
    private Location myPos = new Location("baidu");
    /**
     * Starts as ONE_COURSE and cannot become null, since setViewType skips null; the switch in
     * bindItemView depends on that.
     */
    private TeacherItemViewType viewType = TeacherItemViewType.ONE_COURSE;
    private Context mContext;
    private ActivityInterface mAif;
    public MainTeacherAdapter(Context context, ListView listView, List<?> datas, TeacherItemViewType viewType) {
        super(context, datas, 4);
        mContext = context;
        // The context must implement ActivityInterface, or this cast throws ClassCastException.
        mAif = (ActivityInterface) mContext;
        // 获取位置对象
        myPos = LocationManager.getInstance().getLastLocation();
        setViewType(viewType);
    }

    /**
     * 设置显示类型
     */
    public void setViewType(TeacherItemViewType viewType) {
        // A null argument leaves the current type in place.
        if (viewType != null) {
            this.viewType = viewType;
        }
    }

    @Override
    public void bindView(BaseViewHolder holder, Object obj) {
        if (obj instanceof TeacherBean) {
            TeacherViewHolder teacherHolder = (TeacherViewHolder) holder;
            bindItemView(teacherHolder, (TeacherBean) obj);
        }
    }

    // 绑定教师数据
    private void bindItemView(TeacherViewHolder mHolder, TeacherBean bean) {
        if(LogManager.bDebug) {
            LogManager.i(bean.toString());
        }
        mHolder.tv_teacher_name.setText(bean.getDisplayName());
        mHolder.txtCourse.setText(bean.getDisplayServiceName());
        // 设置性别
        mHolder.txtSex.setText(bean.getDisplaySex());
        // 计算距离
        int distance = (int) LocationTools.distance(myPos, bean.getLat(), bean.getLng());
        mHolder.tv_teacher_distance.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
        mHolder.tv_teacher_distance.setText(String.format("%d米", distance));

        // ONE_COURSE shows a styled discount price and a struck-out price. TEACHER and
        // ATTENTION_TEACHER reuse the two price views for education and teaching time. AGENT hides
        // sex, marks the bean itself as not a teacher, and shows course or subject plus time.
        switch (viewType) {
            case ONE_COURSE:
                bindOneCourseArea(mHolder, bean);
                break;
            case TEACHER:
            case ATTENTION_TEACHER:
                mHolder.txtRealPrice.setText(bean.getDisplayTeacher_education());
                mHolder.txtPrice.setText(bean.getFriendTeacherTime());

                break;
            case AGENT:
                // 中介隐藏性别
                mHolder.txtSex.setVisibility(View.GONE);
                bean.setTeacher(false);
                // 加载中介数据
                mHolder.txtRealPrice.setText(bean.getFriendCourseOrSubject());
                mHolder.txtPrice.setText(bean.getFriendTeacherTime());
                break;
        }

        // The rating line is gray overall, with the comment count in blue and underlined. The
        // count is located by the first occurrence of count + 人评价: point 4.5 and count 12 give
        // "4.5分 12人评价", index 5, so characters 5 to 7 ("12") are highlighted.
        String totalRemark = bean.getCommentnumber();
        String rank = String.format("%s分 %s人评价", bean.getPoint(), totalRemark);
        int totalRemarkIndex = rank.indexOf(totalRemark + "人评价");
        int totalRemarkEndIndex = totalRemarkIndex + totalRemark.length();
        Spannable rankSpan = new SpannableString(rank);
        rankSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, rank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#3399cc")), totalRemarkIndex, totalRemarkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankSpan.setSpan(new UnderlineSpan(), totalRemarkIndex, totalRemarkEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHolder.tv_teacher_rank.setText(rankSpan);

        ImageLoaderController.getInstance().displayImage(bean.getPath(), mHolder.ivHeaderView, R.drawable.ic_default_header_man);

        // 个性签名
        mHolder.txtSignature.setText(String.format("个性签名:%s", bean.getSignature()));
        // 关注
        mHolder.ivAttention.setSelected(AttentionManager.getInstance().isAttention(bean.getUid()));
        mHolder.iv_rank.setRating(bean.getFloatPoint());
    }

    // 课程区域更新
    private void bindOneCourseArea(TeacherViewHolder mHolder, TeacherBean bean) {
        // With reale_price 80 the text is "(折扣价) 80元/小时", 12 chars long. The slash is at index 9,
        // so "(折扣价) 80元" is orange and "/小时" is dark gray.
        String teacherPrice = "(折扣价) %s元/小时";
        teacherPrice = String.format(teacherPrice, bean.getReale_price());
        Spannable discountPrice = new SpannableString(teacherPrice);
        int len = teacherPrice.length();
        int colorSpiltIndex = teacherPrice.indexOf("/");
        discountPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), 0, colorSpiltIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        discountPrice.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), colorSpiltIndex, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The first five chars, the "(折扣价)" label, are 12dp (the true flag means dip units), and
        // everything after it, including the space and the price, is 18dp.
        discountPrice.setSpan(new AbsoluteSizeSpan(12, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        discountPrice.setSpan(new AbsoluteSizeSpan(18, true), 5, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mHolder.txtRealPrice.setText(discountPrice);
        String price = String.format("%s元/小时", bean.getPrice());
        mHolder.txtPrice.setText(price);
        // Strikethrough is OR-ed into the existing paint flags to mark the original price; only
        // the ONE_COURSE branch sets it.
        mHolder.txtPrice.setPaintFlags(mHolder.txtPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);      //划线
    }

    @Override
    public int getViewResId(Object obj) {
        return R.layout.item_listview_teacher;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view, Object obj) {
        BaseViewHolder holder;
        // Teacher items get their views looked up once here. Other objects fall back to the base
        // holder, and bindView skips them.
        if (obj instanceof TeacherBean) {
            TeacherViewHolder teacherHolder = new TeacherViewHolder();
            holder = teacherHolder;
            bindHolder(view, teacherHolder);
        } else {
            holder = super.createViewHolder(view);
        }
        return holder;
    }

    private void bindHolder(View convertView, TeacherViewHolder mHolder) {
        mHolder.tv_teacher_name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
        mHolder.tv_teacher_distance = (TextView) convertView.findViewById(R.id.tv_teacher_distance);
        mHolder.txtPrice = (TextView) convertView.findViewById(R.id.txtPrice);
        mHolder.tv_teacher_rank = (TextView) convertView.findViewById(R.id.tv_teacher_rank);
        mHolder.iv_rank = (RatingBar) convertView.findViewById(R.id.iv_rank);
        // Kept as a plain View because only its selected state is set.
        mHolder.ivAttention = convertView.findViewById(R.id.ivAttention);
        mHolder.ivHeaderView = (CircleBgImageView) convertView.findViewById(R.id.ivHeaderView);
        mHolder.txtSignature = (TextView) convertView.findViewById(R.id.txtSignature);
        mHolder.txtCourse = (TextView) convertView.findViewById(R.id.txtCourse);
        // 性别
        mHolder.txtSex = (TextView) convertView.findViewById(R.id.txtSex);
        // 真实价格
        mHolder.txtRealPrice = (TextView) convertView.findViewById(R.id.txtRealPrice);
    }

    /**
     * Per-row view cache, filled by bindHolder and read by bindItemView on every bind.
     */
    private class TeacherViewHolder extends BaseViewHolder {
        CircleBgImageView ivHeaderView;     //头像
        TextView tv_teacher_name;           //名字
        TextView tv_teacher_distance;       //距离
        TextView tv_teacher_rank;           //人气评星
        TextView txtPrice;
        TextView txtCourse;     // 课程内容
        RatingBar iv_rank;
        View ivAttention;
        TextView txtSignature;      // 个性签名
        TextView txtSex;            // 性别
        TextView txtRealPrice;      // 真实价格
    }
}
