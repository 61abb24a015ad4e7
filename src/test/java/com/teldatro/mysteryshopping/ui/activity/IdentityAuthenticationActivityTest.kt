/*
 * Tests identity verification by bank card, which is opened from the Mine tab through MineScreens,
 * and then its detail screen. After name, card and agreement are filled in, the form is submitted
 * three times: an ID number with a wrong check digit is refused on the device, a card number the
 * backend refuses leaves no bank record for user 1001, and a valid pair finishes with RESULT_OK
 * and a stored record. The result is then delivered to Home, the Mine row changes to its detail
 * label, and the detail screen shows the name, ID number and verification type.
 */
package com.teldatro.mysteryshopping.ui.activity

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.teldatro.backend.MineRoutes
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.mine.IdentifyDetailActivity
import com.teldatro.mysteryshopping.ui.fragment.MineScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J37 and J38: verifying identity by bank card, then its detail. */
@RunWith(RobolectricTestRunner::class)
class IdentityAuthenticationActivityTest : AppTest() {

    @Test
    fun bankCardIdentityIsCheckedThenVerifiedAndShownInTheDetail() {
        loginAs("shopper01")
        val (home, mine) = MineScreens.openMine(this)
        val auth = MineScreens.open(home, mine.requireView(), R.id.ll_identify_authentication, IdentityAuthenticationActivity::class.java)
        // The form's views may not exist right after the screen opens, so the test waits for the
        // name field before filling it in.
        MineScreens.await(this) { auth.findViewById<View>(R.id.et_name) != null }
        auth.findViewById<EditText>(R.id.et_name).setText("李伟")
        auth.findViewById<EditText>(R.id.et_bank_card).setText("6228480012345678903")
        auth.findViewById<CheckBox>(R.id.iv_check_privacy_agreement).isChecked = true
        val idCard = auth.findViewById<EditText>(R.id.et_id_card)
        // A local function, so each submission re-reads the button and taps it the same way.
        fun submit() = MineScreens.click(auth.findViewById<View>(R.id.tv_submit))

        // one digit off: the checksum no longer matches
        idCard.setText("330106199505121231")
        submit()
        // The toast list is searched rather than its last entry compared, so earlier toasts do not
        // affect the check.
        assertTrue(MineScreens.toasts().contains(auth.getString(R.string.str_enter_correct_id_card)))
        // a card number the backend's Luhn check refuses
        idCard.setText("33010619950512123X")
        // This card number differs from the accepted one at the next submission only in its last
        // digit.
        auth.findViewById<EditText>(R.id.et_bank_card).setText("6228480012345678901")
        submit()
        MineScreens.await(this) { MineScreens.toasts().contains("银行卡号不正确") }
        // After the refusal the backend holds no bank record for the user.
        assertNull(mine(1001))

        auth.findViewById<EditText>(R.id.et_bank_card).setText("6228480012345678903")
        submit()
        MineScreens.await(this) { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        // The stored record carries the bank name the backend derived for the accepted card.
        assertEquals("中国农业银行", mine(1001)!!["bankName"].asString)

        // Mine reloads on the result; its identity row then opens the detail
        shadowOf(home).receiveResult(auth.intent, Activity.RESULT_OK, null)
        // The row's label turns into the detail text only after Mine has reloaded, so the test
        // polls for it.
        MineScreens.await(this) { mine.requireView().findViewById<TextView>(R.id.tv_authentication_right_now).text.toString() == home.getString(R.string.str_watch_detail) }
        val detail = MineScreens.open(home, mine.requireView(), R.id.ll_identify_authentication, IdentifyDetailActivity::class.java)
        MineScreens.await(this) { detail.findViewById<TextView>(R.id.tv_user_name).text.toString() == "李伟" }
        assertEquals("33010619950512123X", detail.findViewById<TextView>(R.id.tv_id_num).text.toString())
        assertEquals(detail.getString(R.string.str_bank_card), detail.findViewById<TextView>(R.id.tv_auth_type).text.toString())
    }

    /**
     * Reads the user's bank record under the backend lock; null when there is none.
     */
    private fun mine(userId: Int) = synchronized(StandInBackend.state) { MineRoutes.data(StandInBackend.state).bank[userId] }
}
