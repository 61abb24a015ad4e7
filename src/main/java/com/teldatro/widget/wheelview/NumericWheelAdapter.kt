package com.teldatro.widget.wheelview

/**
 * Numbers from min to max in steps of interval, formatted with format (e.g. "%02d").
 * Index i shows min + i * interval.
 */
class NumericWheelAdapter(
    private val minValue: Int,
    private val maxValue: Int,
    private val format: String?,
    private val interval: Int = 1
) : WheelAdapter {

    private val step = if (interval > 0) interval else 1

    override fun getItemsCount(): Int =
        if (maxValue < minValue) 0 else (maxValue - minValue) / step + 1

    override fun getItem(index: Int): String? {
        if (index < 0 || index >= getItemsCount()) return null
        val value = minValue + index * step
        return if (format != null) String.format(format, value) else value.toString()
    }

    override fun getMaximumLength(): Int {
        val lastItem = getItem(getItemsCount() - 1) ?: return 0
        val firstItem = getItem(0) ?: return 0
        return maxOf(lastItem.length, firstItem.length)
    }
}
