/*
 * Shows the options as a vertical list whose rows are TextViews built in code, bound from the list
 * field. initContentView creates the adapter; setContent swaps in a copy of the options and the
 * title and then refreshes whatever view exists. The title reaches the base sheet through
 * setTitle, which reads mTitle. The layout's cancel text only dismisses, and the callback is
 * called only from a row tap.
 */
package com.teldatro.mysteryshopping.widgets.dialog

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.lib_common.databinding.DialogIndustryBinding
import com.teldatro.mysteryshopping.R
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment

/**
 * Single choice from a list of options (industry, education, devices, price range). Tapping an
 * option passes it to callback and closes the dialog. setContent may come after show().
 */
class UserInfoSelectDialog(
    val activity: Activity,
    val callback: (String) -> Unit = {}
) : TeldaTroBottomSheetDialogFragment() {

    // Read by setTitle; setContent changes it and calls refreshTitle so an open sheet shows the
    // new title.
    private var mTitle = ""
    // The adapter reads this by position, so it must stay in step with the last notify.
    private var list: List<String> = emptyList()
    // Null before initContentView and after onDestroyView; setContent calls it with ?. so content
    // given without a view is only stored.
    private var adapter: OptionAdapter? = null

    override fun getDialogContentResId(): Int = R.layout.dialog_industry

    override fun setTitle(): String = mTitle

    override fun setSubTitle(): String = ""

    // The layout has its own cancel button.
    override fun setSureBtnInVisible(): Boolean = true

    override fun setCancelBtnInVisible(): Boolean = true

    override fun initContentView(view: View) {
        val binding = DialogIndustryBinding.bind(view)
        val optionAdapter = OptionAdapter()
        adapter = optionAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = optionAdapter
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    fun setContent(list: MutableList<String>, title: String) {
        // A copy, so later edits to the caller's mutable list do not change the rows without a
        // notify.
        this.list = list.toList()
        mTitle = title
        adapter?.notifyDataSetChanged()
        refreshTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter keeps a later setContent from notifying a RecyclerView that has
        // been torn down.
        adapter = null
    }

    override fun onSureClick() {

    }

    override fun onCancelClick() {

    }

    private inner class OptionAdapter : RecyclerView.Adapter<OptionAdapter.Holder>() {

        inner class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * 14dp in pixels, truncated by toInt: density 2.75 gives 38.5, so 38px on every side.
             */
            val padding = (14 * parent.resources.displayMetrics.density).toInt()
            val textView = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(ContextCompat.getColor(parent.context, R.color.color_FF161616))
            }
            return Holder(textView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The item is captured at bind time and the listener is set again on each bind, so a
            // recycled row reports its current option.
            val item = list[position]
            holder.textView.text = item
            holder.textView.setOnClickListener {
                callback(item)
                dismiss()
            }
        }

        override fun getItemCount(): Int = list.size
    }
}
