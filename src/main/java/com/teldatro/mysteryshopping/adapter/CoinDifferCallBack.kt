/*
 * DiffUtil item callback for SignIn days keyed on date, so entries with equal dates count as the
 * same item. == then decides whether that day's row is rebound.
 */
package com.teldatro.mysteryshopping.adapter

import androidx.recyclerview.widget.DiffUtil
import com.teldatro.model.coin.SignIn

/**
 * Sign-in days match by date; contents by all fields.
 */
object CoinDifferCallBack : DiffUtil.ItemCallback<SignIn>() {
    override fun areItemsTheSame(oldItem: SignIn, newItem: SignIn): Boolean {
        return oldItem.date == newItem.date
    }

    override fun areContentsTheSame(oldItem: SignIn, newItem: SignIn): Boolean {
        return oldItem == newItem
    }
}
