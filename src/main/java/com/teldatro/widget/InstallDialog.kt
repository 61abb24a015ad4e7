/*
 * Shows the install dialog layout with its own wording and wires its confirm and cancel views to
 * the callbacks passed in.
 */
package com.teldatro.widget

import android.view.View
import android.widget.TextView

import com.teldatro.lib_common.R
import com.teldatro.utils.ClickUtil
import com.teldatro.widget.dialog.TeldaTroDialogFragment

/**
 * The confirm callback comes first here, the reverse of GoLoginDialog, so positional arguments
 * must follow this order.
 */
class InstallDialog(val callBack: () -> Unit = {}, val cancel: () -> Unit = {}) :
    TeldaTroDialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvSure: TextView
    private lateinit var tvCancel: TextView

    override fun initContentView(view: View) {
        // Title and description are looked up but never assigned; they show the layout's install
        // wording.
        tvTitle = view.findViewById(R.id.tv_title)
        tvDesc = view.findViewById(R.id.tv_desc)
        tvSure = view.findViewById(R.id.tv_sure)
        tvCancel = view.findViewById(R.id.tv_cancel)

        // Each callback fires only when the handler's receiver equals that view, so a click from
        // any other view does nothing.
        ClickUtil.setOnClickListener(tvSure, tvCancel) {
            if (this == tvSure) {
                callBack()
            } else if (this == tvCancel) {
                cancel()
            }
        }

    }

    override fun getDialogContentResId(): Int {
        return R.layout.dialog_install
    }

}
