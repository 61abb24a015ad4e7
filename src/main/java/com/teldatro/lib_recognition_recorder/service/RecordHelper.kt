/*
 * Runs microphone capture as a process-wide singleton. start() spawns an AudioRecordThread that
 * reads PCM in a loop, reports a loudness value for each read and hands each buffer to an
 * Mp3EncodeThread. stop() flips the shared volatile recordState so that loop exits. State, timer
 * ticks, loudness, errors and finished files all reach listeners through posts on the main-thread
 * Handler, so listeners run on the main thread. init must be called before the first start,
 * because the capture thread passes the stored Application to any encoder it creates, and that
 * encoder is kept across stop and start until a finished-file or encoder-error callback clears it.
 */
package com.teldatro.lib_recognition_recorder.service

import android.app.Application
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper

import com.teldatro.lib_recognition_recorder.listener.RecordResultListener
import com.teldatro.lib_recognition_recorder.listener.RecordSizeListener
import com.teldatro.lib_recognition_recorder.listener.RecordStateListener
import com.teldatro.lib_recognition_recorder.listener.RecordTimeListener
import com.socks.library.KLog

import java.io.File
import kotlin.math.log10

class RecordHelper private constructor(){

    companion object{
        private const val TAG = "RecordHelper"
        /**
         * Multiplier on AudioRecord's minimum buffer size; at 1 the capture buffer is exactly the
         * platform minimum.
         */
        private const val RECORD_AUDIO_BUFFER_TIMES = 1

        /**
         * Built lazily once under a lock, so every caller, including RecordService's static
         * helpers, shares the same recording state and listeners.
         */
        @JvmStatic
        val instance by lazy(mode=LazyThreadSafetyMode.SYNCHRONIZED){ RecordHelper() }
    }

    @Volatile
    var recordState = RecordState.IDLE

    private lateinit var context: Application


    /**
     * Supplies sample rate, channel and encoding to both the minimum-buffer query and the
     * AudioRecord, so the two always agree.
     */
    private var currentConfig = RecordConfig()
    private var audioRecordThread: AudioRecordThread? = null
    private var mp3EncodeThread: Mp3EncodeThread? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Seconds since recording began; raised by SetTimeRunnable and reset to 0 by stopTimer.
     */
    private var mTickCount = 0L

    private var recordStateListener: RecordStateListener? = null
    private var recordResultListener: RecordResultListener? = null
    private var recordTimeListener: RecordTimeListener? = null
    private var recordSizeListener: RecordSizeListener? = null

    private val setTimeRunnable = SetTimeRunnable()

    /**
     * Posts the current state right away, so a listener attached mid-recording learns it without
     * waiting for the next change.
     */
    fun setRecordStateListener(recordStateListener: RecordStateListener?) {
        this.recordStateListener = recordStateListener
        notifyState()
    }

    fun setRecordResultListener(recordResultListener: RecordResultListener?) {
        this.recordResultListener = recordResultListener
    }

    fun setRecordSizeListener(recordSizeListener: RecordSizeListener?) {
        this.recordSizeListener = recordSizeListener
    }

    fun setRecordTimeListener(recordTimeListener: RecordTimeListener?) {
        this.recordTimeListener = recordTimeListener
    }

    /**
     * Must run before the first start(): the capture thread reads this lateinit field when it
     * builds an encoder, and an unset field throws there.
     */
    fun init(context: Application){
        this.context = context
    }

    /**
     * Calls startSafe on an encoder kept from an earlier run before checking state. A new capture
     * thread is made only from IDLE or STOP; while RECORDING the call only logs, so a second start
     * never opens a second AudioRecord.
     */
    fun start(){
        mp3EncodeThread?.startSafe()
        if(recordState == RecordState.IDLE || recordState == RecordState.STOP){
            KLog.d(TAG,"----------------开始录制 %s------------------------")
            audioRecordThread = AudioRecordThread()
            audioRecordThread?.start()
        }else {
            KLog.e(TAG,"状态异常当前状态： %s",recordState.name)
        }
    }

    /**
     * Only IDLE is rejected, so stopping twice repeats stopSafe and the state post. Setting STOP
     * here is what ends the capture loop on the other thread.
     */
    fun stop(){
        if(recordState == RecordState.IDLE){
            KLog.e(TAG,"状态异常当前状态： %s",recordState.name)
            return
        }
        stopMp3Encoded()
        recordState = RecordState.STOP
        stopTimer()
        notifyState()
    }

    private fun notifyState() {
        mainHandler.post {
            recordStateListener?.onStateChange(recordState)
        }
    }

    /**
     * With isFinish false only the result is delivered; with true, FINISH is posted first and the
     * encoder reference is dropped so the next start builds a new one.
     */
    private fun notifyFinish(file: File,fileCreateTime:Long, isFinish: Boolean) {
        KLog.d(TAG,"录音结束 file: %s",file.absolutePath)
        mainHandler.post {
            if (isFinish){
                recordStateListener?.onStateChange(RecordState.FINISH)
                mp3EncodeThread = null
            }
            recordResultListener?.onResult(file,fileCreateTime)
        }
    }

    /**
     * The encoder ended without a file: the recording stops and the next start builds a new
     * encoder.
     */
    private fun notifyEncodeError() {
        // Clearing the encoder before stop() means that stop finds no encoder to call stopSafe on.
        mainHandler.post {
            mp3EncodeThread = null
            if (recordState == RecordState.RECORDING) {
                stop()
            }
            recordStateListener?.onError("录音失败")
        }
    }

