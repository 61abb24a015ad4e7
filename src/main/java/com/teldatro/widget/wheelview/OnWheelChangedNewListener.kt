package com.teldatro.widget.wheelview

/**
 * Told each time the current item of a [WheelNewView] changes; the values are item indexes.
 */
fun interface OnWheelChangedNewListener {
    fun onChanged(wheel: WheelNewView, oldValue: Int, newValue: Int)
}
