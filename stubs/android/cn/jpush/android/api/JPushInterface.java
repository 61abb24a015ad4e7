// Stand-in for JPush's cn.jpush.android.api.JPushInterface: alias calls, answered on the device
// (the push service cannot be had here) through the app's JPushMessageReceiver, as the SDK does.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    /** The SDK's error code for an invalid alias. */
    public static final int ERROR_ALIAS_INVALID = 6003;
    private static final int MAX_ALIAS_BYTES = 40;
    private static final String CHANNEL_ID = "jpush_stand_in";
    /** The alias the push service holds for this device. */
    private static volatile String deviceAlias;

    /** Sets the device's alias; onAliasOperatorResult gets the result with this sequence. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushMessage result = new JPushMessage();
        result.setSequence(sequence);
        result.setAlias(alias);
        if (alias == null || alias.isEmpty()
                || alias.getBytes(StandardCharsets.UTF_8).length > MAX_ALIAS_BYTES) {
            result.setErrorCode(ERROR_ALIAS_INVALID);
        } else {
            deviceAlias = alias;
        }
        log("setAlias " + result);
        deliver(context, JPushMessageReceiver.KIND_ALIAS, result);
    }

    /** Removes the device's alias; onAliasOperatorResult gets the result with this sequence. */
    public static void deleteAlias(Context context, int sequence) {
        JPushMessage result = new JPushMessage();
        result.setSequence(sequence);
        deviceAlias = null;
        log("deleteAlias " + result);
        deliver(context, JPushMessageReceiver.KIND_ALIAS, result);
    }

    /** The stand-in's own: the alias the push service holds for this device, or null. */
    public static String deviceAlias() {
        return deviceAlias;
    }

    /**
     * The stand-in's own, the push service's side: [message] reaches the device. The receiver is
     * told it arrived, and it is shown as a notification whose tap (its content intent) tells the
     * receiver it was opened. Returns the notification's id.
     */
    public static int deliverNotification(Context context, NotificationMessage message) {
        deliver(context, JPushMessageReceiver.KIND_NOTIFICATION_ARRIVED, message);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent opened = PendingIntent.getBroadcast(context, message.notificationId,
                intent(context, JPushMessageReceiver.KIND_NOTIFICATION_OPENED, message),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setContentIntent(opened)
                .setAutoCancel(true)
                .build();
        manager.notify(message.notificationId, notification);
        log("notification " + message);
        return message.notificationId;
    }

    /** Broadcasts to the app's receiver declared for JPushMessageReceiver.ACTION_RECEIVE_MESSAGE. */
    private static void deliver(Context context, String kind, Serializable payload) {
        context.sendBroadcast(intent(context, kind, payload));
    }

    private static Intent intent(Context context, String kind, Serializable payload) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_KIND, kind);
        intent.putExtra(JPushMessageReceiver.EXTRA_PAYLOAD, payload);
        return intent;
    }

    private static void log(String message) {
        Log.d(TAG, message);
    }
}
