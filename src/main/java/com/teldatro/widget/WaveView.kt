package com.teldatro.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.max

/**
 * Live amplitude waveform: each addData appends a sample on the right and the older ones move
 * left, as vertical bars mirrored around the middle line. Samples are scaled against the largest
 * one shown (at least 100, so decibel values and raw amplitudes both fit). addData may be called
 * from any thread.
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val barWidth = 2 * density
    private val barGap = 2 * density

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFFBF1E")
        strokeWidth = barWidth
        strokeCap = Paint.Cap.ROUND
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#33FFBF1E")
        strokeWidth = density
    }

    private val samples = ArrayList<Short>()

    /** Appends one sample and redraws. */
    fun addData(data: Short) {
        synchronized(samples) {
            samples.add(data)
            val capacity = capacity()
            while (samples.size > capacity) samples.removeAt(0)
        }
        postInvalidate()
    }

    /** Drops every sample. */
    fun clear() {
        synchronized(samples) { samples.clear() }
        postInvalidate()
    }

    // Before the first layout the width is 0; keep a generous number of samples until then.
    private fun capacity(): Int {
        val w = width - paddingLeft - paddingRight
        return if (w <= 0) 500 else max(1, (w / (barWidth + barGap)).toInt() + 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val halfHeight = (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(paddingLeft.toFloat(), centerY, (width - paddingRight).toFloat(), centerY, linePaint)
        val snapshot = synchronized(samples) { samples.toList() }
        if (snapshot.isEmpty() || halfHeight <= 0) return
        var maxValue = 100f
        for (s in snapshot) maxValue = max(maxValue, abs(s.toFloat()))
        // Newest sample at the right edge.
        var x = (width - paddingRight) - barWidth / 2
        for (i in snapshot.indices.reversed()) {
            if (x < paddingLeft) break
            val barHalf = max(density, abs(snapshot[i].toFloat()) / maxValue * halfHeight)
            canvas.drawLine(x, centerY - barHalf, x, centerY + barHalf, barPaint)
            x -= barWidth + barGap
        }
    }
}
