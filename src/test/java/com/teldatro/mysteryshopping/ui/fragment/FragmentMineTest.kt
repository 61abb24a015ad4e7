/*
 * Checks that the mine tab of a logged-in user, reached through the app's Splash-to-Home path,
 * shows that user's name, coins, credit, invite code, income and unread message count.
 */
package com.teldatro.mysteryshopping.ui.fragment

import android.widget.TextView
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J35: the mine tab of a logged-in user. */
@RunWith(RobolectricTestRunner::class)
class FragmentMineTest : AppTest() {

    @Test
    fun showsNameCoinsCreditInviteCodeAndUnreadCount() {
        loginAs("shopper01")
        // openMine only waits until the unread count view is visible, so the check below still has
        // to wait for its value.
        val (_, mine) = MineScreens.openMine(this)
        val root = mine.requireView()
        fun text(id: Int) = root.findViewById<TextView>(id).text.toString()
        // the unread count comes last in the chain of loads
        waitFor { text(R.id.tv_msg_count) == "2" }
        assertEquals("Li Wei", text(R.id.tv_name))
        assertEquals("40", text(R.id.tv_gold_coin))
        assertEquals("80", text(R.id.tv_credit))
        assertEquals("MS1001A", text(R.id.tv_invite_code))
        assertEquals("¥160", text(R.id.tv_income))
    }
}
