/*
 * Shows dialog_bind_mobile in a bottom sheet whose title, subtitle, sure button and cancel button
 * are switched off through the overrides. The layout's own bind and cancel text views take over
 * those roles. Their clicks are routed to two separate callbacks supplied by the caller.
 */
package com.teldatro.widget

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.teldatro.lib_common.R
import com.teldatro.utils.ClickUtil
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

class BindMobileDialog
constructor(
    val activity: Activity,
    val bindCallback: () -> Unit = {},
    val cancelCallback: () -> Unit = {}
) : TeldaTroBottomSheetDialogFragment() {

    override fun getDialogContentResId() = R.layout.dialog_bind_mobile

    override fun setTitle() = ""

    override fun setSubTitle() = ""

    override fun setSureBtnInVisible() = true

    override fun setCancelBtnInVisible() = true

    // Returning true here, alongside the two button overrides, leaves the layout's own views as
    // the only controls.
    override fun setTopContentInVisible() = true

    override fun initContentView(view: View) {
        val tvBind = view.findViewById<TextView>(R.id.tv_bind)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        // The block's receiver is the clicked view, so the when picks a callback by identity; any
        // other view matches no branch and is ignored.
        ClickUtil.setOnClickListener(tvBind, tvCancel) {
            when (this) {
                tvBind -> {
                    bindCallback.invoke()
                }
                tvCancel -> {
                    cancelCallback.invoke()
                }
            }
        }
    }

    override fun onSureClick() {

    }

    override fun onCancelClick() {

    }

}
