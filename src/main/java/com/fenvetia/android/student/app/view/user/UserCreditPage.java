/*
 * Shows the user's credit page. The constructor injects the annotated views from the root view,
 * attaches a CommentAdapter to the comment list, sets the title and hides the search icon. The
 * back icon, goBack and the Back key all leave through showPrevious(null).
 */
package com.fenvetia.android.student.app.view.user;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenvetia.android.app.view.common.CustomRank;
import com.fenvetia.android.app.view.mine.adapter.CommentAdapter;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.telvifen.android.student.R;

public class UserCreditPage extends BasePage
{

    private ActivityInterface mAif;
    private Context mContext;

    @ViewInject(R.id.iv_back)
    private ImageView   mBtnBack;
    @ViewInject(R.id.iv_search)
    private ImageView mBtnSearch;
    @ViewInject(R.id.tv_title)
    private TextView    mTxtTitle;
    @ViewInject(R.id.tv_rank)
    private TextView    mTxtRank;

    @ViewInject(R.id.tv_good_comment)
    private TextView    mTxtGoodComment;
    @ViewInject(R.id.tv_medium_comment)
    private TextView    mTxtMediumComment;
    @ViewInject(R.id.tv_bad_comment)
    private TextView    mTxtBadComment;

    @ViewInject(R.id.tv_comment_to_teacher)
    private TextView    mTxtCommentToTeacher;
    @ViewInject(R.id.tv_comment_from_teacher)
    private TextView    mTxtCommentFromTeacher;

    @ViewInject(R.id.cr_total_rank)
    private CustomRank  mTotalRank;
    @ViewInject(R.id.cr_interest_rank)
    private CustomRank  mInterestRank;
    @ViewInject(R.id.cr_attitude_rank)
    private CustomRank  mAttitudeRank;
    @ViewInject(R.id.cr_connect_rank)
    private CustomRank  mConnectRank;

    @ViewInject(R.id.lv_comment_list)
    private ListView    mCommentList;


    /**
     * Views are injected right after the base constructor, so the page is ready once construction
     * ends.
     */
    public UserCreditPage(Context pContext, View pRootView, ActivityInterface pAif) {
        super(pContext, pRootView, pAif);
        mContext = pContext;
        mAif = pAif;
        initView(pRootView);
    }

    private void initView(View parent){
        // Fills every @ViewInject field from parent. Each view field is null before this call, so
        // it must come before any view is used.
        ViewUtils.inject(this,parent);
        mCommentList.setAdapter(new CommentAdapter(mContext));
        mTxtTitle.setText("我的信用");
        // The shared header has a search icon, which this page does not use.
        mBtnSearch.setVisibility(View.GONE);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same showPrevious(null) call as goBack, so the icon and the Back key
                // act alike.
                mAif.showPrevious(null);
            }
        });
    }
    @Override
    public int getMyViewPosition() {
        // Returns the same constant on every call as this page's view position.
        return 36880;
    }

    @Override
    public void goBack() {
        mAif.showPrevious(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back leaves the page and is reported as handled; other keys, such as volume, go on.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        goBack();
        return true;
    }
}
