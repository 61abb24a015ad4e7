/*
 * Covers password reset, which is reached by tapping forgot-password on a LoginActivity opened
 * with GO_LOGIN_DIALOG set; ForgetPasswordActivity is then built from the intent that tap started.
 * The edit and click helpers type into a field and tap a view by id. The success test requests a
 * code for the phone, sets matching passwords, ticks the agreement and expects Home to start, with
 * the new password held both by the backend for user 1002 and in MMKV. The check test goes through
 * local refusals, each shown at once as a toast, and then a wrong code that the backend refuses
 * while the password stays as it was.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AccountTest
import com.teldatro.mysteryshopping.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J9: reset a forgotten password from LoginActivity. */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordActivityTest : AccountTest() {

    private fun forget(): ForgetPasswordActivity {
        val login = Robolectric.buildActivity(
            LoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("GO_LOGIN_DIALOG", true)
        ).setup().get()
        tap(login.findViewById(R.id.tv_forgot_password))
        return Robolectric.buildActivity(ForgetPasswordActivity::class.java, started(login)).setup().get()
    }

    /**
     * Both helpers go through findViewById, so a wrong id fails with a null view rather than being
     * silently skipped.
     */
    private fun ForgetPasswordActivity.edit(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun ForgetPasswordActivity.click(id: Int) = tap(findViewById(id))

    @Test
    fun resetWithCodeLogsInWithNewPassword() {
        val forget = forget()
        forget.edit(R.id.et_phone_num, "13800138002")
        val code = requestSmsCode(forget.findViewById(R.id.tv_send_verification_code), "13800138002")
        forget.edit(R.id.et_verification_code, code)
        forget.edit(R.id.et_enter_password, "Fresh#Start1")
        forget.edit(R.id.et_enter_password_again, "Fresh#Start1")
        // The agreement box must be ticked: the third check case shows the reset is refused
        // without it.
        forget.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        forget.click(R.id.tv_complete_register)
        waitFor { forget.isFinishing }

        assertEquals(HomeActivity::class.java.name, started(forget).component!!.className)
        assertEquals("Fresh#Start1", synchronized(StandInBackend.state) { StandInBackend.state.userById(1002)!!.password })
        // After the reset the app is logged in as the user whose password changed.
        assertEquals(1002, MMKV.defaultMMKV().decodeInt("USER_ID"))
        assertEquals("Fresh#Start1", MMKV.defaultMMKV().decodeString("PASSWORD"))
    }

    @Test
    fun inputChecksAndBackendRefusal() {
        val forget = forget()
        // Nine digits are not a valid phone number, so the send tap is refused on the device and
        // no code is requested.
        forget.edit(R.id.et_phone_num, "138001380")
        forget.click(R.id.tv_send_verification_code)
        assertEquals(forget.getString(R.string.str_correct_phone_num), toastText())

        // Each row holds password, confirmation and agreement state, with the message expected for
        // it: an empty password, a confirmation one character short, and matching passwords with
        // the agreement unticked.
        val checks = listOf(
            arrayOf("", "Abc#12345", true) to R.string.str_password_can_not_be_empty,
            arrayOf("Abc#12345", "Abc#1234", true) to R.string.str_enter_the_same_password,
            arrayOf("Abc#12345", "Abc#12345", false) to R.string.str_check_privacy_agreement
        )
        // Every case overwrites all three inputs, so no value carries over from one case to the
        // next; each toast is read right after the tap.
        for ((input, message) in checks) {
            forget.edit(R.id.et_enter_password, input[0] as String)
            forget.edit(R.id.et_enter_password_again, input[1] as String)
            forget.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = input[2] as Boolean
            forget.click(R.id.tv_complete_register)
            assertEquals(forget.getString(message), toastText())
        }

        // a wrong code is refused by the backend and the password stays
        forget.edit(R.id.et_phone_num, "13800138002")
        forget.edit(R.id.et_verification_code, "000000")
        forget.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        forget.click(R.id.tv_complete_register)
        waitFor { toastText() == "验证码错误" }
        // The backend user keeps its original password.
        assertEquals("Visit@Store9", synchronized(StandInBackend.state) { StandInBackend.state.userById(1002)!!.password })
    }
}
