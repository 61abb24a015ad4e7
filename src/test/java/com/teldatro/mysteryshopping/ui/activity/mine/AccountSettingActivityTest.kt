/*
 * Covers two account flows built on AccountTest's helpers (tap, started, toastText, waitFor):
 * changing the password and logging in with it, and logging out. Each screen after the first is
 * built from the intent that the previous one started. Results are checked on screen, in MMKV on
 * the device and in StandInBackend.state, which is read inside a synchronized block on that state.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AccountTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.ui.activity.LoginActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** J45-J46: change the password and log out from the account settings. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingActivityTest : AccountTest() {

    /**
     * A getter, so each use fetches the default MMKV instance instead of keeping one captured when
     * the test object is made.
     */
    private val mmkv get() = MMKV.defaultMMKV()

    /**
     * Builds and runs the settings screen through setup() with an explicit intent, so no caller
     * needs to supply one.
     */
    private fun settings(): AccountSettingActivity = Robolectric.buildActivity(
        AccountSettingActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity::class.java)
    ).setup().get()

    @Test
    fun changePasswordThenLogInWithIt() {
        loginAs("shopper01")
        val settings = settings()
        tap(settings.findViewById(R.id.ll_update_password))
        // started(settings) gives the intent that the tap launched; the password screen is built
        // from it.
        val update = Robolectric.buildActivity(UpdatePasswordActivity::class.java, started(settings)).setup().get()
        update.findViewById<EditText>(R.id.et_old_password).setText("Shopper#2024")
        update.findViewById<EditText>(R.id.et_enter_new_password).setText("Changed#2025")
        update.findViewById<EditText>(R.id.et_enter_new_password_again).setText("Changed#2025")
        tap(update.findViewById(R.id.tv_complete_update))
        // The screen finishes once the backend accepts the change; the success toast is checked
        // only after that.
        waitFor { update.isFinishing }
        assertEquals(update.getString(R.string.str_update_password_success), toastText())
        // Reads user 1001's stored password while holding the state's lock, like every other
        // backend read in these tests.
        assertEquals("Changed#2025", synchronized(StandInBackend.state) { StandInBackend.state.userById(1001)!!.password })

        // After the change the app moves on to the login screen, not back to the settings.
        val intent = started(update)
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.et_account_info).setText("shopper01")
        login.findViewById<EditText>(R.id.et_account_password).setText("Changed#2025")
        login.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        tap(login.findViewById(R.id.tv_account_login_right_now))
        waitFor { login.isFinishing }
        assertEquals(HomeActivity::class.java.name, started(login).component!!.className)
        // A successful login also stores the password it used in MMKV.
        assertEquals("Changed#2025", mmkv.decodeString("PASSWORD"))
    }

    @Test
    fun logOutEndsTheSession() {
        loginAs("shopper02")
        // The token is saved first because logging out removes it from MMKV, and it is needed
        // afterwards to look up the backend session.
        val token = mmkv.decodeString("TOKEN")!!
        val settings = settings()
        tap(settings.findViewById(R.id.ll_exit_login))
        // The logout tap only opens a confirm dialog; the positive button is what logs out.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(settings.getString(R.string.str_can_not_receive_msg_when_exit),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { settings.isFinishing }

        // Logging out lands on home. It clears the login flag, the token and the user id locally,
        // and ends the backend session of the saved token.
        assertEquals(HomeActivity::class.java.name, started(settings).component!!.className)
        assertFalse(mmkv.decodeBool("IS_LOGIN"))
        assertNull(mmkv.decodeString("TOKEN"))
        assertFalse(mmkv.containsKey("USER_ID"))
        assertTrue(synchronized(StandInBackend.state) { StandInBackend.state.sessions[token] == null })
    }
}
