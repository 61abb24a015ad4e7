// Stand-in for zhpan's ViewPagerIndicator com.zhpan.indicator.IndicatorView: a row of dots for the
// pages of a ViewPager2, the current one in the checked colour and width.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

open class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var viewPager: ViewPager2? = null

    private var normalColor = Color.parseColor("#8C6C6D72")
    private var checkedColor = Color.parseColor("#8C18171C")
    private var normalSliderWidth = 8 * resources.displayMetrics.density
    private var checkedSliderWidth = normalSliderWidth
    private var slideMode = SLIDE_MODE_NORMAL
    private var indicatorStyle = STYLE_CIRCLE

    private var currentPosition = 0
    private var slideProgress = 0f

    fun setSliderColor(normalColor: Int, checkedColor: Int): IndicatorView {
        this.normalColor = normalColor
        this.checkedColor = checkedColor
        invalidate()
        return this
    }

    fun setSliderWidth(normalSliderWidth: Float, checkedSliderWidth: Float): IndicatorView {
        this.normalSliderWidth = normalSliderWidth
        this.checkedSliderWidth = checkedSliderWidth
        invalidate()
        return this
    }

    /** 0 normal (jumps), 2 smooth, 3 worm (stretches to the next page), 4 colour, 5 scale. */
    fun setSlideMode(slideMode: Int): IndicatorView {
        this.slideMode = slideMode
        invalidate()
        return this
    }

    /** 0 circle, 2 dash, 4 round rect. */
    fun setIndicatorStyle(indicatorStyle: Int): IndicatorView {
        this.indicatorStyle = indicatorStyle
        invalidate()
        return this
    }

    /** Follows the pager's pages and scrolling; the page count is read from its adapter. */
    fun setupWithViewPager(viewPager2: ViewPager2) {
        viewPager = viewPager2
        currentPosition = viewPager2.currentItem
        slideProgress = 0f
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (slideMode != SLIDE_MODE_NORMAL) {
                    currentPosition = position
                    slideProgress = positionOffset
                    invalidate()
                }
            }

            override fun onPageSelected(position: Int) {
                if (slideMode == SLIDE_MODE_NORMAL) {
                    currentPosition = position
                    slideProgress = 0f
                    invalidate()
                }
            }
        })
        invalidate()
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
        slideProgress = 0f
        invalidate()
    }

    private fun pageSize(): Int = viewPager?.adapter?.itemCount ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageSize()
        val gap = normalSliderWidth
        val width = if (count > 0) {
            (count - 1) * (normalSliderWidth + gap) + checkedSliderWidth
        } else 0f
        val height = maxOf(normalSliderWidth, checkedSliderWidth)
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((height + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageSize()
        if (count <= 1) return
        val gap = normalSliderWidth
        val total = (count - 1) * (normalSliderWidth + gap) + checkedSliderWidth
        val startX = (width - total) / 2f
        val sliderHeight = if (indicatorStyle == STYLE_CIRCLE) {
            normalSliderWidth
        } else {
            minOf(normalSliderWidth / 2f, height.toFloat())
        }
        val top = (height - sliderHeight) / 2f
        val step = normalSliderWidth + gap
        val position = currentPosition.coerceIn(0, count - 1)
        // the unchecked sliders, with room for the checked one at its page
        for (i in 0 until count) {
            val left = startX + i * step + if (i > position) checkedSliderWidth - normalSliderWidth else 0f
            paint.color = normalColor
            drawSlider(canvas, left, top, left + normalSliderWidth, top + sliderHeight)
        }
        val checkedLeft = startX + position * step
        var left = checkedLeft
        var right = checkedLeft + checkedSliderWidth
        val progress = if (position < count - 1) slideProgress else 0f
        when (slideMode) {
            SLIDE_MODE_NORMAL -> Unit
            SLIDE_MODE_WORM -> {
                left += maxOf(0f, (progress - 0.5f) * 2f) * step
                right += minOf(1f, progress * 2f) * step
            }
            SLIDE_MODE_COLOR, SLIDE_MODE_SCALE -> {
                paint.color = blend(checkedColor, normalColor, progress)
                drawSlider(canvas, left, top, right, top + sliderHeight)
                paint.color = blend(normalColor, checkedColor, progress)
                val nextLeft = checkedLeft + step
                drawSlider(canvas, nextLeft, top, nextLeft + checkedSliderWidth, top + sliderHeight)
                return
            }
            else -> {
                left += progress * step
                right += progress * step
            }
        }
        paint.color = checkedColor
        val checkedHeight = if (indicatorStyle == STYLE_CIRCLE) checkedSliderWidth.coerceAtMost(height.toFloat()) else sliderHeight
        val checkedTop = (height - checkedHeight) / 2f
        drawSlider(canvas, left, checkedTop, right, checkedTop + checkedHeight)
    }

    private fun drawSlider(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        rect.set(left, top, right, bottom)
        val radius = if (indicatorStyle == STYLE_DASH) 0f else (bottom - top) / 2f
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    private fun blend(from: Int, to: Int, fraction: Float): Int {
        fun mix(a: Int, b: Int) = (a + (b - a) * fraction).toInt()
        return Color.argb(
            mix(Color.alpha(from), Color.alpha(to)),
            mix(Color.red(from), Color.red(to)),
            mix(Color.green(from), Color.green(to)),
            mix(Color.blue(from), Color.blue(to))
        )
    }

    companion object {
        const val SLIDE_MODE_NORMAL = 0
        const val SLIDE_MODE_SMOOTH = 2
        const val SLIDE_MODE_WORM = 3
        const val SLIDE_MODE_COLOR = 4
        const val SLIDE_MODE_SCALE = 5

        const val STYLE_CIRCLE = 0
        const val STYLE_DASH = 2
        const val STYLE_ROUND_RECT = 4
    }
}
