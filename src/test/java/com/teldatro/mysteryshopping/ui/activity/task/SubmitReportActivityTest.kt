package com.teldatro.mysteryshopping.ui.activity.task

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.teldatro.album.base.bean.Media
import com.teldatro.backend.ReportRoutes
import com.teldatro.backend.StandInBackend
import com.teldatro.lib_recognition_recorder.service.RecordService
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.ChildSubmitReportVAdapter
import com.teldatro.mysteryshopping.livedata.TaskDetailLiveData
import com.teldatro.widget.RecordBottomSheetDialog
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import unnamed.OpenAlbum
import java.io.File
import java.time.Duration

/** J31: fill in the visit report (each edit saved as a draft), the checks on submit, submit. */
@RunWith(RobolectricTestRunner::class)
class SubmitReportActivityTest : AppTest() {

    private val text15 = "服务员主动迎宾并微笑问好十五字"

    /** Opens the screen as My tasks does for a task waiting for its report. */
    private fun open(id: Int = 505): SubmitReportActivity {
        loginAs()
        val records = synchronized(StandInBackend.state) {
            Gson().fromJson(StandInBackend.state.tasks.first { it["id"].asInt == id }, TaskModel.Records::class.java)
        }
        TaskDetailLiveData.get().setRecords(records)
        val intent = Intent().putExtras(Bundle().apply { putInt("IS_NEED_RECORD", records.isNeedUploadRecord) })
        val activity = Robolectric.buildActivity(SubmitReportActivity::class.java, intent).setup().get()
        waitFor { (activity.findViewById<RecyclerView>(R.id.rv_v).adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    /** The view of item [index] on check-point page [page]. */
    private fun item(activity: Activity, page: Int, index: Int): View {
        val pager = activity.findViewById<RecyclerView>(R.id.rv_v)
        pager.scrollToPosition(page)
        waitFor { pager.findViewHolderForAdapterPosition(page) != null }
        val list = pager.findViewHolderForAdapterPosition(page)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.findViewHolderForAdapterPosition(index) != null }
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Answers the album the screen opened with a picture file. */
    private fun pickPicture(activity: Activity, name: String) {
        val started = shadowOf(activity).nextStartedActivityForResult
        val file = File(activity.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val media = Media(1, "image/jpeg", file.path, 4, 0, Uri.fromFile(file))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(OpenAlbum.EXTRA_RESULT_MEDIAS, arrayListOf(media)))
    }

    /** Taps "submit" (the screen drops a tap within 600 ms of the one before). */
    private fun submit(activity: Activity) {
        Thread.sleep(650)
        activity.findViewById<View>(R.id.tv_submit).performClick()
    }

    /** Taps the positive button of the confirm dialog on screen. */
    private fun confirm() {
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun saved(id: Int = 505) = ReportRoutes.savedReport(StandInBackend.state, id)

    private fun answer(item: Int) = saved()?.getAsJsonObject("answers")?.getAsJsonObject(item.toString())

    @Test
    fun editsAreSavedAsDraftsAndSubmitPutsTheTaskUnderReview() {
        val activity = open()
        // 9001: 10 points in steps of 2; one step down needs both texts and a problem picture.
        val greet = item(activity, 0, 0)
        greet.findViewById<View>(R.id.iv_minus).performClick()
        waitFor { answer(9001)?.get("mark")?.asString == "8.0" }
        greet.findViewById<EditText>(R.id.et_qualified).setText(text15)
        greet.findViewById<EditText>(R.id.et_unqualified).setText("等了两分钟才有店员过来招呼我们")
        greet.findViewById<View>(R.id.ll_unqualified_add_picture).performClick()
        pickPicture(activity, "door.jpg")
        waitFor { answer(9001)?.get("unqualifiedPicture") != null }
        assertEquals(text15, answer(9001)!!["qualifiedText"].asString)
        assertEquals(0, synchronized(StandInBackend.state) { StandInBackend.state.tasks.first { it["id"].asInt == 505 }["isDraft"].asInt })

        // 9002 does not apply; 9003 keeps full marks with a text; 9004 (no score) gets a text.
        item(activity, 0, 1).findViewById<RadioButton>(R.id.rb_no).performClick()
        item(activity, 1, 0).findViewById<EditText>(R.id.et_qualified).setText(text15)
        item(activity, 1, 1).findViewById<EditText>(R.id.et_qualified).setText(text15)
        waitFor { answer(9004)?.get("qualifiedText") != null }
        assertEquals(0, answer(9002)!!["whetherChoice"].asInt)

        submit(activity)
        assertEquals(activity.getString(R.string.str_consumption_ticket_can_not_be_empty), lastToast())
        // The receipt on the "other data" page, then submit.
        val other = activity.findViewById<RecyclerView>(R.id.rv_v).let { pager ->
            pager.scrollToPosition(3)
            waitFor { pager.findViewHolderForAdapterPosition(3) != null }
            pager.findViewHolderForAdapterPosition(3)!!.itemView
        }
        other.findViewById<View>(R.id.tvAddConsumptionTicket).performClick()
        pickPicture(activity, "receipt.jpg")
        waitFor { saved()?.get("mealReceiptsUrl") != null }
        // While the task wants leave-shop recordings and has none, the submit is refused (20009028)
        // and the screen offers the recording screen.
        fun needRecordings(need: Int) = synchronized(StandInBackend.state) {
            StandInBackend.state.tasks.first { it["id"].asInt == 505 }.addProperty("isNeedUploadRecord", need)
        }
        needRecordings(1)
        submit(activity)
        confirm()
        val message = activity.getString(R.string.str_scene_record_not_upload)
        fun refusal() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .firstOrNull { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text == message }
        waitFor { refusal() != null }
        refusal()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(LeaveShopRecordActivity::class.java.name in started)
        needRecordings(0)
        submit(activity)
        confirm()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("1", shadowOf(activity).resultIntent.getStringExtra("SAVE_DRAFT_OR_SUBMIT"))
        val task = synchronized(StandInBackend.state) { StandInBackend.state.tasks.first { it["id"].asInt == 505 } }
        assertEquals(4, task["taskStatus"].asInt)
        assertTrue(task["reportUrl"].asString.endsWith("reports/505/report_505.csv"))
        assertEquals(2, answer(9001)!!["isDraft"].asInt)
    }

    @Test
    fun aRowBoundAnewToAnItemWithoutTextShowsNoneAndKeepsTheFirstItemsText() {
        val activity = open()
        val greet = item(activity, 0, 0)
        greet.findViewById<EditText>(R.id.et_qualified).setText(text15)
        waitFor { answer(9001)?.get("qualifiedText") != null }
        // the list reuses the row of 9001 for 9002, which has no text yet
        val list = greet.parent as RecyclerView
        val row = list.getChildViewHolder(greet) as ChildSubmitReportVAdapter.ChildSubmitReportVHolder
        (list.adapter as ChildSubmitReportVAdapter).onBindViewHolder(row, 1)
        assertEquals("", row.viewBinding.etQualified.text.toString())
        row.viewBinding.etQualified.setText("店员很快过来招呼")
        waitFor { answer(9002)?.get("qualifiedText") != null }
        assertEquals(text15, answer(9001)!!["qualifiedText"].asString)
    }

    @Test
    fun submitStopsAtTheFirstItemThatFailsItsCheck() {
        val activity = open()
        val greet = item(activity, 0, 0)
        val table = item(activity, 0, 1)
        fun submitSays(message: Int) {
            submit(activity)
            assertEquals(activity.getString(message), lastToast())
        }
        greet.findViewById<EditText>(R.id.et_qualified).setText(text15.dropLast(1))
        submitSays(R.string.str_qualified_text_less_than_15)
        greet.findViewById<EditText>(R.id.et_qualified).setText(text15)
        table.findViewById<EditText>(R.id.et_qualified).setText(text15)
        // Full marks with experienceProof "0" needs a picture.
        submitSays(R.string.str_qualified_pic_can_not_be_empty)
        table.findViewById<View>(R.id.iv_minus).performClick()
        submitSays(R.string.str_unqualified_text_can_not_be_empty)
        table.findViewById<EditText>(R.id.et_unqualified).setText(text15)
        // A partial score with problemProof "0" needs an unqualified picture.
        greet.findViewById<View>(R.id.iv_minus).performClick()
        greet.findViewById<EditText>(R.id.et_unqualified).setText(text15)
        submitSays(R.string.str_unqualified_pic_can_not_be_empty)
        val task = synchronized(StandInBackend.state) { StandInBackend.state.tasks.first { it["id"].asInt == 505 } }
        assertEquals(3, task["taskStatus"].asInt)
    }

    @Test
    fun eachEditSendsTheSumsOfTheChosenItems() {
        val activity = open()
        // Each edit waits for its draft: the drafts are sent one per edit and may overtake each other.
        fun edit(view: View, item: Int, mark: String) {
            view.performClick()
            waitFor { answer(item)?.get("mark")?.asString == mark }
        }
        // 9002 all-or-nothing to 0 of 5; 9003 down its own score list 10 -> 7.
        edit(item(activity, 0, 1).findViewById(R.id.iv_minus), 9002, "0")
        edit(item(activity, 1, 0).findViewById(R.id.iv_minus), 9003, "7")
        // The special event 9005 (3 points, not chosen at first) chosen and raised to 1.
        val special = item(activity, 2, 0)
        special.findViewById<RadioButton>(R.id.rb_yes).performClick()
        waitFor { answer(9005)?.get("whetherChoice")?.asInt == 1 }
        edit(special.findViewById(R.id.iv_plus), 9005, "1.0")
        val report = saved()!!
        assertEquals("17.0", report["reportMark"].asString)
        // containExtraMark 0: the special event's 3 points count in the total.
        assertEquals("28.0", report["reportTotalMark"].asString)
        assertEquals("1.0", report["extraMark"].asString)
        assertEquals("17.0", activity.findViewById<android.widget.TextView>(R.id.tv_calculate_score).text)
    }

    @Test
    fun stepsDownEndAtZeroWhenTheStepDoesNotDivideTheTotal() {
        // The backend serves 9001 (10 points) in steps of 3: 10, 7, 4, 1, then 0.
        loginAs()
        serveChangedReport(505) { report ->
            report.reportTemplateVos[0].reports[0].scoreModifyInterval = "3"
        }
        val greet = item(open(), 0, 0)
        for (mark in listOf("7.0", "4.0", "1.0", "0.0")) {
            greet.findViewById<View>(R.id.iv_minus).performClick()
            waitFor { answer(9001)?.get("mark")?.asString == mark }
        }
    }

    @Test
    fun aRecordingIsMadeThroughTheRecorderServiceAndOfferedForUpload() {
        val activity = open()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The microphone: a tone, read at the pace a device gives it.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                Thread.sleep(20)
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = if (i % 20 < 10) 3000 else -3000
                return sizeInShorts
            }
        })
        // A device's media store files an "audio/*" item under its own name; the host's wants the
        // extension to map to that type.
        shadowOf(MimeTypeMap.getSingleton()).apply { clearMappings(); addExtensionMimeTypeMapping("wav", "audio/*") }
        fun runRecorderService() {
            val intent = shadowOf(activity.application).nextStartedService
            Robolectric.buildService(RecordService::class.java, intent).create().startCommand(0, 1)
        }
        item(activity, 1, 0).findViewById<View>(R.id.tv_qualified_record).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("RecordDialog") as RecordBottomSheetDialog
        val record = sheet.requireView().findViewById<View>(R.id.iv_record)
        val sure = sheet.requireView().findViewById<View>(R.id.tv_sure)
        Thread.sleep(1250) // the record button drops a tap within 1200 ms of the one before
        record.performClick()
        runRecorderService()
        // six seconds of the recorder's clock; the samples arrive meanwhile
        repeat(6) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        Thread.sleep(1250)
        record.performClick()
        runRecorderService()
        waitFor { sure.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.str_be_sure_upload), (sure as TextView).text)
        assertEquals("00:00:06", sheet.requireView().findViewById<TextView>(R.id.tv_mp3_size).text)
        assertTrue(MMKV.defaultMMKV().decodeString("RECORD_PATH")!!.endsWith(".wav"))
        val wav = File(activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "record").listFiles()!!.single()
        assertEquals("RIFF", String(wav.readBytes(), 0, 4))
        assertTrue(wav.length() > 44)
        // 确定上传: the object store holds the recording
        sure.performClick()
        fun stored() = synchronized(StandInBackend.state) { StandInBackend.state.objects.entries.firstOrNull { it.key.endsWith("mystery/upload_" + wav.name) }?.value }
        waitFor { stored() != null }
        assertTrue(wav.readBytes().contentEquals(stored()!!.bytes))
    }
}
