/*
 * Robolectric tests of SplashActivity started with a stored login. Each test logs in through the
 * base class and starts SplashActivity. It then polls until splash has started its next activity,
 * and checks where it went and what the token refresh left behind. The first test follows the
 * refreshed token into MMKV, the user table row, the backend's session map and the OkHttp common
 * header. The second covers a token the backend refuses and a backend that does not answer in
 * time; in both cases the launch still reaches HomeActivity.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.oblaria.okhttplib.okhttp.OkHttpManager
import com.teldatro.backend.StandInBackend
import com.teldatro.lib_db.database.UserDatabase
import com.teldatro.lib_db.entity.User
import com.teldatro.mysteryshopping.AppTest
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1: a launch with a stored login refreshes the token before it goes home. */
@RunWith(RobolectricTestRunner::class)
class LoggedInStartTest : AppTest() {

    /**
     * A getter, so each read calls MMKV.defaultMMKV() again instead of keeping one instance from
     * construction.
     */
    private val mmkv get() = MMKV.defaultMMKV()

    @Test
    fun storedLoginIsRefreshedAtStart() {
        val user = loginAs("shopper01")
        // The token loginAs stored; the !! fails the test at once if login left none.
        val oldToken = mmkv.decodeString("TOKEN")!!
        val dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao()
        dao.insert(User(0, "shopper01", user.userId, user.mobilePhone, oldToken, "0", "0", "shopper01"))

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The refresh is asynchronous, so the test polls instead of asserting right after setup.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }

        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        val newToken = mmkv.decodeString("TOKEN")!!
        // The backend state is only read under its own lock. The !! fails if the new token has no
        // session.
        val session = synchronized(StandInBackend.state) { StandInBackend.state.sessions[newToken] }!!
        assertNotEquals(oldToken, newToken)
        // The refresh retires the old session instead of adding a second one beside it.
        assertFalse(oldToken in StandInBackend.state.sessions)
        // All three timestamps are stored as the toString() of the session fields, so the MMKV
        // strings must match that exact form.
        assertEquals(session.expiresAt.toString(), mmkv.decodeString("TOKEN_EXPIRATION_TIMESTAMP"))
        assertEquals(session.refreshExpiresAt.toString(), mmkv.decodeString("REFRESH_EXPIRATION_TIMESTAMP"))
        assertEquals(session.createdAt.toString(), mmkv.decodeString("CREATE_AT_TIME_STAMP"))
        assertEquals(newToken, dao.queryUserById(user.userId).token)
        val header = OkHttpManager.getInstance().getCommonHeaders()["Ovo-Authorization"]!!
        // Only the part before the first space is compared with the token; anything after it is
        // not checked.
        assertEquals(newToken, header.split(" ").first())
    }

    @Test
    fun refusedOrUnansweredRefreshStillGoesHome() {
        // a token the backend does not know: TOKEN dropped, the login flag stays
        loginAs("shopper01")
        // A token value the backend has no session for.
        mmkv.encode("TOKEN", "not-a-token")
        val refused = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(refused).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(refused).nextStartedActivity.component!!.className)
        // A refusal removes TOKEN but leaves the IS_LOGIN flag set, and the launch still lands on
        // HomeActivity.
        assertNull(mmkv.decodeString("TOKEN"))
        assertTrue(mmkv.decodeBool("IS_LOGIN"))

        // the backend holds its answer past 4 s: the timer goes on
        loginAs("shopper01")
        val state = StandInBackend.state
        // The lock on the backend state is held through the whole timed wait, so the refresh is
        // still unanswered when the timer fires.
        synchronized(state) {
            val waiting = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // At 3900 ms nothing has started yet. Another 200 ms brings the total to 4100 ms, past
            // the 4 s mark, and the home intent must then be there.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900))
            assertNull(shadowOf(waiting).peekNextStartedActivity())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            assertEquals(HomeActivity::class.java.name, shadowOf(waiting).nextStartedActivity.component!!.className)
            // After the timer sends the user home with no answer, TOKEN is gone as well.
            assertNull(mmkv.decodeString("TOKEN"))
        }
    }
}
