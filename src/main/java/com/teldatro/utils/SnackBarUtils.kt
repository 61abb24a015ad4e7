/*
 * Shows Snackbars on a view. The two message-only overloads use the short duration; the overload
 * with an action uses LENGTH_INDEFINITE, so it stays until dismissed, and runs callback when
 * clickText is tapped.
 */
package com.teldatro.utils

import android.view.View

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

/**
 * SnackBar弹窗
 */
object SnackBarUtils {

    fun show(view: View, msg: String) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
    }

    fun show(view: View, @StringRes msg: Int) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show()
    }

    fun show(view: View, msg: String, clickText: String, callback: View.OnClickListener) {

        Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(clickText, callback)
                .show()
    }
}
