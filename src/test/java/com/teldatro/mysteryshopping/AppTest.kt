package com.teldatro.mysteryshopping

import android.os.Looper
import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.OnResponseCallback
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.backend.BackendUser
import com.teldatro.backend.Envelope
import com.teldatro.backend.StandInBackend
import com.teldatro.model.report.InitReportModel
import com.teldatro.mysteryshopping.util.OkHttpApiUtils
import com.teldatro.retrofits.RsGenerator
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Base of the tests that talk to the stand-in backend: it starts the backend before the first
 * Application is created and points the app at it, and lays the seed anew before each test.
 */
abstract class AppTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            System.setProperty("mysteryshopping.server", StandInBackend.start(0))
        }
    }

    @Before
    fun resetBackend() {
        StandInBackend.reset()
        // The app drops a tap within 600 ms of the last one it took, by the real clock, also one
        // taken in the test before.
        Thread.sleep(610)
    }

    /** Runs the main looper, a little clock time at a time, until [done] holds (HTTP answers come on other threads). */
    fun waitFor(timeoutMs: Long = 8000, done: () -> Boolean) {
        val until = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until no request of the app has been in flight for [quietMs] (answers may start more). */
    fun settle(quietMs: Long = 300) {
        val client = RsGenerator.getRetrofit().callFactory() as OkHttpClient
        var quietSince = System.currentTimeMillis()
        waitFor {
            if (client.dispatcher.runningCallsCount() > 0) quietSince = System.currentTimeMillis()
            System.currentTimeMillis() - quietSince >= quietMs
        }
    }

    /** Leaves the state that a login of [userName] leaves: the backend's token in MMKV and the header. */
    fun loginAs(userName: String = "shopper01"): BackendUser {
        val state = StandInBackend.state
        val (user, session) = synchronized(state) {
            val user = state.userByLogin(userName)!!
            user to state.issueToken(user)
        }
        MMKV.defaultMMKV().apply {
            encode("IS_LOGIN", true)
            encode("IS_FIRST_IN", false)
            encode("IS_CONFIRM_PRIVACY_AGREEMENT", true)
            encode("USER_ID", user.userId)
            encode("USER_NAME", user.userName ?: user.mobilePhone)
            encode("MOBILE_PHONE", user.mobilePhone)
            encode("TOKEN", session.token)
            encode("TOKEN_EXPIRATION_TIMESTAMP", session.expiresAt.toString())
            encode("REFRESH_EXPIRATION_TIMESTAMP", session.refreshExpiresAt.toString())
            encode("CREATE_AT_TIME_STAMP", session.createdAt.toString())
        }
        OkHttpApiUtils.setOkHttpHeader(session.token)
        return user
    }

    /** The latest toast's text, also of ToastUtil's toasts with their own view (toast_message). */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.toast_message)?.text?.toString()

    /** Serves the report of [taskId] as the backend answers it, after [change], from now on. */
    fun serveChangedReport(taskId: Int, change: (InitReportModel) -> Unit) {
        var report: InitReportModel? = null
        RequestApi.getInstance().initReport(RequestParamSet.initReportParams(HttpCycleContext { "test" }, taskId),
            object : OnResponseCallback<InitReportModel>() {
                override fun onSuccess(t: InitReportModel) {
                    report = t
                }
            })
        waitFor { report != null }
        change(report!!)
        StandInBackend.testRoutes().post("report/initReport", true) { _, _ -> Envelope.ok(report) }
    }
}
