/*
 * Covers the Alipay login path for a device without a bound account: LoginActivity's Alipay button
 * leads to InfoBindActivity, and alipayLogin returns the intent it started. Binding runs in two
 * steps, where a phone and SMS code come first and tv_next reveals the password, invite-code and
 * agreement fields. A new phone finishes as a new user, after which a second Alipay login goes
 * straight to Home as that user. A registered phone is linked through BIND_MOBILE_DIALOG to user
 * 1001, and the last test checks the device-side and backend refusals.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AccountTest
import com.teldatro.mysteryshopping.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J6-J7: an Alipay login without an account binds a phone on InfoBindActivity. */
@RunWith(RobolectricTestRunner::class)
class InfoBindActivityTest : AccountTest() {

    private val mmkv get() = MMKV.defaultMMKV()

    /**
     * Built with a plain intent and no extras, unlike the reset path that passes GO_LOGIN_DIALOG.
     */
    private fun login(): LoginActivity = Robolectric.buildActivity(
        LoginActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
    ).setup().get()

    /** Alipay login on LoginActivity; the 20009020 answer opens InfoBindActivity. */
    private fun alipayLogin(login: LoginActivity): Intent {
        // The agreement box is ticked before the Alipay button is tapped.
        login.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        tap(login.findViewById(R.id.tv_ali_pay_login))
        // peekNextStartedActivity waits without consuming the intent, so started() can still take
        // it afterwards.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        return started(login)
    }

    private fun InfoBindActivity.edit(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun InfoBindActivity.click(id: Int) = tap(findViewById(id))

    @Test
    fun bindsNewPhoneThenAlipayLogsInDirectly() {
        val intent = alipayLogin(login())
        assertEquals(InfoBindActivity::class.java.name, intent.component!!.className)
        val bind = Robolectric.buildActivity(InfoBindActivity::class.java, intent).setup().get()
        // step 2 (password, confirm, invite code, tips, agreement, 完成) shows only after 下一步
        val step2 = listOf(R.id.et_enter_password, R.id.et_enter_password_again, R.id.et_invite_code,
            R.id.tv_password_tips, R.id.tv_invite_code_tips, R.id.ll_privacy_agreement, R.id.tv_complete_register)
        assertTrue(step2.all { bind.findViewById<View>(it).visibility == View.GONE })
        bind.edit(R.id.et_phone_num, "13900139001")
        val code = requestSmsCode(bind.findViewById(R.id.tv_send_verification_code), "13900139001")
        bind.edit(R.id.et_verification_code, code)
        bind.click(R.id.tv_next)
        // The step changes only after the backend accepts the code, so the test waits for tv_next
        // to disappear.
        waitFor { bind.findViewById<View>(R.id.tv_next).visibility == View.GONE }
        // The phone field is disabled once verified, so the number cannot be changed in the second
        // step.
        assertFalse(bind.findViewById<View>(R.id.et_phone_num).isEnabled)
        assertTrue(step2.all { bind.findViewById<View>(it).visibility == View.VISIBLE })

        bind.edit(R.id.et_enter_password, "Bind#2025x")
        bind.edit(R.id.et_enter_password_again, "Bind#2025x")
        bind.edit(R.id.et_invite_code, "MS1001")
        bind.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        bind.click(R.id.tv_complete_register)
        waitFor { bind.isFinishing }
        assertEquals(HomeActivity::class.java.name, started(bind).component!!.className)
        assertEquals("13900139001", mmkv.decodeString("MOBILE_PHONE"))
        val userId = mmkv.decodeInt("USER_ID")
        // The new user's backend password is checked by the id the app stored after binding.
        assertEquals("Bind#2025x", synchronized(StandInBackend.state) { StandInBackend.state.userById(userId)!!.password })

        // the same device's Alipay account is bound now
        mmkv.clearAll()
        val again = login()
        again.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        tap(again.findViewById(R.id.tv_ali_pay_login))
        waitFor { again.isFinishing }
        assertEquals(HomeActivity::class.java.name, started(again).component!!.className)
        assertEquals(userId, mmkv.decodeInt("USER_ID"))
    }

    @Test
    fun registeredPhoneIsLinkedThroughBindMobileDialog() {
        val bind = Robolectric.buildActivity(InfoBindActivity::class.java, alipayLogin(login())).setup().get()
        // This phone number belongs to a registered user, which the assertions below show to be
        // user 1001.
        bind.edit(R.id.et_phone_num, "13800138001")
        val code = requestSmsCode(bind.findViewById(R.id.tv_send_verification_code), "13800138001")
        bind.edit(R.id.et_verification_code, code)
        bind.click(R.id.tv_next)
        waitFor { bind.supportFragmentManager.findFragmentByTag("BIND_MOBILE_DIALOG") != null }
        // The dialog fragment exists before its view does, so the looper is idled before
        // requireView is called.
        shadowOf(Looper.getMainLooper()).idle()
        bind.supportFragmentManager.findFragmentByTag("BIND_MOBILE_DIALOG")!!.requireView()
            .findViewById<View>(com.teldatro.lib_common.R.id.tv_bind).performClick()
        waitFor { bind.isFinishing }
        assertEquals(HomeActivity::class.java.name, started(bind).component!!.className)
        assertEquals(1001, mmkv.decodeInt("USER_ID"))
        assertTrue(mmkv.decodeBool("IS_LOGIN"))
    }

    @Test
    fun inputChecks() {
        val bind = Robolectric.buildActivity(InfoBindActivity::class.java, alipayLogin(login())).setup().get()
        // Ten digits are refused before any code is requested.
        bind.edit(R.id.et_phone_num, "1390013900")
        bind.click(R.id.tv_send_verification_code)
        assertEquals(bind.getString(R.string.str_correct_phone_num), toastText())

        bind.edit(R.id.et_phone_num, "13900139002")
        // A code the backend refuses, so the test waits for its toast rather than reading it at
        // once.
        bind.edit(R.id.et_verification_code, "123456")
        bind.click(R.id.tv_next)
        waitFor { toastText() == "验证码错误" }

        // Rows hold phone, password, confirmation and agreement. Row one has empty passwords but
        // expects the agreement message, so the agreement is checked before the passwords; row two
        // expects the phone message with empty passwords, so the phone is checked first too. A
        // seven-character password such as "Abc#123" gives the less-than-8 message.
        val checks = listOf(
            arrayOf("13900139002", "", "", false) to R.string.str_check_privacy_agreement,
            arrayOf("", "", "", true) to R.string.str_enter_phone_num,
            arrayOf("13900139002", "Abc#1234", "", true) to R.string.str_password_can_not_be_empty,
            arrayOf("13900139002", "Abc#123", "Abc#123", true) to R.string.str_password_can_not_be_less_then_8,
            arrayOf("13900139002", "Abc#1234", "Abc#1235", true) to R.string.str_enter_the_same_password
        )
        // Each row sets all four inputs, so no value carries over, and the toast is read right
        // after the tap because these checks run on the device.
        for ((input, message) in checks) {
            bind.edit(R.id.et_phone_num, input[0] as String)
            bind.edit(R.id.et_enter_password, input[1] as String)
            bind.edit(R.id.et_enter_password_again, input[2] as String)
            bind.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = input[3] as Boolean
            bind.click(R.id.tv_complete_register)
            assertEquals(bind.getString(message), toastText())
        }
    }
}
