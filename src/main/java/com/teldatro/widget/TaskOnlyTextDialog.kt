package com.teldatro.widget

import android.view.View
import com.teldatro.common.Constants
import com.teldatro.lib_common.R
import com.teldatro.lib_common.databinding.DialogTaskOnlyTextBinding
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

/**
 * Shows a check item's instructions. setContent may come before or after the view is built; the
 * close button runs callback.
 */
class TaskOnlyTextDialog(val callback: () -> Unit = {}) : TeldaTroBottomSheetDialogFragment() {

    private var binding: DialogTaskOnlyTextBinding? = null
    private var mType = Constants.INSTRUCTION_INPUT
    private var mText = ""

    override fun getDialogContentResId() = R.layout.dialog_task_only_text

    // Constants.INSTRUCTION_INPUT gives the fill-in instructions, INSTRUCTION_DEDUCTION the
    // point-deduction ones.
    override fun setTitle() = if (mType == Constants.INSTRUCTION_DEDUCTION) "扣分说明" else "填写说明"

    override fun setSubTitle() = ""

    override fun setSureBtnInVisible() = true

    override fun setCancelBtnText() = getString(R.string.str_close)

    override fun initContentView(view: View) {
        binding = DialogTaskOnlyTextBinding.bind(view)
        binding?.tv?.text = mText
    }

    fun setContent(type: Int, text: String) {
        mType = type
        mText = text
        binding?.tv?.text = text
        refreshTitle()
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
