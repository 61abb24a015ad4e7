/*
 * Renders training articles through a ListAdapter, so items arrive via submitList and changes are
 * diffed by TrainingDifferCallBack. Each bind writes both branches of every field (badge,
 * description, author, read count, cover), so a recycled holder keeps nothing from its previous
 * item. Tapping the content area passes the current item to the callback.
 */
package com.teldatro.mysteryshopping.adapter.training

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.training.TrainingModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ItemTrainingBinding
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.coil.CoilUtils
import com.teldatro.utils.glide.GlideUtils

class TrainingAdapter(
    val activity: Activity,
    val callback: (TrainingModel.TrainingList) -> Unit = {}
) : ListAdapter<TrainingModel.TrainingList, TrainingAdapter.TrainingHolder>(
    TrainingDifferCallBack
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainingHolder {
        return TrainingHolder(
            ItemTrainingBinding.inflate(
                LayoutInflater.from(
                    parent.context
                )
            )
        )
    }

    override fun onBindViewHolder(holder: TrainingHolder, position: Int) {
        // stickStatus 1 shows the pinned badge; any other value hides it with GONE, so it takes no
        // space.
        if (getItem(position).stickStatus == 1) {
            holder.viewBinding.tvStick.visibility = View.VISIBLE
        } else {
            holder.viewBinding.tvStick.visibility = View.GONE
        }

        holder.viewBinding.tvTitle.text = getItem(position).title


        if (getItem(position).description != null) {
            holder.viewBinding.tvContent.text = getItem(position).description
        } else {
            holder.viewBinding.tvContent.text = ""
        }
        if (getItem(position).author.isNullOrEmpty()) {
            holder.viewBinding.tvAuthor.visibility = View.GONE
        } else {
            holder.viewBinding.tvAuthor.visibility = View.VISIBLE
            holder.viewBinding.tvAuthor.text = getItem(position).author
        }
        holder.viewBinding.tvTime.text =
            TimeUtil.getTimeShowStyle(activity, getItem(position).effectiveStartDate)
        // With virtualReadingSwitch 1 and virtualReading 250, str_read_num is formatted with 250
        // even if pageView is 40; any other switch value shows pageView.
        if (getItem(position).virtualReadingSwitch == 1) {
            holder.viewBinding.tvReadNum.text =
                activity.getString(R.string.str_read_num, getItem(position).virtualReading)
        } else {
            holder.viewBinding.tvReadNum.text =
                activity.getString(R.string.str_read_num, getItem(position).pageView)
        }

        // Null or empty surfacePlot falls back to the bundled default drawable via Coil; otherwise
        // the non-empty value goes to Glide, so the !! below cannot throw.
        if (getItem(position).surfacePlot.isNullOrEmpty()) {
            CoilUtils.loadImage(holder.viewBinding.ivImg,R.drawable.ic_article_default)
        } else {

            GlideUtils.load(
                holder.viewBinding.ivImg,
                getItem(position).surfacePlot!!,
                6.0f
            )
        }

        holder.viewBinding.clContent.setOnClickListener {
            // getItem runs at click time with the holder's current adapter position.
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the holder is no longer tied to an item, such as during a removal,
            // so the tap is ignored.
            if (currentPosition != RecyclerView.NO_POSITION) {
                callback.invoke(getItem(currentPosition))
            }
        }

    }


    class TrainingHolder(val viewBinding: ItemTrainingBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        )
}
