/*
 * Robolectric tests of LoginActivity, each reached the way a district sign-up reaches it. A
 * logged-out tap on RegionTaskActivity's bottom button shows GoLoginDialog, and its confirm starts
 * LoginActivity with the GO_LOGIN_DIALOG flag. Each test then fills fields by view id and taps
 * buttons through the base class's tap. It waits for the backend's asynchronous reply and checks
 * MMKV keys, the user table, the backend's session map, toasts or the next started activity.
 * Password login, SMS code login for a known and an unknown phone, Alipay login of an unbound
 * account, the help links and the server switch are covered.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.teldatro.backend.StandInBackend
import com.teldatro.lib_db.database.UserDatabase
import com.teldatro.mysteryshopping.AccountTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.home.RegionTaskActivity
import com.teldatro.widget.GoLoginDialog
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J4-J6, J10-J12: the ways to log in on LoginActivity, its links and the server switch. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AccountTest() {

    /**
     * A getter, so every read fetches the default MMKV instance again.
     */
    private val mmkv get() = MMKV.defaultMMKV()

    /** LoginActivity as a district's sign-up opens it through GoLoginDialog. */
    private fun loginFromRegionSignUp(): LoginActivity {
        // Builds the district page directly, with region, city and coordinate extras, instead of
        // navigating there from HomeActivity.
        val region = Robolectric.buildActivity(
            RegionTaskActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RegionTaskActivity::class.java).putExtras(
                Bundle().apply {
                    putString("REGION_CODE", "310104")
                    putString("CITY_CODE", "310100")
                    putString("CITY_NAME", "上海市")
                    putString("LATITUDE", "31.19")
                    putString("LONGITUDE", "121.43")
                }
            )
        ).setup().get()
        // Runs the work posted during setup before the bottom button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        tap(region.findViewById(R.id.tvBottomClick))
        // Lets the dialog's fragment transaction commit, so the tag lookup finds a GoLoginDialog
        // with a view.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (region as FragmentActivity).supportFragmentManager
            .findFragmentByTag("GO_LOGIN_DIALOG") as GoLoginDialog
        // The dialog's confirm button is an id in lib_common's resources, hence the fully
        // qualified R.
        dialog.requireView().findViewById<View>(com.teldatro.lib_common.R.id.tv_sure).performClick()
        val intent = started(region)
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("GO_LOGIN_DIALOG", false))
        // LoginActivity is built from the very intent the dialog started, so it receives the same
        // GO_LOGIN_DIALOG extra.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun LoginActivity.edit(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LoginActivity.click(id: Int) = tap(findViewById(id))

    @Test
    fun passwordLoginFromRegionSignUpReturnsLoggedIn() {
        val login = loginFromRegionSignUp()
        login.edit(R.id.et_account_info, "shopper01")
        login.edit(R.id.et_account_password, "Shopper#2024")
        // Ticked by setting isChecked, not by tapping the box.
        login.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        login.click(R.id.tv_account_login_right_now)
        // Login finishes only after the backend replies, so isFinishing is the signal that the
        // result and MMKV are ready to check.
        waitFor { login.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(mmkv.decodeBool("IS_LOGIN"))
        // 1001 and this phone number are the backend's record for shopper01.
        assertEquals(1001, mmkv.decodeInt("USER_ID"))
        assertEquals("shopper01", mmkv.decodeString("USER_NAME"))
        assertEquals("13800138001", mmkv.decodeString("MOBILE_PHONE"))
        assertEquals("Shopper#2024", mmkv.decodeString("PASSWORD"))
        val token = mmkv.decodeString("TOKEN")!!
        // The session map, read under the backend's lock, must tie the stored token back to user
        // 1001.
        assertEquals(1001, synchronized(StandInBackend.state) { StandInBackend.state.sessions[token]!!.userId })
        // single() fails unless exactly one row has userId 1001, so a duplicate row from logging
        // in again would fail here too.
        val row = UserDatabase.getInstance(login).userDao().queryAllUser().single { it.userId == 1001 }
        assertEquals(token, row.token)
    }

    @Test
    fun passwordLoginChecksAndBackendRefusal() {
        val login = loginFromRegionSignUp()
        login.edit(R.id.et_account_info, "shopper01")
        login.edit(R.id.et_account_password, "wrong-password")
        // The first try has the privacy box unticked. The toast is checked without waiting, so
        // this check happens on the click itself.
        login.click(R.id.tv_account_login_right_now)
        assertEquals(login.getString(R.string.str_check_privacy_agreement), toastText())

        login.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        login.click(R.id.tv_account_login_right_now)
        // The wrong password is refused by the backend asynchronously. The activity must stay open
        // and IS_LOGIN must stay false.
        waitFor { toastText() == "账号或密码错误" }
        assertFalse(login.isFinishing)
        assertFalse(mmkv.decodeBool("IS_LOGIN"))
    }

    @Test
    fun smsCodeLoginGoesHome() {
        val login = loginFromRegionSignUp()
        login.click(R.id.tv_title_mobile_login)
        login.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        // Ten digits, one short of the eleven-digit numbers used elsewhere, so the code request is
        // refused with the phone-format toast.
        login.edit(R.id.et_phone_num, "1380013800")
        login.click(R.id.tv_send_verification_code)
        assertEquals(login.getString(R.string.str_correct_phone_num), toastText())

        login.edit(R.id.et_phone_num, "13800138002")
        // requestSmsCode hands back the code to type once sending has succeeded.
        val code = requestSmsCode(login.findViewById(R.id.tv_send_verification_code), "13800138002")
        assertEquals(login.getString(R.string.str_verification_send_success), toastText())
        login.edit(R.id.et_verification_code, code)
        login.click(R.id.tv_mobile_login)
        waitFor { login.isFinishing }

        assertEquals(1002, mmkv.decodeInt("USER_ID"))
        assertTrue(mmkv.decodeBool("IS_LOGIN"))
        // An SMS login stores no PASSWORD key, unlike the password login.
        assertFalse(mmkv.containsKey("PASSWORD"))
    }

    @Test
    fun smsCodeLoginOfUnknownPhoneOpensRegister() {
        val login = loginFromRegionSignUp()
        login.click(R.id.tv_title_mobile_login)
        login.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        // A phone the backend has no user for. After a valid code, the login becomes an offer to
        // register that carries the phone along.
        login.edit(R.id.et_phone_num, "13900139000")
        val code = requestSmsCode(login.findViewById(R.id.tv_send_verification_code), "13900139000")
        login.edit(R.id.et_verification_code, code)
        login.click(R.id.tv_mobile_login)
        waitFor { shadowOf(login).peekNextStartedActivity() != null }

        val register = started(login)
        assertEquals(RegisterActivity::class.java.name, register.component!!.className)
        assertEquals("13900139000", register.getStringExtra("PHONE_NUM"))
        assertEquals("手机号未注册", toastText())
    }

    @Test
    fun alipayLoginOfUnboundAccountOpensInfoBind() {
        val login = loginFromRegionSignUp()
        login.findViewById<CheckBox>(R.id.cb_privacy_agreement).isChecked = true
        // The privacy box is ticked first so the Alipay tap is not stopped by the agreement check.
        login.click(R.id.tv_ali_pay_login)
        waitFor { shadowOf(login).peekNextStartedActivity() != null }

        val bind = started(login)
        assertEquals(InfoBindActivity::class.java.name, bind.component!!.className)
        val accessToken = bind.getStringExtra("AUTHORIZATION_TOKEN")
        assertNotNull(accessToken)
        // Only the prefix of the access token is fixed, so just that is checked.
        assertTrue(accessToken!!.startsWith("authusrB"))
    }

    @Test
    fun linksHelpPagesAndServerSwitch() {
        val login = loginFromRegionSignUp()
        // Each link is checked right after its own click, so each started intent is matched to the
        // view that opened it.
        login.click(R.id.tv_mobile_login_have_problem)
        assertEquals(HaveProblemActivity::class.java.name, started(login).component!!.className)
        login.click(R.id.tv_forgot_password)
        assertEquals(ForgetPasswordActivity::class.java.name, started(login).component!!.className)
        login.click(R.id.tv_privacy_agreement1)
        assertEquals(WebViewActivity::class.java.name, started(login).component!!.className)

        login.click(R.id.tv_test_or_formal)
        // Lets the server dialog commit before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = login.supportFragmentManager.findFragmentByTag("CHANGE_SERVER_DIALOG")!!
        // The debug choice stores SERVER_STATUS 2 and dismisses the dialog, which the idle below
        // lets complete.
        dialog.requireView().findViewById<View>(com.teldatro.lib_common.R.id.tv_debug_server).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, mmkv.decodeInt("SERVER_STATUS"))
        assertFalse(dialog.isAdded)
    }
}
