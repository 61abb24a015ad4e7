/*
 * Runs a bottom-sheet dialog that records an audio clip, names it, previews it and confirms its
 * upload. The dialog does not record audio itself. Tapping ivRecord only invokes recordCallback,
 * and the host then drives the UI through canRecord, setRecordStart, setWaveData, setRecordTime,
 * setRecordStop and setRecordResource, roughly in that order. recordTimeSize, written by
 * setRecordTime, decides whether a take is kept (5 or more) or discarded. The file name is
 * mirrored into MMKV under "RECORD_UPDATE_NAME". Preview uses one MediaPlayer plus a Timer that
 * polls progress every 50 ms.
 */
package com.teldatro.widget

import android.app.Activity
import android.media.MediaPlayer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teldatro.lib_common.R
import com.teldatro.utils.ClickUtil
import com.teldatro.utils.CommonUtils
import com.teldatro.utils.DensityUtils
import com.teldatro.utils.TimeUtil
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.Utils
import com.teldatro.widget.dialog.TeldaTroBottomSheetDialogFragment
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask

/**
 * cancel runs when the dialog is cancelled, and onSure receives the recording path and the
 * duration string. recordCallback runs on each ivRecord tap that is not a repeat within 1200 ms,
 * so the host starts or stops recording there.
 */
