package com.teldatro.widget

import android.view.View
import com.teldatro.lib_common.R
import com.teldatro.lib_common.databinding.DialogSaveDraftBinding
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

/**
 * Asked when leaving an edited report. callback gets 1 = save as draft, 2 = leave without
 * saving, 3 = keep editing; the caller dismisses.
 */
class SaveDraftDialog(val callback: (Int) -> Unit = {}) : TeldaTroBottomSheetDialogFragment() {

    override fun getDialogContentResId() = R.layout.dialog_save_draft

    override fun setTitle() = ""

    override fun setSubTitle() = ""

    // The layout carries its own three buttons.
    override fun setSureBtnInVisible() = true

    override fun setCancelBtnInVisible() = true

    override fun setTopContentInVisible() = true

    override fun initContentView(view: View) {
        val binding = DialogSaveDraftBinding.bind(view)
        binding.tvSaveDraft.setOnClickListener { callback(1) }
        binding.tvExit.setOnClickListener { callback(2) }
        binding.tvCancel.setOnClickListener { callback(3) }
    }

    override fun onSureClick() {

    }

    override fun onCancelClick() {

    }
}
