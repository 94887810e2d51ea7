package com.jx.jzscreenx;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jx.jzscreenx.helper.TopActivityManager;
import com.jx.jzscreenx.utils.UtilLog;

/**
 * 跟踪应用的前后台状态，并把最近 resumed 的 Activity 交给 TopActivityManager。
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "Foreground";

    //已 started 的 Activity 数，大于 0 即在前台
    private int startedCount = 0;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Foreground());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            UtilLog.debug(TAG, "进入前台");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        TopActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            UtilLog.debug(TAG, "进入后台");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
