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
     * answers as the SDK does: resultStatus, memo and result ("success=true&result_code=200&
     * auth_code=...&..."); the auth code is also under "auth_code". Call it off the main thread.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> request = parse(authInfo);
        String authCode = "alipay-" + UUID.randomUUID();
        String userId = "2088" + String.format(Locale.ROOT, "%012d",
                (UUID.randomUUID().getMostSignificantBits() >>> 1) % 1_000_000_000_000L);
        StringBuilder result = new StringBuilder("success=true&result_code=200");
        if (request.containsKey("app_id")) {
            result.append("&app_id=").append(request.get("app_id"));
        }
        result.append("&auth_code=").append(authCode);
        if (request.containsKey("scope")) {
            result.append("&scope=").append(request.get("scope"));
        }
        result.append("&user_id=").append(userId);
        if (request.containsKey("target_id")) {
            result.append("&target_id=").append(request.get("target_id"));
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", RESULT_STATUS_SUCCESS);
        answer.put("memo", "");
        answer.put("result", result.toString());
        answer.put("auth_code", authCode);
        return answer;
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
