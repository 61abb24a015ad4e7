/*
 * Lists recorded audio Document entries in a RecyclerView. Each row shows the file name taken from
 * the path that FilePathUtils resolves for the entry's uri, a short formatted size, and a
 * timestamp. A row click passes that resolved path to the callback. Diffing comes from
 * AudioDifferCallBack, so rows only change after submitList.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.model.document.Document
import com.teldatro.mysteryshopping.databinding.ViewAudioBinding
import com.teldatro.utils.FilePathUtils
import com.teldatro.utils.TimeUtil
import java.io.File

/**
 * The callback gets the resolved file path of the clicked row; by default it does nothing.
 */
class AudioAdapter(
    val activity: Activity,
    private val callback: (String) -> Unit = {}
) : ListAdapter<Document, AudioAdapter.AudioHolder>(
    AudioDifferCallBack
) {

    class AudioHolder(binding: ViewAudioBinding) : RecyclerView.ViewHolder(binding.root) {
        val viewBinding = binding
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioHolder {
        val viewBinding = ViewAudioBinding.inflate(LayoutInflater.from(parent.context))
        return AudioHolder(viewBinding)
    }

    // The title and the click use the same FilePathUtils lookup, so the click reports the same
    // file whose name is shown.
    override fun onBindViewHolder(holder: AudioHolder, position: Int) {
        holder.viewBinding.tvTitle.text =
            File(FilePathUtils.getFilePathByUri(activity, getItem(position).uri).toString()).name
        holder.viewBinding.tvSize.text =
            Formatter.formatShortFileSize(activity, getItem(position).size.toLong())

        // 10 digits: seconds, 13 digits: milliseconds
        if (getItem(position).time.length == 10) {
            // A ten-digit time is treated as seconds and scaled to milliseconds, for example
            // "1234567890" becomes 1234567890000L. Any length other than 10 or 13 leaves tvTime as
            // it was.
            holder.viewBinding.tvTime.text =
                TimeUtil.stampToDate(getItem(position).time.toInt() * 1000L)
        } else if (getItem(position).time.length == 13) {
            // A thirteen-digit time is already in milliseconds and is passed through unchanged.
            holder.viewBinding.tvTime.text =
                TimeUtil.stampToDate(getItem(position).time.toLong())
        }
        // The listener captures the bind position and calls getItem with it when clicked, so the
        // path is resolved at click time.
        holder.viewBinding.root.setOnClickListener {
            callback(FilePathUtils.getFilePathByUri(activity, getItem(position).uri).toString())
        }
    }


}
