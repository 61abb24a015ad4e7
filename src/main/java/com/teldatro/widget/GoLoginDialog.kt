/*
 * Shows a login prompt in the dialog layout, with text stored by setTitle and copied into the
 * views once the content view is built. Tapping the confirm or cancel view runs the matching
 * constructor callback.
 */
package com.teldatro.widget

import android.view.View
import android.widget.TextView

import com.teldatro.lib_common.R
import com.teldatro.utils.ClickUtil
import com.teldatro.widget.dialog.TeldaTroDialogFragment

class GoLoginDialog(val cancel: () -> Unit = {}, val callBack: () -> Unit = {}) :
        TeldaTroDialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvSure: TextView
    private lateinit var tvCancel: TextView

    private var mTitle: String = ""
    private var mDesc: String = ""

    override fun getDialogContentResId(): Int {
        return R.layout.dialog_go_to_login;
    }

    override fun initContentView(view: View) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvDesc = view.findViewById(R.id.tv_desc)
        tvSure = view.findViewById(R.id.tv_sure)
        tvCancel = view.findViewById(R.id.tv_cancel)

        ClickUtil.setOnClickListener(tvSure, tvCancel) {
            if (this == tvSure) {
                callBack()
            } else if (this == tvCancel) {
                cancel()
            }
        }

        // Text is copied from the fields only here, so setTitle must run before the content view
        // is built. Later calls leave the text on screen unchanged.
        tvTitle.text = mTitle
        tvDesc.text = mDesc

    }

    fun setTitle(title: String, desc: String) {
        mTitle = title
        mDesc = desc
    }

}
