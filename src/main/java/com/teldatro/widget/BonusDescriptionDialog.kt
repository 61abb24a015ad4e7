/*
 * Shows dialog_bonus_description in a bottom sheet with a fixed title and close-button label. The
 * caller's callback runs when the cancel button is clicked; the sure-button and content hooks are
 * empty.
 */
package com.teldatro.widget

import android.app.Activity
import android.view.View
import com.teldatro.lib_common.R
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

class BonusDescriptionDialog
constructor(val activity: Activity, val callback: () -> Unit = {}) :
    TeldaTroBottomSheetDialogFragment() {

    override fun getDialogContentResId() = R.layout.dialog_bonus_description

    override fun setTitle() = getString(R.string.str_bonus_description)

    override fun setSubTitle() = ""

    override fun setSureBtnInVisible() = true

    override fun setCancelBtnText() = getString(R.string.str_close)

    override fun initContentView(view: View) {

    }

    override fun onSureClick() {

    }

    // With the default empty callback, a cancel click triggers nothing beyond what the base class
    // does.
    override fun onCancelClick() {
        callback.invoke()
    }

}
