/*
 * Checks the coin centre opened from the mine tab. Signing in once raises the balance, sets the
 * screen's result and streak text, and disables the button, and the backend records exactly one
 * sign-in. The coin history opens from the toolbar menu and the rules open from a link. Backend
 * sign-ins are read through MineRoutes.data inside a synchronized block on StandInBackend.state.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.backend.MineRoutes
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.GoldenCoinDetailAdapter
import com.teldatro.mysteryshopping.ui.fragment.MineScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** J42: the daily sign-in, the coin history and the rules. */
@RunWith(RobolectricTestRunner::class)
class GoldCoinActivityTest : AppTest() {

    @Test
    fun signingInOnceADayAddsTodaysCoins() {
        loginAs("shopper01")
        val (home, mine) = MineScreens.openMine(this)
        val coins = MineScreens.open(home, mine.requireView(), R.id.tv_gold_coin, GoldCoinActivity::class.java)
        val sign = coins.findViewById<TextView>(R.id.tv_sign)
        val balance = coins.findViewById<TextView>(R.id.tv_gold_coin)
        // The balance is 40 before signing in and 45 after, so today's sign-in adds 5.
        MineScreens.await(this) { balance.text.toString() == "40" }
        assertTrue(sign.isEnabled)
        MineScreens.click(sign)
        MineScreens.await(this) { balance.text.toString() == "45" }
        assertTrue(MineScreens.toasts().contains(coins.getString(R.string.str_sign_in_success)))
        // The screen sets RESULT_OK after a successful sign-in, before it is closed.
        assertEquals(Activity.RESULT_OK, shadowOf(coins).resultCode)
        assertEquals(coins.getString(R.string.str_continuous_sign_in, 1), coins.findViewById<TextView>(R.id.tv_sign_in_days).text.toString())
        // a second sign-in the same day is not offered
        assertFalse(sign.isEnabled)
        assertEquals(coins.getString(R.string.str_today_already_sign_in), sign.text.toString())
        // A second click on the disabled button; idling the main looper lets any work it posted
        // run before the backend is checked.
        MineScreens.click(sign)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The backend still holds a single sign-in for user 1001.
        assertEquals(1, synchronized(StandInBackend.state) { MineRoutes.data(StandInBackend.state).signIns(1001).size })
    }

    @Test
    fun coinHistoryAndRulesOpenFromTheCoinCentre() {
        loginAs("shopper01")
        val (home, mine) = MineScreens.openMine(this)
        val coins = MineScreens.open(home, mine.requireView(), R.id.tv_gold_coin, GoldCoinActivity::class.java)
        // Calling onOptionsItemSelected with a RoboMenuItem selects the action_commit item without
        // an inflated menu; that item starts the coin history.
        coins.onOptionsItemSelected(RoboMenuItem(R.id.action_commit))
        val detail = Robolectric.buildActivity(GoldenCoinDetailActivity::class.java, MineScreens.next(coins, GoldenCoinDetailActivity::class.java)).setup().get()
        val months = detail.findViewById<RecyclerView>(R.id.recycleview).adapter as GoldenCoinDetailAdapter
        MineScreens.await(this) { months.itemCount > 0 }
        // Months are labelled by month number only, newest first.
        assertEquals(listOf("11", "10"), months.currentList.map { it.date })
        // The newest month's first entry has isAdd 0.
        assertEquals(0, months.currentList[0].coinDetailMonthVo[0].isAdd)

        // The rules link sits in the coin centre's own view tree, so the decor view is passed.
        MineScreens.open(coins, coins.window.decorView, R.id.tv_gold_coin_rule, GoldCoinRuleActivity::class.java)
    }
}
