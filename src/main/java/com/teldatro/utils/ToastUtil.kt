/*
 * Shows toasts: either a custom layout centred on screen with a caller-chosen duration, or a plain
 * short system toast.
 */
package com.teldatro.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.teldatro.lib_common.R

object ToastUtil {
    /**
     * 屏幕居中显示的自定义Toast
     */
    fun showCenterToast(context: Context?, message: String?, duration: Int = Toast.LENGTH_LONG) {
        // Inflated with a null parent; the layout must contain a TextView with id toast_message,
        // otherwise the cast fails.
        val toastRoot = View.inflate(context, R.layout.toast_custom, null)
        val message_toast = toastRoot
                .findViewById<View>(R.id.toast_message) as TextView
        val toastStart = Toast(context)
        toastStart.duration = duration
        // Centre gravity with zero offsets places the custom view in the middle of the screen.
        toastStart.setGravity(Gravity.CENTER, 0, 0)
        message_toast.text = message
        toastStart.view = toastRoot
        toastStart.show()
    }

    /**
     * 普通Toast
     */
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
