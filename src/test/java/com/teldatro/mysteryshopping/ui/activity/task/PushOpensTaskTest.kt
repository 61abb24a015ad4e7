/*
 * Runs the push path end to end. After login, the splash screen is built and the intent it starts
 * is used to build HomeActivity, so the notification arrives with home in place. The test builds a
 * JPush message whose extras hold a JSON string naming task 501. It delivers it through
 * JPushInterface.deliverNotification and fires the posted notification's content intent. It then
 * checks that TaskDetailActivity starts for 501 and that the detail screen stores the push markers
 * in MMKV. Tapping the toolbar's up arrow must then start HomeActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.teldatro.mysteryshopping.ui.activity.task

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage
import com.teldatro.mysteryshopping.AppTest
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.ui.activity.HomeActivity
import com.teldatro.mysteryshopping.ui.activity.SplashActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** N3: a pushed notification about a task opens its detail; back from there leads home. */
@RunWith(RobolectricTestRunner::class)
class PushOpensTaskTest : AppTest() {

    @Test
    fun tappedNotificationOpensTheTaskAndBackLeadsHome() {
        loginAs("shopper01")
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // nextStartedActivity removes each intent as it returns it, so this loop empties the
        // queue. The later reads see only what the notification and the back arrow start.
        while (shadowOf(app).nextStartedActivity != null) { /* drop what home started */ }

        // the push service's message: its content names task 501 in a JSON string
        val jsonStr = """{"messageStr":"您有新的任务","openType":1,"userTaskId":501}"""
        // toJson turns jsonStr into a quoted, escaped string value, so the content carries the
        // task as a string, not as a nested object.
        val extras = """{"content":{"type":1,"jsonStr":${com.google.gson.Gson().toJson(jsonStr)},"titleStr":"新任务","faceType":"1"}}"""
        val id = JPushInterface.deliverNotification(app, NotificationMessage("m-1", 7, "新任务", "您有新的任务", extras))
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(id)
        // Sending the PendingIntent records the start on the application's shadow, read next.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TaskDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(501, opened.getIntExtra("USER_TASK_ID", 0))
        val detail = Robolectric.buildActivity(TaskDetailActivity::class.java, opened).setup().get()
        // Building the detail screen must write the task id and FROM_JPUSH "1" into MMKV.
        assertEquals(501, MMKV.defaultMMKV().decodeInt("USER_TASK_ID"))
        assertEquals("1", MMKV.defaultMMKV().decodeString("FROM_JPUSH"))

        // back (the toolbar's arrow) goes to HomeActivity over the task
        val toolbar = detail.findViewById<Toolbar>(R.id.toolbar)
        toolbar.children.first { it is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val back = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, back.component!!.className)
        // The bitwise and is nonzero only when FLAG_ACTIVITY_CLEAR_TOP is set.
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        // Home is taken through pause, stop and destroy so it does not stay alive after the test.
        home.pause().stop().destroy()
    }
}
