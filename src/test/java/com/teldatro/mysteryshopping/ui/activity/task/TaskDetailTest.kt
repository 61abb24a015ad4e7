/*
 * Tests the task detail screen under Robolectric, building TaskDetailActivity in one of two ways:
 * from the intent that a My tasks row's detail tap started, or directly with a task id. After
 * that, each test polls views, fragments and StandInBackend.state with waitFor, because the screen
 * loads its header, requirements, precautions page and log asynchronously. Backend state is
 * changed before the screen opens, so the screen reads the changed task. The tests cover marking
 * messages read, refused requirements, a task of another user, rotation during the claim flow, and
 * claiming with an arrival time.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.backend.StandInBackend
import com.teldatro.backend.TaskStore
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.fragment.task.MyTasksPath
import com.teldatro.mysteryshopping.ui.fragment.task.TaskAttentionFragment
import com.teldatro.mysteryshopping.ui.fragment.task.TaskLogFragment
import com.teldatro.mysteryshopping.ui.fragment.task.TaskRequirementFragment
import com.teldatro.mysteryshopping.widgets.dialog.TaskAttentionDialog
import com.teldatro.widget.UpdateArriveTimeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J21 and the detail's claim (J22): a task's header, requirements and log. */
@RunWith(RobolectricTestRunner::class)
class TaskDetailTest : MyTasksPath() {

