package com.teldatro.widget.wheelview

/**
 * Wheel items taken from a list of strings, in list order.
 */
class ListWheelAdapter(private val items: List<String>) : WheelAdapter {

    override fun getItemsCount(): Int = items.size

    override fun getItem(index: Int): String? = items.getOrNull(index)

    override fun getMaximumLength(): Int = items.maxOfOrNull { it.length } ?: 0
}
