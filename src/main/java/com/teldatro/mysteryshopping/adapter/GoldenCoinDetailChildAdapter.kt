/*
 * Renders one coin entry per row: its description, a date string rebuilt from the time field and a
 * signed amount whose format and colour depend on isAdd. Rows are diffed by
 * GoldenCoinDetailChildDifferCallBack, and every string and colour is taken from the activity's
 * resources.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.coin.GoldenCoinDetailVos
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewGoldenCoinDetailChildBinding

class GoldenCoinDetailChildAdapter (val activity: Activity) : ListAdapter<GoldenCoinDetailVos, GoldenCoinDetailChildAdapter.GoldenCoinDetailChildViewHolder?>(GoldenCoinDetailChildDifferCallBack){

    class GoldenCoinDetailChildViewHolder(val viewBinding: ViewGoldenCoinDetailChildBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoldenCoinDetailChildViewHolder {
        /**
         * The binding is inflated without a parent, so the item root's layout_* attributes are not
         * applied against the list.
         */
        val viewBinding = ViewGoldenCoinDetailChildBinding.inflate(LayoutInflater.from(parent.context))

        return GoldenCoinDetailChildViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: GoldenCoinDetailChildViewHolder, position: Int) {
        holder.viewBinding.tvTaskName.text = getItem(position).coinDesc
        // Every "-" in time becomes the month string, and the ri string is appended at the end.
        // For a time of "05-12" the result is "05", then month, then "12", then ri.
        holder.viewBinding.tvDate.text = getItem(position).time.replace("-",activity.getString(R.string.month)) + activity.getString(R.string.ri)

        // Any non-zero isAdd takes the plus branch, so both 1 and -1 show as gains. Only 0 uses
        // the minus format with the darker colour.
        if (getItem(position).isAdd !=0){

            // The coin value is passed as a String argument into the str_plus_score format
            // resource.
            holder.viewBinding.tvEarnings.text =   activity.getString(R.string.str_plus_score,getItem(position).coin.toString())
            holder.viewBinding.tvEarnings.setTextColor(ContextCompat.getColor(activity,R.color.color_FFE09A12))
        }else{

            holder.viewBinding.tvEarnings.text = activity.getString(R.string.str_minus_score,getItem(position).coin.toString())
            holder.viewBinding.tvEarnings.setTextColor(ContextCompat.getColor(activity,R.color.color_FF161616))

        }

    }
}
