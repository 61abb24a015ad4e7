package com.teldatro.mysteryshopping.ui.fragment.task

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.google.gson.JsonObject
import com.teldatro.backend.StandInBackend
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.ui.activity.WebViewActivity
import com.teldatro.mysteryshopping.ui.activity.task.ShowMapActivity
import com.teldatro.mysteryshopping.ui.activity.task.TaskDetailActivity
import com.teldatro.mysteryshopping.widgets.dialog.TaskAttentionDialog
import com.teldatro.mysteryshopping.widgets.dialog.TaskClaimDialog
import com.teldatro.widget.SignNeedExamDialog
import com.teldatro.widget.UpdateArriveTimeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J20-J27 from Home's second tab, my tasks. */
@RunWith(RobolectricTestRunner::class)
class MyTasksTest : AppTest() {

    private lateinit var home: HomeActivity

    /** Home -> My tasks, logged in as shopper01; the list of [tab] once it has loaded. */
    private fun openMyTasks(tab: Int = 0): FragmentTaskStatus {
        loginAs()
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<CommonTabLayout>(R.id.main_tab_layout).getChildAt(1).performClick()
        if (tab != 0) {
            waitFor { home.findViewById<CommonTabLayout>(R.id.tab_layout) != null }
            home.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(tab).performClick()
        }
        waitFor { pageOrNull(tab)?.let { it.isResumed && (rows(it).adapter?.itemCount ?: 0) > 0 } == true }
        return pageOrNull(tab)!!
    }

    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    private fun pageOrNull(tab: Int) =
        allFragments(home.supportFragmentManager.fragments).firstOrNull { it is FragmentTaskStatus && it.type == tab } as FragmentTaskStatus?

