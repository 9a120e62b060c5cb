/*
 * Profile page built entirely in its constructor: it sets up the title bar with back navigation
 * and, when a user is signed in, fills picture, name, ID and sex from LoginManager.
 */
package com.fenvetia.android.student.app.view.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetia.android.adapter.imageloader.ImageLoaderController;
import com.fenvetia.android.app.view.common.CustomTitle;
import com.fenvetia.android.model.ActivityInterface;
import com.fenvetia.android.model.BasePage;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.newlogin.LoginManager;
import com.xuetalk.mopen.userinfo.model.UserInfoBean;

/**
 * 我的主页: the signed-in user's picture, name, ID and sex. Signed out, the head stays empty.
 */
public class MineMainPage extends BasePage {

    public MineMainPage(Context context, View view, ActivityInterface aif) {
        super(context, view, aif);
        CustomTitle title = (CustomTitle) view.findViewById(R.id.mineMainPageTitle);
        title.setTitleTxt("我的主页");
        // The title's image button is hidden; only the back action is used.
        title.getTitleImgBtn().setVisibility(View.GONE);
        title.setOnTitleBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns to the previous page through BasePage.goBack.
                goBack();
            }
        });

        // Login is read only here, so signing in or out while the page exists does not change what
        // it shows.
        if (LoginManager.getInstance().isLogin()) {
            UserInfoBean user = LoginManager.getInstance().getmCurrentUserInfo();
            // The picture falls back to ic_default_header_man; the ID line is "ID:" followed by
            // LoginManager's user id for this context.
            ImageLoaderController.getInstance().displayImage(user.getUser_pic(),
                    (ImageView) view.findViewById(R.id.mineMainPageHeadImg), R.drawable.ic_default_header_man);
            ((TextView) view.findViewById(R.id.mineMainPageHeadName)).setText(user.getDisplayName());
            ((TextView) view.findViewById(R.id.mineMainPageHeadID)).setText(
                    "ID:".concat(LoginManager.getInstance().getUserId(context)));
            ((TextView) view.findViewById(R.id.mineMainPageHeadSex)).setText(user.getDisplaySex());
        }
    }
}
