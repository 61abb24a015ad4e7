/*
 * Drives the my-tasks list on Home's second tab through claiming, refusing, abandoning, changing
 * the arrival time, reporting an exam and navigating to the shop. Each test checks both the rows
 * shown and the task records in StandInBackend.state. Tests first edit the seeded tasks under a
 * lock on that state, then open the list with openMyTasks, which logs in and waits until the
 * chosen status tab has rows. Taps go through pause or click, which sleep past the app's 600 ms
 * repeat-tap guard and idle the main looper. Outcomes are read with waitFor, because requests and
 * list reloads do not finish within the tap itself.
 */
package com.teldatro.mysteryshopping.ui.fragment.task

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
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
import com.teldatro.widget.SelectMapDialog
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
class MyTasksTest : MyTasksPath() {

    @Test
    fun listsTheTasksOfEachStatusTab() {
        // tab 0: statuses 0-4 of shopper01, in the seed's order
        val open = openMyTasks(0)
        // The counts 6 and 1 depend on the seeded tasks; a seed change that adds or reorders
        // shopper01 tasks shifts them and the row positions that the later tests tap.
        assertEquals(6, rows(open).adapter!!.itemCount)
        assertEquals(home.getString(R.string.str_waiting_for_claim), status(open, 0))
        assertEquals(home.getString(R.string.str_waiting_for_arrive_sign), status(open, 2))
        // tab 2: overdue and failed
        home.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(2).performClick()
        // The tab 2 page may not exist or be resumed right after the click; pageOrNull then yields
        // null and the wait keeps polling until the page has rows.
        waitFor { pageOrNull(2)?.let { it.isResumed && (rows(it).adapter?.itemCount ?: 0) > 0 } == true }
        assertEquals(1, rows(pageOrNull(2)!!).adapter!!.itemCount)
    }

    @Test
    fun statusTabsComeBackWithTheirOwnTasksAfterARotation() {
        openMyTasks(2)
        // a rotation: Android makes the screen and its pages anew
        screen.recreate()
        // recreate replaces the activity instance, so home has to be reassigned, or later lookups
        // would search the destroyed activity.
        home = screen.get()
        // The lookup picks the page whose type is 2 and expects its single row, so a restored page
        // that lost its type or loaded another tab's tasks fails here.
        waitFor { pageOrNull(2)?.let { it.isResumed && (rows(it).adapter?.itemCount ?: 0) > 0 } == true }
        assertEquals(1, rows(pageOrNull(2)!!).adapter!!.itemCount)
    }

