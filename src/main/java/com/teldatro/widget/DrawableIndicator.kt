package com.teldatro.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Page indicator that draws one drawable per page of a ViewPager2, in a row centred in the view:
 * the normal drawable for the other pages and the checked one for the current page.
 */
class DrawableIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var normalDrawable: Drawable? = null
    private var checkedDrawable: Drawable? = null

    private val density = resources.displayMetrics.density
    private var normalWidth = (8 * density).toInt()
    private var normalHeight = (8 * density).toInt()
    private var checkedWidth = (8 * density).toInt()
    private var checkedHeight = (8 * density).toInt()
    private var indicatorGap = (8 * density).toInt()

    private var pageCount = 0
    private var currentPosition = 0

    private var viewPager: ViewPager2? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPosition = position
            invalidate()
        }
    }

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = updatePageCount()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updatePageCount()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updatePageCount()
    }

    fun setIndicatorGap(gap: Int) {
        indicatorGap = gap
        requestLayout()
        invalidate()
    }

    fun setIndicatorDrawable(normalResId: Int, checkedResId: Int) {
        normalDrawable = ContextCompat.getDrawable(context, normalResId)
        checkedDrawable = ContextCompat.getDrawable(context, checkedResId)
        invalidate()
    }

    fun setIndicatorSize(normalWidth: Int, normalHeight: Int, checkedWidth: Int, checkedHeight: Int) {
        this.normalWidth = normalWidth
        this.normalHeight = normalHeight
        this.checkedWidth = checkedWidth
        this.checkedHeight = checkedHeight
        requestLayout()
        invalidate()
    }

    fun setupWithViewPager(viewPager2: ViewPager2) {
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        observedAdapter?.unregisterAdapterDataObserver(dataObserver)
        viewPager = viewPager2
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        // The pages may arrive after this call (e.g. a ListAdapter diffing in the background).
        observedAdapter = viewPager2.adapter?.also { it.registerAdapterDataObserver(dataObserver) }
        currentPosition = viewPager2.currentItem
        updatePageCount()
    }

    private fun updatePageCount() {
        pageCount = viewPager?.adapter?.itemCount ?: 0
        if (currentPosition >= pageCount) currentPosition = maxOf(0, pageCount - 1)
        requestLayout()
        invalidate()
    }

    private fun contentWidth(): Int {
        if (pageCount == 0) return 0
        return normalWidth * (pageCount - 1) + checkedWidth + indicatorGap * (pageCount - 1)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(contentWidth() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(maxOf(normalHeight, checkedHeight) + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (pageCount <= 0) return
        val availableWidth = width - paddingLeft - paddingRight
        var left = paddingLeft + (availableWidth - contentWidth()) / 2
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2
        for (i in 0 until pageCount) {
            val checked = i == currentPosition
            val w = if (checked) checkedWidth else normalWidth
            val h = if (checked) checkedHeight else normalHeight
            val drawable = if (checked) checkedDrawable else normalDrawable
            drawable?.let {
                it.setBounds(left, centerY - h / 2, left + w, centerY - h / 2 + h)
                it.draw(canvas)
            }
            left += w + indicatorGap
        }
    }
}
