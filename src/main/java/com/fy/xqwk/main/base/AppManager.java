/*
 * Keeps one process-wide stack of live activities: base activities push themselves when created
 * and remove themselves when destroyed, so the last element is the one in front. AppExit finishes
 * each of them and then ends the process.
 */
package com.fy.xqwk.main.base;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity created last of those still alive, the one in front.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 退出应用程序：结束所有Activity，再结束进程
     */
    public void AppExit(Context context) {
        // Iterates over a copy so that removals made while activities finish cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