    /**
     * Tapping tvDetail starts the detail from home, and nextStartedActivity takes that intent. The
     * click must come first, and each call uses up one started intent.
     */
    private fun openDetail(position: Int): TaskDetailActivity {
        val page = openMyTasks()
        click(page, position, R.id.tvDetail)
        return Robolectric.buildActivity(TaskDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * Returns the text as a String so waitFor conditions can compare it with == against literals
     * or resource strings.
     */
    private fun text(detail: TaskDetailActivity, id: Int) = detail.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheTasksRequirementsAndLogAndMarksItsMessagesRead() {
        // Adds one log entry to task 503 before the screen opens, which is why the log tab later
        // waits for exactly one item.
        synchronized(StandInBackend.state) { TaskStore.log(task(503), 1, "认领任务") }
        // as the privacy dialog of the first start leaves it
        com.tencent.mmkv.MMKV.defaultMMKV().encode("SERVER_STATUS", 1)
        // Row 2 is task 503, as the message check and the precautions URL ending in id=503 both
        // rely on.
        val detail = openDetail(2)
        waitFor { text(detail, R.id.tvShopName) == "星河咖啡(西湖店)" }
        assertEquals(detail.getString(R.string.str_waiting_for_arrive_sign), text(detail, R.id.tvStatus))
        // its message is read now, the other one not
        waitFor { synchronized(StandInBackend.state) { TaskStore.messages(StandInBackend.state).first { it["userTaskId"].asInt == 503 }["msgStatus"].asInt } == 1 }
        // Runs after the wait above, so it shows that only the opened task's message changed and
        // task 507's stays unread.
        assertEquals(0, TaskStore.messages(StandInBackend.state).first { it["userTaskId"].asInt == 507 }["msgStatus"].asInt)

        val requirement = detail.supportFragmentManager.fragments.first { it is TaskRequirementFragment }
        // Requirements arrive asynchronously, so the count is read only after the adapter holds
        // items; asserting 3 at once could see an empty list.
        waitFor { (requirement.requireView().findViewById<RecyclerView>(R.id.recyclerViewCheckItem).adapter?.itemCount ?: 0) > 0 }
        // the check items of both template groups of detect 401
        assertEquals(3, requirement.requireView().findViewById<RecyclerView>(R.id.recyclerViewCheckItem).adapter!!.itemCount)

        // the precautions page of this task
        detail.findViewById<com.flyco.tablayout.CommonTabLayout>(R.id.tabLayout).getChildAt(1).performClick()
        // Switching tabs commits the fragment later, so the test waits until it is resumed before
        // reading the WebView's last loaded URL from its shadow.
        waitFor { detail.supportFragmentManager.fragments.any { it is TaskAttentionFragment && it.isResumed } }
        val attention = detail.supportFragmentManager.fragments.first { it is TaskAttentionFragment }
        val page = shadowOf(attention.requireView().findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl
        // Passes the URL as the failure message so a mismatch shows the address actually loaded.
        assertTrue(page, page.endsWith("/index.html#/precautions?id=503"))

        detail.findViewById<com.flyco.tablayout.CommonTabLayout>(R.id.tabLayout).getChildAt(2).performClick()
        waitFor { detail.supportFragmentManager.fragments.any { it is TaskLogFragment && it.isResumed } }
        val log = detail.supportFragmentManager.fragments.first { it is TaskLogFragment }
        // One item, the entry added at the start of the test.
        waitFor { (log.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) == 1 }
    }

    @Test
    fun checkItemsOfRequirementsThatFailedToLoadOpenNothing() {
        // no arrival dates: the backend refuses the requirements
        synchronized(StandInBackend.state) { task(503).add("agentShopTimes", com.google.gson.JsonArray()) }
        // The empty agentShopTimes array is set before opening, so the requirements request is
        // refused and the center toast names the missing dates.
        val detail = openDetail(2)
        waitFor { "任务没有可选的到店日期" in centerToasts() }
        val requirement = detail.supportFragmentManager.fragments.first { it is TaskRequirementFragment }
        pause()
        requirement.requireView().findViewById<View>(R.id.tvCheckItemTitle).performClick()
        // Idling runs any posted fragment transaction, so a CheckItemDialog opened by the tap
        // would be in the list by now.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(detail.supportFragmentManager.fragments.none { it is com.teldatro.mysteryshopping.widgets.dialog.CheckItemDialog })
    }

    @Test
    fun closesOnATaskThatIsNotTheUsers() {
        loginAs()
        // shopper02's task: the backend answers 20000003
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), TaskDetailActivity::class.java)
            .putExtra("USER_TASK_ID", 601)
        // Built straight from an intent with task 601 rather than through My tasks; the test
        // passes only once the screen finishes itself.
        val detail = Robolectric.buildActivity(TaskDetailActivity::class.java, intent).setup().get()
        waitFor { detail.isFinishing }
    }

    @Test
    fun precautionsShownAtARotationCloseAndTheClaimShowsThemAgain() {
        val page = openMyTasks()
        click(page, 1, R.id.tvDetail)
        val screen = Robolectric.buildActivity(TaskDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        waitFor { text(screen.get(), R.id.tvShopName).isNotEmpty() }
        pause()
        screen.get().findViewById<View>(R.id.tvClaim).performClick()
        dialog<TaskAttentionDialog>(screen.get().supportFragmentManager)
        // a rotation: Android makes the screen and the sheet on it anew
        screen.recreate()
        val detail = screen.get()
        waitFor { text(detail, R.id.tvShopName).isNotEmpty() }
        // After recreate no TaskAttentionDialog comes back, yet tapping claim again must still
        // show one.
        assertTrue(detail.supportFragmentManager.fragments.none { it is TaskAttentionDialog })
        pause()
        detail.findViewById<View>(R.id.tvClaim).performClick()
        dialog<TaskAttentionDialog>(detail.supportFragmentManager)
    }

    @Test
    fun claimsFromTheDetailAfterChoosingTheArrivalTime() {
        // Row 0 is task 501, whose taskStatus the test later waits to become 1.
        val detail = openDetail(0)
        waitFor { text(detail, R.id.tvShopName) == "星河咖啡(西湖店)" }
        pause()
        detail.findViewById<View>(R.id.tvClaim).performClick()
        // Confirms the arrival time dialog as it opens, without changing the time.
        dialog<UpdateArriveTimeDialog>(detail.supportFragmentManager).requireView().findViewById<View>(R.id.tv_sure).performClick()
        waitFor { task(501)["taskStatus"].asInt == 1 }
        waitFor { text(detail, R.id.tvStatus) == detail.getString(R.string.str_waiting_for_arrive_sign) }
        // Once claimed, the claim button must no longer be visible.
        assertTrue(detail.findViewById<View>(R.id.tvClaim).visibility != View.VISIBLE)
    }
}
