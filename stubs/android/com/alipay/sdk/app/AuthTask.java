// Stand-in for the Alipay SDK's com.alipay.sdk.app.AuthTask (Alipay sign-in, which cannot be had
// here): every authorisation succeeds with a new auth code made on the device.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class AuthTask {

    /** resultStatus of a granted authorisation. */
    public static final String RESULT_STATUS_SUCCESS = "9000";

    /** The activity the SDK shows its pages over; nothing is shown here. */
    public AuthTask(Activity activity) {
    }

    /**
     * Authorises with the request's parameters (app_id, target_id, scope ... joined by '&') and
     * answers as the SDK does: resultStatus, memo and result, whose pairs are joined by '&' with
     * their values in quotes (success="true"&result_code="200"&auth_code="..."&...). Call it off
     * the main thread.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> request = parse(authInfo);
        String userId = "2088" + String.format(Locale.ROOT, "%012d",
                (UUID.randomUUID().getMostSignificantBits() >>> 1) % 1_000_000_000_000L);
        StringBuilder result = new StringBuilder();
        append(result, "success", "true");
        append(result, "result_code", "200");
        append(result, "app_id", request.get("app_id"));
        append(result, "auth_code", "alipay-" + UUID.randomUUID());
        append(result, "scope", request.get("scope"));
        append(result, "user_id", userId);
        append(result, "target_id", request.get("target_id"));
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", RESULT_STATUS_SUCCESS);
        answer.put("memo", "");
        answer.put("result", result.toString());
        return answer;
    }

    /** Adds key="value" to [result], joined by '&'; a value the request lacks is left out. */
    private static void append(StringBuilder result, String key, String value) {
        if (value == null) {
            return;
        }
        if (result.length() > 0) {
            result.append('&');
        }
        result.append(key).append("=\"").append(value).append('"');
    }

    private static Map<String, String> parse(String authInfo) {
        Map<String, String> values = new HashMap<>();
        if (authInfo == null) {
            return values;
        }
        for (String pair : authInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return values;
    }
}
