/*
 * Drives account closing, which starts from AccountSettingActivity: closeAccount taps the close
 * row and builds CloseAccountActivity from the intent that tap started. The first test gets an SMS
 * code through requestSmsCode, submits it, and expects Home to start, the local login keys to be
 * gone, and the backend user to be marked closed with no sessions left. The second test shows an
 * empty code refused on the device and a wrong code refused by the backend, both leaving the
 * account open.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AccountTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.mine.AccountSettingActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J47: close the account with the SMS code sent to the stored phone. */
@RunWith(RobolectricTestRunner::class)
class CloseAccountActivityTest : AccountTest() {

    private fun closeAccount(): CloseAccountActivity {
        val settings = Robolectric.buildActivity(
            AccountSettingActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity::class.java)
        ).setup().get()
        tap(settings.findViewById(R.id.tv_close_account))
        // started(settings) gives the intent the tap recorded, so CloseAccountActivity is built
        // with exactly what the settings screen passed it.
        return Robolectric.buildActivity(CloseAccountActivity::class.java, started(settings)).setup().get()
    }

    @Test
    fun closeWithCodeEndsTheAccount() {
        loginAs("shopper02")
        // Stored beforehand so that its removal after closing can be asserted.
        MMKV.defaultMMKV().encode("ALREADY_VERIFY_ID", "1002")
        val close = closeAccount()
        val code = requestSmsCode(close.findViewById(R.id.tv_send_verification_code), "13800138002")
        close.findViewById<EditText>(R.id.et_verification_code).setText(code)
        tap(close.findViewById(R.id.tv_sure))
        // Closing finishes the screen only after the backend has answered, so the test polls for
        // it.
        waitFor { close.isFinishing }

        assertEquals(HomeActivity::class.java.name, started(close).component!!.className)
        val mmkv = MMKV.defaultMMKV()
        assertFalse(mmkv.decodeBool("IS_LOGIN"))
        assertFalse(mmkv.containsKey("TOKEN"))
        assertFalse(mmkv.containsKey("ALREADY_VERIFY_ID"))
        // Both checks read the shared backend state under its lock.
        synchronized(StandInBackend.state) {
            assertTrue(StandInBackend.state.userById(1002)!!.closed)
            assertTrue(StandInBackend.state.sessions.values.none { it.userId == 1002 })
        }
    }

    @Test
    fun emptyOrWrongCodeIsRefused() {
        loginAs("shopper02")
        val close = closeAccount()
        tap(close.findViewById(R.id.tv_sure))
        // Checked right after the tap, with no wait, since the empty field is refused before any
        // request is sent.
        assertEquals(close.getString(R.string.str_verification_code_can_not_be_empty), toastText())

        close.findViewById<EditText>(R.id.et_verification_code).setText("000000")
        tap(close.findViewById(R.id.tv_sure))
        // The wrong code does go to the backend, so the test waits for its refusal toast.
        waitFor { toastText() == "验证码错误" }
        assertFalse(close.isFinishing)
        // The backend user must still be open after the refusal.
        assertFalse(synchronized(StandInBackend.state) { StandInBackend.state.userById(1002)!!.closed })
    }
}
