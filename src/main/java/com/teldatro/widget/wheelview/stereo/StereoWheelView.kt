package com.teldatro.widget.wheelview.stereo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.teldatro.widget.wheelview.ListWheelAdapter
import com.teldatro.widget.wheelview.OnWheelChangedNewListener
import com.teldatro.widget.wheelview.WheelNewView

/**
 * Cyclic wheel of string items whose rows shrink and fade away from the middle band, reporting
 * the item under the band through [OnSelectListener] whenever the user turns it.
 */
class StereoWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelNewView(context, attrs, defStyleAttr) {

    interface OnSelectListener {
        fun onSelect(view: View, data: String)
    }

    private var data: List<String> = emptyList()
    private var onSelectListener: OnSelectListener? = null

    // Off while the caller sets the data or the default value, which it already knows.
    private var notifySelect = true

    init {
        setCyclic(true)
        addChangingListener(OnWheelChangedNewListener { _, _, newValue ->
            val item = data.getOrNull(newValue)
            if (notifySelect && item != null) onSelectListener?.onSelect(this, item)
        })
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        onSelectListener = listener
    }

    fun setData(data: MutableList<String>) {
        this.data = data.toList()
        notifySelect = false
        adapter = ListWheelAdapter(this.data)
        if (currentItem >= this.data.size) currentItem = maxOf(0, this.data.size - 1)
        notifySelect = true
    }

    /**
     * Selects the item equal to value. Items are compared as numbers, so "1" selects "01"; a value
     * equal to equal selects the "00" item that stands for it ("-1" when nothing does). type names
     * the field (year, month, day, hour_24, minute, second). A value past the last item selects
     * the last one and reports it, e.g. day 31 in a 30-day month.
     */
    fun setDefaultValue(value: String, type: String, equal: String) {
        if (data.isEmpty()) return
        var target = value.trim().toIntOrNull()
        if (target != null && equal != "-1" && target == equal.toIntOrNull()) target = 0
        var index = if (target != null) {
            data.indexOfFirst { it.trim().toIntOrNull() == target }
        } else {
            data.indexOf(value)
        }
        var clamped = false
        if (index < 0) {
            val numbers = data.mapNotNull { it.trim().toIntOrNull() }
            if (target == null || numbers.isEmpty()) return
            index = if (target > numbers.maxOrNull()!!) {
                data.indexOfFirst { it.trim().toIntOrNull() == numbers.maxOrNull() }
            } else {
                data.indexOfFirst { it.trim().toIntOrNull() == numbers.minOrNull() }
            }
            if (index < 0) return
            clamped = true
        }
        notifySelect = false
        currentItem = index
        notifySelect = true
        if (clamped) onSelectListener?.onSelect(this, data[index])
    }
}
