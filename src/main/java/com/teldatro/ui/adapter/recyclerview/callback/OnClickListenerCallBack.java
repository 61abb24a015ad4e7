package com.teldatro.ui.adapter.recyclerview.callback;

import android.view.View;

import com.teldatro.ui.adapter.recyclerview.viewholder.BaseRecyclerViewHolder;

/**
 * 列表条目点击回调
 */
public interface OnClickListenerCallBack {

    /**
     * @param position 条目位置
     * @param view     被点击的条目View
     * @param holder   条目的ViewHolder
     */
    void onClickListenerCallBack(int position, View view, BaseRecyclerViewHolder holder);
}
