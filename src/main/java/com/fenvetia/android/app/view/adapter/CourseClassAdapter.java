/*
 * Supplies FrameAdapter with the lesson cell layout, a holder for its single text view, and the
 * binding of a CourseTimeBean to that text. The grid's column count is fixed by the caller at
 * construction.
 */
package com.fenvetia.android.app.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvetia.android.frame.FrameAdapter;
import com.fenvetia.android.tools.ViewTools;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.course.model.CourseTimeBean;

import java.util.List;

/**
 * The lesson table of a class course: one grid cell per lesson with its weekday and its start and
 * end time, e.g. "周六" over "09:00-11:00".
 */
public class CourseClassAdapter extends FrameAdapter {

    public CourseClassAdapter(Context context, GridView gridView, int columns) {
        super(context, null, R.layout.item_gridview_course_table_time);
        // The column count comes from the caller; with 3 columns, 7 lessons take three rows.
        gridView.setNumColumns(columns);
    }

    /** Takes the course's lessons as the cells; the caller then calls notifyDataSetChanged(). */
    public void parseData(List<CourseTimeBean> lessons) {
        addItems(lessons);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        CellViewHolder holder = new CellViewHolder();
        holder.text = (TextView) view.findViewById(R.id.item_course_class_id);
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, Object obj) {
        // The weekday and the time range are joined by a newline, so each cell shows two lines.
        // The range text comes from ViewTools.getTeachTime.
        CourseTimeBean lesson = (CourseTimeBean) obj;
        ((CellViewHolder) holder).text.setText(lesson.getWeek() + "\n"
                + ViewTools.getTeachTime(lesson.getStart_time(), lesson.getEnd_time()));
    }

    static class CellViewHolder extends BaseViewHolder {
        TextView text;
    }
}
