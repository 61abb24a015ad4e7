/*
 * Runs a countdown that refreshes the login token shortly before it expires, driven by start and
 * stop commands sent as intents through the companion helpers. onStartCommand picks the action
 * from an int extra. Starting reads stored expiry values from the default MMKV store and arms a
 * CountDownTimer whose finish sends the refresh request. A successful refresh writes the new token
 * and timestamps back, updates the OkHttp header and re-arms the timer, so the cycle repeats until
 * a stop command or a failed refresh.
 */
package com.teldatro.mysteryshopping.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder

import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.eventbus.EventBusEntity
import com.teldatro.model.login.RefreshTokenModel
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.util.OkHttpApiUtils
import com.socks.library.KLog
import com.tencent.mmkv.MMKV

import org.greenrobot.eventbus.EventBus

class RefreshTokenService : Service() {
    private lateinit var mmkv: MMKV
    /**
     * Only one timer is kept; starting again cancels the previous one, and stop cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    companion object {
        private const val ACTION_NAME = "action_type"
        private const val ACTION_INVALID = 0
        private const val ACTION_START = 1
        private const val ACTION_STOP = 2
        val TAG: String = RefreshTokenService::class.java.simpleName
        /**
         * Both helpers use startService rather than binding, since onBind returns null; the action
         * travels as the ACTION_NAME extra.
         */
        fun startRefresh(context: Context) {

            context.startService(
                Intent(
                    context,
                    RefreshTokenService::class.java
                ).putExtra(ACTION_NAME, ACTION_START)
            )
            KLog.d(TAG, "StartTime")
        }

        fun stopRefresh(context: Context) {
            context.startService(
                Intent(
                    context,
                    RefreshTokenService::class.java
                ).putExtra(ACTION_NAME, ACTION_STOP)
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Assigned on every command before any branch, because the start path and the refresh
        // callbacks read this lateinit field.
        mmkv = MMKV.defaultMMKV()
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        val bundle = intent.extras
        if (bundle == null || !bundle.containsKey(ACTION_NAME)) {
            return super.onStartCommand(intent, flags, startId)
        }
        when (bundle.getInt(ACTION_NAME, ACTION_INVALID)) {
            ACTION_INVALID -> {
            }
            ACTION_START -> {
                doStartRefresh()
            }
            ACTION_STOP -> {
                doStopRefresh()
            }
        }
        // Handled commands ask the system to recreate the service after it is killed; a missing
        // intent or extra falls back to the default result above.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun doStartRefresh() {
        // Both stored values are strings parsed to Long; the expiry is compared with
        // currentTimeMillis, so it is in epoch milliseconds.
        val tokenExpirationTimestamp = mmkv.decodeString("TOKEN_EXPIRATION_TIMESTAMP")!!.toLong()
        val createAtTimestamp = mmkv.decodeString("CREATE_AT_TIME_STAMP")!!.toLong()
        // refresh five minutes before the token expires
        val needTime = tokenExpirationTimestamp - System.currentTimeMillis() - 300000
        KLog.d(TAG, "needTime=${needTime}")
        // a second start (HomeActivity and LoginActivity both start it) replaces the armed timer
        countDownTimer?.cancel()
        // Ticks are ignored; only onFinish matters, so the one-second interval has no effect.
        countDownTimer = object : CountDownTimer(needTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                refreshToken()
            }
        }
        countDownTimer!!.start()
        KLog.d(TAG, "RefreshTokenService === Start")
    }

    private fun refreshToken() {
        RequestApi.instance.refreshToken(
            RequestParamSet.refreshTokenParams(
                HomeActivity(),
                mmkv.decodeString("TOKEN").toString()
            ),
            object : OnResponseCallback<RefreshTokenModel>() {
                override fun onSuccess(result: RefreshTokenModel) {
                    super.onSuccess(result)
                    KLog.d(TAG, "===Service Refresh Token Success====")
                    mmkv.encode("TOKEN", result.token)
                    mmkv.encode("TOKEN_EXPIRATION_TIMESTAMP", result.tokenExpirationTimestamp)
                    mmkv.encode(
                        "REFRESH_EXPIRATION_TIMESTAMP",
                        result.refreshExpirationTimestamp
                    )
                    mmkv.encode("CREATE_AT_TIME_STAMP", result.createAtTimestamp)
                    OkHttpApiUtils.setOkHttpHeader(result.token)
                    // Re-arms the countdown from the newly stored expiry, which keeps the refresh
                    // loop running.
                    doStartRefresh()
                }

                override fun onSuccessError(resultCode: String, errorMsg: String) {
                    super.onSuccessError(resultCode, errorMsg)
                    // Both failure paths post the same event and do not re-arm the timer, so
                    // refreshing stops here.
                    EventBus.getDefault().post(EventBusEntity(202102, true));
                    KLog.d(
                        TAG, "EndTime"
                    )
                }

                override fun onFailure(errorCode: Int, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    EventBus.getDefault().post(EventBusEntity(202102, true));
                    KLog.d(
                        TAG, "EndTime"
                    )
                }
            }
        )
    }

    private fun doStopRefresh() {
        stopSelf()
        countDownTimer?.cancel()
        KLog.d(TAG, "RefreshTokenService === Stop")
    }
}
