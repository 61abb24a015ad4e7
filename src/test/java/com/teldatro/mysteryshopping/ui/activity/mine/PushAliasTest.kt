/*
 * Logs in through the login screen, builds home from the intent it started, and checks that the
 * push alias equals the user id both in JPushInterface and in MMKV. It then logs out from the
 * settings screen and checks that both are cleared and that the backend session is gone. Sleeps
 * before taps keep the tap guard from dropping them, and idling the main looper runs posted work
 * before each check.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import cn.jpush.android.api.JPushInterface
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.ui.activity.LoginActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The push alias follows the login: set when home shows after logging in, deleted (action 3) when logging out. */
@RunWith(RobolectricTestRunner::class)
class PushAliasTest : AppTest() {

    private val mmkv get() = MMKV.defaultMMKV()

    @Test
    fun aliasIsSetOnLoginAndDeletedOnLogOut() {
        mmkv.encode("IS_FIRST_IN", false)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_account_info).setText("shopper01")
        login.findViewById<EditText>(R.id.et_account_password).setText("Shopper#2024")
        login.findViewById<android.widget.CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        // taps closer than 600 ms apart are dropped as repeats
        Thread.sleep(610)
        login.findViewById<android.view.View>(R.id.tv_account_login_right_now).performClick()
        waitFor { login.isFinishing }
        // home, where every login goes, sets the alias
        Robolectric.buildActivity(HomeActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        // Idling runs the work home posted during setup, including the alias call, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        // shopper01 is user 1001, so the alias is "1001".
        assertEquals("1001", JPushInterface.deviceAlias())
        assertEquals("1001", mmkv.decodeString("ALIAS"))

        // Saved before logout removes it, so the backend session can be looked up afterwards.
        val token = mmkv.decodeString("TOKEN")!!
        val settings = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        Thread.sleep(610)
        settings.findViewById<android.view.View>(R.id.ll_exit_login).performClick()
        // Idling lets the confirm dialog show before it is fetched.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The token's removal is what is awaited; the alias checks follow it.
        waitFor { mmkv.decodeString("TOKEN") == null }
        assertNull(JPushInterface.deviceAlias())
        assertNull(mmkv.decodeString("ALIAS"))
        // The saved token no longer has a session in the backend.
        assertFalse(token in StandInBackend.state.sessions)
    }
}
