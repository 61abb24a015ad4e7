/*
 * Wraps an Android Handler so that messages are delivered only while an owning Activity can still
 * be reached. The constructor examines the owner once. An Activity is held directly, and a support
 * or platform Fragment is held along with its current Activity, all through weak references. On
 * every dispatch, if the cached Activity is gone, it is looked up again from the Fragment. The
 * message goes on to normal Handler dispatch only if an Activity is found; otherwise it is logged
 * and dropped.
 */
package com.teldatro.ui.base.helpers;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.socks.library.KLog;

import java.lang.ref.WeakReference;

/**
 * Handler that only dispatches messages while the owning activity is still alive.
 */
public class SafeHandler<T> extends Handler {

    private static final String TAG = "SafeHandler";

    /**
     * Weak reference to the owner Activity. It stays null when the owner is null or is neither an
     * Activity nor a Fragment, and then every message is dropped.
     */
    protected WeakReference<Activity> mDataCache;

    private WeakReference<Object> mFragment;

    public SafeHandler(T t) {
        // The owner becomes the Handler.Callback, so super.dispatchMessage hands each message to
        // its handleMessage first. This class's handleMessage runs only when that callback returns
        // false.
        super((Callback) t);
        if (null != t) {
            if (t instanceof Activity) {
                mDataCache = new WeakReference<>((Activity) t);
            }
            if (t instanceof Fragment) {
                Activity activity = ((Fragment) t).getActivity();
                mDataCache = new WeakReference<>(activity);
                mFragment = new WeakReference<>(t);
            } else if (t instanceof android.app.Fragment) {
                Activity activity = ((android.app.Fragment) t).getActivity();
                mDataCache = new WeakReference<>(activity);
                mFragment = new WeakReference<>(t);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        KLog.i(TAG, "handleMessage msg: should not invoked here otherwise you return false in handleMessage!");
    }

    @Override
    public void dispatchMessage(Message msg) {
        KLog.i(TAG, "dispatchMessage msg:" + msg.what);
        if ((null == mDataCache || null == mDataCache.get()) && null != mFragment) {
            // A Fragment may have had no Activity at construction, so looking it up again here
            // picks it up once the Fragment is attached. A cleared Fragment reference makes
            // resolveActivity return null, which drops the message.
            mDataCache = new WeakReference<>(resolveActivity(mFragment.get()));
        }
        if (null != mDataCache && null != mDataCache.get()) {
            super.dispatchMessage(msg);
        } else {
            KLog.i(TAG, "activity or fragment has destroyed  stop handle message!!!");
        }
    }

    private static Activity resolveActivity(Object owner) {
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        if (owner instanceof android.app.Fragment) {
            return ((android.app.Fragment) owner).getActivity();
        }
        return null;
    }

}