    @Test
    fun claimsATaskWithItsPrecautionsArrivalTimeAndExam() {
        val page = openMyTasks()
        // 502 has precautions and an exam
        click(page, 1, R.id.tvSubmitReportOrSignOrClaimOrPreview)
        // dialog waits until a resumed TaskAttentionDialog sits in the list page's parent fragment
        // manager, since it appears after the tap rather than during it.
        val attention = dialog<TaskAttentionDialog>(page)
        // the confirm button opens after a 15 s countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        pause()
        attention.requireView().findViewById<View>(R.id.ll_count_down_timer).performClick()
        val claim = dialog<TaskClaimDialog>(page)
        claim.requireView().findViewById<View>(R.id.tvClaim).performClick()
        // Task 502 has no arrival time set, so the claim leads on to the arrival-time dialog, and
        // tv_sure accepts the wheels as they first show.
        val arrival = dialog<UpdateArriveTimeDialog>(page)
        arrival.requireView().findViewById<View>(R.id.tv_sure).performClick()

        // Status 1 is the claimed state, which the reloaded row shows as waiting for arrival
        // sign-in.
        waitFor { task(502)["taskStatus"].asInt == 1 }
        // These stored values are the dialog's initial picks; changesTheArrivalTimeOnce shows that
        // index 1 of the period wheel gives the later slot.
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
            // A deadline in the past makes the backend reject the claim and set the task to status
            // 7, as the last check shows.
            task(501).addProperty("deadline", "2020-01-01 00:00:00")
            task(501).addProperty("arrivalShopModifyNum", true)
        }
        val page = openMyTasks()
        click(page, 0, R.id.tvSubmitReportOrSignOrClaimOrPreview)
        // arrival time already set: the claim goes straight out
        dialog<TaskClaimDialog>(page).requireView().findViewById<View>(R.id.tvClaim).performClick()
        // centerToasts only reads toasts that carry the custom message view, so a plain system
        // toast cannot end this wait.
        waitFor { "任务已过期" in centerToasts() }
        // now overdue, it has left the open tab
        waitFor { rows(page).adapter!!.itemCount == 5 }
        assertEquals(7, task(501)["taskStatus"].asInt)
    }

    @Test
    fun claimOfTheLastRowPastTheDeadlineReloadsTheShorterList() {
        synchronized(StandInBackend.state) {
            task(506).addProperty("taskStatus", 0)
            task(506).addProperty("deadline", "2020-01-01 00:00:00")
            task(506).addProperty("arrivalShopModifyNum", true)
        }
        val page = openMyTasks()
        // Toasts shown before the tap are kept so that the final check allows exactly one new
        // toast, the overdue message, and no error toast from reloading a list whose last row
        // vanished.
        val toasts = centerToasts()
        click(page, 5, R.id.tvSubmitReportOrSignOrClaimOrPreview)
        dialog<TaskClaimDialog>(page).requireView().findViewById<View>(R.id.tvClaim).performClick()
        // the overdue task has left the list, which loads without an error
        waitFor { rows(page).adapter!!.itemCount == 5 }
        settle()
        // Equality with the earlier toasts plus the single message fails on any extra toast, such
        // as one raised by the reload.
        assertEquals(toasts + "任务已过期", centerToasts())
    }

    @Test
    fun refusesATask() {
        // only 501 and 502 open, 502 without precautions
        synchronized(StandInBackend.state) {
            (503..506).forEach { task(it).addProperty("taskStatus", 6) }
            // Empty precautions on 502 make its claim tap open the claim dialog at once, without
            // the attention dialog and its countdown.
            task(502).addProperty("mattersNeedAttention", "")
            task(502).addProperty("mattersNeedAttentionPicUrl", "")
        }
        val page = openMyTasks()
        // from the claim dialog of the last row
        click(page, 1, R.id.tvSubmitReportOrSignOrClaimOrPreview)
        dialog<TaskClaimDialog>(page).requireView().findViewById<View>(R.id.tvRefuse).performClick()
        // Toasts are captured before confirming, so the later equality proves that the refusal
        // raised no centre toast.
        val toasts = centerToasts()
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // One row remains, 501, because 503 to 506 were moved to status 6 and 502 was refused.
        waitFor { rows(page).adapter!!.itemCount == 1 }
        settle()
        assertEquals(toasts, centerToasts())
        // from the list
        click(page, 0, R.id.tvRefuse)
        assertEquals(home.getString(R.string.str_refuse_claim_tips), alert().findViewById<TextView>(android.R.id.message)!!.text.toString())
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { rows(page).adapter!!.itemCount == 0 }
        // A refused task is removed from the backend's task list altogether rather than given
        // another status, so no record with id 501 or 502 remains.
        assertTrue(synchronized(StandInBackend.state) { StandInBackend.state.tasks.none { it["id"].asInt in 501..502 } })
    }

    @Test
    fun changesTheArrivalTimeOnce() {
        // With arrivalShopModifyNum false the arrival time may still be changed, so the row's menu
        // offers menu_1.
        synchronized(StandInBackend.state) { task(503).addProperty("arrivalShopModifyNum", false) }
        val page = openMyTasks()
        popup(page, 2, R.id.menu_1)
        val arrival = dialog<UpdateArriveTimeDialog>(page)
        // Index 1 of the period wheel selects the later slot asserted below.
        arrival.requireView().findViewById<com.teldatro.widget.wheelview.WheelNewView>(R.id.wv_period).currentItem = 1
        arrival.requireView().findViewById<View>(R.id.tv_sure).performClick()
        waitFor { task(503)["arrivalShopModifyNum"].asBoolean }
        assertEquals("17:00-21:00", task(503)["reachStoreTime"].asString)
        // after the reload the menu no longer offers the change
        waitFor { (rows(page).adapter as com.teldatro.mysteryshopping.adapter.TaskAdapter).getItem(2).arrivalShopModifyNum }
        click(page, 2, R.id.llTaskChange)
        // findItem returns null when the item is absent from the menu, so null means that the
        // change is no longer offered.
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
        // Status 8 is the abandoned state; the open tab then drops to five rows.
        waitFor { task(503)["taskStatus"].asInt == 8 }
        waitFor { rows(page).adapter!!.itemCount == 5 }
    }

    @Test
    fun examPassedInTheExamPageIsReported() {
        synchronized(StandInBackend.state) {
            // examStatus true is the value that the exam report must turn false, as the last wait
            // checks.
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
        // receiveResult hands the exam's result code back to Home, whose result handling then
        // sends the report that clears examStatus.
        shadowOf(home).receiveResult(started, shadowOf(exam).resultCode, null)
        assertEquals(Activity.RESULT_OK, shadowOf(exam).resultCode)
        waitFor { !task(503)["examStatus"].asBoolean }
    }

    @Test
    fun navigatesToTheShopWithAMapAppOrSaysItIsNotInstalled() {
        val page = openMyTasks()
        click(page, 0, R.id.ivNavigation)
        // the map may not fetch tiles or its key check from outside
        com.amap.api.maps2d.MapsInitializer.setNetworkEnable(false)
        val map = Robolectric.buildActivity(ShowMapActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("杭州市西湖区南山路128号", map.findViewById<TextView>(R.id.tv_shop_address).text.toString())
        // no map app: the "not installed" dialog
        chooseMap(map, R.id.tv_baidu)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(map.getString(R.string.str_baidu_not_install), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()
        // Gaode there: it gets the shop's address
        shadowOf(map.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        chooseMap(map, R.id.tv_gao_de)
        val started = shadowOf(map).nextStartedActivity
        assertEquals("com.autonavi.minimap", started.`package`)
        // The address travels in the launched intent's data URI as its keyword query parameter.
        assertEquals("杭州市西湖区南山路128号", started.data!!.getQueryParameter("keyword"))
    }

    @Test
    fun theMapAppGetsTheWholeAddressOfTheShop() {
        // a building written with '#', as addresses often are
        synchronized(StandInBackend.state) { StandInBackend.state.tasks.forEach { it.addProperty("address", "杭州市西湖区南山路128号3#楼") } }
        val page = openMyTasks()
        click(page, 0, R.id.ivNavigation)
        com.amap.api.maps2d.MapsInitializer.setNetworkEnable(false)
        val map = Robolectric.buildActivity(ShowMapActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(map.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        chooseMap(map, R.id.tv_gao_de)
        // getQueryParameter decodes the value, so the full address arriving here, including the
        // part after '#', shows that the '#' was encoded and not taken as the URI fragment.
        assertEquals("杭州市西湖区南山路128号3#楼", shadowOf(map).nextStartedActivity.data!!.getQueryParameter("keyword"))
    }

    /**
     * Opens the navigation choice and taps one map app in the SelectMapDialog, idling the looper
     * after each tap so the dialog is attached and the app's response has run before the caller
     * checks it.
     */
    private fun chooseMap(map: ShowMapActivity, app: Int) {
        pause()
        map.findViewById<View>(R.id.ll_navigation).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        map.supportFragmentManager.fragments.last { it is SelectMapDialog }.requireView().findViewById<View>(app).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * JsPromptResult needs a JsResult.ResultReceiver, a nested interface outside the public SDK,
     * so it is loaded by name and filled with a proxy whose methods all return null, and the
     * result's confirm or cancel calls do nothing.
     */
    private fun promptResult(): android.webkit.JsPromptResult {
        val receiverType = Class.forName("android.webkit.JsResult\$ResultReceiver")
        val receiver = java.lang.reflect.Proxy.newProxyInstance(receiverType.classLoader, arrayOf(receiverType)) { _, _, _ -> null }
        return org.robolectric.util.ReflectionHelpers.callConstructor(android.webkit.JsPromptResult::class.java,
            org.robolectric.util.ReflectionHelpers.ClassParameter(receiverType, receiver))
    }
}
