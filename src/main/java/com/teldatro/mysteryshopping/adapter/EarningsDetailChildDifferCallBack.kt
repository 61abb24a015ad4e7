package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.earnings.ChildVoList

/**
 * Tells ListAdapter how to compare earnings entries. Entries match by equals, and only a different
 * money value counts as a content change that triggers a rebind.
 */
object EarningsDetailChildDifferCallBack : DiffUtil.ItemCallback<ChildVoList>() {
    override fun areItemsTheSame(
        oldItem: ChildVoList,
        newItem: ChildVoList
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: ChildVoList,
        newItem: ChildVoList
    ): Boolean {
        return oldItem.money == newItem.money
    }
}
