/*
 * A BaseAdapter with a view-holder cache for the mine tab's rows. After setData the adapter shares
 * the caller's list. getTypeIndex finds a row by its item type. removeDataByIndex and
 * addDataByIndex edit that same list without refreshing, so the caller calls notifyDataSetChanged
 * once after a batch of edits.
 */
package com.fenvetia.android.app.view.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.bean.MainMineItem;
import com.telvifen.android.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the "mine" tab: icon, name and the item's info text. It shows the item objects it is
 * given, so a change to an item shows after notifyDataSetChanged().
 */
public class MainMineAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Empty until setData is called, so getCount is 0 and getTypeIndex returns -1 before then.
     */
    private List<MainMineItem> mDatas = new ArrayList<MainMineItem>();

    public MainMineAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<MainMineItem> datas) {
        // Keeps the caller's list itself, not a copy, so edits made through this adapter change
        // the caller's list and the reverse.
        mDatas = datas;
        notifyDataSetChanged();
    }

    /** Index of the first item of this type, or -1 if there is none. */
    public int getTypeIndex(MainMineItem.ItemType type) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    public void removeDataByIndex(int index) {
        // Shifts later items down by one, so an index from an earlier getTypeIndex call may no
        // longer match. An index outside 0..size-1 throws from List.remove.
        mDatas.remove(index);
    }

    public void addDataByIndex(int index, MainMineItem item) {
        // index may equal the size, which appends the item at the end.
        mDatas.add(index, item);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public MainMineItem getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the list as parent but not attached, so the row keeps the layout
            // params from item_listview_mine.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_listview_mine, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.mineItemIcon);
            holder.name = (TextView) convertView.findViewById(R.id.mineItemName);
            holder.info = (TextView) convertView.findViewById(R.id.txtInfo);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag from the first inflation, so
            // findViewById does not run again.
            holder = (ViewHolder) convertView.getTag();
        }
        MainMineItem item = getItem(position);
        holder.icon.setImageResource(item.getResId());
        holder.name.setText(item.getName());
        holder.info.setText(item.getmInfo());
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView info;
    }
}
