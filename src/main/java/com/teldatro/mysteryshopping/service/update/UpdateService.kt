package com.teldatro.mysteryshopping.service.update

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.teldatro.common.Constants
import com.teldatro.eventbus.EventBusConfig
import com.teldatro.eventbus.EventBusEntity
import com.socks.library.KLog
import com.tencent.mmkv.MMKV

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException

/**
 * Downloads the apk named by MMKV UPDATE_DOWNLOAD_URL into the app's files ("update/") and posts
 * EventBusEntity(202103, path) when it is complete. Started and stopped the same way as
 * RefreshTokenService.
 */
class UpdateService : Service() {

    @Volatile
    private var call: Call? = null

    companion object {
        private const val ACTION_NAME = "action_type"
        private const val ACTION_START = 1
        private const val ACTION_STOP = 2
        val TAG: String = UpdateService::class.java.simpleName

        fun startRefresh(context: Application) {
            context.startService(
                Intent(context, UpdateService::class.java).putExtra(ACTION_NAME, ACTION_START)
            )
        }

        fun stopRefresh(context: Application) {
            context.startService(
                Intent(context, UpdateService::class.java).putExtra(ACTION_NAME, ACTION_STOP)
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.getIntExtra(ACTION_NAME, 0)) {
            ACTION_START -> doStartDownload()
            ACTION_STOP -> doStopDownload()
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun doStartDownload() {
        val url = MMKV.defaultMMKV().decodeString(Constants.UPDATE_DOWNLOAD_URL)
        // one download at a time
        if (url.isNullOrEmpty() || call != null) return
        val file = File(File(filesDir, "update"), url.substringAfterLast('/').ifEmpty { "update.apk" })
        call = OkHttpClient().newCall(Request.Builder().url(url).build())
        call!!.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (call !== this@UpdateService.call) return
                KLog.e(TAG, "download failed: ${e.message}")
                finishDownload()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!it.isSuccessful) {
                        KLog.e(TAG, "download failed: ${it.code}")
                        finishDownload()
                        return
                    }
                    try {
                        file.parentFile?.mkdirs()
                        val part = File(file.path + ".part")
                        part.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                        // the finished file appears under its own name only when complete
                        file.delete()
                        part.renameTo(file)
                    } catch (e: IOException) {
                        if (call !== this@UpdateService.call) return
                        KLog.e(TAG, "download failed: ${e.message}")
                        finishDownload()
                        return
                    }
                }
                finishDownload()
                EventBus.getDefault().post(EventBusEntity(EventBusConfig.PKG_DOWNLOAD_COMPLETE, file.absolutePath))
            }
        })
    }

    private fun finishDownload() {
        call = null
        stopSelf()
    }

    private fun doStopDownload() {
        call?.cancel()
        call = null
        stopSelf()
    }
}
