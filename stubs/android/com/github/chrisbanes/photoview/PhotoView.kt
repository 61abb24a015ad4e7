// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoView: an ImageView that shows the
// whole picture (fitCenter) and zooms in on a double tap, out on the next.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val zoomed = scaleX > 1f
            pivotX = e.x
            pivotY = e.y
            animate().scaleX(if (zoomed) 1f else DOUBLE_TAP_SCALE)
                .scaleY(if (zoomed) 1f else DOUBLE_TAP_SCALE)
                .setDuration(200)
                .start()
            return true
        }
    })

    init {
        if (attrs == null) {
            scaleType = ScaleType.FIT_CENTER
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    companion object {
        private const val DOUBLE_TAP_SCALE = 2.5f
    }
}
