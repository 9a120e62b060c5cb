/*
 * Builds the discovery list: a header with a grid of hot categories taken from a fixed local list,
 * above a list of entries fetched from FindManager. onCreateView inflates the layout, reads the
 * view position and injects the annotated list field, so onFindViews can then add the header,
 * attach the adapter and start the request. Clicking an entry routes by its resource type: agent,
 * teacher, class course and event entries open pages through the host's ActivityInterface with the
 * entry as tag, while the helper entry opens a web page through AdConfigHandler.
 */
package com.fenvetia.android.student.app.view.main.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.telvifen.android.student.R;
import com.fenvetia.android.app.model.AdConfigHandler;
import com.fenvetia.android.app.view.ViewFactory;
import com.fenvetia.android.frame.FrameMessage;
import com.fenvetia.android.frame.FrameViewController;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.FilterObj;
import com.fenvetia.android.student.app.view.main.adapter.MainFindAdapter;
import com.fenvetia.android.student.app.view.main.adapter.MainFindTypeAdapter;
import com.fenvetia.android.student.bean.CategoryBean;
import com.fenvetia.android.tools.ViewTools;
import com.xuetalk.frame.util.ListViewUtil;
import com.xuetalk.mopen.find.FindManager;
import com.xuetalk.mopen.find.model.FindBean;
import com.xuetalk.mopen.find.model.FindResponseResult;
import com.xuetalk.mopen.listener.OnDataResultListener;
import com.xuetalk.mopen.startpic.model.AdConfigBean;

/**
 * 一级页面：发现
 */
public class MainFindFragment extends FrameViewController {

    /** Activity */
    private Activity mAct;

    /** 接口 */
    private ActivityInterface mAif;

    /**
     * 分类
     */
    private GridView mTypeGridView;
    /**
     * 发现主页面列表
     */
    @ViewInject(R.id.lv_more_resource)
    private ListView mContentListView;

    /**
     * 分类列表适配器
     */
    private MainFindTypeAdapter mTypeAdapter;

    /**
     * 发现主页面列表适配器
     */
    private MainFindAdapter mContentAdapter;

    /**
     * 视图位置
     */
    private int mView_Position = 0;

    /**
     * 获取实例
     * 
     * @param currViewPosition
     *            页面位置
     * @return 实例
     */
    public static MainFindFragment getInstance(int currViewPosition) {
        // The position is kept in the arguments, which onCreateView reads for item clicks.
        MainFindFragment mtf = new MainFindFragment();
        Bundle b = new Bundle();
        b.putInt("view_position", currViewPosition);
        mtf.setArguments(b);
        return mtf;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mAct = activity;
        // The hosting activity must implement ActivityInterface, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        mAif = (ActivityInterface) mAct;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, FrameMessage msg) {
        View view = inflater.inflate(R.layout.view_fragment_listview, ViewFactory.getEmptyViewGroup());
        mView_Position = getArguments().getInt("view_position");
        // Fills the @ViewInject list field from this view, so mContentListView can only be used
        // after this call.
        ViewUtils.inject(this, view);
        return view;
    }

    @Override
    protected void onFindViews(View view, FrameMessage message) {
        // The header is added before setAdapter below, the order older ListView versions require
        // for addHeaderView.
        addHeadView();
        mContentAdapter = new MainFindAdapter(mAct, null);
        mContentListView.setAdapter(mContentAdapter);
        mContentListView.setOnItemClickListener(mOnItemContentListener);
        ListViewUtil.setDefaultSetting(mContentListView, false);
        requestData();
    }

    private void addHeadView() {
        View head = makeHeaderView();
        if (head != null) {
            mContentListView.addHeaderView(head);
        }
    }

    private View makeHeaderView() {
        LayoutInflater inflater = mAct.getLayoutInflater();
        View header = inflater.inflate(R.layout.view_main_find_head, ViewFactory.getEmptyViewGroup());
        //头布局长图设置一个滑动条的图片
        ViewTools.resizeSlideImageSize16_9(header.findViewById(R.id.ivHeadImg));
        mTypeGridView = (GridView) header.findViewById(R.id.gv_hot_category);
        // Categories come from a static local list, so the grid is filled without waiting for the
        // network request.
        mTypeAdapter = new MainFindTypeAdapter(mAct, CategoryBean.getHotCategoryList());
        mTypeGridView.setAdapter(mTypeAdapter);
        return header;
    }

    /**
     * 发现主列表Item监听
     */
    private AdapterView.OnItemClickListener mOnItemContentListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The instanceof check also rejects the header row, whose item is null.
            if (parent.getItemAtPosition(position) instanceof FindBean) {
                FindBean mBean = (FindBean) parent.getItemAtPosition(position);
                switch (mBean.getResource()) {
                // 找机构和找名师
                case AGENT:
                // Agent and teacher entries open the same page; the entry's own data tells the
                // pages apart.
                case TEACHER: {
                    FilterObj filterObj = new FilterObj<FindBean>();
                    filterObj.setTag(mBean);
                    mAif.showPage(mView_Position, 12352, filterObj);
                    break;
                }
                case CLASSCOURSE: {
                    FilterObj filterObj = new FilterObj<FindBean>();
                    filterObj.setTag(mBean);
                    mAif.showPage(mView_Position, 12353, filterObj);
                    break;
                }
                case EVENT: {
                    FilterObj filterObj = new FilterObj<FindBean>();
                    filterObj.setTag(mBean);
                    mAif.showPage(mView_Position, 12354, filterObj);
                    break;
                }
                case HELPER: {
                    AdConfigHandler handler = new AdConfigHandler();
                    // Builds an ad config on the spot so the help entry reuses the same web-link
                    // handling as ad clicks.
                    AdConfigBean config = new AdConfigBean();
                    config.setTitle("使用帮助");
                    config.setLink_type(AdConfigHandler.LINK_TYPE_WEB);
                    config.setLink_content("http://www.learnhub.example/home/index/app?mark=instructions");

                    handler.handleAdEvent(mAif, mView_Position, config);
                }

                default:
                    break;
                }
            }
        }
    };

    /**
     * 请求数据 <br/>
     */
    protected void requestData() {
        FindManager.getInstance().findList(new OnDataResultListener<FindResponseResult>() {
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onDataResult(FindResponseResult data) {
                // Items are appended, so each result adds to the list instead of replacing it; a
                // failed request leaves the list empty.
                mContentAdapter.addItems(data.getFaxian());
                mContentAdapter.notifyDataSetChanged();
            }
        });
    }
}
