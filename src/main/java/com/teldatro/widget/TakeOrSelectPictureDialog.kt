package com.teldatro.widget

import android.view.View
import com.teldatro.lib_common.R
import com.teldatro.lib_common.databinding.DialogTakeOrselectPictureBinding
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

/**
 * Take a photo or pick one from the album. The caller dismisses.
 */
class TakeOrSelectPictureDialog(
    val onCancel: () -> Unit = {},
    val onCamera: () -> Unit = {},
    val onAlbum: () -> Unit = {}
) : TeldaTroBottomSheetDialogFragment() {

    override fun getDialogContentResId() = R.layout.dialog_take_orselect_picture

    override fun setTitle() = ""

    override fun setSubTitle() = ""

    override fun setSureBtnInVisible() = true

    override fun setCancelBtnInVisible() = true

    override fun setTopContentInVisible() = true

    override fun initContentView(view: View) {
        val binding = DialogTakeOrselectPictureBinding.bind(view)
        binding.tvTake.setOnClickListener { onCamera() }
        binding.tvSelect.setOnClickListener { onAlbum() }
        binding.tvCancel.setOnClickListener { onCancel() }
    }

    override fun onSureClick() {

    }

    override fun onCancelClick() {

    }
}
