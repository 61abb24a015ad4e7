/*
 * Shows one row per sign-in day with its coin bonus, styled by whether the day is signed in and
 * whether its date equals TimeUtil.getYMD2(). Signed-in days get the gold coin and dark text, and
 * an unsigned today gets the today coin. Other unsigned days are greyed, and the connecting line
 * of the last row is turned white.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.coin.SignIn
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewCoinBinding
import com.teldatro.utils.TimeUtil

class CoinAdapter(private val activity: Activity) :
    ListAdapter<SignIn, CoinAdapter.CoinHolder>(CoinDifferCallBack) {

    class CoinHolder(val viewBinding: ViewCoinBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoinHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val viewBinding: ViewCoinBinding = ViewCoinBinding.inflate(inflater)
        return CoinHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: CoinHolder, position: Int) {
        holder.viewBinding.tvCoin.text = activity.getString(R.string.str_plus_score, getItem(position).coin)

        // Every branch sets the coin, both text colours and the line colour, so a recycled holder
        // never keeps the previous row's look.
        if (getItem(position).isSignIn) {
            holder.viewBinding.ivCoin.setBackgroundResource(R.drawable.ic_gold_coin)
            holder.viewBinding.tvCoin.setTextColor(ContextCompat.getColor(activity, R.color.color_FF161616))
            holder.viewBinding.tvDate.setTextColor(ContextCompat.getColor(activity, R.color.color_FF161616))
            holder.viewBinding.viewLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_FF161616))
        } else {
            if (TimeUtil.getYMD2() == getItem(position).date) {
                holder.viewBinding.ivCoin.setBackgroundResource(R.drawable.ic_gold_coin_today)
                holder.viewBinding.viewLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_FF161616))
            } else {
                holder.viewBinding.ivCoin.setBackgroundResource(R.drawable.ic_gold_coin_gray)
                holder.viewBinding.viewLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_FFE3E3E3))
            }
            holder.viewBinding.tvCoin.setTextColor(ContextCompat.getColor(activity, R.color.color_FFB0B0B0))
            holder.viewBinding.tvDate.setTextColor(ContextCompat.getColor(activity, R.color.color_FFB0B0B0))
        }


        if (TimeUtil.getYMD2() == getItem(position).date) {
            holder.viewBinding.tvDate.text = activity.getString(R.string.str_today)
        } else {
            // Takes the date from index 8 onward as the day number; a date shorter than 8
            // characters throws, and one of exactly 8 gives an empty day.
            holder.viewBinding.tvDate.text = activity.getString(R.string.str_ri_unit, getItem(position).date.substring(8))
        }
        // Runs after the styling above, so it overrides the line colour the branch chose; with 5
        // items only position 4 matches.
        if (currentList.size == position + 1) {
            holder.viewBinding.viewLine.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
        }
    }

}
