/*
 * Watches one row's qualified text box. Each change rewrites the length counter through
 * str_limit_0_500. After each edit, the text is stored in the item's qualifiedText and the
 * adapter's currentList is passed to currentListCallback.
 */
package com.teldatro.mysteryshopping.adapter

import android.text.Editable
import android.text.TextWatcher

import com.teldatro.mysteryshopping.R

internal class QualifiedTextWatcher(
    private val holder: ChildSubmitReportVAdapter.ChildSubmitReportVHolder,
    private val adapter: ChildSubmitReportVAdapter,
    private val position: Int
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        holder.viewBinding.tvQualifiedLimitText.text = adapter.activity.getString(R.string.str_limit_0_500, s?.length)
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable would be stored as the text "null".
        getItem(adapter, position).qualifiedText = s.toString()
        val list = adapter.currentList
        adapter.currentListCallback.invoke(list)
    }
}
