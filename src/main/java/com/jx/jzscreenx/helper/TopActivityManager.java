/*
 * Keeps one eagerly created, process-wide instance that holds a weak reference to an Activity; the
 * setter replaces it and the getter returns it, or null.
 */
package com.jx.jzscreenx.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录最近一个进入 resumed 状态的 Activity（弱引用，不阻止其回收），由 Foreground 更新。
 */
public class TopActivityManager {
    private static final TopActivityManager INSTANCE = new TopActivityManager();

    /**
     * volatile, so a reference set on one thread is seen on others. The getter copies it to a
     * local, so the null check and get() use the same reference.
     */
    private volatile WeakReference<Activity> currentActivity;

    private TopActivityManager() {
    }

    public static TopActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return 当前 Activity，没有或已回收时为 null
     */
    public Activity getCurrentActivity() {
        WeakReference<Activity> ref = currentActivity;
        return ref == null ? null : ref.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
