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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The way to my tasks from the app's start (Home's second tab), and the list's rows and dialogs. */
abstract class MyTasksPath : AppTest() {

    lateinit var home: HomeActivity
    lateinit var screen: ActivityController<HomeActivity>

    /** Home -> My tasks, logged in as shopper01; the list of [tab] once it has loaded. */
    fun openMyTasks(tab: Int = 0): FragmentTaskStatus {
        loginAs()
        screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = screen.get()
        home.findViewById<CommonTabLayout>(R.id.main_tab_layout).getChildAt(1).performClick()
        if (tab != 0) {
            waitFor { home.findViewById<CommonTabLayout>(R.id.tab_layout) != null }
            home.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(tab).performClick()
        }
        waitFor { pageOrNull(tab)?.let { it.isResumed && (rows(it).adapter?.itemCount ?: 0) > 0 } == true }
        return pageOrNull(tab)!!
    }

    fun allFragments(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    fun pageOrNull(tab: Int) =
        allFragments(home.supportFragmentManager.fragments).firstOrNull { it is FragmentTaskStatus && it.type == tab } as FragmentTaskStatus?

    fun rows(page: FragmentTaskStatus) = page.requireView().findViewById<RecyclerView>(R.id.recyclerview)

    fun row(page: FragmentTaskStatus, position: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        // the pager's page may not have been laid out on the host: lay the list out tall enough
        val list = rows(page)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * A person's pause before the next tap: taps within 600 ms (wall clock) of the one before are
     * turned away, and the list's pull-to-refresh must have settled (main looper clock) before it
     * can reload again.
     */
    fun pause() {
        Thread.sleep(650)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    fun click(page: FragmentTaskStatus, position: Int, id: Int) {
        pause()
        row(page, position).findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    inline fun <reified T : Fragment> dialog(page: FragmentTaskStatus): T = dialog(page.parentFragmentManager)

    inline fun <reified T : Fragment> dialog(manager: androidx.fragment.app.FragmentManager): T {
        waitFor { manager.fragments.any { it is T && it.isResumed } }
        return manager.fragments.last { it is T } as T
    }

    fun task(id: Int): JsonObject = synchronized(StandInBackend.state) {
        StandInBackend.state.tasks.first { it["id"].asInt == id }
    }

    fun status(page: FragmentTaskStatus, position: Int) =
        row(page, position).findViewById<TextView>(R.id.tvStatus).text.toString()

    fun alert(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    fun popup(page: FragmentTaskStatus, position: Int, item: Int) {
        click(page, position, R.id.llTaskChange)
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(item))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the toasts of ToastUtil.showCenterToast (toasts with their own view) shown so far. */
    fun centerToasts(): List<String> =
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts.mapNotNull { it.view?.findViewById<TextView>(R.id.toast_message)?.text?.toString() }

}
