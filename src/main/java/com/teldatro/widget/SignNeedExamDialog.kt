package com.teldatro.widget

import android.view.View
import com.teldatro.lib_common.R
import com.teldatro.lib_common.databinding.DialogSignNeedExamBinding
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

/**
 * Tells the user an exam is needed before signing in. The caller dismisses.
 */
class SignNeedExamDialog(
    val onGoExam: () -> Unit = {},
    val onCancel: () -> Unit = {}
) : TeldaTroBottomSheetDialogFragment() {

    override fun getDialogContentResId() = R.layout.dialog_sign_need_exam

    override fun setTitle() = ""

    override fun setSubTitle() = ""

    override fun setSureBtnInVisible() = true

    override fun setCancelBtnInVisible() = true

    override fun setTopContentInVisible() = true

    override fun initContentView(view: View) {
        val binding = DialogSignNeedExamBinding.bind(view)
        binding.tvGoToExam.setOnClickListener { onGoExam() }
        binding.tvCancel.setOnClickListener { onCancel() }
    }

    override fun onSureClick() {

    }

    override fun onCancelClick() {

    }
}
