/*
 * Offers three server choices from dialog_change_server in a bottom sheet whose sure and cancel
 * buttons are switched off. Each choice reports a fixed integer to the caller's callback. Clicking
 * the matching text view in the layout is therefore the only way this dialog produces a value.
 */
package com.teldatro.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.teldatro.lib_common.R
import com.teldatro.utils.ClickUtil
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

class ChangeServerDialog
constructor(val activity: Activity, val callback: (Int) -> Unit = {}) :
    TeldaTroBottomSheetDialogFragment() {

    override fun getDialogContentResId() = R.layout.dialog_change_server

    override fun setTitle() = getString(R.string.str_change_server)

    override fun setSubTitle() = ""

    override fun setSureBtnInVisible() = true

    override fun setCancelBtnInVisible() = true

    // The three ids must exist in dialog_change_server; findViewById into a non-null TextView type
    // would throw if one were missing.
    override fun initContentView(view: View) {
        val tvFormalServer: TextView = view.findViewById(R.id.tv_formal_server)
        val tvDebugServer: TextView = view.findViewById(R.id.tv_debug_server)
        val tvPreReleaseServer: TextView = view.findViewById(R.id.tv_pre_release_server)
        // The receiver is the clicked view. The formal view maps to 1, debug to 2 and pre-release
        // to 3, so a caller compares against these exact integers.
        ClickUtil.setOnClickListener(tvFormalServer, tvDebugServer, tvPreReleaseServer) {
            when (this) {
                tvFormalServer -> {
                    callback.invoke(1)
                }
                tvDebugServer -> {
                    callback.invoke(2)
                }
                tvPreReleaseServer -> {
                    callback.invoke(3)
                }
            }
        }
    }

    override fun onSureClick() {

    }

    override fun onCancelClick() {

    }

}
