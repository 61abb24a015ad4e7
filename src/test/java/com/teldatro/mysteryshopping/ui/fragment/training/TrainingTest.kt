/*
 * Exercises the training tab's article lists: paging of the latest list, opening an article in
 * WebViewActivity, the read counts and coins recorded in StandInBackend.state, and the empty state
 * of a list with no articles. openTraining sets MMKV flags, goes from Splash to Home and clicks
 * the third bottom tab. page searches one level of child fragments, because the tab's pager keeps
 * its pages there. read links a tap to the backend by waiting until that article's pageView has
 * grown by one.
 */
package com.teldatro.mysteryshopping.ui.fragment.training

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.teldatro.backend.StandInBackend
import com.teldatro.backend.MineRoutes
import com.teldatro.backend.TrainingRoutes
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.training.TrainingAdapter
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.ui.fragment.FragmentTraining
import com.teldatro.mysteryshopping.ui.activity.SplashActivity
import com.teldatro.mysteryshopping.ui.activity.WebViewActivity
import com.teldatro.mysteryshopping.viewmodel.HomeViewModel
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J34: the training tab's article lists, reading an article, and its coins. */
@RunWith(RobolectricTestRunner::class)
class TrainingTest : AppTest() {

    /**
     * A getter, so each access reads the training data afresh from the backend state rather than
     * holding a copy.
     */
    private val training get() = TrainingRoutes.of(StandInBackend.state)

    /** Splash -> Home -> the training tab. */
    private fun openTraining(): HomeActivity {
        // Both flags are written before SplashActivity is built, so its launch already sees them.
        MMKV.defaultMMKV().encode("IS_FIRST_IN", false)
        MMKV.defaultMMKV().encode("IS_CONFIRM_PRIVACY_AGREEMENT", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        (home.findViewById<ViewGroup>(R.id.main_tab_layout)).getChildAt(2).performClick()
        waitFor { true }
        return home
    }

    /** A tab or a list page (FragmentTraining's pager keeps them in its child fragment manager). */
    private fun <T : Fragment> page(home: HomeActivity, type: Class<T>): T? =
        home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstOrNull { type.isInstance(it) && it.view != null }?.let { type.cast(it) }

    private fun list(page: Fragment): RecyclerView = page.requireView().findViewById(R.id.recycleview)

    /**
     * Reads an article's stored read count under the backend-state lock; first throws if no
     * article has that id.
     */
    private fun pageView(id: Int): Int = synchronized(StandInBackend.state) {
        training.articles.first { it["id"].asInt == id }["pageView"].asInt
    }

    /**
     * Reads a user's coin balance from the backend's mine data under the same lock as the other
     * lookups.
     */
    private fun coins(userId: Int) = synchronized(StandInBackend.state) { MineRoutes.data(StandInBackend.state).coinBalance(userId) }

    /** Taps the row at [position] of [page] and waits until the backend counted the read of its article. */
    private fun read(page: Fragment, position: Int): Int {
        list(page).scrollToPosition(position)
        // scrollToPosition does not bind the row at once, so the holder is waited for before it is
        // used.
        waitFor { list(page).findViewHolderForAdapterPosition(position) != null }
        val holder = list(page).findViewHolderForAdapterPosition(position)!!
        // The id comes from the adapter's current list, so the read count is checked for the
        // article actually bound at that position.
        val id = (list(page).adapter as TrainingAdapter).currentList[position].id
        val before = pageView(id)
        holder.itemView.findViewById<View>(R.id.cl_content).performClick()
        // The wait ends once the backend has counted this tap's read.
        waitFor { pageView(id) == before + 1 }
        return id
    }

    @Test
    fun listsLoadWithPagingAndAnArticleOpensAndEarnsCoins() {
        synchronized(StandInBackend.state) {
            // 50 more beginners' articles: 55 in the latest list, two pages of 50
            repeat(50) { n ->
                training.articles.add(training.articles.first().deepCopy().apply {
                    // Each copy takes the first article's fields and then a new id from 500 to
                    // 549, type 2 and no pin.
                    addProperty("id", 500 + n); addProperty("type", 2); addProperty("stickStatus", 0)
                    // The minute is n, so the copies get distinct creation times from 09:00 to
                    // 09:49.
                    addProperty("createTime", "2025-06-01 09:%02d:00".format(n))
                })
            }
            // no veterans' articles left
            training.articles.removeAll { it["type"].asInt == 3 }
        }
        val user = loginAs("shopper01")
        val before = coins(user.userId)
        val home = openTraining()
        val latest = page(home, FragmentLatest::class.java)!!
        // The first page stops at 50 of the 55 rows; the other five only come with load-more.
        waitFor { list(latest).adapter?.itemCount == 50 }
        val refresh = latest.requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
        // Waiting for RefreshState.None means the load-more starts from an idle layout and does
        // not overlap the initial load.
        waitFor { refresh.state == RefreshState.None }
        refresh.autoLoadMore()
        waitFor { list(latest).adapter!!.itemCount == 55 }

        // the article opens in the page, and the read earns the user its coins
        val rows = (list(latest).adapter as TrainingAdapter).currentList
        assertEquals(102, rows[0].id) // the pinned one leads
        val id = read(latest, 0)
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals(rows[0].link, opened.getStringExtra("WEB_URL"))
        assertEquals(rows[0].title, opened.getStringExtra("WEB_TITLE"))
        // The first read of article 102 adds 2 coins to the user's balance.
        waitFor { coins(user.userId) == before + 2 }
        assertEquals(102, id)

        // the veterans' list is empty: the empty state shows
        page(home, FragmentTraining::class.java)!!.requireView().findViewById<ViewGroup>(R.id.tab_layout).getChildAt(3).performClick()
        waitFor { page(home, FragmentOld::class.java) != null }
        val old = page(home, FragmentOld::class.java)!!
        waitFor { old.requireView().findViewById<View>(R.id.stateview).visibility == View.VISIBLE }
        assertEquals(0, list(old).adapter!!.itemCount)
    }

    @Test
    fun coinsAreGrantedOncePerArticle() {
        val user = loginAs("shopper01")
        val before = coins(user.userId)
        val other = coins(1002)
        val home = openTraining()
        val latest = page(home, FragmentLatest::class.java)!!
        waitFor { (list(latest).adapter?.itemCount ?: 0) > 1 }
        // readArticleAddCoin is reset to false before each read and then awaited as true, so each
        // read's coin request is seen on its own.
        val coinPosted = ViewModelProvider(home).get(HomeViewModel::class.java).readArticleAddCoin

        // each read counts; only the first read of an article earns coins
        for (position in listOf(0, 0, 1)) {
            coinPosted.value = false
            read(latest, position)
            waitFor { coinPosted.value == true }
        }
        // Positions 0, 0 and 1 read two distinct articles: the app asks for coins on every read,
        // but the balance rises by 2 only once per article.
        assertEquals(before + 2 + 2, coins(user.userId))

        // logged out, a read still counts and asks for no coins
        MMKV.defaultMMKV().encode("IS_LOGIN", false)
        coinPosted.value = false
        read(latest, 2)
        waitFor { true }
        assertEquals(false, coinPosted.value)
        assertEquals(before + 4, coins(user.userId))
        // User 1002's balance is unchanged throughout, so coins go only to the reader.
        assertEquals(other, coins(1002))
    }
}
