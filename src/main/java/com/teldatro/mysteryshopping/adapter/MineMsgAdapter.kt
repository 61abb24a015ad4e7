/*
 * Lists messages with a title and body, then styles each row by msgStatus: 0 gets a white card, a
 * dark title, a visible red dot and a short date, and 1 gets a grey card, a grey title, a hidden
 * dot and a full date. Tapping a row passes that message's userTaskId to the callback. The list is
 * diffed by MineMsgDifferCallBack.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.lib_common.databinding.ViewMineMsgBinding
import com.teldatro.model.msg.Records
import com.teldatro.mysteryshopping.R

class MineMsgAdapter (
    private val activity: Activity,
    val callback : (userTaskId : Int) -> Unit = {}
) : ListAdapter<Records, MineMsgAdapter.MineMsgHolder?>(MineMsgDifferCallBack){

    class MineMsgHolder(val viewBinding: ViewMineMsgBinding) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineMsgHolder {
        /**
         * The binding is inflated against the parent with attachToRoot false, so the row root
         * keeps its layout params.
         */
        val viewBinding = ViewMineMsgBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return MineMsgHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: MineMsgHolder, position: Int) {
        holder.viewBinding.tvTaskName.text = getItem(position).msgTitle
        holder.viewBinding.tvContent.text = getItem(position).msg
        // A status other than 0 or 1 changes no styling or date, so a recycled holder keeps
        // whatever the previous item set. Both branches need updateTime to be at least 10
        // characters long, or substring throws.
        when(getItem(position).msgStatus){

            0->{
                holder.viewBinding.cl.setBackgroundResource(R.drawable.bg_radius_12_white)
                holder.viewBinding.tvTaskName.setTextColor(ContextCompat.getColor(activity,R.color.color_FF161616))
                holder.viewBinding.tvCircleRed.visibility = View.VISIBLE
                // For text shaped like yyyy-MM-dd…, characters 5 to 9 are MM-dd, which is shown as
                // MM/dd.
                holder.viewBinding.tvDate.text = getItem(position).updateTime.substring(5,10).replace("-","/")
            }
            1->{
                holder.viewBinding.cl.setBackgroundResource(R.drawable.bg_radius_12_f7f7f7)
                holder.viewBinding.tvTaskName.setTextColor(ContextCompat.getColor(activity,R.color.color_FF808080))
                holder.viewBinding.tvCircleRed.visibility = View.INVISIBLE
                // Characters 0 to 9 cover yyyy-MM-dd, which is shown as yyyy/MM/dd.
                holder.viewBinding.tvDate.text = getItem(position).updateTime.substring(0,10).replace("-","/")
            }

        }
        holder.viewBinding.cl.setOnClickListener {
            // The position is read when the click happens, not captured at bind time, so the
            // callback gets the item now at that row. Clicks that arrive while the holder has no
            // position are ignored.
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) callback.invoke(getItem(pos).userTaskId)
        }
    }
}
