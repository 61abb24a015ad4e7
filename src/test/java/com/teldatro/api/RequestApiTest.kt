/*
 * Sends RequestApi calls to the routes of StandInBackend and checks what reaches the callbacks.
 * Each call gets a fresh Answer, waitFor runs the main looper until that answer holds a value or
 * an error, and the assertions then read it. A test replaces a route through testRoutes when it
 * needs an answer the seeded endpoints do not give. The second test holds one request inside its
 * handler while a refresh with a bad token fails. It then checks that one event was posted and
 * that the held request never answers.
 */
package com.teldatro.api

import android.os.Looper
import com.oblaria.okhttplib.okhttp.HttpCycleContext
import com.teldatro.api.request.RequestApi
import com.teldatro.api.request.RequestParamSet
import com.teldatro.backend.ApiHandler
import com.teldatro.backend.Envelope
import com.teldatro.backend.StandInBackend
import com.teldatro.eventbus.EventBusEntity
import com.teldatro.model.login.BaseNoDataResultModel
import com.teldatro.model.login.LoginModel
import com.teldatro.model.login.RefreshTokenModel
import com.teldatro.model.region.RegionModel
import com.teldatro.mysteryshopping.AppTest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/** The envelope rules of OkHttpToRetrofit.handleResponse and TokenInterceptor, through RequestApi. */
@RunWith(RobolectricTestRunner::class)
class RequestApiTest : AppTest() {

    /**
     * One request owner passed to every parameter set in this class.
     */
    private val owner = HttpCycleContext { "RequestApiTest" }
    /**
     * The getter reads the singleton on each use.
     */
    private val api get() = RequestApi.getInstance()

    /** What reached a callback: the value, or the code and text of an error (made as object : Answer<X>() {}, as the app's callbacks, so that X is read). */
    private open class Answer<T> : OnResponseCallback<T>() {
        // Both fields are volatile because a callback may write them on a thread other than the
        // test thread that polls done.
        @Volatile var value: Any? = null
        @Volatile var error: Pair<String, String?>? = null
        // Any of the three callbacks ends the wait; if none fires, waitFor fails after its
        // timeout.
        val done get() = value != null || error != null

        override fun onSuccess(t: T) {
            value = t
        }

        override fun onSuccessError(code: String, msg: String?) {
            error = code to msg
        }

        override fun onFailure(code: Int, msg: String?) {
            // The failure code is turned into a string, so both kinds of error compare as the same
            // pair type.
            error = code.toString() to msg
        }
    }

    class Events {
        val seen: MutableList<Int> = Collections.synchronizedList(mutableListOf())

        @Subscribe
        fun onEvent(event: EventBusEntity) {
            seen.add(event.status)
        }
    }

    private fun <T> call(answer: Answer<T>, send: (Answer<T>) -> Unit): Answer<T> {
        send(answer)
        waitFor { answer.done }
        return answer
    }

    @Test
    fun envelopeReachesTheCallbacks() {
        // success with an object
        val login = call(object : Answer<LoginModel>() {}) { api.login(RequestParamSet.loginParams(owner, "shopper01", "Shopper#2024", "dev"), it) }
        val model = login.value as LoginModel
        assertEquals(1001, model.userId)
        // The session set shows the issued token after login and, further down, its removal by
        // logout.
        assertTrue(model.token in StandInBackend.state.sessions)

        // success without data
        val logOut = call(object : Answer<BaseNoDataResultModel>() {}) { api.logOut(RequestParamSet.logOutParams(owner, model.token), it) }
        assertTrue(logOut.value is BaseNoDataResultModel)
        assertFalse(model.token in StandInBackend.state.sessions)

        // an error code reaches onSuccessError with the result text
        val refused = call(object : Answer<LoginModel>() {}) { api.login(RequestParamSet.loginParams(owner, "shopper01", "wrong", "dev"), it) }
        assertEquals("20009001" to "账号或密码错误", refused.error)

        // success with a list (no endpoint of this branch serves one)
        val region = mapOf("code" to "330106", "name" to "西湖区", "shortName" to "西湖", "shortCode" to "XH",
            "latitude" to "30.25", "longitude" to "120.13", "pcode" to "330100")
        // The handler returns only the regions whose pcode matches the posted code; both share
        // 330100, so both come back.
        StandInBackend.testRoutes().post("home/getXzqhRegion", false, ApiHandler { form, _ ->
            Envelope.ok(listOf(region, region + ("code" to "330108") + ("name" to "滨江区")).filter { it["pcode"] == form["code"] })
        })
        val regions = call(object : Answer<List<RegionModel>>() {}) { api.getRegion(RequestParamSet.getRegionParams(owner, "330100"), it) }
        assertEquals(listOf("西湖区", "滨江区"), (regions.value as List<*>).map { (it as RegionModel).name })

        // 20009020 hands the data on instead of the result text
        StandInBackend.testRoutes().post("users/thirdLogin", false, ApiHandler { _, _ ->
            Envelope("20009020", "用户未绑定", "alipay-access-token")
        })
        val unbound = call(object : Answer<LoginModel>() {}) { api.thirdLogin(RequestParamSet.thirdLoginParams(owner, "auth-code", "1", "dev"), it) }
        assertEquals("20009020" to "alipay-access-token", unbound.error)
    }

    @Test
    fun invalidTokenStopsRequestsAndPostsTheEvent() {
        val state = StandInBackend.state
        // Set once the held request is inside its handler.
        val entered = AtomicBoolean(false)
        // a request the backend holds (releasing its lock) until told to answer
        StandInBackend.testRoutes().post("home/getXzqhRegion", false, ApiHandler { _, _ ->
            entered.set(true)
            (state as Object).wait(5000)
            Envelope.ok(emptyList<Any>())
        })
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            val held = object : Answer<List<RegionModel>>() {}
            api.getRegion(RequestParamSet.getRegionParams(owner, "330100"), held)
            // Waiting until the held request is inside the backend makes sure it is in flight
            // before the refresh fails.
            waitFor { entered.get() }

            val refresh = call(object : Answer<RefreshTokenModel>() {}) { api.refreshToken(RequestParamSet.refreshTokenParams(owner, "not-a-token"), it) }
            assertEquals("20008003", refresh.error!!.first)
            // Exactly one event, with this status, is expected from the failed refresh.
            assertEquals(listOf(202102), events.seen)

            // notifyAll needs the monitor of state, so it is called inside synchronized(state).
            synchronized(state) { (state as Object).notifyAll() }
            // About half a second of sleeping and running the looper gives the released request
            // time to answer and its callback a chance to run.
            repeat(10) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // After the failed refresh, the held request must reach none of its callbacks.
            assertFalse(held.done)
            assertNull(held.value)
        } finally {
            // Unregistering in finally keeps the subscriber from staying on the default bus after
            // a failed assertion.
            EventBus.getDefault().unregister(events)
        }
    }
}
