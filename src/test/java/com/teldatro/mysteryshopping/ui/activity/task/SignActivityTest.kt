/*
 * Tests the in-shop sign flow. openSign grants location permissions, sets a GPS last-known
 * location at the given coordinates, copies the task into TaskDetailLiveData and starts
 * SignActivity. The screen's status text shows which sign it awaits. The arrival test signs in and
 * is refused when leaving early. It then moves the backend's signinTime back 30 minutes and
 * advances the main looper 1801 seconds, so the stay counts as over for both the backend and the
 * countdown. Across the tests, taskStatus reads 1 before signing in, 2 after it and 3 after
 * signing out.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.teldatro.backend.StandInBackend
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.livedata.TaskDetailLiveData
import com.teldatro.mysteryshopping.widgets.dialog.LeaveSignDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** J28: arrival and leave sign at the shop. */
@RunWith(RobolectricTestRunner::class)
class SignActivityTest : AppTest() {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** What the task list does before it opens the sign screen: the task into the shared records. */
    private fun openSign(taskId: Int, latitude: Double, longitude: Double): SignActivity {
        loginAs("shopper01")
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        }
        // Only a last-known fix is set; no location updates are sent.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        TaskDetailLiveData.get().setRecords(Gson().fromJson(task(taskId), TaskModel.Records::class.java))
        // The post is delivered before the screen starts, as in the app.
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(SignActivity::class.java, Intent(app, SignActivity::class.java)).setup().get()
    }

    /**
     * Copies under the lock so assertions read a snapshot. first throws when no task has that id.
     */
    private fun task(id: Int) = synchronized(StandInBackend.state) { StandInBackend.state.tasks.first { it["id"].asInt == id }.deepCopy() }

    private fun status(activity: Activity) = activity.findViewById<TextView>(R.id.tvStatus).text.toString()

    @Test
    fun signsInWaitsOutTheStayAndSignsOut() {
        // These coordinates pass the screen's distance check for task 503, unlike the far test's
        // point.
        val activity = openSign(503, 30.2550, 120.1645)
        waitFor { status(activity) == activity.getString(R.string.str_waiting_for_arrive_sign) }
        assertEquals("星河咖啡(西湖店)", activity.title)

        activity.findViewById<View>(R.id.ll_sign).performClick()
        waitFor { status(activity) == activity.getString(R.string.str_waiting_for_leave_sign) }
        assertEquals(2, task(503)["taskStatus"].asInt)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_sign_time).visibility)

        // Leaving before the stay is over is refused.
        activity.findViewById<View>(R.id.ll_sign).performClick()
        // Only the message's fixed prefix is compared.
        waitFor { lastToast()?.startsWith("在店停留时间不足") == true }
        assertEquals(2, task(503)["taskStatus"].asInt)

        // The stay passes (on the backend's clock and on the countdown's).
        synchronized(StandInBackend.state) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            StandInBackend.state.tasks.first { it["id"].asInt == 503 }
                .addProperty("signinTime", format.format(System.currentTimeMillis() - 1_800_000))
        }
        // 1801 seconds is one second past 30 minutes on the looper clock, enough for the
        // countdown's last tick to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1801))
        // The sign time view is gone once the countdown has ended.
        waitFor { activity.findViewById<View>(R.id.tv_sign_time).visibility == View.GONE }

        activity.findViewById<View>(R.id.ll_sign).performClick()
        waitFor { activity.isFinishing }
        assertEquals(activity.getString(R.string.str_leave_sign_success), lastToast())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(3, task(503)["taskStatus"].asInt)
    }

    @Test
    fun farFromTheShopIsRefused() {
        // About 2 km north of the shop.
        val activity = openSign(503, 30.2721, 120.164)
        waitFor { status(activity) == activity.getString(R.string.str_waiting_for_arrive_sign) }
        activity.findViewById<View>(R.id.ll_sign).performClick()
        waitFor { lastToast() == activity.getString(R.string.str_location_more_than_500) }
        // A refused sign leaves the task at status 1.
        assertEquals(1, task(503)["taskStatus"].asInt)
        // From here the shopper can apply for a retroactive sign (taps 600 ms apart count).
        Thread.sleep(610)
        activity.findViewById<View>(R.id.tv_can_not_sign).performClick()
        // Only the start is checked; CanNotSignActivity is not built here.
        assertEquals(CanNotSignActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun leaveWithRecordingsNeededGoesThroughTheDialog() {
        // eleven recording rules, each listed under its own title
        synchronized(StandInBackend.state) {
            // The rules are edited before openSign, so the task copied into the screen already
            // holds them. Rule 0 plus copies titled 2 to 11 make eleven rules.
            val rules = StandInBackend.state.tasks.first { it["id"].asInt == 504 }.getAsJsonArray("recordingRulePojos")
            val rule = rules[0].asJsonObject
            (2..11).forEach { n -> rules.add(rule.deepCopy().apply { addProperty("taskRecordingTitle", "场景$n") }) }
        }
        // Task 504 is already signed in, so the screen opens waiting for the leave sign.
        val activity = openSign(504, 30.2745, 120.1620)
        waitFor { status(activity) == activity.getString(R.string.str_waiting_for_leave_sign) }
        activity.findViewById<View>(R.id.ll_sign).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("LEAVE_SIGN_DIALOG") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("LEAVE_SIGN_DIALOG") as LeaveSignDialog
        val rules = dialog.requireDialog().findViewById<RecyclerView>(R.id.recyclerView)
        // Position 10 is the eleventh rule; scrolling first gets its view holder bound.
        rules.scrollToPosition(10)
        waitFor { rules.findViewHolderForAdapterPosition(10) != null }
        assertEquals("场景11", (rules.findViewHolderForAdapterPosition(10)!!.itemView.findViewById<TextView>(R.id.tv)).text.toString())
        // taps 600 ms apart count
        Thread.sleep(610)
        dialog.requireDialog().findViewById<View>(R.id.tv_leave_sign).performClick()
        waitFor { activity.isFinishing }
        // Leaving through the dialog moves the task to status 3.
        assertEquals(3, task(504)["taskStatus"].asInt)
    }
}
