/*
 * Diff rules for coin entries: two entries count as the same item only when they are equal, and
 * their contents are then compared by coin amount alone.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.coin.GoldenCoinDetailVos

object GoldenCoinDetailChildDifferCallBack : DiffUtil.ItemCallback<GoldenCoinDetailVos>(){
    override fun areItemsTheSame(oldItem: GoldenCoinDetailVos, newItem: GoldenCoinDetailVos): Boolean {
       return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: GoldenCoinDetailVos, newItem: GoldenCoinDetailVos): Boolean {
        // DiffUtil only calls this for pairs that areItemsTheSame accepted, and that already
        // required full equality.
        return oldItem.coin == newItem.coin
    }
}
