/*
 * Exercises the retroactive sign form. openCanNotSign copies a backend task into
 * TaskDetailLiveData and idles the main looper so the post lands. Only then does it build the
 * activity, waiting for a readiness condition. Taps go through click, which sleeps past the
 * screen's 600 ms tap guard, so each such tap costs over half a second of wall time. Times are set
 * with pickTime on the screen's own picker fragment. Photos come from MediaStoreProvider rows,
 * shown by the real album screen. After submission the task is read back from StandInBackend.state
 * to check the stored application and its log entry.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.teldatro.album.impl.ui.PhotoWallActivity
import com.teldatro.backend.StandInBackend
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.livedata.TaskDetailLiveData
import com.teldatro.widget.dialog.TeldaTroDatePickerBottomSheetDialogFragment
import com.teldatro.widget.wheelview.WheelNewView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** J29: the retroactive sign application ("can't sign"). */
@RunWith(RobolectricTestRunner::class)
class CanNotSignActivityTest : AppTest() {

    /**
     * A getter, so it returns whatever application Robolectric has set up for the running test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    /** What the task's menu does: the task into the shared records, then the screen. */
    private fun openCanNotSign(taskId: Int, ready: (CanNotSignActivity) -> Boolean = {
        it.findViewById<TextView>(R.id.tv_retroactive_time).text.toString() != it.getString(R.string.select_retroactive_time)
    }): CanNotSignActivity {
        // The default ready condition waits for the time field to leave its placeholder, which
        // means the screen has derived a time from the task. A caller passes its own condition
        // when that field may stay on the placeholder.
        loginAs("shopper01")
        // The screen gets a parsed deep copy, so later edits to StandInBackend.state do not reach
        // the records it was given.
        TaskDetailLiveData.get().setRecords(Gson().fromJson(task(taskId), TaskModel.Records::class.java))
        // The post is delivered before the screen starts, as in the app.
        shadowOf(Looper.getMainLooper()).idle()
        // setup() drives the activity through create, start and resume before it is returned.
        val activity = Robolectric.buildActivity(CanNotSignActivity::class.java, Intent(app, CanNotSignActivity::class.java)).setup().get()
        waitFor { ready(activity) }
        return activity
    }

    /**
     * Copies under the lock so callers read a snapshot. first throws NoSuchElementException when
     * no task has that id.
     */
    private fun task(id: Int) = synchronized(StandInBackend.state) { StandInBackend.state.tasks.first { it["id"].asInt == id }.deepCopy() }

    /** Taps a view; the screen drops taps less than 600 ms (wall clock) after the last one. */
    private fun click(activity: Activity, id: Int) {
        // 610 ms clears the 600 ms window by 10 ms. Idling the looper would not help, because the
        // guard uses the wall clock.
        Thread.sleep(610)
        activity.findViewById<View>(id).performClick()
    }

    /** Picks a time on the picker the time field opens and confirms it. */
    private fun pickTime(activity: CanNotSignActivity, hour: Int, minute: Int) {
        click(activity, R.id.tv_retroactive_time)
        // The picker is a dialog fragment shown asynchronously, so its dialog must be showing
        // before its wheels are set.
        waitFor { activity.timePickerDialog.dialog?.isShowing == true }
        val dialog = activity.timePickerDialog.requireDialog()
        // The index is set directly. The expected texts, such as 12:30 after pickTime(12, 30),
        // show that a wheel index equals the hour or minute it selects.
        dialog.findViewById<WheelNewView>(com.teldatro.lib_common.R.id.wv_hour).currentItem = hour
        dialog.findViewById<WheelNewView>(com.teldatro.lib_common.R.id.wv_min).currentItem = minute
        dialog.findViewById<View>(com.teldatro.lib_common.R.id.tv_sure).performClick()
        waitFor { true }
    }

