/*
 * Shows a fixed three-page guide whose pages are chosen purely by position, so the submitted list
 * of strings is never read. getItemCount always returns 3. Each page sets an image, a title, a
 * description and an action button, and the button on every page invokes the same callback.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ItemGuidePageBinding

class GuidePageAdapter (
    val activity: Activity,
    val callback: () -> Unit = {}
): ListAdapter<String, GuidePageAdapter.GuidePageHolder>(GuidePageDifferCallBack){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuidePageHolder {
        // The binding is inflated against the parent with attachToRoot false, so the page root
        // keeps its layout params and RecyclerView still attaches the view itself.
        val viewBinding = ItemGuidePageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return GuidePageHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: GuidePageHolder, position: Int) {
        // Pages 0 and 1 share the jump label with grey text on a white background. Page 2 switches
        // to the immediate-experience label with dark text on the gradient background. No other
        // position can occur because the count is fixed at 3.
        when (position){
            0 -> {
                holder.viewBinding.iv.setImageResource(R.drawable.ic_guide_1)
                holder.viewBinding.tvTitle.text = activity.getString(R.string.str_guide_title_1)
                holder.viewBinding.tvDesc.text = activity.getString(R.string.str_guide_desc_1)
                holder.viewBinding.tvAction.text = activity.getString(R.string.str_jump)
                holder.viewBinding.tvAction.setTextColor(ContextCompat.getColor(activity, R.color.color_FFB0B0B0))
                holder.viewBinding.tvAction.setBackgroundResource(R.drawable.bg_radius_12_white)
            }
            1 -> {
                holder.viewBinding.iv.setImageResource(R.drawable.ic_guide_2)
                holder.viewBinding.tvTitle.text = activity.getString(R.string.str_guide_title_2)
                holder.viewBinding.tvDesc.text = activity.getString(R.string.str_guide_desc_2)
                holder.viewBinding.tvAction.text = activity.getString(R.string.str_jump)
                holder.viewBinding.tvAction.setTextColor(ContextCompat.getColor(activity, R.color.color_FFB0B0B0))
                holder.viewBinding.tvAction.setBackgroundResource(R.drawable.bg_radius_12_white)
            }
            2 -> {
                holder.viewBinding.iv.setImageResource(R.drawable.ic_guide_3)
                holder.viewBinding.tvTitle.text = activity.getString(R.string.str_guide_title_3)
                holder.viewBinding.tvDesc.text = activity.getString(R.string.str_guide_desc_3)
                holder.viewBinding.tvAction.text = activity.getString(R.string.str_immediate_experience)
                holder.viewBinding.tvAction.setTextColor(ContextCompat.getColor(activity, R.color.color_FF161616))
                holder.viewBinding.tvAction.setBackgroundResource(R.drawable.bg_radius_12_gradient_ffcc33_ffbf1e)
            }
        }
        // The listener is set on every bind and replaces any listener left on a recycled holder.
        // With the default callback, a tap does nothing.
        holder.viewBinding.tvAction.setOnClickListener {
            callback()
        }
    }

    // This overrides ListAdapter's count, so the three pages appear even if no list is submitted
    // or the list has a different size. getItem is never called, so a short list cannot cause an
    // index error.
    override fun getItemCount(): Int {
        return 3
    }

    class GuidePageHolder(val viewBinding: ItemGuidePageBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
