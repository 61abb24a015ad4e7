/*
 * Shows a list of recordings where each row displays a formatted duration and a play/pause button
 * with a progress bar, and only one row plays at a time through a single shared MediaPlayer. The
 * row that owns the player is held in currentPosition (-1 when none), and each model's isPlay flag
 * picks the icon drawn on bind. A tap either pauses or resumes the active row, or marks the
 * previously active row not playing, calls notifyItemChanged on it and starts the tapped row
 * through playMp3. progressBarViewChange then runs a Timer that polls the player every 50 ms on
 * the UI thread and clears every flag and currentPosition once playback is no longer running.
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
import com.teldatro.mysteryshopping.databinding.ItemRecordForShowBinding
import com.teldatro.ui.adapter.BaseRecyclerViewAdapter
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.expand
import com.socks.library.KLog
import java.util.Timer
import java.util.TimerTask

class AddRecordViewForShowAdapter(val activity: Activity) :
    BaseRecyclerViewAdapter<RecordModel>(activity) {

    /**
     * Shared by all rows and null until a row is first played; the old instance is released before
     * a new one is created for another row's URL.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Polling timer of the active row, cancelled on every pause, stop or switch so two timers do
     * not drive progress bars at once.
     */
    private var timer: Timer? = null
    /**
     * Adapter position of the row last tapped with a URL; -1 means no row is active and is set
     * again by the timer when playback ends.
     */
    private var currentPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemRecordForShowBinding.inflate(LayoutInflater.from(parent.context))
        return AddRecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        bindContent(holder as AddRecordViewHolder, position)
    }

    private fun bindContent(holder: AddRecordViewHolder, position: Int) {
        // Only the digits before the first "." are parsed, e.g. "125.7" gives stringSize 3 and
        // "125" goes to TimeUtil.setTime, while a value such as "02:05" is shown unchanged and
        // null shows an empty text.
        var stringSize = getItem(position).duration?.length
        if (getItem(position).duration?.contains(".") == true) {
            stringSize = getItem(position).duration?.indexOf(".")
        }
        if (getItem(position).duration?.contains(":") == true) {
            holder.viewBinding.tvMp3Size.text = getItem(position).duration
        } else if (getItem(position).duration != null) {
            holder.viewBinding.tvMp3Size.text =
                TimeUtil.setTime(getItem(position).duration!!.substring(0, stringSize!!).toLong())
        } else {
            holder.viewBinding.tvMp3Size.text = ""
        }
        // 播放和暂停图标
        if (getItem(position).isPlay) {
            holder.viewBinding.ivPlayOrPause.setImageResource(R.drawable.ic_mp3_pause)
        } else {
            holder.viewBinding.ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play)
        }
        // Recycled views can still hold another row's progress, and the timer only moves the bar
        // it was started with, so every bind starts from zero.
        holder.viewBinding.progressBar.progress = 0
        holder.viewBinding.ivPlayOrPause.expand(15,15)
        // The listener captures the position from this bind, so it is set again on each bind.
        holder.viewBinding.ivPlayOrPause.setOnClickListener {
            if (getItem(position).recordingUrl != null) {

                //列表是播放的视图
                if (getItem(position).isPlay) {
                    // Pausing the same row keeps the player, so a later tap resumes from the same
                    // point.
                    if (currentPosition == position) {
                        getItem(position).isPlay = false
                        holder.viewBinding.ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play)
                        mediaPlayer?.pause()
                        timer?.cancel()
                    } else {
                        //将正在播放的停止切换到当前播放
                        getItem(currentPosition).isPlay = false
                        // Rebinding the old row redraws its play icon and resets its progress bar.
                        notifyItemChanged(currentPosition)
                        mediaPlayer?.stop()
                        timer?.cancel()
                        getItem(position).isPlay = true
                        playMp3(holder.viewBinding.ivPlayOrPause, holder.viewBinding.progressBar)
                    }
                } else {
                    //表示播放已经暂停不需要切换mediaplayer
                    if (currentPosition == position) {
                        // The paused player of this row is reused, so start continues where it
                        // left off.
                        getItem(position).isPlay = true
                        playMp3(holder.viewBinding.ivPlayOrPause, holder.viewBinding.progressBar)
                    } else {
                        //不是同一个视图,如果有视图在播放,停止之前的视图播放
                        if (currentPosition != -1) {
                            // The -1 check keeps getItem from being called with an invalid
                            // position when no row was active.
                            getItem(currentPosition).isPlay = false
                            notifyItemChanged(currentPosition)
                            timer?.cancel()
                            mediaPlayer?.stop()
                        }
                        getItem(position).isPlay = true
                        // The previous player is released before a new one is built for the tapped
                        // row's recordingUrl.
                        mediaPlayer?.release()
                        mediaPlayer = MediaPlayer.create(activity, Uri.parse(getItem(position).recordingUrl))
                        playMp3(holder.viewBinding.ivPlayOrPause, holder.viewBinding.progressBar)
                    }
                }
                // Stored after every branch so the next tap can tell whether it hits the active
                // row.
                currentPosition = position
            } else {
                // With no URL only a toast is shown and no playback state changes.
                ToastUtil.showCenterToast(activity, activity.getString(R.string.str_mp3_not_exist))
            }
        }
    }

    /**
     * 播放录音
     */
    private fun playMp3(ivPlayOrPause: ImageView, progressBar: ProgressBar) {
        //判断是否可以播放
        if (mediaPlayer?.duration != null) {
            // The guard fails only when mediaPlayer is null, for example when MediaPlayer.create
            // could not open the URL.
            mediaPlayer?.start()
            progressBarViewChange(progressBar, ivPlayOrPause)
        } else {
            ToastUtil.showCenterToast(activity, activity.getString(R.string.str_mp3_too_short))
        }
    }

    /**
     * 根据progressBar的进度监听来实现ivPlayOrPause的视图更改
     */
    private fun progressBarViewChange(progressBar: ProgressBar, ivPlayOrPause: ImageView) {
        ivPlayOrPause.setImageResource(R.drawable.ic_mp3_pause)
        //给progressBar设置最大值
        progressBar.max = mediaPlayer?.duration!!
        // A new Timer is made for each start; the callers cancel the previous one first.
        timer = Timer()
        // Checks every 50 ms on the main thread. Once the player has stopped playing, state resets.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's background thread, so the view updates are posted
                // to the UI thread.
                activity.runOnUiThread {
                    // Progress is in milliseconds because max was set to the player's duration.
                    progressBar.progress = mediaPlayer?.currentPosition!!
                    KLog.d("mp3 play percent", "progress=" + progressBar.progress + "max=" + progressBar.max)
                    // The end of playback is found by polling: the player has stopped while a row
                    // is still flagged as playing. The isPlay check keeps the reset from running
                    // again after the flags are cleared.
                    if (mediaPlayer?.isPlaying == false && list.any { it.isPlay }) {
                        ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play)
                        progressBar.progress = 0
                        mediaPlayer?.stop()
                        timer?.cancel()
                        // Every flag is cleared, not only the active row, so no row keeps a pause
                        // icon when it is rebound.
                        for (model in list) {
                            model.isPlay = false
                        }
                        currentPosition = -1
                    }
                }
            }
        }, 0, 50)

    }

    class AddRecordViewHolder(val viewBinding: ItemRecordForShowBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

            }
}
