// Stand-in for JPush's cn.jpush.android.api.JPushInterface: alias calls, answered on the device
// (the push service cannot be had here) through the app's JPushMessageReceiver, as the SDK does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    /** The SDK's error code for an invalid alias. */
    public static final int ERROR_ALIAS_INVALID = 6003;
    private static final int MAX_ALIAS_BYTES = 40;

    /** Sets the device's alias; onAliasOperatorResult gets the result with this sequence. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushMessage result = new JPushMessage();
        result.setSequence(sequence);
        result.setAlias(alias);
        if (alias == null || alias.isEmpty()
                || alias.getBytes(StandardCharsets.UTF_8).length > MAX_ALIAS_BYTES) {
            result.setErrorCode(ERROR_ALIAS_INVALID);
        }
        log("setAlias " + result);
        deliver(context, JPushMessageReceiver.KIND_ALIAS, result);
    }

    /** Removes the device's alias; onAliasOperatorResult gets the result with this sequence. */
    public static void deleteAlias(Context context, int sequence) {
        JPushMessage result = new JPushMessage();
        result.setSequence(sequence);
        log("deleteAlias " + result);
        deliver(context, JPushMessageReceiver.KIND_ALIAS, result);
    }

    /** Broadcasts to the app's receiver declared for JPushMessageReceiver.ACTION_RECEIVE_MESSAGE. */
    private static void deliver(Context context, String kind, Serializable payload) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_KIND, kind);
        intent.putExtra(JPushMessageReceiver.EXTRA_PAYLOAD, payload);
        context.sendBroadcast(intent);
    }

    private static void log(String message) {
        Log.d(TAG, message);
    }
}
