/*
 * RecyclerView adapter that lists RecordModel recordings and plays one at a time through a single
 * shared MediaPlayer. bindContent formats the duration text and wires up the delete and play/pause
 * buttons. In the click handler, currentPosition (the last started row, or -1) and each item's
 * isPlay flag decide whether to pause, resume, switch rows or create a new player. playMp3 starts
 * playback, and progressBarViewChange drives the progress bar from a 50 ms Timer that also resets
 * all flags when playback ends. playCallback receives true on play and false on pause or stop.
 */
package com.teldatro.mysteryshopping.adapter

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.teldatro.model.record.RecordModel
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.databinding.ItemRecordBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.expand
import com.socks.library.KLog

import java.util.Timer
import java.util.TimerTask

class AddRecordViewAdapter(
    val activity: Activity,
    private var callback: (RecordModel) -> Unit = {},
    var playCallback: (Boolean) -> Unit = {},
) :
    BaseRecyclerViewAdapter<RecordModel>(activity) {

    class AddRecordViewHolder(val viewBinding: ItemRecordBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    // Shared by all rows. A new player is created only when a row other than the current one is
    // started, and the previous player is released first.
    var mediaPlayer: MediaPlayer? = null
    var timer: Timer? = null
    var currentPosition = -1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AddRecordViewHolder(ItemRecordBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        bindContent(holder as AddRecordViewHolder, position)
    }

    private fun bindContent(holder: AddRecordViewHolder, position: Int) {
        // Sets the cut-off index for a numeric duration: the string length, or the first dot's
        // index. For example, "125.7" gives 3, so the substring is "125" and the parsed value is
        // 125.
        var integer: Int? = getItem(position).duration?.length
        if (getItem(position).duration?.contains(".") == true) {
            integer = getItem(position).duration?.indexOf(".")
        }
        // Text that contains a colon is shown as it is, and null shows the zeroed placeholder.
        // Anything else must be digits up to the dot, or toLong throws.
        if (getItem(position).duration?.contains(":") == true) {
            holder.viewBinding.tvMp3Size.text = getItem(position).duration
        } else if (getItem(position).duration == null) {
            holder.viewBinding.tvMp3Size.text = activity.getString(R.string.str_h_m_s_0)
        } else {
            holder.viewBinding.tvMp3Size.text =
                TimeUtil.setTime(getItem(position).duration?.substring(0, integer!!)!!.toLong())
        }
        holder.viewBinding.ivRemoveRecord.setOnClickListener {
            // position is captured when the row is bound, so the item passed is the one at that
            // index at bind time.
            callback.invoke(getItem(position))
        }
        if (getItem(position).isPlay) {
            holder.viewBinding.ivPlayOrPause.setImageResource(R.drawable.ic_mp3_pause)
        } else {
            holder.viewBinding.ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play)
        }
        // Progress is cleared on every bind; only the timer of the playing row sets it again.
        holder.viewBinding.progressBar.progress = 0
        holder.viewBinding.ivPlayOrPause.expand(15, 15)
        holder.viewBinding.ivPlayOrPause.setOnClickListener {

            if (getItem(position).recordingUrl == null) {
                ToastUtil.showCenterToast(
                    activity,
                    activity.getString(R.string.str_mp3_not_exist)
                )
            } else {
                if (getItem(position).isPlay) {
                    playCallback.invoke(false)
                    // If the same row is playing, the click pauses it and cancels the timer. The
                    // player and its position are kept, so a later click resumes playback.
                    if (currentPosition == position) {
                        getItem(position).isPlay = false
                        holder.viewBinding.ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play)
                        //暂停
                        mediaPlayer?.pause()
                        timer?.cancel();
                    } else {
                        // If a different row was marked as playing, its flag is cleared and that
                        // row is redrawn. The shared player is stopped and then started again for
                        // this row without being recreated.
                        getItem(currentPosition).isPlay = false
                        notifyItemChanged(currentPosition)
                        mediaPlayer?.stop()
                        timer?.cancel();
                        getItem(position).isPlay = true
                        playMp3(holder.viewBinding.ivPlayOrPause, holder.viewBinding.progressBar)
                    }
                } else {
                    playCallback.invoke(true)
                    if (currentPosition == position) {
                        getItem(position).isPlay = true
                        playMp3(holder.viewBinding.ivPlayOrPause, holder.viewBinding.progressBar)
                    } else {
                        // A value of -1 means nothing has been started yet, so there is no
                        // previous row to reset.
                        if (currentPosition != -1) {
                            getItem(currentPosition).isPlay = false
                            notifyItemChanged(currentPosition)
                            timer?.cancel();
                            mediaPlayer?.stop()
                        }
                        getItem(position).isPlay = true
                        mediaPlayer?.release()
                        // MediaPlayer.create returns null when the URL cannot be prepared; playMp3
                        // then shows the too-short toast.
                        mediaPlayer = MediaPlayer.create(activity,
                            Uri.parse(getItem(position).recordingUrl)
                        )
                        playMp3(holder.viewBinding.ivPlayOrPause, holder.viewBinding.progressBar)
                    }
                }
                currentPosition = position
            }

        }
    }

    private fun playMp3(
        ivPlayOrPause: ImageView,
        progressBar: ProgressBar
    ) {
        // duration is a non-null Int on any player, so this test fails only when mediaPlayer is
        // null.
        if (mediaPlayer?.duration != null) {
            mediaPlayer?.start()
            progressBarViewChange(progressBar, ivPlayOrPause)
        } else {
            ToastUtil.showCenterToast(
                activity,
                activity.getString(R.string.str_mp3_too_short)
            )
        }
    }

    private fun progressBarViewChange(
        progressBar: ProgressBar,
        ivPlayOrPause: ImageView
    ) {
        ivPlayOrPause.setImageResource(R.drawable.ic_mp3_pause)
        // The bar's max is the track length in milliseconds, the same unit as the currentPosition
        // values the timer writes.
        progressBar.max = mediaPlayer?.duration!!
        timer = Timer()
        // Fires every 50 ms, starting at once, on the Timer's background thread, so each update is
        // posted to the UI thread.
        timer!!.schedule(object : TimerTask() {

            override fun run() {
                activity.runOnUiThread {
                    progressBar.progress = mediaPlayer!!.currentPosition
                    KLog.d(
                        "mp3 play percent",
                        "progress=" + progressBar.progress + "max=" + progressBar.max
                    )
                    // Runs when playback has ended or stopped while some item is still flagged as
                    // playing. It resets this row's icon and bar, clears every isPlay flag, marks
                    // no row as current and cancels the timer, so no further ticks run.
                    if (mediaPlayer?.isPlaying == false && getList().any { it.isPlay }) {
                        playCallback.invoke(false)
                        ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play)
                        progressBar.progress = 0
                        mediaPlayer?.stop()
                        timer?.cancel()
                        getList().forEach {
                            it.isPlay = false
                        }
                        currentPosition = -1
                    }
                }

            }
        }, 0, 50);
    }

}
