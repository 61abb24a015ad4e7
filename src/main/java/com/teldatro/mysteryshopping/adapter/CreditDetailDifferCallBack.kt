package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.credit.CreditDetailModel

/**
 * Monthly credit groups match by date; contents by all fields, the entry list included.
 */
object CreditDetailDifferCallBack : DiffUtil.ItemCallback<CreditDetailModel>() {
    override fun areItemsTheSame(oldItem: CreditDetailModel, newItem: CreditDetailModel): Boolean {
        return oldItem.date == newItem.date
    }

    override fun areContentsTheSame(oldItem: CreditDetailModel, newItem: CreditDetailModel): Boolean {
        return oldItem == newItem
    }
}
