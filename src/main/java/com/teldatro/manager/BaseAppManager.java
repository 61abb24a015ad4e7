/*
 * Keeps one process-wide list of live Activities, in the order they were added, so the app can
 * finish all of them or all but the newest. Activities register with addActivity, leave with
 * removeActivity, and are finished in bulk by clear or clearToTop. The list is static and is
 * mutated only inside methods that lock the single instance.
 */
package com.teldatro.manager;

import android.app.Activity;

import com.socks.library.KLog;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class BaseAppManager {

    private static final String TAG = BaseAppManager.class.getSimpleName();
    private static BaseAppManager instance;
    /**
     * Kept in insertion order, with the last-added Activity at the end; clearToTop treats that one
     * as the top.
     */
    private static final List<Activity> mActivities = new LinkedList<>();

    private BaseAppManager() {
    }

    /**
     * 单一实例
     */
    public static BaseAppManager getInstance() {
        // Lazily creates the single instance, with a second check under the class lock so
        // concurrent first calls build only one.
        if (instance == null) {
            synchronized (BaseAppManager.class) {
                if (instance == null) {
                    instance = new BaseAppManager();
                }
            }
        }
        return instance;
    }

    public int size() {
        return mActivities.size();
    }

    public synchronized void addActivity(Activity activity) {
        KLog.d(TAG, activity.getClass().getSimpleName());
        // Duplicates are ignored, so each Activity appears at most once and one removeActivity
        // call fully removes it.
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    synchronized public void removeActivity(Activity activity) {
        if (mActivities.contains(activity)) {
            KLog.d(TAG, activity.getClass().getSimpleName());
            mActivities.remove(activity);
        }
    }

    /**
     * 遍历所有Activity并finish
     */
    synchronized public void clear() {
        // The index is recomputed from the current size after each removal, so the loop keeps
        // taking the last element until the list is empty. With [A, B], B is finished first, then
        // A.
        for (int i = mActivities.size() - 1; i > -1; i = mActivities.size() - 1) {
            Activity activity = mActivities.get(i);
            removeActivity(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every Activity except the topmost one.
     */
    synchronized public void clearToTop() {
        // Always takes the element just below the last one. With [A, B, C], it finishes B, then A,
        // then stops with [C] once the size reaches 1.
        for (int i = mActivities.size() - 2; i > -1; i = mActivities.size() - 1 - 1) {
            Activity activity = mActivities.get(i);
            removeActivity(activity);
            activity.finish();
        }
    }

}
