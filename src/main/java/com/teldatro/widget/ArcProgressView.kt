package com.teldatro.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Credit score arc: a 270 degree track open at the bottom, filled in proportion to the score
 * (0 to max, 100 by default) and animated from its current value by showAnimation.
 */
class ArcProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val START_ANGLE = 135f
        private const val SWEEP_ANGLE = 270f
    }

    private val strokeWidth = 10 * resources.displayMetrics.density

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@ArcProgressView.strokeWidth
        color = Color.parseColor("#FFF7F7F7")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@ArcProgressView.strokeWidth
        color = Color.parseColor("#FFFFBF1E")
    }
    private val oval = RectF()

    var max = 100f
        set(value) {
            field = if (value > 0) value else 100f
            invalidate()
        }

    private var progress = 0f
    private var animator: ValueAnimator? = null

    /** Animates the arc from its current value to score over duration milliseconds. */
    fun showAnimation(score: Float, duration: Int) {
        val target = score.coerceIn(0f, max)
        animator?.cancel()
        animator = ValueAnimator.ofFloat(progress, target).apply {
            this.duration = duration.coerceAtLeast(0).toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        val diameter = minOf(contentWidth, contentHeight) - strokeWidth
        if (diameter <= 0) return
        val left = paddingLeft + (contentWidth - diameter) / 2
        val top = paddingTop + (contentHeight - diameter) / 2
        oval.set(left, top, left + diameter, top + diameter)
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint)
        val sweep = SWEEP_ANGLE * (progress / max)
        if (sweep > 0) canvas.drawArc(oval, START_ANGLE, sweep, false, progressPaint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
