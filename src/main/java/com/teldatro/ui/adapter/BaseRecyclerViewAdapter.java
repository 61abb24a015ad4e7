/*
 * Base adapter that keeps rows in a mutable list and routes row clicks by position.
 * onBindViewHolder writes each row's position into its view tag, and onClick reads that tag back
 * to call the registered listener, so subclasses that override binding must call super for clicks
 * to resolve. The list methods either append, replace or remove items, and each one sends the
 * matching change notification.
 */
package com.teldatro.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {

    public List<T> mList = new ArrayList<>();
    public Activity mActivity;
    private OnItemClickListener mOnItemClickListener = null;
    public RecyclerView mRecyclerView;

    public BaseRecyclerViewAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The tag is the only link between a view and its row, so onClick casts it back to an int
        // position.
        holder.itemView.setTag(position);
    }

    public void clearList() {
        if (!mList.isEmpty()) {
            mList.clear();
        }
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Appends to the existing items rather than replacing them, and a null or empty list is
     * ignored.
     */
    public void setList(List<T> lists) {
        if (lists == null || lists.isEmpty()) {
            return;
        }
        mList.addAll(lists);

        RecyclerView recyclerView = getRecyclerView();

        if (null != recyclerView) {
            // Re-sets the adapter on the RecyclerView that was registered through setRecyclerView,
            // before the full refresh.
            recyclerView.setAdapter(BaseRecyclerViewAdapter.this);
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces all items, so an empty list clears the rows while null changes nothing.
     */
    public void refreshList(List<T> lists) {
        if (lists == null) {
            return;
        }
        mList.clear();
        mList.addAll(lists);
        notifyDataSetChanged();
    }

    public void removeList(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one so that their tags hold their new positions. For
        // example, removing position 2 from 5 items leaves 4, so the range changed is (2, 2).
        // Removing the last item skips this step.
        if (position != getItemCount()) {
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    /**
     * 存储数据
     */
    public void setList(T[] lists) {
        List<T> list = new ArrayList<>(lists.length);
        for (T list1 : lists) {
            list.add(list1);
        }

        setList(list);
    }

    /**
     * 在列表末尾插入一条新动态
     */
    public void inInsertedList(Object entity, String location) {
        if (entity == null) {
            return;
        }

        mList.add((T) entity);

        // The new item is always the last one, so both notifications use the index size minus one.
        notifyItemInserted(mList.size() - 1);
        notifyItemRangeChanged(mList.size() - 1, 1);
    }

    /**
     * 获取所有数据
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * 设置 RecyclerView
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        // A null argument is ignored, so a registered RecyclerView can't be cleared this way.
        if (null != recyclerView) {
            mRecyclerView = recyclerView;
        }
    }

    /**
     * 获取 RecyclerView
     *
     * @return RecyclerView
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * View
     *
     * @param layoutId layoutId
     * @return View
     */
    public View getView(int layoutId) {
        return getLayoutInflater().inflate(layoutId, null);
    }

    /**
     * 获取 LayoutInflater
     */
    public LayoutInflater getLayoutInflater() {
        return mActivity.getLayoutInflater();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            Object tag = v.getTag();

            // A view whose position tag was never set reaches this branch, and the click is logged
            // and dropped.
            if (tag == null) {
                KLog.e("tag 为 null");

                return;
            }
            mOnItemClickListener.onItemClick(v, (int) tag);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
