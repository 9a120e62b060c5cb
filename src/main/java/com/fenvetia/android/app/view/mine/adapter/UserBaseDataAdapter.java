/*
 * Shows a list of CommonBaseData rows, each as a name text and a value text in the
 * item_listview_check_state layout. The adapter starts with no list. createViewHolder finds the
 * two text views once for each inflated row, and bindView fills them from the row's label and
 * value.
 */
package com.fenvetia.android.app.view.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvetia.android.bean.CommonBaseData;
import com.fenvetia.android.frame.FrameAdapter;
import com.telvifen.android.student.R;

/**
 * Rows of user data, one label and its value per row, in the order of the list it is given.
 */
public class UserBaseDataAdapter extends FrameAdapter {

    public UserBaseDataAdapter(Context context) {
        super(context, null, R.layout.item_listview_check_state);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        DataViewHolder holder = new DataViewHolder();
        holder.name = (TextView) view.findViewById(R.id.textName);
        holder.value = (TextView) view.findViewById(R.id.textValue);
        return holder;
    }

    @Override
    public void bindView(BaseViewHolder holder, Object obj) {
        DataViewHolder dataHolder = (DataViewHolder) holder;
        // Every item must be a CommonBaseData, or this cast throws ClassCastException.
        CommonBaseData data = (CommonBaseData) obj;
        dataHolder.name.setText(data.getLabel());
        dataHolder.value.setText(data.getValue());
    }

    static class DataViewHolder extends BaseViewHolder {
        TextView name;
        TextView value;
    }
}
