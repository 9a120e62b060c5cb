/*
 * Builds a "mine" screen as a list with an account header row on top and a menu of items below,
 * and sends taps to pages through the hosting activity. onAttach keeps the activity, its
 * ActivityInterface cast and the view position from the arguments. onCreateView inflates the list
 * and attaches the header. onInitViews then picks the item list by app type and login mode,
 * indexes it by item type and sets the adapter. refreshState fills the header from LoginManager,
 * while the two auth refresh methods change the auth item's info text through itemMaps and then
 * notify the adapter.
 */
package com.fenvetia.android.app.view.main.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.mine.adapter.MainMineAdapter;
import com.fenvetia.android.bean.MainMineItem;
import com.fenvetia.android.control.BaseApplication;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.tools.SettingUtil;
import com.fenvetia.android.widget.AvatarImageView;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.checkinfo.CheckInfoManager;
import com.xuetalk.mopen.newlogin.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainMineFragment extends FrameViewController{

	/**
	 * Set in onAttach by casting the activity, so a host activity that does not implement
	 * ActivityInterface fails there with a ClassCastException.
	 */
	private ActivityInterface mAif;
	private ListView mListView;
	private Activity mAct;
	private MainMineAdapter mAdapter;
	private HeadHolder holder;
	/**
	 * Read from the arguments in onAttach and passed as the first argument of every showPage call
	 * made here.
	 */
	private int mViewPosition;
	/**
	 * Used only to call getAgentMineList and getPriateTeacherMineList, which are instance methods.
	 */
	private MainMineItem mainMineItem = new MainMineItem();
	/* 单元条目索引 */
	private HashMap<MainMineItem.ItemType, MainMineItem> itemMaps = new HashMap<MainMineItem.ItemType, MainMineItem>();
	/**
	 * Created in bindHeaderView, so refreshState does nothing until the header has been bound.
	 */
	class HeadHolder {
		AvatarImageView mineHeadImg;//头像
		TextView mineHeadName;//名字
		TextView mineHeadID;//id
		TextView mineHeadGz;//关注总人数
		public HeadHolder(View head) {
			mineHeadImg = (AvatarImageView) head.findViewById(R.id.mineHeadImg);
			mineHeadName = (TextView) head.findViewById(R.id.mineHeadName);
			mineHeadID = (TextView) head.findViewById(R.id.mineHeadID);
			mineHeadGz = (TextView) head.findViewById(R.id.mineHeadGz);
		}
	}

	/**
	 * onAttach reads "view_position" back from the arguments, so the fragment should be created
	 * through this method.
	 */
	public static MainMineFragment getInstance(int currViewPosition) {
		MainMineFragment mmf = new MainMineFragment();
		Bundle b = new Bundle();
		b.putInt("view_position", currViewPosition);
		mmf.setArguments(b);
		return mmf;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mAct = activity;
		mAif = (ActivityInterface) mAct;
		mViewPosition = getArguments().getInt("view_position");
	}

	/**
	 * Runs from onCreateView, so the header is added before onInitViews sets the adapter.
	 */
	private void addHeadView() {
		View head = makeHeaderView();
		if(null!= head){
			bindHeaderView(head);
			mListView.addHeaderView(head);
		}
	}

	private void bindHeaderView(View head) {
		holder = new HeadHolder(head);
		refreshState();
		head.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A header tap opens the same page whether or not the user is logged in.
				mAif.showPage(mViewPosition, 36868,
						null);

			}
		});

	}

	private View makeHeaderView() {
		LayoutInflater inflater = mAct.getLayoutInflater();
		return inflater.inflate(R.layout.view_main_mine_head, null);
	}

	/**
	 * 刷新头部信息
	 */
	public void refreshState() {
		if(holder !=null){
			if (LoginManager.getInstance().isLogin()) {
				holder.mineHeadID.setText("ID:".concat(LoginManager.getInstance().getUserId(mAct)));
				holder.mineHeadName.setText(LoginManager.getInstance().getmCurrentUserInfo().getDisplayName());
				holder.mineHeadID.setVisibility(View.VISIBLE);
				// 如果是教师，显示关注数
				if (BaseApplication.getInstance().isTeacherApp()) {
					holder.mineHeadGz.setVisibility(View.VISIBLE);		
					int gzCount = LoginManager.getInstance().getmCurrentUserInfo().getAttention_number();	
					holder.mineHeadGz.setText(String.format("%d人关注", gzCount));
				}
	
				// 头像
				String pic = LoginManager.getInstance().getmCurrentUserInfo().getUser_pic();
				// requestHeadImg returns early on an empty url, so the avatar then keeps whatever
				// image it already showed.
				requestHeadImg(pic, holder.mineHeadImg);
			} else {
				//默认人物头像
				Bitmap HeadBm = BitmapFactory.decodeResource(getActivity()
						.getResources(), R.drawable.ic_default_header_man);
				holder.mineHeadImg.setImageBitmap(HeadBm);
				holder.mineHeadImg.invalidate();
				holder.mineHeadName.setText("立即登录");
				holder.mineHeadID.setText("");
				holder.mineHeadID.setVisibility(View.GONE);
				holder.mineHeadGz.setVisibility(View.GONE);
			}
		}

	}

	// 请求头像图片
	private void requestHeadImg(String url, final AvatarImageView headerView) {
		if (TextUtils.isEmpty(url) || headerView==null) {
			return;
		}
		// The gender placeholder is shown at once and is also passed to the loader as its fallback
		// image for the 60x60 load.
		final int resId = ("男".equals(LoginManager.getInstance().getmCurrentUserInfo().getSex()))?R.drawable.ic_header_male_52:R.drawable.ic_header_female_52;
		headerView.setImageResource(resId);
		ImageLoaderController.getInstance().loadImage(url,
				60, 60, resId,
				new SimpleImageLoadingListener() {

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);
						// A null bitmap leaves the placeholder in place.
						if (loadedImage != null) {
							headerView.setImageBitmap(loadedImage);
							headerView.invalidate();
						}
					}

				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			FrameMessage msg) {
		View view = inflater.inflate(R.layout.view_fragment_listview, null);
		mListView = (ListView) view
				.findViewById(R.id.lv_more_resource);
		addHeadView();
		return view;
	}

	@Override
	protected void onInitViews(View view, FrameMessage message) {
		mAdapter = new MainMineAdapter(mAct);		
		List<MainMineItem> datas = new ArrayList<MainMineItem>();
		// The student app always gets the student list. Otherwise, a logged-in teacher who is not
		// private gets the agency list, and every other case, including a logged-out teacher, gets
		// the private teacher list.
		if (BaseApplication.getInstance().isStudentApp()) {
			// 学生版的主页
			datas = MainMineItem.getStudentMineList();
		} else if (LoginManager.getInstance().isLogin() && !SettingUtil.getPrivateTeacher(BaseApplication.getInstance().getApplicationContext())) {
			// 机构版教师的主页
			datas = mainMineItem.getAgentMineList();
		} else {
			// 个人版教师的主页
			datas = mainMineItem.getPriateTeacherMineList();
		}
		
	    // Keyed by item type, so if two items share a type, the later one wins.
	    for( MainMineItem item : datas ) {
	    	itemMaps.put(item.getItemType(), item);
	    }
	    
		// Runs before setData, and it edits the auth item's info through itemMaps.
		refreshAuthStateByLogin();//根据当前登录情况，刷新认证状态数据
		mAdapter.setData(datas);
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(1);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The header row is added with no data object, so its item fails the instanceof
				// check and header taps are handled only by the header's own listener.
				if (parent.getItemAtPosition(position) instanceof MainMineItem) {
					MainMineItem mineItem = (MainMineItem) parent
							.getItemAtPosition(position);
					MainMineItem.ItemType type = mineItem.getItemType();
					// A page index of zero or below means the item opens nothing.
					if (type.getPageIndex() > 0) {
						mAif.showPage(mViewPosition, type.getPageIndex(),
								null);
					}

				}
			}
		});	
	}
	
	/**
	 * 根据登录情况刷新数据
	 */
	public void refreshAuthStateByLogin(){
		if( mAdapter !=null ) {
			if( LoginManager.getInstance().isLogin()){
				if( BaseApplication.getInstance().isTeacherApp() ){
					// Private mode swaps the event item for course info at the same index. For
					// example, an event at index 3 is removed and course info is inserted at 3. An
					// item at index 0 fails the > 0 check and is never swapped.
					if( SettingUtil.getPrivateTeacher(BaseApplication.getInstance().getApplicationContext())) {
						// 个人版：删除“我的活动”，在其位置添加课程信息项
						int eventIndex = mAdapter.getTypeIndex(MainMineItem.ItemType.ITEM_EVENT);						
						if( eventIndex>0) {	
							mAdapter.removeDataByIndex(eventIndex);
						}
						int courseInfoIndex = mAdapter.getTypeIndex(MainMineItem.ItemType.ITEM_COURSE_INFO);
						// Uses the index found before the removal, so course info is inserted only
						// when an event item was removed and no course info item exists yet.
						if( eventIndex>0 && courseInfoIndex<0 ) {	
							mAdapter.addDataByIndex( eventIndex, new MainMineItem(MainMineItem.ItemType.ITEM_COURSE_INFO.getResId(), MainMineItem.ItemType.ITEM_COURSE_INFO.getName(), MainMineItem.ItemType.ITEM_COURSE_INFO) );
						}
					} else {
						// 机构版：删除课程信息项，在其位置添加“我的活动”
						int index = mAdapter.getTypeIndex(MainMineItem.ItemType.ITEM_COURSE_INFO);
						if( index>0) {							
							mAdapter.removeDataByIndex(index);
						}					
						int eventIndex = mAdapter.getTypeIndex(MainMineItem.ItemType.ITEM_EVENT);
						// Mirrors the private branch: the event item takes the removed course info
						// item's index.
						if( index>0 && eventIndex<0 ) {	
							mAdapter.addDataByIndex( index, new MainMineItem(R.drawable.icon_home_attention_normal, "我的活动", MainMineItem.ItemType.ITEM_EVENT) );
						}
					}					  
				}
			    // 刷新数据
		    	mAdapter.notifyDataSetChanged();   
		    	
		    	String currAuthState = LoginManager.getInstance().getmCurrentUserInfo().getFrientCheckState();
		    	// Requires the chosen list to contain an ITEM_AUTH item, since itemMaps.get would
		    	// otherwise return null here.
		    	String lastAuthState = itemMaps.get(MainMineItem.ItemType.ITEM_AUTH).getmInfo();
		    	// The adapter is notified a second time only when the auth state text has changed.
		    	if( !currAuthState.equals(lastAuthState)) {
		    		itemMaps.get(MainMineItem.ItemType.ITEM_AUTH).setmInfo(currAuthState);
					mAdapter.notifyDataSetChanged();
		    	}			    
			} else {
				// When logged out, the auth text is cleared, and the adapter is notified only if
				// there was text to clear.
				if( !TextUtils.isEmpty(itemMaps.get(MainMineItem.ItemType.ITEM_AUTH).getmInfo())) {
					itemMaps.get(MainMineItem.ItemType.ITEM_AUTH).setmInfo("");
					mAdapter.notifyDataSetChanged();	
				}	    	
			}		  
		}
		
	}

	//更新认证状态
	public void refreshAuthState(){
		// Takes the state from CheckInfoManager instead of the user info, and always notifies the
		// adapter. It needs onInitViews to have run, because mAdapter and itemMaps are filled
		// there.
		String currAuthState = CheckInfoManager.getInstance().getCheckState();
    	String lastAuthState = itemMaps.get(MainMineItem.ItemType.ITEM_AUTH).getmInfo();
    	if( !currAuthState.equals(lastAuthState)) {
    		itemMaps.get(MainMineItem.ItemType.ITEM_AUTH).setmInfo(currAuthState);	    		
    	}
		mAdapter.notifyDataSetChanged();
	}
	


	
}
