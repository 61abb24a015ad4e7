package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.coin.GoldenCoinDetailModel

/**
 * Monthly coin groups match by date; contents by all fields, the entry list included.
 */
object GoldenCoinDetailDifferCallBack : DiffUtil.ItemCallback<GoldenCoinDetailModel>() {
    override fun areItemsTheSame(oldItem: GoldenCoinDetailModel, newItem: GoldenCoinDetailModel): Boolean {
        return oldItem.date == newItem.date
    }

    override fun areContentsTheSame(oldItem: GoldenCoinDetailModel, newItem: GoldenCoinDetailModel): Boolean {
        return oldItem == newItem
    }
}
