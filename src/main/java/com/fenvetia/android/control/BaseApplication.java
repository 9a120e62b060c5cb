/*
 * Records the Application as the process-wide instance, then sets up the universal image loader
 * and MOpenManager in onCreate, and answers which app build this is. getInstance() is null until
 * onCreate has run, so code that runs before it must not rely on it.
 */
package com.fenvetia.android.control;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xuetalk.mopen.MOpenManager;

/**
 * The application: sets up the image loader and the mobile SDK, and tells which app this is.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The image loader is a process-wide singleton and may be set up only once.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        MOpenManager.init(this);
    }

    /** This is the student app. */
    public boolean isStudentApp() {
        return true;
    }

    public boolean isTeacherApp() {
        return false;
    }
}
