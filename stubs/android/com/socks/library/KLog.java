// Stand-in for KLog (com.socks.library.KLog, github.com/ZhaoKaiQiang/KLog): tagged logging through android.util.Log.
package com.socks.library;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.IllegalFormatException;

public final class KLog {

    private static final String DEFAULT_TAG = "KLog";
    private static final int JSON_INDENT = 4;

    private KLog() {
    }

    public static void v(Object msg) {
        print(Log.VERBOSE, null, msg);
    }

    public static void v(String tag, Object... objects) {
        print(Log.VERBOSE, tag, objects);
    }

    public static void d(Object msg) {
        print(Log.DEBUG, null, msg);
    }

    public static void d(String tag, Object... objects) {
        print(Log.DEBUG, tag, objects);
    }

    public static void i(Object msg) {
        print(Log.INFO, null, msg);
    }

    public static void i(String tag, Object... objects) {
        print(Log.INFO, tag, objects);
    }

    public static void w(Object msg) {
        print(Log.WARN, null, msg);
    }

    public static void w(String tag, Object... objects) {
        print(Log.WARN, tag, objects);
    }

    public static void e(Object msg) {
        print(Log.ERROR, null, msg);
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, objects);
    }

    public static void json(String jsonFormat) {
        json(null, jsonFormat);
    }

    /** Logs the text pretty-printed when it is a JSON object or array, as it is otherwise. */
    public static void json(String tag, String jsonFormat) {
        String message;
        if (jsonFormat == null || jsonFormat.trim().isEmpty()) {
            message = "Empty/Null json content";
        } else {
            String trimmed = jsonFormat.trim();
            try {
                if (trimmed.startsWith("{")) {
                    message = new JSONObject(trimmed).toString(JSON_INDENT);
                } else if (trimmed.startsWith("[")) {
                    message = new JSONArray(trimmed).toString(JSON_INDENT);
                } else {
                    message = jsonFormat;
                }
            } catch (JSONException e) {
                message = jsonFormat;
            }
        }
        Log.d(TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, message);
    }

    private static void print(int priority, String tag, Object... objects) {
        Log.println(priority, TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, message(objects));
    }

    /**
     * A first String holding '%' is a format for the rest (printf-style, e.g. "%s"); otherwise
     * the values are joined by spaces. Null values are written as "null".
     */
    static String message(Object... objects) {
        if (objects == null) {
            return "null";
        }
        if (objects.length == 0) {
            return "";
        }
        if (objects.length > 1 && objects[0] instanceof String && ((String) objects[0]).contains("%")) {
            Object[] args = new Object[objects.length - 1];
            System.arraycopy(objects, 1, args, 0, args.length);
            try {
                return String.format((String) objects[0], args);
            } catch (IllegalFormatException ignored) {
                // not a format after all: joined below
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(objects[i]);
        }
        return sb.toString();
    }
}
