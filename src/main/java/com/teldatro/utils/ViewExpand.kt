package com.teldatro.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

/**
 * 扩大View的点击区域：左右各扩大w像素，上下各扩大h像素。
 * The extra area lies in the parent, through a TouchDelegate shared by all expanded children of
 * that parent; it only receives touches that no child of the parent consumed.
 */
fun View.expand(w: Int, h: Int) {
    val parentView = parent as? ViewGroup ?: return
    val delegate = parentView.touchDelegate as? MultiTouchDelegate
        ?: MultiTouchDelegate(parentView).also { parentView.touchDelegate = it }
    delegate.expandMap[this] = intArrayOf(w, h)
}

@JvmName("expandView")
fun expand(view: View, w: Int, h: Int) = view.expand(w, h)

/**
 * A TouchDelegate for several children. The enlarged bounds are taken from the child's current
 * position at each ACTION_DOWN, so later layout changes are followed.
 */
private class MultiTouchDelegate(private val parentView: ViewGroup) : TouchDelegate(Rect(), parentView) {

    val expandMap = LinkedHashMap<View, IntArray>()
    private var target: View? = null
    private val bounds = Rect()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> target = findTarget(x, y)
        }
        val view = target ?: return false
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            target = null
        }
        view.getHitRect(bounds)
        // Touches outside the real bounds are moved to the view's centre, as TouchDelegate does.
        if (bounds.contains(x, y)) {
            event.setLocation((x - view.left).toFloat(), (y - view.top).toFloat())
        } else {
            event.setLocation(view.width / 2f, view.height / 2f)
        }
        return view.dispatchTouchEvent(event)
    }

    private fun findTarget(x: Int, y: Int): View? {
        for ((view, extra) in expandMap) {
            if (view.parent !== parentView || !view.isShown || !view.isEnabled) continue
            view.getHitRect(bounds)
            bounds.inset(-extra[0], -extra[1])
            if (bounds.contains(x, y)) return view
        }
        return null
    }
}
