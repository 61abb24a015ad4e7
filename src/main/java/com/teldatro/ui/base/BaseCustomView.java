package com.teldatro.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldatro.utils.CommonUtils;

/**
 * 用于自定义 View
 **/
public abstract class BaseCustomView implements View.OnClickListener {

	public Activity mActivity;
	public Context mContext;
	private final LayoutInflater inflater;
	private final View rootView;

	/**
	 * 供上层View获得根布局
	 *
	 * @return 返回自定义View的根View
	 */
	public View getRoot() {
		return this.rootView;
	}


	/**
	 * Called from the base constructor before subclass fields are initialised, so implementations
	 * must not read them.
	 */
	protected abstract int provideLayoutResourceID();

	protected abstract void initialize();

	protected abstract void dealClickAction(View v);

	public abstract void onDestroy();

	protected abstract Object getThisChildObject();


	/**
	 * Inflates the layout without a parent.
	 *
	 * @param context Current Activity.
	 */
	public BaseCustomView(Activity context) {
		this.mActivity = context;
		// In this constructor mContext is the application context. The other constructors leave
		// mActivity null.
		this.mContext = context.getApplicationContext();
		this.inflater = LayoutInflater.from(this.mActivity);
		// A null parent drops the root element's XML layout params.
		this.rootView = inflater.inflate(provideLayoutResourceID(), null, false);
	}

	/**
	 * Inflates the layout without a parent.
	 *
	 * @param context Current Context.
	 */
	public BaseCustomView(Context context) {
		this.mContext =  context;
		this.inflater = LayoutInflater.from(this.mContext);
		this.rootView = inflater.inflate(provideLayoutResourceID(), null, false);
	}

	/**
	 * Inflates the layout using the given parent for layout params, without attaching to it.
	 *
	 * @param context Current Context.
	 */
	public BaseCustomView(Context context, ViewGroup parent) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(this.mContext);
		// The parent only supplies layout params. Attaching the view is left to the caller.
		this.rootView = inflater.inflate(provideLayoutResourceID(), parent, false);
	}

	@Override
	public void onClick(View v) {
		// Views flagged as supporting fast clicks bypass the check. Other views ignore a repeat
		// click inside the 600L window.
		if (!CommonUtils.getSupportFastClick(v)) {
			if (CommonUtils.isFastRepeatClick(600L)) {
				return;
			}
		}
		dealClickAction(v);
	}

	public void setSomeOnClickListeners(View... views) {
		// Registers this object as the listener, so those clicks pass through the repeat-click
		// filter before dealClickAction.
		CommonUtils.setSomeOnClickListeners(this,views);
	}
}
