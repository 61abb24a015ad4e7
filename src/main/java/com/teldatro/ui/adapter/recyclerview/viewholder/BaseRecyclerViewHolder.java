/*
 * Row holder that looks up child views by id once, caches them, and offers chainable setters that
 * skip any id that can't be found. The item view and any child passed to setListener share one
 * onClick, which hands the callback the stored position, the clicked view and this holder.
 */
package com.teldatro.ui.adapter.recyclerview.viewholder;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatro.ui.adapter.recyclerview.callback.OnClickListenerCallBack;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "BaseRecyclerViewHolder";
    private final OnClickListenerCallBack mCallBack;
    private final View mView;
    private final Context mContext;
    private final SparseArray<View> mSparseArray = new SparseArray<>();
    /**
     * Stays at the value given to the constructor and is what onClick reports. No code in this
     * class updates it on rebind.
     */
    public int mPosition = -1;

    public BaseRecyclerViewHolder(@NonNull View itemView, int position, int viewType, @NonNull Context mContext, OnClickListenerCallBack callBack) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.mView = itemView;
        this.mCallBack = callBack;
        this.mPosition = position;
        this.mContext = mContext;

    }

    public <T extends View> T getView(int viewId) {
        // Found views are cached, but missing ones are not, so each later call for a missing id
        // searches again, logs again and returns null.
        View view = mSparseArray.get(viewId);
        if (null != view) {
            return (T) view;
        }
        return findView(viewId);
    }

    private <T extends View> T findView(int viewId) {
        if (null != this.mView) {
            View view = this.mView.findViewById(viewId);
            if (null != view) {
                mSparseArray.put(viewId, view);
                return (T) view;
            }
            Log.e(TAG, "findView: this view is not found");
        } else {
            Log.e(TAG, "findView: mView is null");
        }
        return null;
    }

    public View getConVerView() {
        return mView;
    }

    public BaseRecyclerViewHolder setText(int viewId, CharSequence value) {
        TextView textView = getView(viewId);
        if (null != textView) {
            // A null value shows as an empty string rather than being passed through.
            textView.setText(null == value ? "" : value);
        }
        return this;
    }

    public BaseRecyclerViewHolder setText(int viewId, int strId) {
        TextView textView = getView(viewId);
        if (null != textView) {
            textView.setText(strId);
        }
        return this;
    }

    public BaseRecyclerViewHolder setVisibility(int viewId, boolean flag) {
        View view = getView(viewId);
        if (null != view) {
            // False hides the view with GONE, which gives up its layout space. The int overload is
            // for INVISIBLE or other explicit values.
            view.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
        return this;
    }
    public BaseRecyclerViewHolder setVisibility(int viewId,int visibility) {
        View view = getView(viewId);
        if (null != view) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public BaseRecyclerViewHolder setListener(int viewId) {
        View view = getView(viewId);
        if (null != view) {
            // Child clicks go to the same onClick, and the callback receives the clicked child
            // view.
            view.setOnClickListener(this);
        }
        return this;
    }

    public BaseRecyclerViewHolder setTextColor(int viewId, int textColorId) {
        TextView textView = getView(viewId);
        if (null != textView) {
            // The argument is a color resource id, and it is resolved against the context that was
            // passed to the constructor.
            textView.setTextColor(ContextCompat.getColor(this.mContext, textColorId));
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        mCallBack.onClickListenerCallBack(mPosition, v, this);
    }
}
