package com.teldatro.widget

import android.view.View
import com.teldatro.lib_common.R
import com.teldatro.lib_common.databinding.DialogSelectMapBinding
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

/**
 * Picks the navigation app: onSelect gets 0 = AMap (Gaode), 1 = Baidu. The caller dismisses.
 */
class SelectMapDialog(
    val onCancel: () -> Unit = {},
    val onSelect: (Int) -> Unit = {}
) : TeldaTroBottomSheetDialogFragment() {

    override fun getDialogContentResId() = R.layout.dialog_select_map

    override fun setTitle() = ""

    override fun setSubTitle() = ""

    override fun setSureBtnInVisible() = true

    override fun setCancelBtnInVisible() = true

    override fun setTopContentInVisible() = true

    override fun initContentView(view: View) {
        val binding = DialogSelectMapBinding.bind(view)
        binding.tvGaoDe.setOnClickListener { onSelect(0) }
        binding.tvBaidu.setOnClickListener { onSelect(1) }
        binding.tvCancel.setOnClickListener { onCancel() }
    }

    override fun onSureClick() {

    }

    override fun onCancelClick() {

    }
}
