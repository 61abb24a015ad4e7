package com.teldatro.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teldatro.lib_common.R
import com.teldatro.lib_common.databinding.TeldatroBottomSheetDialogFragmentBinding

/**
 * Bottom sheet with a title area, the subclass content in ll_content and a sure/cancel pair.
 * The buttons only call onSureClick/onCancelClick; dismissing is left to the callbacks.
 */
abstract class TeldaTroBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var binding: TeldatroBottomSheetDialogFragmentBinding? = null

    // Kept so that setSureBtnVisible/setSureBtnTextAgain also work before the view exists.
    private var sureBtnForcedVisible = false
    private var sureBtnTextAgain: String? = null

    abstract fun getDialogContentResId(): Int

    /** Called with the inflated content layout, not with the whole sheet. */
    abstract fun initContentView(view: View)

    abstract fun onSureClick()

    abstract fun onCancelClick()

    abstract fun setTitle(): String

    abstract fun setSubTitle(): String?

    open fun setSureBtnInVisible(): Boolean = false

    open fun setCancelBtnInVisible(): Boolean = false

    /** Hides the title and subtitle area. */
    open fun setTopContentInVisible(): Boolean = false

    open fun setSureBtnText(): String = getString(R.string.btn_sure)

    open fun setCancelBtnText(): String = getString(R.string.cancel)

    /** true gives the content extra side padding. */
    open fun setContentPadding(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = TeldatroBottomSheetDialogFragmentBinding.inflate(inflater, container, false)
        binding = b

        if (setTopContentInVisible()) {
            b.clContent.visibility = View.GONE
            b.tvTitle.visibility = View.GONE
            b.tvSubTitle.visibility = View.GONE
        } else {
            applyTitles(b)
        }

        b.tvSure.text = sureBtnTextAgain ?: setSureBtnText()
        b.tvSure.visibility =
            if (setSureBtnInVisible() && !sureBtnForcedVisible) View.GONE else View.VISIBLE
        b.tvCancel.text = setCancelBtnText()
        b.tvCancel.visibility = if (setCancelBtnInVisible()) View.GONE else View.VISIBLE
        updateButtonRow()
        b.tvSure.setOnClickListener { onSureClick() }
        b.tvCancel.setOnClickListener { onCancelClick() }

        if (setContentPadding()) {
            val padding = (16 * resources.displayMetrics.density).toInt()
            b.llContent.setPadding(padding, b.llContent.paddingTop, padding, b.llContent.paddingBottom)
        }
        val content = inflater.inflate(getDialogContentResId(), b.llContent, false)
        b.llContent.addView(content)
        initContentView(content)
        return b.root
    }

    override fun onStart() {
        super.onStart()
        // Opens fully, so tall content is not cut at the peek height.
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Shows the sure button even when setSureBtnInVisible() hides it. */
    fun setSureBtnVisible() {
        sureBtnForcedVisible = true
        binding?.tvSure?.visibility = View.VISIBLE
        updateButtonRow()
    }

    /** Replaces the sure button text, e.g. after a recording is done. */
    fun setSureBtnTextAgain(text: String) {
        sureBtnTextAgain = text
        binding?.tvSure?.text = text
    }

    /** Shows setTitle()/setSubTitle() again, for subclasses whose title arrives after show(). */
    protected fun refreshTitle() {
        val b = binding ?: return
        if (!setTopContentInVisible()) applyTitles(b)
    }

    private fun applyTitles(b: TeldatroBottomSheetDialogFragmentBinding) {
        val title = setTitle()
        b.tvTitle.text = title
        b.tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        val subTitle = setSubTitle()
        b.tvSubTitle.text = subTitle
        b.tvSubTitle.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // The button row is shown while at least one of the two buttons is.
    private fun updateButtonRow() {
        val b = binding ?: return
        b.linearLayout.visibility =
            if (b.tvSure.visibility == View.VISIBLE || b.tvCancel.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
