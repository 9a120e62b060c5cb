/*
 * Launch activity that shows a splash or cached ad picture, then hands page building, lifecycle
 * events and key presses to a MainController. The skip control calls the controller directly,
 * while onFinishedInit calls it with a delay argument. A tap on the optional ad opens its link in
 * an external viewer. Exit uses a two-press flag that onPageActivity resets.
 */
package com.fenvetia.android.student;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.fenvetia.android.control.AppActivity;
import com.fenvetia.android.model.OnDialogListener;
import com.fenvetia.android.model.PageObject;
import com.fenvetia.android.student.app.control.MainController;
import com.fenvetia.android.tools.FileUtils;
import com.telvifen.android.student.R;
import com.xuetalk.mopen.startpic.StartPicManager;
import com.xuetalk.mopen.startpic.model.AdConfigBean;
import com.xuetalk.mopen.util.MD5Util;

import java.io.File;

public class MainActivity extends AppActivity implements View.OnClickListener {

    /**
     * May be null; the ad branch of onClick reads it only after initSplashView has made the ad
     * view clickable, which needs it non-null.
     */
    private AdConfigBean configInfo;
    private MainController mMainController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_welcome);
        // Built before anything else runs because every later callback and click handler delegates
        // to it.
        mMainController = new MainController(this);
        initSplashView();
    }

    private void initSplashView(){
        // Show the cached ad picture if one exists, otherwise the default splash image
        findViewById(R.id.ivPassView).setOnClickListener(this);
        ImageView splashView = (ImageView) findViewById(R.id.img_welcome);
        configInfo = StartPicManager.getInstance().getConfigInfo().getStart();
        if (configInfo != null){
            // The cached file is named by the MD5 of the picture URL, so a changed URL looks for a
            // different file under FileUtils.SD_PATH.
            String picName = MD5Util.getMD5String(configInfo.getPicurl());
            File picFile = new File(FileUtils.SD_PATH,picName);
            // Only an existing regular file counts; otherwise the default splash is shown and the
            // ad view never gets a click listener.
            if (picFile.isFile()){
                View ivAdView = findViewById(R.id.ivAdView);
                splashView.setImageBitmap(BitmapFactory.decodeFile(picFile.getAbsolutePath(), null));
                ivAdView.setVisibility(View.VISIBLE);
                ivAdView.setOnClickListener(this);
            } else {
                splashView.setImageResource(R.drawable.splash);
            }
        } else {
            splashView.setImageResource(R.drawable.splash);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivPassView:
                // Skip path: the same controller call as onFinishedInit, but with flag 1 and 0L
                // instead of the caller's flag and 3000L.
                mMainController.onResume(1, 0L);
                break;
            case R.id.ivAdView:
                // Reached only when the ad view got this listener, which needs configInfo non-null
                // and its picture file present.
                String url = configInfo.getLink_content();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public PageObject createPage(int pageId) {
        return mMainController.createPage(pageId);
    }

    @Override
    public int getAnimatorResId() {
        return R.id.animator;
    }

    @Override
    public int getMainPosition() {
        return 1;
    }

    @Override
    public int getOutPosition() {
        return -1;
    }

    @Override
    public int getNonePositioin() {
        return -1;
    }

    @Override
    public void onFinishedInit(int flag) {
        mMainController.onResume(flag, 3000L);
    }

    @Override
    public void onResume() {
        // The controller resumes before the superclass, whereas onDestroy lets the superclass run
        // first.
        mMainController.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMainController.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMainController.onDestroy();
    }

    @Override
    public void onPageActivity() {
        // Clearing the flag makes a page change restart the two-press exit check.
        isCanExit = false;
    }

    @Override
    public void showDialog(int style, int resId, String title, String content, String cancelText, String okText, OnDialogListener listener) {

    }

    @Override
    public void showDialog(String title, String content, String cancelText, String okText, OnDialogListener listener) {

    }

    @Override
    public void showProgressDialog(int msgId) {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * Set by the first canExit call and cleared by onPageActivity.
     */
    private boolean isCanExit = false;
    @Override
    public boolean canExit() {
        // The first call only shows a toast and returns false; a second call with no
        // onPageActivity in between returns true.
        if (!isCanExit) {
            isCanExit = true;
            showAlert(R.string.toast_againto_exit);
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller gets first chance at each key; only keys it does not consume reach the
        // default handling.
        if (mMainController.onKeyDown(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
