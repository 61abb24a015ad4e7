package com.teldatro.widget

import android.view.View
import com.teldatro.lib_common.R
import com.teldatro.lib_common.databinding.DialogTaskRejectedBinding
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

/**
 * Shows the reviewer's postil on a check item and when it was written. setContent may come before
 * or after the view is built; the close button runs callback.
 */
class TaskRejectedDialog(val callback: () -> Unit = {}) : TeldaTroBottomSheetDialogFragment() {

    private var binding: DialogTaskRejectedBinding? = null
    private var mPostil = ""
    private var mTime = ""

    override fun getDialogContentResId() = R.layout.dialog_task_rejected

    override fun setTitle() = "批注"

    override fun setSubTitle() = ""

    override fun setSureBtnInVisible() = true

    override fun setCancelBtnText() = getString(R.string.str_close)

    override fun initContentView(view: View) {
        binding = DialogTaskRejectedBinding.bind(view)
        applyContent()
    }

    fun setContent(postil: String, time: String) {
        mPostil = postil
        mTime = time
        applyContent()
    }

    private fun applyContent() {
        val b = binding ?: return
        b.tv.text = mPostil
        b.time.text = mTime
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSureClick() {

    }

    override fun onCancelClick() {
        callback()
    }
}
