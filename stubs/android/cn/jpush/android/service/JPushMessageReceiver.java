// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver: the app's receiver of push
// events. Every callback is an open no-op; onReceive hands what an intent carries (see the
// EXTRA_ and KIND_ constants) to the matching callback.
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.io.Serializable;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageReceiver extends BroadcastReceiver {

    /** The action the app's receiver is declared for. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Which callback the intent is for: one of the KIND_ values. */
    public static final String EXTRA_KIND = "cn.jpush.android.KIND";
    /** The callback's argument (a Serializable: message, String or Boolean). */
    public static final String EXTRA_PAYLOAD = "cn.jpush.android.PAYLOAD";

    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_ALIAS = "alias";
    public static final String KIND_TAG = "tag";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_CONNECTED = "connected";
    public static final String KIND_COMMAND = "command";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (kind == null) {
            return;
        }
        Serializable payload = payload(intent);
        // Only these nine kinds reach a callback. This stub never calls onNotifyMessageUnShow,
        // onMultiActionClicked, onCheckTagOperatorResult, onMobileNumberOperatorResult,
        // onNotificationSettingsCheck or the in-app message callbacks, which the SDK calls when
        // their events occur.
        switch (kind) {
            case KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, (NotificationMessage) payload);
                break;
            case KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, (NotificationMessage) payload);
                break;
            case KIND_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, (NotificationMessage) payload);
                break;
            case KIND_MESSAGE:
                onMessage(context, (CustomMessage) payload);
                break;
            case KIND_ALIAS:
                onAliasOperatorResult(context, (JPushMessage) payload);
                break;
            case KIND_TAG:
                onTagOperatorResult(context, (JPushMessage) payload);
                break;
            case KIND_REGISTER:
                onRegister(context, (String) payload);
                break;
            case KIND_CONNECTED:
                onConnected(context, Boolean.TRUE.equals(payload));
                break;
            case KIND_COMMAND:
                onCommandResult(context, (CmdMessage) payload);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("deprecation")
    private static Serializable payload(Intent intent) {
        if (Build.VERSION.SDK_INT >= 33) {
            return intent.getSerializableExtra(EXTRA_PAYLOAD, Serializable.class);
        }
        return intent.getSerializableExtra(EXTRA_PAYLOAD);
    }

    /** The notification to show for a message: a plain one with its title and content. */
    @SuppressWarnings("deprecation")
    public Notification getNotification(Context context, NotificationMessage message) {
        if (context == null) {
            return null;
        }
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setAutoCancel(true);
        if (message != null) {
            builder.setContentTitle(message.notificationTitle).setContentText(message.notificationContent);
        }
        return builder.build();
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public boolean isNeedShowNotification(Context context, NotificationMessage message, String from) {
        return true;
    }

    public void onInAppMessageArrived(Context context, NotificationMessage message) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage message) {
    }

    public void onInAppMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onInAppMessageUnShow(Context context, NotificationMessage message) {
    }

    public boolean isNeedShowInAppMessage(Context context, NotificationMessage message, String from) {
        return true;
    }

    public boolean onSspNotificationWillShow(Context context, NotificationMessage message, String from) {
        return false;
    }

    public void onPullInAppResult(Context context, JPushMessage jPushMessage) {
    }
}
