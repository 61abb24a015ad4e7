/*
 * Hosts recording in an Android service: static helpers send start or stop intents carrying an
 * action code, and onStartCommand dispatches them to the shared RecordHelper. The other static
 * helpers pass state queries, listeners and the Application to RecordHelper without going through
 * the service. When a recording file is delivered, the service adds an entry to the shared audio
 * media collection, copies the file's bytes into it and saves the file's path in MMKV under
 * RECORD_PATH. Stopping a recording also stops the service.
 */
package com.teldatro.lib_recognition_recorder.service

import android.app.Application
import android.app.Service
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.provider.MediaStore

import com.teldatro.lib_recognition_recorder.listener.RecordResultListener
import com.teldatro.lib_recognition_recorder.listener.RecordSizeListener
import com.teldatro.lib_recognition_recorder.listener.RecordStateListener
import com.teldatro.lib_recognition_recorder.listener.RecordTimeListener
import com.teldatro.utils.appPicturePath as publicAppPicturePath
import com.socks.library.KLog
import com.tencent.mmkv.MMKV

import java.io.File
import java.io.IOException
import java.util.Locale

class RecordService : Service() {

    companion object{
        val TAG = "RecordService"
        private const val ACTION_NAME = "action_type"
        /**
         * Default for getInt, so a value of the wrong type under the action key matches no branch.
         */
        private const val ACTION_INVALID = 0x0
        private const val ACTION_START_RECORD = 0x1
        private const val ACTION_STOP_RECORD = 0x2

        fun startRecording(context: Context) {
            val intent = Intent(context, RecordService::class.java)
            intent.putExtra(ACTION_NAME, ACTION_START_RECORD)
            context.startService(intent)
        }

        fun stopRecording(context: Context) {
            val intent = Intent(context, RecordService::class.java)
            intent.putExtra(ACTION_NAME, ACTION_STOP_RECORD)
            context.startService(intent)
        }

        /**
         * Reads the helper's volatile state, so it can be called from any thread.
         */
        fun getRecordState(): RecordHelper.RecordState {
            return RecordHelper.instance.recordState
        }

        fun setRecordStateListener(recordStateListener: RecordStateListener?) {
            RecordHelper.instance.setRecordStateListener(recordStateListener)
        }

        fun setRecordSizeListener(recordSizeListener: RecordSizeListener?) {
            RecordHelper.instance.setRecordSizeListener(recordSizeListener)
        }

        fun setRecordTimeListener(recordTimeListener: RecordTimeListener?) {
            RecordHelper.instance.setRecordTimeListener(recordTimeListener)
        }

        fun init(context: Application) {
            RecordHelper.instance.init(context)
        }

        private fun formatTime(time: Long): String {
            val ss = (time / 1000 % 60).toInt()
            val mm = (time / 1000 / 60 % 60).toInt()
            val hh = (time / 1000 / 3600).toInt()
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hh, mm, ss)
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * A null intent, which the system passes when it restarts a sticky service, and an intent
     * without the action extra both get the default result. Any intent with the extra returns
     * START_STICKY, even with an unknown code that runs nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if(intent == null){
            return super.onStartCommand(intent, flags, startId)
        }
        val extras = intent.extras
        return if(extras != null && extras.containsKey(ACTION_NAME)){
            val actionType = extras.getInt(ACTION_NAME, ACTION_INVALID)
            when(actionType){
                ACTION_START_RECORD -> doStartRecording()
                ACTION_STOP_RECORD -> doStopRecording()
            }
            START_STICKY
        }else super.onStartCommand(intent, flags, startId)
    }

    /**
     * The result listener is set after start(), yet no result can arrive first: results are posted
     * to the main thread, where this method also runs. Each start replaces the previous listener.
     */
    private fun doStartRecording() {
        RecordHelper.instance.start()
        RecordHelper.instance.setRecordResultListener(object : RecordResultListener {
            override fun onResult(result: File, fileCreateTime:Long) {
                KLog.d("Recording",result.absolutePath)
                // Adds a new audio entry named after the file; the resolver returns null if it
                // refuses the insert.
                val insertUri = this@RecordService.contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    generatorSavePicToPublicFolderContentValues(result.name,"audio/*")
                )
                KLog.d("Recording file uri",insertUri?.encodedPath)
                val kv = MMKV.defaultMMKV()
                // Written even when insert returns null. It is the file the recorder wrote, not
                // the media store's copy, which may be filed under another name.
                kv.encode("RECORD_PATH", result.absolutePath)
                insertUri?.let {
                    try {
                        // Copies the whole file into the new entry in one write; an IOException is
                        // logged and leaves the entry without that content.
                        this@RecordService.contentResolver.openOutputStream(it)?.use { out ->
                            out.write(result.readBytes())
                        }
                    } catch (e: IOException) {
                        KLog.e(TAG, e.message)
                    }
                }
            }
        })
    }

    /**
     * On Android 10 and later the folder is given as a relative path. Earlier versions get an
     * absolute DATA path made by joining folder and name directly, after creating the folder if
     * needed. If the folder still does not exist, no location is put in the values.
     */
    private fun generatorSavePicToPublicFolderContentValues(displayName: String,mimeType:String): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)

        val appPicturePath: String = publicAppPicturePath
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //29及以上 android 10
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, appPicturePath)
        } else {
            val appPicturePathFolder = File(appPicturePath)
            if (!appPicturePathFolder.exists()) {
                appPicturePathFolder.mkdirs()
            }
            if (appPicturePathFolder.exists()) {
                values.put(MediaStore.MediaColumns.DATA, appPicturePath + displayName)
            } else {
                KLog.d(TAG, "not exits")
            }
        }
        KLog.d("ContentValues", values)
        return values
    }

    /**
     * Stops the recorder first, so its STOP state and the encoder stop are issued before the
     * service asks to end.
     */
    private fun doStopRecording() {
        RecordHelper.instance.stop()
        stopSelf()
    }

}
