package com.oblaria.stickyrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a header above the first item of each section of a vertical list, and keeps the header of
 * the topmost section pinned to the top of the list until the next section's header pushes it
 * out. Header views are built once per header id and cached; call {@link #invalidateHeaders()}
 * when the data behind the headers changes.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter mAdapter;
    private final Map<Long, RecyclerView.ViewHolder> mHeaderCache = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Drops the cached header views, so they are built and bound again on the next layout.
     */
    public void invalidateHeaders() {
        mHeaderCache.clear();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !hasNewHeader(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        View header = getHeader(parent, position).itemView;
        outRect.set(0, header.getHeight(), 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        if (childCount == 0 || mAdapter.getItemCount() == 0) {
            return;
        }
        int stickyTop = parent.getClipToPadding() ? parent.getPaddingTop() : 0;

        // The topmost item decides which header is pinned.
        View firstChild = null;
        int firstPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= mAdapter.getItemCount()) {
                continue;
            }
            if (firstChild == null || position < firstPosition) {
                firstChild = child;
                firstPosition = position;
            }
        }
        if (firstChild == null) {
            return;
        }

        int nextHeaderTop = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (child == firstChild || position == RecyclerView.NO_POSITION
                    || position >= mAdapter.getItemCount() || !hasNewHeader(position)) {
                continue;
            }
            View header = getHeader(parent, position).itemView;
            int top = naturalHeaderTop(child, header);
            if (position > firstPosition && top < nextHeaderTop) {
                nextHeaderTop = top;
            }
            drawHeader(canvas, parent, header, top);
        }

        if (mAdapter.getHeaderId(firstPosition) < 0) {
            return;
        }
        View sticky = getHeader(parent, firstPosition).itemView;
        int top = stickyTop;
        if (hasNewHeader(firstPosition)) {
            top = Math.max(top, naturalHeaderTop(firstChild, sticky));
        }
        // The next section's header pushes the pinned one up.
        top = Math.min(top, nextHeaderTop - sticky.getHeight());
        drawHeader(canvas, parent, sticky, top);
    }

    private boolean hasNewHeader(int position) {
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return false;
        }
        long headerId = mAdapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        return position == 0 || headerId != mAdapter.getHeaderId(position - 1);
    }

    private int naturalHeaderTop(View child, View header) {
        int topMargin = 0;
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            topMargin = ((ViewGroup.MarginLayoutParams) lp).topMargin;
        }
        return child.getTop() + (int) child.getTranslationY() - topMargin - header.getHeight();
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, View header, int top) {
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), top);
        header.draw(canvas);
        canvas.restore();
    }

    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long headerId = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaderCache.get(headerId);
        if (holder != null) {
            return holder;
        }
        holder = mAdapter.onCreateHeaderViewHolder(parent);
        mAdapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        boolean measuredParent = parent.getWidth() > 0;
        int widthSpec = measuredParent
                ? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), lp.width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), lp.height);
        header.measure(childWidth, childHeight);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        // A header measured before the list has a width is measured again on the next call.
        if (measuredParent) {
            mHeaderCache.put(headerId, holder);
        }
        return holder;
    }
}
