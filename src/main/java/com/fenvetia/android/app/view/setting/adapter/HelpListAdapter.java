/*
 * Adapts a flat list of help items for a ListView, with three row kinds: section headers, question
 * rows and a blank spacer. setData builds the list from two groups. It puts a header bean with id
 * "1" before the hot group, a spacer after that group, and a header bean with id "2" before the
 * common group. getItemViewType reads only the bean id to pick the kind. getView then makes a
 * plain TextView or View for that kind, reuses recycled views and sets each row's height.
 */
package com.fenvetia.android.app.view.setting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvetia.android.tools.DisplayUtil;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.help.model.HelpListItemBean;

import java.util.ArrayList;
import java.util.List;

public class HelpListAdapter extends BaseAdapter{
	
	/**
	 * Must match the three type constants 0 to 2, so that the ListView keeps one recycle pool per
	 * kind and hands getView back a view of the same kind.
	 */
	private static final int COUNT_TYPE = 3;
	
	private static final int TYPE_TITLE = 0;
	
	public static final int TYPE_CONTENT = 1;
	
	private static final int TYPE_SPAN = 2;
	
	private List<HelpListItemBean> mContentList = new ArrayList<HelpListItemBean>();
	
	private LayoutInflater mInflater;
	
	private Context mContext;
	
	public HelpListAdapter(Context context){
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Rows are appended to whatever the list already holds; nothing is cleared first. A null or
	 * empty group adds no header, and for the hot group no spacer, so with only common items the
	 * list starts at the id "2" header.
	 */
	public void setData(List<HelpListItemBean> hotlists,List<HelpListItemBean> commonlists){
		
		if(hotlists != null && !hotlists.isEmpty()){
			mContentList.add(new HelpListItemBean("1",""));//热门问题
			mContentList.addAll(hotlists);
			mContentList.add(new HelpListItemBean());//添加占位type=2
		}
		if(commonlists != null && !commonlists.isEmpty()){
			mContentList.add(new HelpListItemBean("2",""));//常见问题
			mContentList.addAll(commonlists);
		}
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mContentList.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		
		HelpListItemBean bean = getItem(position);
		int type;
		// TextUtils.isEmpty is also true for null, so a bean without an id becomes a spacer. Any
		// other bean whose id is "1" or "2" is drawn as a header, even if it came from the input
		// lists.
		if(TextUtils.isEmpty(bean.getId())){
			type = TYPE_SPAN;
		}else if(bean.getId().equals("1")||bean.getId().equals("2")){
			type = TYPE_TITLE;
		}else{
			type = TYPE_CONTENT;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return COUNT_TYPE;
	}
	
	@Override
	public HelpListItemBean getItem(int position) {
		return mContentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HelpListItemBean bean = getItem(position);
		
		AbsListView.LayoutParams lp = null;
		switch (getItemViewType(position)) {
		case TYPE_TITLE:
			if(convertView == null){
				convertView = makeTitleView();
			}
			bindTitleView(convertView,bean);
			
			// 36 dp is converted to pixels for the screen density, so title rows and question rows
			// have the same physical height.
			int rowHeight = DisplayUtil.dip2px(mContext, 36.0F);
			lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight);
			break;
			
		case TYPE_CONTENT:
			if(convertView == null){
				convertView = makeContentView();
			}
			bingContentView(convertView,bean);
			
			rowHeight = DisplayUtil.dip2px(mContext, 36.0F);
			lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight);
			break;
			
		case TYPE_SPAN:
			if(convertView == null){
				convertView = makeSpanView();
			}
			// The spacer height is 30 raw pixels and is not converted from dp.
			lp = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 30);
			break;

		default:
			break;
		}
		
		if(lp != null)
			convertView.setLayoutParams(lp);
		
		return convertView;
	}
	
	/**
	 * 标题
	 * */
	private View makeTitleView(){
		return new TextView(mContext);
	}
	
	/**
	 * 问题内容
	 * */
	private View makeContentView(){
		return new TextView(mContext);
	}
	
	private View makeSpanView(){
		return new View(mContext);
	}
	
	/**
	 * Id "1" gives the hot-questions label, and any other id on a title bean gives the
	 * common-questions label. The left padding is 30 raw pixels.
	 */
	private void bindTitleView(View convertView,HelpListItemBean bean){
		
		convertView.setBackgroundResource(R.drawable.bt_slide_question_normal);
		
		if(convertView instanceof TextView){
			String txt = "";
			if(bean.getId().equals("1"))
				txt = "热门问题";
			else
				txt = "常见问题";
			
			convertView.setPadding(30, 0, 0, 0);
			((TextView)convertView).setGravity(Gravity.CENTER_VERTICAL);
			((TextView)convertView).setTextColor(mContext.getResources().getColor(R.color.white));
			((TextView)convertView).setText(txt);
		}
	}
	
	/**
	 * Uses the same padding and vertical centering as the header, but with a white background and
	 * the bean's title as the text.
	 */
	private void bingContentView(View convertView,HelpListItemBean bean){
		
		convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		if(convertView instanceof TextView){
			convertView.setPadding(30, 0, 0, 0);
			((TextView)convertView).setGravity(Gravity.CENTER_VERTICAL);
			((TextView)convertView).setText(bean.getTitle());
		}
	}
}
