/*
 * Drives the leave-shop recording screen for task 504. open copies the task into
 * TaskDetailLiveData and passes its id as USER_TASK_ID; scene waits for the first row of the list.
 * The scene's upload button starts a picker, and the test supplies its result as ClipData with two
 * items. The uploads then appear in the recordings of the backend's saved first scene, read
 * through ReportRoutes.savedScenes. Saving a draft finishes the screen with a result marking it as
 * a draft.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.teldatro.backend.ReportRoutes
import com.teldatro.backend.StandInBackend
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.livedata.TaskDetailLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** J30: the leave-shop scene recordings (a phone-sized screen: the list sits below a 160dp picture). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class LeaveShopRecordActivityTest : AppTest() {

    /** Opens the screen as My tasks does ("leave-shop recordings" of task 504). */
    private fun open(): Activity {
        loginAs()
        // Gson only reads the JsonObject, so parsing it under the lock needs no copy.
        val records = synchronized(StandInBackend.state) {
            Gson().fromJson(StandInBackend.state.tasks.first { it["id"].asInt == 504 }, TaskModel.Records::class.java)
        }
        TaskDetailLiveData.get().setRecords(records)
        val intent = Intent().putExtras(Bundle().apply { putInt("USER_TASK_ID", records.id) })
        val activity = Robolectric.buildActivity(LeaveShopRecordActivity::class.java, intent).setup().get()
        // Granted after setup, so the permissions apply to later actions such as the upload.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return activity
    }

    private fun scene(activity: Activity): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Returns null until the adapter has items and a layout pass has bound row 0.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /**
     * Throws when the backend holds no saved scenes for 504. Index 0 is the first scene.
     */
    private fun recordings() = ReportRoutes.savedScenes(StandInBackend.state, 504)!![0].asJsonObject.getAsJsonArray("recordings")

    @Test
    fun aPickedAudioFileIsUploadedAndSavedAsADraft() {
        val activity = open()
        val scene = scene(activity)
        assertEquals("点餐", scene.findViewById<android.widget.TextView>(R.id.tv_title).text)
        scene.findViewById<View>(R.id.tv_upload).performClick()
        // two files picked at once: two recordings
        val files = listOf("order.wav", "pay.wav").map { Uri.fromFile(File(activity.cacheDir, it).apply { writeBytes(ByteArray(64)) }) }
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", files[0]).apply { addItem(ClipData.Item(files[1])) } })
        waitFor { recordings().size() == 2 }
        // Each name carries the upload index: order.wav is expected as upload_0_order.wav. Sorting
        // makes the check independent of the order the uploads finish.
        assertEquals(listOf("upload_0_order.wav", "upload_1_pay.wav"),
            recordings().map { it.asJsonObject["recordingUrl"].asString.substringAfterLast("/") }.sorted())

        // 650 ms clears the screen's 600 ms tap guard measured from the upload tap.
        Thread.sleep(650)
        activity.findViewById<View>(R.id.tv_save_draft).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The default true makes the check fail when the extra is missing; false marks a draft.
        assertEquals(false, shadowOf(activity).resultIntent.getBooleanExtra("SAVE_DRAFT_OR_SUBMIT", true))
    }
}
