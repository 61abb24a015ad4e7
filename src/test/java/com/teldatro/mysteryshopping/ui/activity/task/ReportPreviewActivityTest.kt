/*
 * Covers the report preview screen for task 506. open puts the task into TaskDetailLiveData and
 * writes its id to MMKV under USER_TASK_ID. It adds any given extras, such as WATCH_SAMPLE, and
 * waits until the outer pager list has items. The first test opens the screen as a sample and then
 * as a plain preview. It checks that the title and the WATCH_SAMPLE flag in MMKV follow each
 * opening rather than carrying over. The second has serveChangedReport alter the served report so
 * that its first answer has a recording without a duration.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.teldatro.backend.StandInBackend
import com.teldatro.model.record.RecordModel
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.livedata.TaskDetailLiveData
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J32: the report preview and "watch sample". */
@RunWith(RobolectricTestRunner::class)
class ReportPreviewActivityTest : AppTest() {

    /** Opens the preview of task [id] as My tasks does (no extras), or with [extras] as the detail's "watch sample". */
    private fun open(id: Int, extras: Bundle? = null): Activity {
        val records = synchronized(StandInBackend.state) {
            Gson().fromJson(StandInBackend.state.tasks.first { it["id"].asInt == id }, TaskModel.Records::class.java)
        }
        TaskDetailLiveData.get().setRecords(records)
        MMKV.defaultMMKV().encode("USER_TASK_ID", id)
        val intent = Intent().apply { extras?.let { putExtras(it) } }
        val activity = Robolectric.buildActivity(ReportPreviewActivity::class.java, intent).setup().get()
        // rv_v holds the pages, and each page's item holds its own RecyclerView of answers, so
        // reaching one answer takes a wait at each level.
        waitFor { (activity.findViewById<RecyclerView>(R.id.rv_v).adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    @Test
    fun previewShowsTheAnswersAndASampleViewLeavesNoStaleFlag() {
        loginAs()
        // Order matters: the sample opening leaves WATCH_SAMPLE true, so the plain opening
        // afterwards must reset it.
        val sample = open(506, Bundle().apply { putBoolean("WATCH_SAMPLE", true) })
        assertEquals(sample.getString(R.string.str_watch_sample), sample.title)
        assertTrue(MMKV.defaultMMKV().decodeBool("WATCH_SAMPLE"))

        val preview = open(506)
        assertEquals(preview.getString(R.string.str_watch_report), preview.title)
        assertFalse(MMKV.defaultMMKV().decodeBool("WATCH_SAMPLE"))
        // 10.0 is the calculated score the preview shows for this report.
        assertEquals("10.0", preview.findViewById<TextView>(R.id.tv_calculate_score).text)
        val pager = preview.findViewById<RecyclerView>(R.id.rv_v)
        waitFor { pager.findViewHolderForAdapterPosition(0) != null }
        val list = pager.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // The first answer on the first page.
        val smile = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("店员点餐时一直保持微笑，语气亲切自然", smile.findViewById<TextView>(R.id.et_qualified).text.toString())
        // The reviewer's edited mark replaces the user's 5.
        assertEquals("4", smile.findViewById<TextView>(R.id.tv_score).text)
    }

    @Test
    fun aRecordingWithoutADurationIsShown() {
        // The backend serves 506's first answer with a recording that has no duration.
        loginAs()
        serveChangedReport(506) { report ->
            report.reportTemplateVos[0].reports[0].qualifiedRecording = mutableListOf(RecordModel(StandInBackend.url() + "smile.wav"))
        }
        val pager = open(506).findViewById<RecyclerView>(R.id.rv_v)
        waitFor { pager.findViewHolderForAdapterPosition(0) != null }
        val list = pager.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_mp3_size) != null }
        // A recording without a duration must show an empty size text.
        assertEquals("", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_mp3_size).text.toString())
    }
}
