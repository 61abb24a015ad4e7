/*
 * Receives JPush SDK events as the app's JPushMessageReceiver subclass. Only three callbacks add
 * behaviour. A tapped or arrived notification is handed to JPushMessageReceiverUtil, and alias
 * results go to TagAliasOperatorHelper. Every other override just calls the base class, so the
 * SDK's default handling and return values stay in place.
 */
package com.teldatro.mysteryshopping.jpush

import android.app.Notification
import android.content.Context
import android.content.Intent

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

class JpushMessageReceiver : JPushMessageReceiver() {

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Returns the base class's notification unchanged, so the SDK builds the notification shown
     * for each message.
     */
    override fun getNotification(p0: Context?, p1: NotificationMessage?): Notification {
        return super.getNotification(p0, p1)
    }

    override fun onMessage(p0: Context?, p1: CustomMessage?) {
        super.onMessage(p0, p1)
    }

    /**
     * The tap handler opens the task screen from this context, and it throws if the message or its
     * payload cannot be parsed.
     */
    override fun onNotifyMessageOpened(context: Context,
                                       notificationMessage: NotificationMessage?) {
        JPushMessageReceiverUtil.getInstance()?.onNotificationMessageClicked(context, notificationMessage)
    }

    /**
     * Arrival is only logged by the util; nothing is shown or stored here.
     */
    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage?) {
        JPushMessageReceiverUtil.getInstance()?.onNotificationMessageArrived(context, notificationMessage)
    }

    override fun onNotifyMessageUnShow(p0: Context?, p1: NotificationMessage?) {
        super.onNotifyMessageUnShow(p0, p1)
    }

    override fun onNotifyMessageDismiss(p0: Context?, p1: NotificationMessage?) {
        super.onNotifyMessageDismiss(p0, p1)
    }

    override fun onRegister(p0: Context?, p1: String?) {
        super.onRegister(p0, p1)
    }

    override fun onConnected(p0: Context?, p1: Boolean) {
        super.onConnected(p0, p1)
    }

    override fun onCommandResult(p0: Context?, p1: CmdMessage?) {
        super.onCommandResult(p0, p1)
    }

    override fun onMultiActionClicked(p0: Context?, p1: Intent?) {
        super.onMultiActionClicked(p0, p1)
    }

    override fun onTagOperatorResult(p0: Context?, p1: JPushMessage?) {
        super.onTagOperatorResult(p0, p1)
    }

    override fun onCheckTagOperatorResult(p0: Context?, p1: JPushMessage?) {
        super.onCheckTagOperatorResult(p0, p1)
    }

    /**
     * The helper sees the alias result first, and only then does the base class run its own
     * handling.
     */
    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onMobileNumberOperatorResult(p0: Context?, p1: JPushMessage?) {
        super.onMobileNumberOperatorResult(p0, p1)
    }

    override fun onNotificationSettingsCheck(p0: Context?, p1: Boolean, p2: Int) {
        super.onNotificationSettingsCheck(p0, p1, p2)
    }

    /**
     * Passing the base class's answer through leaves the SDK's choice to show or suppress the
     * notification unchanged.
     */
    override fun isNeedShowNotification(p0: Context?, p1: NotificationMessage?, p2: String?): Boolean {
        return super.isNeedShowNotification(p0, p1, p2)
    }

    override fun onInAppMessageArrived(p0: Context?, p1: NotificationMessage?) {
        super.onInAppMessageArrived(p0, p1)
    }

    override fun onInAppMessageClick(p0: Context?, p1: NotificationMessage?) {
        super.onInAppMessageClick(p0, p1)
    }

    override fun onInAppMessageDismiss(p0: Context?, p1: NotificationMessage?) {
        super.onInAppMessageDismiss(p0, p1)
    }

    override fun onInAppMessageUnShow(p0: Context?, p1: NotificationMessage?) {
        super.onInAppMessageUnShow(p0, p1)
    }

    override fun isNeedShowInAppMessage(p0: Context?, p1: NotificationMessage?, p2: String?): Boolean {
        return super.isNeedShowInAppMessage(p0, p1, p2)
    }

    /**
     * The base class's return value decides whether the SDK notification is shown.
     */
    override fun onSspNotificationWillShow(p0: Context?, p1: NotificationMessage?, p2: String?): Boolean {
        return super.onSspNotificationWillShow(p0, p1, p2)
    }

    override fun onPullInAppResult(p0: Context?, p1: JPushMessage?) {
        super.onPullInAppResult(p0, p1)
    }

    /**
     * Every instance returns the hash of its class, so all receivers of this type share one hash
     * code. equals still uses the base class's comparison.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

}
