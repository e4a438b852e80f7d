/*
 * Keeps one process-wide stack of open activities, created lazily in the synchronized getInstance;
 * addActivity pushes an activity and finishActivity removes one.
 */
package com.caldebex.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理
 */
public class AppManager {
    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        // finish is skipped when the activity is already finishing, so in that case the call only
        // removes it from the stack.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
