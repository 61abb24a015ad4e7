/*
 * Follows a logged-in shopper from the market to a business area, then to that area's first shop,
 * and checks the shop's rule fields and two dialogs. Each screen is built by hand from the intent
 * that the previous screen's row tap returns, so the id carried in the extras is checked along the
 * way. The dialogs are found in the fragment manager by tag. They are awaited because they attach
 * after the click.
 */
package com.teldatro.mysteryshopping.ui.activity.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.MarketSteps.marketAt
import com.teldatro.mysteryshopping.MarketSteps.tapRow
import com.teldatro.mysteryshopping.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J17: a shop's detection rules, the bonus help and the announcements. */
@RunWith(RobolectricTestRunner::class)
class ShopDetailActivityTest : AppTest() {

    @Test
    fun shopShowsItsRulesAndHelpDialogs() {
        loginAs("shopper01")
        val home = marketAt(30.2590, 120.1310)
        // tapRow returns the intent that the tapped row starts; here that is the market's first
        // business area.
        val area = Robolectric.buildActivity(RegionTaskActivity::class.java,
            tapRow(home, home.findViewById(R.id.recyclerview), 0)).setup().get()
        val shops = area.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { shops.adapter!!.itemCount == 2 }
        val intent = tapRow(area, shops, 0)!!
        // The shop id travels as an int extra; the default 0 would mean the extra is missing.
        assertEquals(401, intent.getIntExtra("SHOP_DETAIL_ID", 0))

        val shop = Robolectric.buildActivity(ShopDetailActivity::class.java, intent).setup().get()
        fun text(id: Int) = shop.findViewById<TextView>(id).text.toString()
        // The fields fill after the detail loads, so waiting on the age field is what lets the
        // checks below read every field.
        waitFor { text(R.id.tv_age_limit).isNotEmpty() }
        assertEquals("星河咖啡(西湖店)", text(R.id.tv_shop_name))
        assertEquals("18-40岁", text(R.id.tv_age_limit))
        // The gender and person fields show the str_not_limit resource rather than a value.
        assertEquals(shop.getString(R.string.str_not_limit), text(R.id.tv_gender_limit))
        assertEquals("30分钟", text(R.id.tv_time_limit))
        assertEquals(shop.getString(R.string.str_not_limit), text(R.id.tv_person_limit))
        assertEquals("¥50", text(R.id.tv_consume_limit))
        assertEquals("需要小票、需要录音", text(R.id.tv_other_limit))
        assertEquals("¥60", text(R.id.tv_bonus))

        // Sleeps past the tap guard, since the row tap above was a recent tap.
        Thread.sleep(650)
        shop.findViewById<View>(R.id.iv_bonus_help).performClick()
        waitFor { shop.supportFragmentManager.findFragmentByTag("BONUS_DIALOG")?.view != null }
        // The dialog is closed through its own cancel button. The next wait confirms its fragment
        // is gone before the announcements tap.
        shop.supportFragmentManager.findFragmentByTag("BONUS_DIALOG")!!.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        waitFor { shop.supportFragmentManager.findFragmentByTag("BONUS_DIALOG") == null }
        // A second pause, so the announcements tap is not dropped as a repeat of the cancel tap.
        Thread.sleep(650)
        shop.findViewById<View>(R.id.tv_announcements).performClick()
        waitFor { shop.supportFragmentManager.findFragmentByTag("ANNOUNCEMENTS_DIALOG")?.view != null }
    }
}
