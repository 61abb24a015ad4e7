/*
 * A plain adapter over a fixed list of image strings: each row loads its string into an ImageView
 * through GlideUtils.loadTrans. Tapping any image calls the no-argument callback, so the receiver
 * is not told which image was tapped.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.R
import com.teldatro.utils.glide.GlideUtils

class ImageViewAdapter(private var dataList : List<String>,val activity:Activity,private val callback : () -> Unit = {}) :RecyclerView.Adapter<ImageViewAdapter.ImageViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // The inflater comes from the activity rather than the parent, and the view is inflated
        // with attachToRoot false so RecyclerView can attach it.
        val binding = LayoutInflater.from(activity).inflate(R.layout.view_image, parent,false)

        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        GlideUtils.loadTrans(holder.ivImage,dataList[position])
        holder.ivImage.setOnClickListener {
            callback.invoke()
        }
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * The view is looked up once when the holder is created, so later binds reuse the same
         * reference.
         */
        val ivImage : ImageView = view.findViewById<ImageView>(R.id.ivImage)
    }
}
