/*
 * Shows the entries of one credit group as rows, each with a description, a shortened date and a
 * signed score change. ListAdapter keeps the submitted list and uses
 * CreditDetailChildDifferCallBack to decide which rows to rebind. The activity supplies the format
 * strings and colours, and each entry's add flag decides which of the two styles a row gets.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.credit.CreditDetailVos
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ViewCreditDetailChildBinding
import com.teldatro.utils.DateFormatUtil

class CreditDetailChildAdapter(val activity: Activity) :
    ListAdapter<CreditDetailVos, CreditDetailChildAdapter.CreditDetailChildViewHolder>(
        CreditDetailChildDifferCallBack
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreditDetailChildViewHolder {
        val binding =
            ViewCreditDetailChildBinding.inflate(LayoutInflater.from(parent.context))
        return CreditDetailChildViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: CreditDetailChildViewHolder, position: Int) {
        holder.viewBinding.tvTaskName.text = getItem(position).creditDesc
        holder.viewBinding.tvDate.text =
            DateFormatUtil.getYMDChinese(getItem(position).time.substring(0, 10)).substring(5)
        // When add is true the row gets str_plus_score and color_FF161616. Otherwise it gets
        // str_minus_score and color_FF1ED645. Both branches set text and colour, so a recycled
        // holder never keeps the other style.
        if (getItem(position).add) {
            holder.viewBinding.tvEarnings.text = activity.getString(
                R.string.str_plus_score,
                getItem(position).creditScore.toString()
            )
            holder.viewBinding.tvEarnings.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_FF161616
                )
            )
        } else {
            holder.viewBinding.tvEarnings.text = activity.getString(
                R.string.str_minus_score,
                getItem(position).creditScore.toString()
            )
            holder.viewBinding.tvEarnings.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_FF1ED645
                )
            )
        }
    }

    class CreditDetailChildViewHolder(val viewBinding: ViewCreditDetailChildBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