class BigRecordBottomSheetDialog constructor(val activity: Activity,
                                             val cancel: () -> Unit = {},
                                             val onSure: (String,String) -> Unit = { _,_ -> },
                                             val recordCallback:() -> Unit = {}
                                             ) : TeldaTroBottomSheetDialogFragment() {

    // Holds the decimal string of the last value given to setRecordTime. It stays empty until
    // then, which setRecordStop treats as a failed take; setRecordStop and setRecordResource parse
    // it back with toInt.
    private var recordTimeSize = ""
    private lateinit var tvRecordTime: TextView
    private lateinit var llUpdateRecord:LinearLayout
    // Drives the playback progress polling. progressBarViewChange replaces it on every start, and
    // pause, remove, confirm and onDestroy cancel it.
    private var timer: Timer? = null
    private lateinit var waveView: WaveView
    private lateinit var etUpdateRecordName: EditText
    private lateinit var tvMp3Size: TextView
    private lateinit var ivClear: ImageView
    private lateinit var tvWarning: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var ivRecord: ImageView
    private lateinit var ivRemove: ImageView
    private lateinit var llRecordWave: LinearLayout
    private lateinit var tvRecordTips: TextView
    private lateinit var tvFileName: TextView
    private lateinit var ivPlayOrPause: ImageView
    // Only setRecordResource assigns this, and it does so just before it shows the confirm button;
    // onSureClick force-unwraps it.
    private var recordFilePath: String? = null
    private var mediaPlayer: MediaPlayer? = null
    private var needNewPlayer = true
    private val mmkv: MMKV = MMKV.defaultMMKV()

    override fun getDialogContentResId(): Int {
        return R.layout.dialog_record_big
    }


    override fun onCancelClick() {
        cancel.invoke()
        // Removes the stored name when the dialog is cancelled, so the next dialog starts without
        // it.
        mmkv.removeValueForKey("RECORD_UPDATE_NAME")
    }

    override fun onSureClick() {
        onSure.invoke(recordFilePath!!,recordTimeSize)
        timer?.cancel()
    }

    override fun setSubTitle(): String {
        return ""
    }

    override fun setSureBtnInVisible(): Boolean {
        return true
    }

    override fun setSureBtnText(): String {
        return getString(R.string.str_be_sure_upload)
    }

    override fun setTitle(): String {
        return getString(R.string.str_add_record_1)
    }



    override fun onStart() {
        super.onStart()
        //解决显示不全，放到onstart里才能保证是全局
        val dialog = dialog as BottomSheetDialog
        // Stretches the sheet container to full height in onStart, because the dialog's window and
        // views exist by then.
        val bottomSheet: View? = dialog.delegate.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        view?.apply {
            // post waits for layout so measuredHeight is real. The peek height is the content
            // height minus 45 dp; for example, 800 px at density 2 gives 800 − 90 = 710 px.
            post(){
                //得到parent的LayoutParams
                val parent: View = this.parent as View
                val layoutParams: CoordinatorLayout.LayoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
                //根据LayoutParams得到CoordinatorLayout下的behavior，这里将behavior设置成具体的BottomSheetBehavior
                val behavior: BottomSheetBehavior<out View>? = layoutParams.behavior as BottomSheetBehavior<out View>?
                //给behavior设置setPeekHeight属性
                behavior!!.peekHeight = this.measuredHeight - DensityUtils.dp2px(activity, 45)
            }
        }
    }

    override fun initContentView(view: View) {
        tvRecordTime = view.findViewById(R.id.tv_record_time)
        llUpdateRecord = view.findViewById(R.id.ll_update_record)
        tvFileName = view.findViewById(R.id.tv_file_name)
        etUpdateRecordName = view.findViewById(R.id.et_update_record_name)
        ivClear = view.findViewById(R.id.iv_clear)
        tvWarning = view.findViewById(R.id.tv_warning)
        ivRecord = view.findViewById(R.id.iv_record)
        tvRecordTips = view.findViewById(R.id.tv_record_tips)
        ivRemove = view.findViewById(R.id.iv_remove_record)
        ivPlayOrPause = view.findViewById(R.id.iv_play_or_pause)
        llRecordWave = view.findViewById(R.id.ll_record_wave)
        progressBar = view.findViewById(R.id.progress_bar)
        tvMp3Size = view.findViewById(R.id.tv_mp3_size)
        waveView = view.findViewById(R.id.wave_view)

        // A single listener serves all four views, and `this` is the clicked view, which picks the
        // branch.
        ClickUtil.setOnClickListener(ivRecord,ivRemove,ivPlayOrPause,ivClear) {
            when(this){
                ivRecord ->{
                    //1200毫秒内重复点击不响应
                    if(!CommonUtils.isFastRepeatClick(1200)) {
                        recordCallback.invoke()
                    }
                }
                ivRemove ->{
                    // Removing is refused while preview is playing. Otherwise the dialog returns
                    // to its pre-record state, frees the player and sets needNewPlayer, so the
                    // next play opens the new path.
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        ToastUtil.showCenterToast(activity,getString(R.string.str_record_is_play))
                        return@setOnClickListener
                    }
                    timer?.cancel()
                    ivRemove.visibility = View.INVISIBLE
                    llRecordWave.visibility = View.INVISIBLE
                    mediaPlayer?.stop()
                    mediaPlayer?.release()
                    mediaPlayer = null
                    ivRecord.setImageResource(R.drawable.ic_record_start)
                    tvRecordTips.text = getString(R.string.str_click_start_record)
                    waveView.visibility = View.INVISIBLE
                    ivRecord.isEnabled = true
                    needNewPlayer = true
                    progressBar.progress = 0
                }
                ivPlayOrPause ->{
                    initPlayer(recordFilePath, ivPlayOrPause,progressBar)
                }
                ivClear ->{
                    // Clearing stores an empty string under the key rather than removing it,
                    // unlike onCancelClick.
                    etUpdateRecordName.setText("")
                    mmkv.encode("RECORD_UPDATE_NAME","")
                }
            }
        }

        // Replaces the date and time separators with underscores so the default name is usable in
        // a file name.
        val ts = TimeUtil.YMDHMS.replace("-", "_").replace(" ", "_").replace(":", "_")
        etUpdateRecordName.setText(getString(R.string.str_record_file) + ts)
        // This stores only the timestamp, without the str_record_file prefix shown in the field.
        // The watcher is attached afterwards, so this setText does not overwrite the stored value.
        mmkv.encode("RECORD_UPDATE_NAME", ts)

        etUpdateRecordName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Every edit stores the raw, untrimmed text; canRecord later stores the trimmed
                // form.
                MMKV.defaultMMKV().encode("RECORD_UPDATE_NAME", s.toString())
            }
        })
    }

    fun setRecordStop(){
        // An empty value means setRecordTime never ran, so this branch resets with GONE instead of
        // INVISIBLE.
        if(recordTimeSize.isEmpty()){
            ToastUtil.showCenterToast(activity,getString(R.string.str_record_less_than_5))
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
        // Takes under 5 are reset so a new recording is possible. For example, 4 resets, while 7
        // keeps the take and disables ivRecord until ivRemove re-enables it.
        if (recordTimeSize.toInt() < 5) { // 小于5秒，重置录音状态
            ToastUtil.showCenterToast(activity, getString(R.string.str_record_less_than_5))
            timer?.cancel()
            ivRemove.visibility = View.INVISIBLE
            llRecordWave.visibility = View.INVISIBLE
            ivRecord.setImageResource(R.drawable.ic_record_start)
            tvRecordTips.text = getString(R.string.str_click_start_record)
            tvRecordTime.visibility = View.INVISIBLE
            waveView.visibility = View.INVISIBLE
            ivRecord.isEnabled = true
        }else{
            ivRecord.setImageResource(R.drawable.ic_record_start_gay)
            tvRecordTips.text = getString(R.string.str_already_has_one_record)
            tvRecordTime.visibility = View.INVISIBLE
            ivRecord.isEnabled = false
            waveView.clear()
            waveView.visibility = View.INVISIBLE
        }
    }

    // Hides the name editor and warning while recording and clears the stored "RECORD_PATH".
    fun setRecordStart(){
        //设置录音布局样式
        ivRecord.setImageResource(R.drawable.ic_record_stop)
        tvRecordTips.text = getString(R.string.str_recording)
        waveView.visibility = View.VISIBLE
        tvWarning.visibility = View.INVISIBLE
        llUpdateRecord.visibility = View.INVISIBLE
        tvFileName.visibility = View.INVISIBLE
        MMKV.defaultMMKV().removeValueForKey("RECORD_PATH")
    }

    // This is the gate to call before recording. The empty check uses the untrimmed text, so "  "
    // passes it and is judged by Utils.isValidFileName; only the trimmed name is saved.
    fun canRecord():Boolean{
        if(etUpdateRecordName.text.toString().isEmpty()){
            ToastUtil.showCenterToast(activity,getString(R.string.str_file_name_can_not_be_empty))
            return false
        }
        if(!Utils.isValidFileName(etUpdateRecordName.text.toString())){
            ToastUtil.showCenterToast(activity,getString(R.string.str_file_name_can_not_invalid))
            return false
        }
        mmkv.encode("RECORD_UPDATE_NAME",etUpdateRecordName.text.trim().toString())
        return true
    }

    // Keeps the raw value for the 5-second checks and shows it formatted by TimeUtil.setTime.
    fun setRecordTime(time:Long){
        recordTimeSize = time.toString()
        tvRecordTime.visibility = View.VISIBLE
        tvRecordTime.text = TimeUtil.setTime(recordTimeSize.toLong())
    }

    fun setRecordResource(recordPath:String?, sureBtnText: String) {
        // Uses the same threshold as setRecordStop, so a short take leaves the path and the
        // confirm button unchanged.
        if (recordTimeSize.toInt() < 5) return // 小于5秒不处理
        recordFilePath = recordPath
        ivRemove.visibility = View.VISIBLE
        llRecordWave.visibility = View.VISIBLE
        progressBar.progress = 0
        tvMp3Size.text = TimeUtil.setTime(recordTimeSize.toLong())
        tvRecordTime.visibility = View.INVISIBLE
        // The confirm button appears only after recordFilePath is set, which is what onSureClick
        // relies on.
        setSureBtnVisible()
        setSureBtnTextAgain(sureBtnText)
    }

    // Acts as a toggle. The first call after a new take creates and prepares a player, and later
    // calls pause or resume it.
    private fun initPlayer(recordPath:String?,ivPlayOrPause: ImageView, progressBar: ProgressBar) {
        // needNewPlayer is true until a player exists for the current recording. ivRemove sets it
        // back so the next play builds a player for the new path.
        if (needNewPlayer) {   // 第一次初始化
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.reset()
            mediaPlayer?.setDataSource(recordPath)
            // prepare() is synchronous, so duration is available when progressBarViewChange reads
            // it right after start().
            mediaPlayer?.prepare()
            timer = Timer()
            needNewPlayer = false
        }
        // Pausing cancels the timer, and resuming builds a fresh one in progressBarViewChange.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer?.pause()
            timer?.cancel()
            ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play)
        } else {
            mediaPlayer?.start()
            ivPlayOrPause.setImageResource(R.drawable.ic_mp3_pause)
            progressBarViewChange(progressBar,ivPlayOrPause)
        }
    }

    /**
     * 改变进度条
     */
    private fun progressBarViewChange(progressBar: ProgressBar,ivPlayOrPause: ImageView) {
        // The max and the progress are both in milliseconds. For example, with a 12000 ms duration
        // at position 3000, the bar is a quarter full.
        progressBar.max = mediaPlayer?.duration!!
        timer?.cancel()
        timer = Timer()
        // Runs every 50 ms on the Timer's own thread.
        timer!!.schedule(object:TimerTask(){
            override fun run() {
                // When playback ends, isPlaying turns false, so the task posts the icon reset to
                // the view's thread and cancels its own timer.
                if (mediaPlayer == null || mediaPlayer!!.isPlaying == false) {
                    ivPlayOrPause.post { ivPlayOrPause.setImageResource(R.drawable.ic_mp3_play) }
                    timer?.cancel()
                } else {
                    progressBar.progress = mediaPlayer?.currentPosition!!
                }
            }
        },0,50)
    }

    override fun onDestroy() {
        // Stops polling before releasing, so the task does not read a released player.
        timer?.cancel()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    // Narrows each sample to Short; values outside −32768..32767 wrap, so 40000 becomes −25536.
    fun setWaveData(size: Int) {
        waveView.addData(size.toShort())
    }
}