    /** The device's media for the album's queries: the rows of [rows], in the columns asked for. */
    class MediaStoreProvider : ContentProvider() {
        companion object {
            /**
             * COLUMNS fixes the position of each value in a row. Requested columns are looked up
             * here by name, so a column missing from this list gives index -1 and the row lookup
             * throws.
             */
            val COLUMNS = arrayOf("_id", "bucket_id", "bucket_display_name", "mime_type", "_data", "_size", "duration", "media_type", "date_modified")
            /**
             * In the companion so the test can fill the rows before the provider is registered.
             * The list outlives a single test, hence the clear before use.
             */
            val rows = mutableListOf<Array<Any>>()
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection ?: COLUMNS
            val cursor = MatrixCursor(columns)
            // A bucket filter is recognised by its text in the selection, and its value is taken
            // from the last argument. Any other selection returns all rows.
            val bucket = if (selection?.contains("bucket_id=?") == true) args!!.last() else null
            // Rows are matched on index 1 (bucket_id), so the bucket "camera" keeps all four test
            // rows.
            rows.filter { bucket == null || it[1] == bucket }
                .forEach { row -> cursor.addRow(columns.map { row[COLUMNS.indexOf(it)] }.toTypedArray()) }
            return cursor
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun appliesWithThreeAlbumPhotosAndATime() {
        val activity = openCanNotSign(503)
        click(activity, R.id.tv_apply_retroactive)
        click(activity, R.id.rb_2)
        // The score is 0 after opening (see the minus test), so two plus taps give 2, the value
        // later stored as creditApply. rb_2 picks the reason later compared with
        // str_forget_sign_reason_2.
        click(activity, R.id.iv_plus)
        click(activity, R.id.iv_plus)
        activity.findViewById<EditText>(R.id.et_desc).setText("手机没电，未能签到")

        // The album lists the device's pictures; three are picked and go to the object store.
        MediaStoreProvider.rows.clear()
        (1..4).forEach { n ->
            val file = File(app.cacheDir, "shop_$n.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, n.toByte())) }
            // Each row follows COLUMNS: id n, bucket "camera", the file path, its size of 4 bytes,
            // media type 1 and date_modified 100 - n. Photo 1 is therefore newest (99) and photo 4
            // oldest (96).
            MediaStoreProvider.rows.add(arrayOf(n.toLong(), "camera", "Camera", "image/jpeg", file.path, file.length(), 0L, 1, 100L - n))
        }
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        click(activity, R.id.tv_add_img)
        // The album intent the screen started is reused to build PhotoWallActivity. Its real
        // result code and intent are handed back later, so the album's own result format is
        // exercised.
        val album = shadowOf(activity).nextStartedActivityForResult
        val photoWall = Robolectric.buildActivity(PhotoWallActivity::class.java, album.intent).setup().get()
        val grid = photoWall.findViewById<RecyclerView>(com.teldatro.album.R.id.rv_photo_wall)
        // Four children means every provider row reached the grid.
        waitFor { grid.childCount == 4 }
        (0..2).forEach { grid.getChildAt(it).performClick() }
        photoWall.findViewById<View>(com.teldatro.album.R.id.tv_photo_wall_sure).performClick()
        assertTrue(photoWall.isFinishing)
        shadowOf(activity).receiveResult(album.intent, shadowOf(photoWall).resultCode, shadowOf(photoWall).resultIntent)
        // An explicit limit of 20000 is given. selectSize must reach 3 before the next tap on add
        // image, which must then be refused with the three-picture toast.
        waitFor(20000) { activity.selectSize == 3 }
        click(activity, R.id.tv_add_img)
        assertEquals(activity.getString(R.string.str_limit_3_pic), lastToast())

        // 12:30 lies in the shop's 11:00-21:00 (read with 24-hour hours).
        pickTime(activity, 12, 30)
        // Only the time comes from the picker; the date part is shown from the task.
        assertEquals("2030年01月01日 12:30", activity.findViewById<TextView>(R.id.tv_retroactive_time).text.toString())

        click(activity, R.id.tv_submit_apply)
        // Submitting first shows a confirmation AlertDialog whose message quotes the remaining
        // monthly count.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("本月剩余补签次数3次，确定提交补签申请吗？", confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming sends the application. The screen finishes with RESULT_OK, checked next.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        val apply = task(503).getAsJsonObject("retroactive")
        assertEquals(activity.getString(R.string.str_forget_sign_reason_2), apply["retroactiveReason"].asString)
        assertEquals(2, apply["creditApply"].asInt)
        assertEquals("手机没电，未能签到", apply["details"].asString)
        // The stored time has seconds 59 appended to the picked 12:30.
        assertEquals("2030-01-01 12:30:59", apply["retroactiveTime"].asString)
        assertEquals(3, apply.getAsJsonArray("detailsPic").size())
        // The application adds a log entry to the task, and the last entry must record it.
        assertEquals("申请到店补签", task(503).getAsJsonArray("logs").last().asJsonObject["logInfo"].asString)
    }

    @Test
    fun theTimePickerOpenOnARotationIsShownAgain() {
        // Repeats openCanNotSign's steps inline, because recreate needs the ActivityController and
        // not just the activity.
        loginAs("shopper01")
        TaskDetailLiveData.get().setRecords(Gson().fromJson(task(503), TaskModel.Records::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(CanNotSignActivity::class.java, Intent(app, CanNotSignActivity::class.java)).setup()
        waitFor { screen.get().findViewById<TextView>(R.id.tv_retroactive_time).text.toString() != screen.get().getString(R.string.select_retroactive_time) }
        click(screen.get(), R.id.tv_retroactive_time)
        waitFor { screen.get().timePickerDialog.dialog?.isShowing == true }
        // a rotation: Android makes the screen and the picker on it anew
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails on zero pickers or on two. This proves the restored picker is present once,
        // not joined by a second one from the new activity instance.
        val picker = screen.get().supportFragmentManager.fragments.single { it is TeldaTroDatePickerBottomSheetDialogFragment }
        assertTrue((picker as TeldaTroDatePickerBottomSheetDialogFragment).dialog!!.isShowing)
    }

    @Test
    fun aLeaveWithoutASignInTimeIsPickedByTheShopper() {
        // With signinTime removed, the leave time is not fixed in advance. The time field stays
        // usable, so readiness is judged by the title instead.
        synchronized(StandInBackend.state) { StandInBackend.state.tasks.first { it["id"].asInt == 504 }.remove("signinTime") }
        val leave = openCanNotSign(504) {
            it.findViewById<TextView>(R.id.tv_retroactive_title).text.toString() == it.getString(R.string.str_leave_sign_retroactive_time)
        }
        pickTime(leave, 15, 0)
        // endsWith leaves the date part unchecked.
        assertTrue(leave.findViewById<TextView>(R.id.tv_retroactive_time).text.endsWith("15:00"))
    }

    @Test
    fun formKeepsCreditPointsAndTimesInRange() {
        val arrival = openCanNotSign(503)
        click(arrival, R.id.tv_apply_retroactive)
        // Minus at 0 leaves 0, and three pluses stop at 2, so the score stays within 0..2.
        click(arrival, R.id.iv_minus)
        assertEquals("0", arrival.findViewById<TextView>(R.id.tv_score).text.toString())
        repeat(3) { click(arrival, R.id.iv_plus) }
        assertEquals("2", arrival.findViewById<TextView>(R.id.tv_score).text.toString())
        // 10:30 is before the shop's first period.
        pickTime(arrival, 10, 30)
        assertEquals(arrival.getString(R.string.str_arrive_time_need_in_the_interval), lastToast())
        // The refused 10:30 is replaced by 11:00, the start of the shop's first period.
        assertEquals("2030年01月01日 11:00", arrival.findViewById<TextView>(R.id.tv_retroactive_time).text.toString())

        // A leave retro-sign is fixed at the arrival (12:30) plus the 30 minutes' stay.
        val leave = openCanNotSign(504)
        val time = leave.findViewById<TextView>(R.id.tv_retroactive_time)
        assertEquals("2025年01月01日 13:00", time.text.toString())
        // A derived leave time is shown disabled, so the shopper cannot change it.
        assertFalse(time.isEnabled)
        assertTrue(leave.findViewById<TextView>(R.id.tv_retroactive_title).text.toString() == leave.getString(R.string.str_leave_sign_retroactive_time))
    }
}
