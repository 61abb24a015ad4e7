package com.teldatro.utils

import android.view.View

/**
 * 列表条目快速点击判断
 */
object ClickUtil {
    /**
     * Shared by every view registered through setOnclickNoRepeat, so a click on one view also
     * blocks the others for the interval.
     */
    var lastClickTime: Long = 0 // 上次点击的时间

    /** 设置监听器; the block gets the clicked view both as receiver and as argument */
    fun setOnClickListener(vararg v: View?, block: View.(View) -> Unit) {
        setOnClickListener(v, block)
    }

    @JvmName("setOnClickListenerArray")
    fun setOnClickListener(v: Array<out View?>, block: View.(View) -> Unit) {
        val listener = View.OnClickListener { view: View -> view.block(view) }
        for (view in v) {
            view?.setOnClickListener(listener)
        }
    }

    /**
     * For a function object such as a (View) -> Unit listener class. It is generic so that a
     * lambda argument resolves to the receiver form above instead of being ambiguous.
     */
    fun <F : (View) -> Unit> setOnClickListener(v: Array<out View?>, block: F) {
        val listener = View.OnClickListener { view: View -> block(view) }
        for (view in v) {
            view?.setOnClickListener(listener)
        }
    }

    fun setOnclickNoRepeat(views: Array<View?>, interval: Long = 500, onClick: (View) -> Unit) {
        for (view in views) {
            if (view != null) {
                clickNoRepeat(view, interval) { onClick(it) }
            }
        }
    }

    private fun clickNoRepeat(view: View, interval: Long = 500, action: (View) -> Unit) {
        view.setOnClickListener {
            val current = System.currentTimeMillis()
            // 0 means no click yet. With interval 500, a click 400 ms after an accepted one is
            // ignored and does not move lastClickTime.
            if (lastClickTime == 0L || current - lastClickTime >= interval) {
                lastClickTime = current
                action(it)
            }
        }
    }
}
