package com.teldatro.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.teldatro.lib_common.databinding.TeldatroTransparentDialogFragmentBinding

/**
 * Full-width dialog on a transparent window; the subclass layout goes into ll_content.
 */
abstract class TeldaTroTransparentDialogFragment : DialogFragment() {

    abstract fun getDialogContentResId(): Int

    /** Called with the inflated content layout. */
    abstract fun initContentView(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = TeldatroTransparentDialogFragmentBinding.inflate(inflater, container, false)
        val content = inflater.inflate(getDialogContentResId(), binding.llContent, false)
        binding.llContent.addView(content)
        initContentView(content)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
