/*
 * Robolectric tests of RegisterActivity opened from LoginActivity's mobile-login tab. The helper
 * carries a phone number from the login screen into the register screen. The first test registers
 * with an SMS code and an invite code. It then checks the logged-in MMKV keys, the backend's new
 * user, the matching user-table token, and the push alias set once HomeActivity is built. The
 * second walks the local input checks in order, then two backend refusals.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import cn.jpush.android.api.JPushInterface
import org.robolectric.RuntimeEnvironment
import com.teldatro.backend.StandInBackend
import com.teldatro.lib_db.database.UserDatabase
import com.teldatro.mysteryshopping.AccountTest
import com.teldatro.mysteryshopping.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J8: register from LoginActivity with the SMS code and an invite code. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest : AccountTest() {

    /**
     * Opens LoginActivity as the login dialog would, switches to the mobile tab, types the phone
     * and taps register. RegisterActivity is then built from the intent that tap started.
     */
    private fun register(phone: String): RegisterActivity {
        val login = Robolectric.buildActivity(
            LoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("GO_LOGIN_DIALOG", true)
        ).setup().get()
        // The phone field and the register link are used only after switching to the mobile-login
        // tab.
        tap(login.findViewById(R.id.tv_title_mobile_login))
        login.findViewById<EditText>(R.id.et_phone_num).setText(phone)
        tap(login.findViewById(R.id.tv_register))
        val intent = started(login)
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
    }

    private fun RegisterActivity.edit(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun RegisterActivity.click(id: Int) = tap(findViewById(id))

    @Test
    fun registerWithCodeAndInviteCodeLogsIn() {
        val register = register("13900139003")
        // The phone typed on the login screen arrives prefilled.
        assertEquals("13900139003", register.findViewById<EditText>(R.id.et_phone_num).text.toString())
        val code = requestSmsCode(register.findViewById(R.id.tv_send_verification_code), "13900139003")
        register.edit(R.id.et_verification_code, code)
        register.edit(R.id.et_enter_password, "Newbie#2025")
        register.edit(R.id.et_enter_password_again, "Newbie#2025")
        register.edit(R.id.et_invite_code, "MS1001")
        register.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        register.click(R.id.tv_complete_register)
        waitFor { register.isFinishing }

        val home = started(register)
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals(register.getString(R.string.str_register_success_login), toastText())
        val mmkv = MMKV.defaultMMKV()
        assertTrue(mmkv.decodeBool("IS_LOGIN"))
        assertEquals("13900139003", mmkv.decodeString("MOBILE_PHONE"))
        val userId = mmkv.decodeInt("USER_ID")
        // The backend's new user, read under its lock and found by the id stored in MMKV, must
        // carry the registered phone.
        assertEquals("13900139003", synchronized(StandInBackend.state) { StandInBackend.state.userById(userId)!!.mobilePhone })
        // The token kept in MMKV and the one in the user-table row must agree.
        assertEquals(mmkv.decodeString("TOKEN"),
            UserDatabase.getInstance(register).userDao().queryAllUser().single { it.userId == userId }.token)

        // the push alias is the new user's id once home shows
        Robolectric.buildActivity(HomeActivity::class.java, home).setup()
        // The alias is compared as the decimal string of the new user id.
        assertEquals(userId.toString(), JPushInterface.deviceAlias())
    }

    @Test
    fun inputChecksAndBackendRefusals() {
        // Starts with an empty phone, so all the checks below begin from blank fields.
        val register = register("")
        // A ten-digit number, so the code request is refused before any code is sent.
        register.edit(R.id.et_phone_num, "2390013900")
        register.click(R.id.tv_send_verification_code)
        assertEquals(register.getString(R.string.str_correct_phone_num), toastText())

        // Each row is phone, password, password again and the privacy tick, followed by the toast
        // expected. Each row is valid in all but one field, and the checks are listed in the order
        // the screen applies them. For example, the third row's passwords end in 5 and 6, so the
        // same-password toast is expected.
        val checks = listOf(
            arrayOf("", "Abc#12345", "Abc#12345", true) to R.string.str_enter_phone_num,
            arrayOf("13900139004", "", "Abc#12345", true) to R.string.str_password_can_not_be_empty,
            arrayOf("13900139004", "Abc#12345", "Abc#12346", true) to R.string.str_enter_the_same_password,
            arrayOf("13900139004", "Abc#12345", "Abc#12345", false) to R.string.str_check_privacy_agreement
        )
        for ((input, message) in checks) {
            register.edit(R.id.et_phone_num, input[0] as String)
            register.edit(R.id.et_enter_password, input[1] as String)
            register.edit(R.id.et_enter_password_again, input[2] as String)
            register.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = input[3] as Boolean
            register.click(R.id.tv_complete_register)
            // Checked without waiting, so these input checks give their toast on the click itself.
            assertEquals(register.getString(message), toastText())
        }

        // the backend: a used-up invite code, then a registered phone
        val code = requestSmsCode(register.findViewById(R.id.tv_send_verification_code), "13900139004")
        register.edit(R.id.et_verification_code, code)
        register.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        // An invite code the backend refuses as used up.
        register.edit(R.id.et_invite_code, "MS1002")
        register.click(R.id.tv_complete_register)
        waitFor { toastText() == "邀请码不可用" }
        register.edit(R.id.et_phone_num, "13800138001")
        // The invite code is cleared so the invite check cannot fail first. The phone now belongs
        // to an existing user, and the backend reports that instead.
        register.edit(R.id.et_invite_code, "")
        register.click(R.id.tv_complete_register)
        waitFor { toastText() == "手机号已注册" }
    }
}
