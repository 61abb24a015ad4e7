/*
 * Tells ListAdapter how to compare CreditDetailVos entries. Rows match by equals, and their
 * contents count as unchanged when creditScore is equal, so only a changed creditScore triggers a
 * rebind.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.credit.CreditDetailVos

object CreditDetailChildDifferCallBack : DiffUtil.ItemCallback<CreditDetailVos>() {
    override fun areItemsTheSame(
        oldItem: CreditDetailVos,
        newItem: CreditDetailVos
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: CreditDetailVos,
        newItem: CreditDetailVos
    ): Boolean {
        return oldItem.creditScore == newItem.creditScore
    }
}
