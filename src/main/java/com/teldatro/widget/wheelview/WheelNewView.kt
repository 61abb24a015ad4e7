/*
 * Draws a vertical wheel of adapter text and turns it by touch. onTouchEvent passes each drag step
 * to doScroll, which adds it to scrollingOffset and moves currentItem once for every whole row
 * passed, so the offset stays under one row. On release, a fast enough velocity starts an
 * OverScroller fling and a slower one calls justify, which starts a short scroll to the nearest
 * row. computeScroll feeds the scroller's steps back through doScroll, and onScrollFinished either
 * justifies after a fling or clears the offset after a justify. onDraw paints the rows around
 * currentItem, shifted by scrollingOffset.
 */
package com.teldatro.widget.wheelview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Vertical wheel of text items. The item in the middle band is the current one; dragging or
 * flinging turns the wheel and it always comes to rest on a whole item. Each change of the
 * current item, by touch or by setting currentItem, is reported to the changing listeners.
 */
open class WheelNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_VISIBLE_ITEMS = 5
        /**
         * Duration of the snap scroll in milliseconds, as OverScroller.startScroll takes it.
         */
        private const val JUSTIFY_DURATION = 200
    }

    /**
     * Pixels per dp, used for the divider stroke and the padding that defaultItemHeight adds.
     */
    private val density = resources.displayMetrics.density

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        // The base size; onDraw changes it per row and sets it back at the end, so onMeasure
        // measures with 16sp.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFE3E3E3")
        strokeWidth = density
    }
    private val centerTextColor = Color.parseColor("#FF161616")
    private val otherTextColor = Color.parseColor("#FF999999")

    private val changingListeners = mutableListOf<OnWheelChangedNewListener>()

    /**
     * The offset is cleared and layout is requested because the measured width depends on the
     * adapter's longest item.
     */
    var adapter: WheelAdapter? = null
        set(value) {
            field = value
            scrollingOffset = 0f
            requestLayout()
            invalidate()
        }

    /** Index of the item in the middle band. */
    var currentItem: Int = 0
        set(value) {
            // With no items any value is kept. With 5 items a cyclic wheel maps -1 to 4, while a
            // non-cyclic wheel ignores 5 or -1. Setting the current index again neither notifies
            // nor clears the offset.
            val count = adapter?.getItemsCount() ?: 0
            var index = value
            if (count > 0) {
                if (isCyclic) {
                    index = Math.floorMod(index, count)
                } else if (index < 0 || index >= count) {
                    return
                }
            }
            if (index != field) {
                val old = field
                field = index
                // Clearing the offset keeps the new item in the middle band; doScroll sets its own
                // remainder after this setter returns.
                scrollingOffset = 0f
                notifyChangingListeners(old, index)
                invalidate()
            }
        }

    /** Number of rows shown; the item height is the view height divided by it. */
    var visibleItems: Int = DEFAULT_VISIBLE_ITEMS
        set(value) {
            // A value of zero or less falls back to the default of 5 rows.
            field = if (value > 0) value else DEFAULT_VISIBLE_ITEMS
            requestLayout()
            invalidate()
        }

    private var isCyclic = false

    // Offset of the wheel from rest, in pixels; positive means moved down.
    private var scrollingOffset = 0f

    /**
     * The scroller starts at 0 for each fling or snap; lastScrollerY holds its last position, so
     * computeScroll can pass on only the step since then.
     */
    private val scroller = OverScroller(context)
    private var lastScrollerY = 0
    /**
     * Marks a running snap, so onScrollFinished can tell a finished snap from a finished fling.
     */
    private var justifying = false
    private var velocityTracker: VelocityTracker? = null
    private var lastTouchY = 0f
    /**
     * Limits in pixels per second, matching computeCurrentVelocity(1000, ...) in onTouchEvent.
     */
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity

    fun setCyclic(isCyclic: Boolean) {
        // currentItem keeps its index when the wheel is switched to cyclic or back.
        this.isCyclic = isCyclic
        invalidate()
    }

    fun isCyclic(): Boolean = isCyclic

    fun addChangingListener(listener: OnWheelChangedNewListener) {
        changingListeners.add(listener)
    }

    /** Stops any motion, puts the current item back at rest and redraws. */
    fun resetView() {
        scroller.forceFinished(true)
        justifying = false
        scrollingOffset = 0f
        requestLayout()
        invalidate()
    }

    private fun notifyChangingListeners(oldValue: Int, newValue: Int) {
        // Iterating over a copy lets a listener add listeners while it is being notified without a
        // ConcurrentModificationException.
        for (listener in changingListeners.toList()) {
            listener.onChanged(this, oldValue, newValue)
        }
    }

    private fun defaultItemHeight(): Float {
        val fm = textPaint.fontMetrics
        // The font's full height plus 8dp above and below the text.
        return (fm.bottom - fm.top) + 16 * density
    }

    private fun itemHeight(): Float {
        val contentHeight = height - paddingTop - paddingBottom
        // For a 500px content height and 5 visible rows, each row is 100px. The default is used
        // before the view has a height.
        return if (contentHeight > 0) contentHeight.toFloat() / visibleItems else defaultItemHeight()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxLength = maxOf(adapter?.getMaximumLength() ?: 0, 2)
        // The width allows two more digit widths than the longest item, which counts as at least 2
        // characters; for example, a longest item of 4 characters gives 6 widths of "0".
        val textWidth = textPaint.measureText("0") * (maxLength + 2)
        val desiredWidth = textWidth.roundToInt() + paddingLeft + paddingRight
        val desiredHeight = (defaultItemHeight() * visibleItems).roundToInt() + paddingTop + paddingBottom
        // resolveSize gives the desired size unless the parent's spec is exact or smaller.
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    private fun itemText(index: Int): String? {
        val adapter = adapter ?: return null
        val count = adapter.getItemsCount()
        if (count <= 0) return null
        // Without cycling, an index outside the items gives null, and onDraw leaves that row
        // empty.
        val i = if (isCyclic) Math.floorMod(index, count) else index
        return if (i in 0 until count) adapter.getItem(i) else null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val itemHeight = itemHeight()
        val centerX = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f

        // The two dividers mark the top and bottom of the middle band, one row high.
        canvas.drawLine(paddingLeft.toFloat(), centerY - itemHeight / 2,
            (width - paddingRight).toFloat(), centerY - itemHeight / 2, linePaint)
        canvas.drawLine(paddingLeft.toFloat(), centerY + itemHeight / 2,
            (width - paddingRight).toFloat(), centerY + itemHeight / 2, linePaint)

        val fm = textPaint.fontMetrics
        // Ascent is negative and descent positive, so this shift puts the middle of the glyphs on
        // y instead of the baseline.
        val baselineShift = -(fm.ascent + fm.descent) / 2
        // One extra row on each side draws rows that slide partly into view; 5 visible rows draw
        // offsets -3 through 3.
        val half = visibleItems / 2 + 1
        val baseSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
        canvas.save()
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        for (i in -half..half) {
            val text = itemText(currentItem + i) ?: continue
            val y = centerY + i * itemHeight + scrollingOffset
            // The distance from the centre is measured in rows and drives the size, colour and
            // fade.
            val distance = abs(y - centerY) / itemHeight
            // Rows shrink and fade as they move away from the middle.
            textPaint.textSize = baseSize * (1f - minOf(distance, 3f) * 0.08f)
            textPaint.color = if (distance < 0.5f) centerTextColor else otherTextColor
            textPaint.alpha = (255 * (1f - minOf(distance, 3f) * 0.2f)).toInt()
            canvas.drawText(text, centerX, y + baselineShift, textPaint)
        }
        canvas.restore()
        // The base size and full alpha are restored, so later measuring and drawing do not use the
        // last row's values.
        textPaint.textSize = baseSize
        textPaint.alpha = 255
    }

    // Moves the wheel by delta pixels, changing the current item for every whole row passed.
    private fun doScroll(delta: Float) {
        val count = adapter?.getItemsCount() ?: 0
        if (count <= 0) return
        val itemHeight = itemHeight()
        scrollingOffset += delta
        // toInt truncates toward zero. With 100px rows, current item 5 and an offset of 250, rows
        // is 2, so pos is 3 and 50px remain. A positive offset brings earlier items to the centre.
        var rows = (scrollingOffset / itemHeight).toInt()
        var pos = currentItem - rows
        if (isCyclic) {
            pos = Math.floorMod(pos, count)
        } else {
            // Without cycling, pos stops at the first or last item, and rows is cut to the rows
            // actually passed, so the rest stays in the offset and is cleared below.
            if (pos < 0) {
                rows = currentItem
                pos = 0
            } else if (pos >= count) {
                rows = currentItem - count + 1
                pos = count - 1
            }
        }
        var offset = scrollingOffset - rows * itemHeight
        // At either end of a non-cyclic wheel it cannot move further out.
        if (!isCyclic) {
            if (pos == 0 && offset > 0) offset = 0f
            if (pos == count - 1 && offset < 0) offset = 0f
        }
        if (pos != currentItem) {
            // The currentItem setter clears scrollingOffset and notifies listeners, so the
            // remainder has to be assigned after this call.
            currentItem = pos
        }
        scrollingOffset = offset
        invalidate()
    }

    private fun justify() {
        val itemHeight = itemHeight()
        var target = 0f
        // Past half a row the snap goes on to the next row, and doScroll then changes the item;
        // otherwise it goes back to rest. With 100px rows, an offset of 60 moves 40px and an
        // offset of -30 moves 30px.
        if (scrollingOffset > itemHeight / 2) target = itemHeight
        else if (scrollingOffset < -itemHeight / 2) target = -itemHeight
        val distance = (target - scrollingOffset).roundToInt()
        // When there is nothing to scroll, the offset is cleared at once and no justify pass runs.
        if (distance == 0) {
            scrollingOffset = 0f
            invalidate()
            return
        }
        justifying = true
        lastScrollerY = 0
        scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        // This runs while the view draws; each frame replays the scroller's new step, then either
        // asks for another frame or hands over to onScrollFinished.
        if (scroller.computeScrollOffset()) {
            val y = scroller.currY
            val delta = y - lastScrollerY
            lastScrollerY = y
            if (delta != 0) doScroll(delta.toFloat())
            if (scroller.isFinished) onScrollFinished() else postInvalidateOnAnimation()
        }
    }

    private fun onScrollFinished() {
        if (justifying) {
            justifying = false
            // Rounding may leave the wheel a fraction short of the next row; finish the step.
            val itemHeight = itemHeight()
            val count = adapter?.getItemsCount() ?: 0
            // Rounding the snap distance can leave the wheel just short of the next row without
            // doScroll having crossed it, so the step to the next item is done here.
            if (count > 0 && abs(scrollingOffset) >= itemHeight / 2) {
                val pos = if (scrollingOffset > 0) currentItem - 1 else currentItem + 1
                currentItem = if (isCyclic) Math.floorMod(pos, count) else pos.coerceIn(0, count - 1)
            }
            scrollingOffset = 0f
            invalidate()
        } else {
            // After a fling, the wheel is snapped to the nearest row.
            justify()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false with no adapter leaves the event to other views.
        if (!isEnabled || adapter == null) return false
        // One tracker lives from the first event until release or cancel, when it is recycled.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps an enclosing bottom sheet or list from taking the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // A touch stops a running fling or snap, so the wheel stays where the finger
                // caught it.
                scroller.forceFinished(true)
                justifying = false
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val delta = event.y - lastTouchY
                lastTouchY = event.y
                doScroll(delta)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                val tracker = velocityTracker
                tracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocityY = tracker?.yVelocity?.toInt() ?: 0
                tracker?.recycle()
                velocityTracker = null
                // Bounds far outside any position leave only friction to stop the fling; doScroll
                // holds the ends of a non-cyclic wheel.
                if (abs(velocityY) > minFlingVelocity) {
                    lastScrollerY = 0
                    scroller.fling(0, 0, 0, velocityY, 0, 0, Int.MIN_VALUE / 2, Int.MAX_VALUE / 2)
                    postInvalidateOnAnimation()
                } else {
                    justify()
                }
            }
        }
        // Consuming every event, including DOWN, keeps the later MOVE and UP events coming to this
        // view.
        return true
    }

    override fun onDetachedFromWindow() {
        // Stopping the scroller keeps computeScroll from turning a wheel that is no longer
        // attached.
        scroller.forceFinished(true)
        super.onDetachedFromWindow()
    }
}
