/*
 * Gives callers one entry point to recording: init stores the Application and hands it to
 * RecordService, start and stop send intents to that service through the stored context, and the
 * listener setters go straight to the shared RecordHelper. init must come before start or stop,
 * since both read the lateinit context.
 */
package com.teldatro.lib_recognition_recorder.service

import android.app.Application

import com.teldatro.lib_recognition_recorder.listener.RecordSizeListener
import com.teldatro.lib_recognition_recorder.listener.RecordStateListener
import com.teldatro.lib_recognition_recorder.listener.RecordTimeListener
import com.socks.library.KLog

class RecordManager  private constructor() {

    companion object{
        private const val TAG = "RecordManager"
        @JvmStatic
        val instance by lazy(mode=LazyThreadSafetyMode.SYNCHRONIZED){ RecordManager() }
    }

    private lateinit var context: Application

    fun init(application: Application){
        this.context = application
        RecordService.init(context)
    }

    /**
     * Returns at once; recording begins only when the service handles the intent.
     */
    fun start() {
        KLog.i(TAG, "start...")
        RecordService.startRecording(context)
    }

    fun stop() {
        RecordService.stopRecording(context)
    }

    fun setRecordStateListener(listener: RecordStateListener?) {
        RecordService.setRecordStateListener(listener)
    }

    fun setRecordSizeListener(listener: RecordSizeListener?) {
        RecordService.setRecordSizeListener(listener)
    }

    fun setRecordTimeListener(recordTimeListener: RecordTimeListener?) {
        RecordService.setRecordTimeListener(recordTimeListener)
    }

}
