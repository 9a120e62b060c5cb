/*
 * Fills the rows of the my-teachers list. createViewHolder receives a row view built from
 * item_listview_mine_teacher and keeps its picture and three text views in a TeacherViewHolder.
 * bindView later gets that holder back with one data item, casts them, and writes the teacher's
 * picture, name, sex and service name into those views.
 */
package com.fenvetia.android.student.app.view.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.frame.FrameAdapter;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.teacher.model.TeacherBean;

/**
 * My teachers: avatar, name, sex and what each teaches. It starts empty.
 */
public class MyTeacherAdapter extends FrameAdapter {

    public MyTeacherAdapter(Context context) {
        super(context, null, R.layout.item_listview_mine_teacher);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        TeacherViewHolder holder = new TeacherViewHolder();
        holder.icon = (ImageView) view.findViewById(R.id.myteacherIcon);
        holder.name = (TextView) view.findViewById(R.id.myteacherName);
        holder.sex = (TextView) view.findViewById(R.id.myteacherSex);
        holder.course = (TextView) view.findViewById(R.id.myteacherCourse);
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, Object obj) {
        // Both casts assume the holder came from createViewHolder and the item is a TeacherBean;
        // anything else throws ClassCastException.
        TeacherViewHolder teacherHolder = (TeacherViewHolder) holder;
        TeacherBean bean = (TeacherBean) obj;
        // The image loader gets the picture path, the target view and ic_default_header_man as its
        // default drawable.
        ImageLoaderController.getInstance().displayImage(bean.getPath(), teacherHolder.icon,
                R.drawable.ic_default_header_man);
        teacherHolder.name.setText(bean.getDisplayName());
        teacherHolder.sex.setText(bean.getDisplaySex());
        teacherHolder.course.setText(bean.getDisplayServiceName());
    }

    /**
     * Holds the row's views so bindView doesn't look them up again for every item.
     */
    static class TeacherViewHolder extends BaseViewHolder {
        ImageView icon;
        TextView name;
        TextView sex;
        TextView course;
    }
}