    private fun notifyError(error:String) {
        mainHandler.post {
            recordStateListener?.onError(error)
        }
    }

    private fun notifyRecording(decibel: Int) {
        mainHandler.post {
            recordSizeListener?.onSizePost(decibel)
        }
    }

    /**
     * Routes the encoder's output and error callbacks to notifyFinish and notifyEncodeError. A
     * failure while building or starting it is only logged and leaves mp3EncodeThread null, so
     * capture still runs but addChangeBuffer reaches no encoder.
     */
    private fun initMp3EncoderThread(context: Application,bufferSize:Int) {
        try {
            mp3EncodeThread = Mp3EncodeThread(
                context,
                bufferSize,
                object : Mp3EncodeThread.EncodeFinishListener{
                    override fun onOutput(file: File,fileCreateTime:Long, isFinish: Boolean) {
                        this@RecordHelper.notifyFinish(file,fileCreateTime,isFinish)
                    }

                    override fun onError() {
                        this@RecordHelper.notifyEncodeError()
                    }
                }).apply {
                    start()
                }
        }catch (e: Exception){
            KLog.e(TAG,e.message)
        }
    }

    private fun stopMp3Encoded() {
        mp3EncodeThread?.stopSafe()
    }

    /**
     * 一秒后开始计时
     */
    private fun startTimer() {
        // The first tick reports 1 after one second; later ones follow every 1000 ms on the main
        // thread.
        mainHandler.postDelayed(setTimeRunnable, 1000)
    }

    private fun stopTimer() {
        // Removes every pending callback and message on mainHandler, the tick runnable included,
        // so no tick fires after stop and the next start counts from 1 again.
        mTickCount = 0
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 算法实现
     */
    private fun getDecibelForPcm(data: ShortArray, size: Int): Double {
        // Returns ten times log10 of the mean squared sample, in dB against an amplitude of 1.
        // Example: samples all at 1000 give a mean of 1,000,000 and 60; full-scale 32767 gives
        // about 90.3. Long is needed as one squared full-scale sample is already about 1.07e9. A
        // size of 0 gives 0.0/0 = NaN, which toInt() turns into 0.
        var sum = 0L
        var i = 0
        while (i < size) {
            // Squares each 16-bit sample of the first size entries. The squares are averaged over
            // size samples. A silent buffer gives log10(0) = -Infinity, which toInt() turns
            // into Int.MIN_VALUE.
            val value = data[i].toLong()
            sum += value * value
            i++
        }
        // 平方和除以数据总长度，得到音量大小
        val mean = sum.toDouble() / size
        return 10 * log10(mean)
    }


    /**
     * IDLE holds before the first start; STOP follows stop() or a capture failure.
     */
    enum class RecordState {
        IDLE,RECORDING,STOP,FINISH
    }

    /**
     * Runs on the main thread through mainHandler; each run raises the count, reports it and
     * schedules itself again until stopTimer removes it.
     */
    inner class SetTimeRunnable : Runnable {
        override fun run() {
            mTickCount++
            recordTimeListener?.onTimeTick(mTickCount)
            mainHandler.postDelayed(setTimeRunnable, 1000)
        }
    }

    private inner class AudioRecordThread : Thread(){
        /**
         * This value is used both as the length of the ShortArray read buffer and as the encoder's
         * buffer size.
         */
        private val bufferSize = AudioRecord.getMinBufferSize(
            currentConfig.sampleRate,
            currentConfig.channelConfig,
            currentConfig.encodingConfig
        ) * RECORD_AUDIO_BUFFER_TIMES

        private val audioRecord: AudioRecord

        /**
         * Runs on the caller's thread inside start(), so the AudioRecord and the encoder exist
         * before run() begins. An encoder kept from an earlier run is reused, not replaced.
         */
        init {
            KLog.d(TAG,"record buffer size = %s",bufferSize)
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                currentConfig.sampleRate,
                currentConfig.channelConfig,
                currentConfig.encodingConfig,
                bufferSize
            )

            if(mp3EncodeThread == null){
                initMp3EncoderThread(context, bufferSize)
            }else{
                KLog.e(TAG,"mp3EncodeThread != null, 请检查代码")
            }
        }

        override fun run() {
            super.run()
            startMp3Recorder()
        }

        /**
         * 启动MP3录音
         */
        private fun startMp3Recorder() {
            // Set before startRecording so the loop condition holds on entry; the timer and the
            // RECORDING post start even if startRecording then throws.
            recordState = RecordState.RECORDING
            startTimer()
            notifyState()
            try {
                audioRecord.startRecording()
                // One array serves every read; each read overwrites it, and that same array goes
                // to the encoder with the count actually read.
                val pcmbuffer = ShortArray(bufferSize)
                while (recordState == RecordState.RECORDING) {
                    val readSize: Int = audioRecord.read(pcmbuffer, 0, pcmbuffer.size)
                    val decibel = getDecibelForPcm(pcmbuffer, readSize).toInt()
                    notifyRecording(decibel)
                    mp3EncodeThread?.addChangeBuffer(Mp3EncodeThread.ChangeBuffer(pcmbuffer,readSize))
                }
                // Reached once stop() has set STOP; the state is only checked between reads.
                audioRecord.stop()
            }catch (e: Exception){
                KLog.e(TAG,e.message)
                // Only stops if still recording, so an error after a normal stop does not run
                // stop() again.
                if (recordState == RecordState.RECORDING) {
                    stop()
                }
                notifyError("录音失败")
            }finally {
                // Runs on success and on failure, so the recorder is released however the loop
                // ends.
                audioRecord.release()
            }
        }

    }
}
