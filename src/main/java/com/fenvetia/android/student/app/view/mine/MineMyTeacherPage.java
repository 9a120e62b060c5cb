/*
 * Builds the my-teachers screen: a title with a back action, two header texts that act as a
 * two-way selector, and a list bound to a MyTeacherAdapter built from the context alone. Tapping a
 * header text only swaps which of the two is selected, and the list is left as it is. Back from
 * the title or the back key returns to the previous page.
 */
package com.fenvetia.android.student.app.view.mine;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvifen.android.student.R;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.fenvetia.android.student.app.view.mine.adapter.MyTeacherAdapter;

public class MineMyTeacherPage extends BasePage implements View.OnClickListener {

    private ListView lvContent;
    private TextView tvLeft, tvRight;
    private MyTeacherAdapter mAdapter;
    private Context mContext;
    private ActivityInterface mAif;

    public MineMyTeacherPage(Context context, View rootview,
                             ActivityInterface aif) {
        super(context, rootview, aif);
        mContext = context;
        mAif = aif;
        initView(rootview);
    }

    private void initView(View rootview) {
        CustomTitle title = (CustomTitle) rootview.findViewById(R.id.mineMyTeacherTitle);
        title.setTitleTxt("我的老师");
        title.getTitleImgBtn().setVisibility(View.GONE);
        title.setOnTitleBackClickListener(this);

        tvLeft = (TextView) rootview.findViewById(R.id.mineMyTeacherLeftTip);
        tvRight = (TextView) rootview.findViewById(R.id.mineMyTeacherRightTip);

        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // The left text starts selected and the right one does not.
        tvLeft.setSelected(true);
        tvRight.setSelected(false);

        lvContent = (ListView) rootview.findViewById(R.id.mineMyTeacherList);
        // The adapter receives only the context; no data is given to it on this page.
        mAdapter = new MyTeacherAdapter(mContext);
        lvContent.setAdapter(mAdapter);
    }

    @Override
    public int getMyViewPosition() {
        return 36885;
    }

    @Override
    public void goBack() {
        mAif.showPrevious(null);
    }

    /**
     * Back returns to the previous page and is reported as handled; other keys go on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        goBack();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            // Selection is exclusive: selecting one text clears the other.
            case R.id.mineMyTeacherLeftTip:
                tvLeft.setSelected(true);
                tvRight.setSelected(false);
                break;
            case R.id.mineMyTeacherRightTip:
                tvLeft.setSelected(false);
                tvRight.setSelected(true);
                break;

            default:
                break;
        }
    }

}
