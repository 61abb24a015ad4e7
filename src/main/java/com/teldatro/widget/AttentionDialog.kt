/*
 * Fills a bottom sheet from dialog_attention with a fixed title and close-button label, and
 * reports a click on the cancel button through the caller's callback.
 */
package com.teldatro.widget

import android.app.Activity
import android.view.View
import com.teldatro.lib_common.R
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

class AttentionDialog
constructor(val activity: Activity, val callback: () -> Unit = {}) :
    TeldaTroBottomSheetDialogFragment() {

    override fun getDialogContentResId() = R.layout.dialog_attention

    override fun setTitle() = getString(R.string.str_attention)

    override fun setSubTitle() = ""

    override fun setSureBtnInVisible() = true

    override fun setCancelBtnText() = getString(R.string.str_close)

    override fun initContentView(view: View) {

    }

    override fun onSureClick() {

    }

    // The callback defaults to an empty lambda, so a dialog built without one does nothing extra
    // here.
    override fun onCancelClick() {
        callback.invoke()
    }

}
