/*
 * Turns JPush notification callbacks into app actions. When a notification arrives, it is only
 * logged. When one is tapped, its extras are decoded into a PushMessageModel, and that model's
 * content.jsonStr is decoded a second time to get the user task id, which opens the task detail
 * screen. JpushMessageReceiver reaches both methods through the instance returned by getInstance.
 */
package com.teldatro.mysteryshopping.jpush

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.jpush.android.api.NotificationMessage

import com.teldatro.common.Constants
import com.teldatro.model.push.JsonStr
import com.teldatro.model.push.PushMessageModel
import com.teldatro.mysteryshopping.ui.activity.task.TaskDetailActivity
import com.teldatro.utils.JsonUtil
import com.socks.library.KLog

class JPushMessageReceiverUtil private constructor() {

    companion object {
        @Volatile
        private var mJPushMessageReceiver: JPushMessageReceiverUtil? = null

        /**
         * Creates the instance on the first call and returns that same object on later calls, so
         * the nullable return is non-null once this has run.
         */
        fun getInstance(): JPushMessageReceiverUtil? {
            if (mJPushMessageReceiver == null) {
                mJPushMessageReceiver = JPushMessageReceiverUtil()
            }
            return mJPushMessageReceiver
        }
    }

    fun onNotificationMessageArrived(context: Context?,
                                     notificationMessage: NotificationMessage?) {
        KLog.d("JPushMessageReceiverUtil", "$notificationMessage")
    }

    fun onNotificationMessageClicked(context: Context,
                                     notificationMessage: NotificationMessage?) {
        KLog.json("${notificationMessage?.notificationExtras}")
        // The !! throws if the SDK hands over a null message, and the extras string must parse as
        // a PushMessageModel.
        val pushMessageModel = JsonUtil.fromJson(notificationMessage!!.notificationExtras, PushMessageModel::class.java)
        val bundle = Bundle()
        // The task id sits inside a JSON string nested in the push payload, so it needs a second
        // parse into JsonStr.
        val jsonStrModel = JsonUtil.fromJson(pushMessageModel.content.jsonStr, JsonStr::class.java)
        bundle.putInt("USER_TASK_ID", jsonStrModel.userTaskId)
        bundle.putString("FROM_JPUSH", "1")
        // BaseActivity reads this one: back from the task returns to HomeActivity
        bundle.putBoolean(Constants.JPUSH.FROM, true)
        val intent = Intent(context, TaskDetailActivity::class.java)
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an Activity, such as the receiver context passed here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

}
