package com.teldatro.mysteryshopping.ui.activity.task

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import com.google.gson.Gson
import com.teldatro.backend.StandInBackend
import com.teldatro.model.task.TaskModel
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.livedata.TaskDetailLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import android.content.ComponentName
import com.liulishuo.filedownloader.services.FileDownloadService
import org.robolectric.Shadows.shadowOf

/** J33: the report file downloads from the task detail into the app's documents folder. */
@RunWith(RobolectricTestRunner::class)
class TaskDetailDownloadTest : AppTest() {

    @Test
    fun theReportFileDownloadsIntoTheDocumentsFolder() {
        loginAs()
        // Robolectric binds no service by itself: hand FileDownloader's bind the binder of its
        // real download service, created in this process.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val serviceClass = FileDownloadService.SeparateProcessService::class.java
        val service = Robolectric.buildService(serviceClass).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, serviceClass), service.onBind(Intent(app, serviceClass)))
        val records = synchronized(StandInBackend.state) {
            Gson().fromJson(StandInBackend.state.tasks.first { it["id"].asInt == 506 }, TaskModel.Records::class.java)
        }
        TaskDetailLiveData.get().setRecords(records)
        val intent = Intent().putExtras(Bundle().apply { putInt("USER_TASK_ID", records.id) })
        val activity = Robolectric.buildActivity(TaskDetailActivity::class.java, intent).setup().get()
        // On the first tab, the screen has loaded the log (task/getUserTaskLog) with the report's
        // address.
        settle()
        Thread.sleep(650) // the screen drops a tap within 600 ms of the one before
        activity.findViewById<View>(R.id.tvDownloadReport).performClick()
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "506/report_506.csv")
        waitFor(15000) { lastToast() == activity.getString(R.string.download_success) || lastToast() == activity.getString(R.string.str_download_fail) }
        assertEquals(activity.getString(R.string.download_success), lastToast())
        assertTrue(file.readText().contains("店员微笑服务,1,5,10,店员点餐时一直保持微笑"))
    }
}
