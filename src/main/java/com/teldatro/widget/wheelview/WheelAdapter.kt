package com.teldatro.widget.wheelview

/**
 * Items shown by a [WheelNewView].
 */
interface WheelAdapter {

    fun getItemsCount(): Int

    /** The text of the item at index, or null when index is out of range. */
    fun getItem(index: Int): String?

    /** Length in characters of the longest item, used to size a wrap_content wheel. */
    fun getMaximumLength(): Int
}
