/*
 * Checks that RefreshTokenService, whose start HomeActivity requests, replaces the stored token
 * before it expires and schedules the next replacement. The main looper's clock is moved forward
 * with idleFor, and the token lifetime comes from the stored expiration and creation timestamps.
 * Each new token is checked against the backend's session table. The second test plants a token
 * issued an hour earlier, so the wait before the refresh is the remaining lifetime minus five
 * minutes rather than the full lifetime.
 */
package com.teldatro.mysteryshopping.service

import android.os.Looper
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.ui.activity.SplashActivity
import com.teldatro.mysteryshopping.util.OkHttpApiUtils
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** N1: the refresher HomeActivity starts renews the token five minutes before it expires, again and again. */
@RunWith(RobolectricTestRunner::class)
class RefreshTokenServiceTest : AppTest() {

    private val mmkv get() = MMKV.defaultMMKV()

    /**
     * idleFor moves the paused main-looper clock forward and runs every task whose delay has run
     * out by then.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun assertLive(token: String) {
        // Reads the session while holding the lock on the shared backend state. The !! fails the
        // test when the token is unknown or has been revoked.
        val session = synchronized(StandInBackend.state) { StandInBackend.state.sessions[token] }!!
        assertEquals(session.expiresAt.toString(), mmkv.decodeString("TOKEN_EXPIRATION_TIMESTAMP"))
        assertTrue(mmkv.decodeBool("IS_LOGIN"))
    }

    @Test
    fun tokenIsRefreshedBeforeItExpiresAndAgain() {
        loginAs("shopper01")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Splash starts Home asynchronously, so the test waits until an intent has been recorded
        // before it takes that intent.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // the tabs' first requests carry the first token; they end before the clock jumps to the refresh
        settle()
        // The first recorded service start is taken as the refresher, and its class name is then
        // asserted.
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(RefreshTokenService::class.java.name, start.component!!.className)

        val first = mmkv.decodeString("TOKEN")!!
        // For example, a token created at T and expiring at T plus two hours gives 7_200_000 ms,
        // so the refresh is due at 6_900_000 ms.
        val lifetime = mmkv.decodeString("TOKEN_EXPIRATION_TIMESTAMP")!!.toLong() -
            mmkv.decodeString("CREATE_AT_TIME_STAMP")!!.toLong()
        // started twice, as HomeActivity and LoginActivity both do
        val service = Robolectric.buildService(RefreshTokenService::class.java, start).create()
        // Two start commands with ids 1 and 2; the checks after the first refresh show they lead
        // to one refresh, not two.
        service.startCommand(0, 1)
        service.startCommand(0, 2)

        // Stops 2 seconds short of the five-minute mark, which is 6_898_000 ms for the two-hour
        // example, and the token must still be unchanged.
        idle(lifetime - 300_000 - 2_000)
        assertEquals(first, mmkv.decodeString("TOKEN"))
        // Another 3 seconds passes the mark by 1 second, so the delayed refresh runs.
        idle(3_000)
        waitFor { mmkv.decodeString("TOKEN") != first }
        val second = mmkv.decodeString("TOKEN")!!
        // no second refresh (of the token the first one replaced)
        idle(5_000)
        // The real sleep lets any work on other threads finish, and the short idle after it runs
        // callbacks they posted; a second timer from the second start command would change the
        // token here.
        Thread.sleep(500)
        idle(100)
        assertEquals(second, mmkv.decodeString("TOKEN"))
        assertLive(second)

        // re-armed with the new token's times
        idle(lifetime - 300_000 + 1_000)
        waitFor { mmkv.decodeString("TOKEN") != second }
        assertNotEquals(first, mmkv.decodeString("TOKEN"))
        assertLive(mmkv.decodeString("TOKEN")!!)
    }

    @Test
    fun aLoginFromAnHourAgoIsRefreshedBeforeItExpires() {
        val user = loginAs("shopper01")
        // The token is issued with its creation time set an hour back, so its expiry is an hour
        // closer than that of a fresh token.
        val old = synchronized(StandInBackend.state) { StandInBackend.state.issueToken(user, now = System.currentTimeMillis() - 3_600_000) }
        mmkv.encode("TOKEN", old.token)
        mmkv.encode("TOKEN_EXPIRATION_TIMESTAMP", old.expiresAt.toString())
        mmkv.encode("CREATE_AT_TIME_STAMP", old.createdAt.toString())
        // The HTTP header also has to carry the planted token, since only storing it in MMKV would
        // leave requests using the previous one.
        OkHttpApiUtils.setOkHttpHeader(old.token)
        // home opened straight from a notification, without the splash's refresh
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(RefreshTokenService::class.java, start).create().startCommand(0, 1)

        // With a two-hour lifetime, for example, 7_200_000 - 3_600_000 - 300_000 + 1_000 =
        // 3_301_000 ms, which is one second past the refresh point of the old token.
        idle(old.expiresAt - old.createdAt - 3_600_000 - 300_000 + 1_000)
        waitFor { mmkv.decodeString("TOKEN") != old.token }
        assertLive(mmkv.decodeString("TOKEN")!!)
    }
}
