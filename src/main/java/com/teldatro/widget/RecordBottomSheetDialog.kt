/*
 * Drives the UI of a voice-recording bottom sheet and plays back the result. The recording itself
 * is done outside this class: the record button only fires recordCallback, and the host reports
 * back through setRecordStart, setRecordTime, setWaveData, setRecordStop and setRecordResource.
 * setRecordTime must run before setRecordStop or setRecordResource, because both read the duration
 * it stores. Playback uses one MediaPlayer, and a Timer polls it every 50 ms to move the progress
 * bar. Confirming hands the file path and duration string to onSure.
 */
package com.teldatro.widget

import android.app.Activity
import android.media.MediaPlayer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.teldatro.lib_common.R
import com.teldatro.utils.ClickUtil
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment
import com.tencent.mmkv.MMKV

import java.util.Timer
import java.util.TimerTask

/**
 * cancel runs on the cancel button, onSure receives the recording path and its duration string,
 * and recordCallback runs when the record button is tapped and the debounce check passes.
 */
class RecordBottomSheetDialog constructor(
    val activity: Activity,
    val cancel: () -> Unit = {},
    val onSure: (String, String) -> Unit = { _, _ -> },
    val recordCallback: () -> Unit = {}
) : TeldaTroBottomSheetDialogFragment() {

    override fun getDialogContentResId(): Int {
        return R.layout.dialog_record
    }

    override fun onCancelClick() {
        cancel()
    }

    override fun onSureClick() {
        // recordFilePath is set only by setRecordResource, so confirming requires a recording that
        // passed its length check. The timer is cancelled afterwards so progress polling stops.
        onSure(recordFilePath!!, recordTimeSize)
        timer?.cancel()
    }

    override fun setSureBtnText(): String {
        return getString(R.string.str_be_sure_upload)
    }

    override fun setTitle(): String {
        return getString(R.string.str_add_record_1)
    }

    // setRecordResource calls setSureBtnVisible once a recording is accepted.
    override fun setSureBtnInVisible(): Boolean {
        return true
    }

    override fun setSubTitle(): String {
        return ""
    }

    private lateinit var ivPlayOrPause: ImageView

    private lateinit var ivRecord: ImageView

    private lateinit var ivRemove: ImageView

    private lateinit var llRecordWave: LinearLayout

    private var mediaPlayer: MediaPlayer? = null
    private lateinit var progressBar: ProgressBar
    private var recordFilePath: String? = null
    private var timer: Timer? = null

    private lateinit var tvMp3Size: TextView
    private lateinit var tvRecordTime: TextView
    private lateinit var tvRecordTips: TextView

    private lateinit var waveView: WaveView

    // Holds the last value passed to setRecordTime as a string. It is empty until the first call,
    // and setRecordStop and setRecordResource parse it back with toInt.
    private var recordTimeSize = ""

    private var needNewPlayer = true

    override fun initContentView(view: View) {
        tvRecordTime = view.findViewById(R.id.tv_record_time)

        ivRecord = view.findViewById(R.id.iv_record)

        tvRecordTips = view.findViewById(R.id.tv_record_tips)

        ivRemove = view.findViewById(R.id.iv_remove_record)

        ivPlayOrPause = view.findViewById(R.id.iv_play_or_pause)
        llRecordWave = view.findViewById(R.id.ll_record_wave)

        progressBar = view.findViewById(R.id.progress_bar)

        tvMp3Size = view.findViewById(R.id.tv_mp3_size)

        waveView = view.findViewById(R.id.wave_view)

        // All three views share one listener, which the when block dispatches by view identity.
        val views = arrayOf<View>(ivRecord, ivRemove, ivPlayOrPause)

        ClickUtil.setOnClickListener(views) {
            when (it) {
                ivRecord -> {
                    // recordCallback runs only when CommonUtils.isFastRepeatClick(1200L) returns
                    // false.
                    if (!CommonUtils.isFastRepeatClick(1200L)) {
                        recordCallback()
                    }
                }
                ivRemove -> {
                    // A recording cannot be removed while it is playing; the user only gets a
                    // toast.
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        ToastUtil.showCenterToast(activity, getString(R.string.str_record_is_play))
                        return@setOnClickListener
                    }

                    // This returns the sheet to its pre-recording look. recordFilePath is left as
                    // it is until the next setRecordResource call.
                    timer?.cancel()
                    ivRemove.visibility = View.GONE
                    llRecordWave.visibility = View.GONE
                    mediaPlayer?.stop()
                    ivRecord.setImageResource(R.drawable.ic_record_start)
                    tvRecordTips.text = getString(R.string.str_click_start_record)
                    waveView.visibility = View.GONE
                    ivRecord.isEnabled = true
                    needNewPlayer = true
                    progressBar.progress = 0
                }
                ivPlayOrPause -> {
                    initPlayer(recordFilePath, ivPlayOrPause, progressBar)
                }
            }
        }
    }

    fun setRecordStop() {
        // An empty string means setRecordTime was never called for this attempt.
        if (recordTimeSize.isEmpty()) {//没有进行录音
            ToastUtil.showCenterToast(activity, getString(R.string.str_record_less_than_5))
            timer?.cancel()
            ivRemove.visibility = View.GONE
            llRecordWave.visibility = View.GONE
            ivRecord.setImageResource(R.drawable.ic_record_start)
            tvRecordTips.text = getString(R.string.str_click_start_record)
            tvRecordTime.visibility = View.INVISIBLE
            waveView.visibility = View.GONE
            ivRecord.isEnabled = true
            return
        }
        // For example, a reported time of 3 parses to 3, which is below 5, so the sheet gets the
        // same reset and toast as when nothing was recorded.
        if (recordTimeSize.toInt() < 5) {//录音结束，录音不足5秒，单独判断录音时长
            ToastUtil.showCenterToast(activity, getString(R.string.str_record_less_than_5))
            timer?.cancel()
            ivRemove.visibility = View.GONE
            llRecordWave.visibility = View.GONE
            ivRecord.setImageResource(R.drawable.ic_record_start)
            tvRecordTips.text = getString(R.string.str_click_start_record)
            tvRecordTime.visibility = View.INVISIBLE
            waveView.visibility = View.GONE
            ivRecord.isEnabled = true
            return
        }
        // On the accepted path the record button is disabled, so only one recording exists at a
        // time. Removing it in the click handler enables the button again.
        ivRecord.setImageResource(R.drawable.ic_record_start_gay)
        tvRecordTips.text = getString(R.string.str_already_has_one_record)
        tvRecordTime.visibility = View.INVISIBLE
        ivRecord.isEnabled = false
        waveView.clear()
        waveView.visibility = View.GONE
    }

    fun setRecordStart() {
        ivRecord.setImageResource(R.drawable.ic_record_stop)
        tvRecordTips.text = getString(R.string.str_recording)
        waveView.visibility = View.VISIBLE
        // The "RECORD_PATH" key is cleared from the default MMKV store each time a recording
        // starts.
        MMKV.defaultMMKV().removeValueForKey("RECORD_PATH")
    }

    fun setRecordTime(time: Long) {
        recordTimeSize = time.toString()
        tvRecordTime.visibility = View.VISIBLE
        // The value is stored as a string and then parsed back to Long for formatting.
        tvRecordTime.text = TimeUtil.setTime(recordTimeSize.toLong())
    }

    fun setRecordResource(recordPath: String?, sureBtnText: String) {
        // This uses the same 5 threshold as setRecordStop. A short recording leaves recordFilePath
        // unchanged and the sure button is not shown.
        if (recordTimeSize.toInt() < 5) {//录音结束，录音不足5秒，单独判断录音时长
            return
        }
        recordFilePath = recordPath
        ivRemove.visibility = View.VISIBLE
        llRecordWave.visibility = View.VISIBLE
        progressBar.progress = 0
        tvMp3Size.text = TimeUtil.setTime(recordTimeSize.toLong())
        tvRecordTime.visibility = View.INVISIBLE
        setSureBtnVisible()
        setSureBtnTextAgain(sureBtnText)
    }

    private fun initPlayer(
        recordPath: String?,
        ivPlayOrPause: ImageView,
        progressBar: ProgressBar
    ) {
        // needNewPlayer makes one MediaPlayer per recording. Removing the recording sets it back to
        // true, so the next play builds a player for the new file.
        if (needNewPlayer) {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer().apply {
                reset()
            }
            mediaPlayer?.setDataSource(recordPath)
            mediaPlayer?.prepare()
            timer = Timer()
            needNewPlayer = false
        }
        // The same button toggles playback: pausing also stops the polling timer, and starting or
        // resuming restarts it.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
            timer?.cancel()
            ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play)
        } else {
            mediaPlayer?.start()
            ivPlayOrPause.setImageResource(R.drawable.ic_mp3_pause)
            progressBarViewChange(progressBar, ivPlayOrPause)
        }
    }

    private fun progressBarViewChange(progressBar: ProgressBar, ivPlayOrPause: ImageView) {
        // The bar's max is the duration and its progress is currentPosition, both in MediaPlayer
        // milliseconds. For example, with a duration of 8000 and a position of 4000, the bar shows
        // half.
        progressBar.max = mediaPlayer!!.duration
        timer?.cancel()
        timer = Timer()
        // This runs on the Timer thread, right away and then every 50 ms. Icon changes are posted
        // with runOnUiThread. Once playback pauses or ends, isPlaying turns false, so the task
        // resets the icon and cancels its own timer.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (mediaPlayer == null) {
                    activity.runOnUiThread { ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play) }
                    timer?.cancel()
                    return
                }
                if (mediaPlayer!!.isPlaying) {
                    progressBar.progress = mediaPlayer!!.currentPosition
                } else {
                    activity.runOnUiThread { ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play) }
                    timer?.cancel()
                    return
                }
            }
        }, 0, 50)
    }

    override fun onDestroy() {
        // Stops the polling task, then releases the player when the dialog is torn down.
        timer?.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    // Each value is narrowed with toShort, which wraps anything outside the Short range; for
    // example, 40000 becomes -25536.
    fun setWaveData(size: Int) {
        waveView.addData(size.toShort())
    }
}