    private fun rows(page: FragmentTaskStatus) = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)

    private fun row(page: FragmentTaskStatus, position: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        // the pager's page may not have been laid out on the host: lay the list out tall enough
        val list = rows(page)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun click(page: FragmentTaskStatus, position: Int, id: Int) {
        // the list's buttons turn away taps within 600 ms of the one before
        Thread.sleep(650)
        row(page, position).findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : Fragment> dialog(page: FragmentTaskStatus): T {
        waitFor { page.parentFragmentManager.fragments.any { it is T && it.isResumed } }
        return page.parentFragmentManager.fragments.last { it is T } as T
    }

    private fun task(id: Int): JsonObject = synchronized(StandInBackend.state) {
        StandInBackend.state.tasks.first { it["id"].asInt == id }
    }

    private fun status(page: FragmentTaskStatus, position: Int) =
        row(page, position).findViewById<TextView>(R.id.tvStatus).text.toString()

    private fun alert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    private fun popup(page: FragmentTaskStatus, position: Int, item: Int) {
        click(page, position, R.id.llTaskChange)
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheTasksOfEachStatusTab() {
        // tab 0: statuses 0-4 of shopper01, in the seed's order
        val open = openMyTasks(0)
        assertEquals(6, rows(open).adapter!!.itemCount)
        assertEquals(home.getString(R.string.str_waiting_for_claim), status(open, 0))
        assertEquals(home.getString(R.string.str_waiting_for_arrive_sign), status(open, 2))
        // tab 2: overdue and failed
        home.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(2).performClick()
        waitFor { pageOrNull(2)?.let { it.isResumed && (rows(it).adapter?.itemCount ?: 0) > 0 } == true }
        assertEquals(1, rows(pageOrNull(2)!!).adapter!!.itemCount)
    }

    @Test
    fun claimsATaskWithItsPrecautionsArrivalTimeAndExam() {
        val page = openMyTasks()
        // 502 has precautions and an exam
        click(page, 1, R.id.tvSubmitReportOrSignOrClaimOrPreview)
        val attention = dialog<TaskAttentionDialog>(page)
        // the confirm button opens after a 15 s countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        Thread.sleep(650)
        attention.requireView().findViewById<View>(R.id.ll_count_down_timer).performClick()
        val claim = dialog<TaskClaimDialog>(page)
        claim.requireView().findViewById<View>(R.id.tvClaim).performClick()
        val arrival = dialog<UpdateArriveTimeDialog>(page)
        arrival.requireView().findViewById<View>(R.id.tv_sure).performClick()

        waitFor { task(502)["taskStatus"].asInt == 1 }
        assertEquals("2030-01-01", task(502)["agentShopTime"].asString)
        assertEquals("11:00-14:00", task(502)["reachStoreTime"].asString)
        // the reloaded list shows it claimed and offers the exam
        val exam = dialog<SignNeedExamDialog>(page)
        assertEquals(home.getString(R.string.str_waiting_for_arrive_sign), status(page, 1))
        exam.requireView().findViewById<View>(R.id.tv_go_to_exam).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        assertEquals("exam/index.html?type=1&userName=1001", started.getStringExtra("EXAM_URL"))
    }

    @Test
    fun claimPastTheDeadlineReloadsTheListWithTheBackendsMessage() {
        synchronized(StandInBackend.state) {
            task(501).addProperty("deadline", "2020-01-01 00:00:00")
            task(501).addProperty("arrivalShopModifyNum", true)
        }
        val page = openMyTasks()
        click(page, 0, R.id.tvSubmitReportOrSignOrClaimOrPreview)
        // arrival time already set: the claim goes straight out
        dialog<TaskClaimDialog>(page).requireView().findViewById<View>(R.id.tvClaim).performClick()
        waitFor { centerToast() == "任务已过期" }
        // now overdue, it has left the open tab
        waitFor { rows(page).adapter!!.itemCount == 5 }
        assertEquals(7, task(501)["taskStatus"].asInt)
    }

    @Test
    fun refusesATask() {
        val page = openMyTasks()
        click(page, 0, R.id.tvRefuse)
        assertEquals(home.getString(R.string.str_refuse_claim_tips), alert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { rows(page).adapter!!.itemCount == 5 }
        assertTrue(synchronized(StandInBackend.state) { StandInBackend.state.tasks.none { it["id"].asInt == 501 } })
    }

    @Test
    fun changesTheArrivalTimeOnce() {
        synchronized(StandInBackend.state) { task(503).addProperty("arrivalShopModifyNum", false) }
        val page = openMyTasks()
        popup(page, 2, R.id.menu_1)
        val arrival = dialog<UpdateArriveTimeDialog>(page)
        arrival.requireView().findViewById<com.teldatro.widget.wheelview.WheelNewView>(R.id.wv_period).currentItem = 1
        arrival.requireView().findViewById<View>(R.id.tv_sure).performClick()
        waitFor { task(503)["arrivalShopModifyNum"].asBoolean }
        assertEquals("17:00-21:00", task(503)["reachStoreTime"].asString)
        // after the reload the menu no longer offers the change
        waitFor { (rows(page).adapter as com.teldatro.mysteryshopping.adapter.TaskAdapter).getItem(2).arrivalShopModifyNum }
        click(page, 2, R.id.llTaskChange)
        assertEquals(null, ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.menu_1))
    }

    @Test
    fun abandonsATaskAfterItsTips() {
        val page = openMyTasks()
        popup(page, 2, R.id.menu_4)
        // more than a day left: the smaller penalty (10 coins, 1 credit point)
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.contains("放弃任务") == true }
        val message = alert().findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("扣除10金币和1信用分"))
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { task(503)["taskStatus"].asInt == 8 }
        waitFor { rows(page).adapter!!.itemCount == 5 }
    }

    @Test
    fun examPassedInTheExamPageIsReported() {
        synchronized(StandInBackend.state) {
            task(503).addProperty("examStatus", true)
            task(503).addProperty("examUrl", "exam/index.html")
        }
        val page = openMyTasks()
        click(page, 2, R.id.tvExam)
        val started = shadowOf(home).nextStartedActivity
        val exam = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        val webView = exam.findViewById<android.webkit.WebView>(R.id.webView)
        // the page answers through the JS bridge's prompt
        shadowOf(webView).webChromeClient.onJsPrompt(webView, "exam/index.html",
            """{"method":"isPassExam","types":["B"],"args":[true]}""", "", promptResult())
        exam.finish()
        shadowOf(home).receiveResult(started, shadowOf(exam).resultCode, null)
        assertEquals(Activity.RESULT_OK, shadowOf(exam).resultCode)
        waitFor { !task(503)["examStatus"].asBoolean }
    }

    @Test
    fun opensTheShopsMapAndTaskDetail() {
        val page = openMyTasks()
        click(page, 0, R.id.ivNavigation)
        val map = shadowOf(home).nextStartedActivity
        assertEquals(ShowMapActivity::class.java.name, map.component!!.className)
        assertEquals(30.2541, map.getDoubleExtra("LATITUDE", 0.0), 1e-6)
        click(page, 0, R.id.tvDetail)
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(501, detail.getIntExtra("USER_TASK_ID", 0))
    }

    /** The text of the latest toast of ToastUtil.showCenterToast (a toast with its own view). */
    private fun centerToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_message)?.text?.toString()

    private fun promptResult(): android.webkit.JsPromptResult {
        val receiverType = Class.forName("android.webkit.JsResult\$ResultReceiver")
        val receiver = java.lang.reflect.Proxy.newProxyInstance(receiverType.classLoader, arrayOf(receiverType)) { _, _, _ -> null }
        return org.robolectric.util.ReflectionHelpers.callConstructor(android.webkit.JsPromptResult::class.java,
            org.robolectric.util.ReflectionHelpers.ClassParameter(receiverType, receiver))
    }
}
