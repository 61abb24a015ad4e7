// Stand-in for the Geetest GT3 captcha SDK's com.geetest.sdk.GT3GeetestUtils: runs the bind-mode
// flow (startCustomFlow -> onButtonClick -> app sets api1Json, getGeetest -> dialog -> user
// confirms -> onStatistics + onDialogResult -> app calls showSuccessDialog/showFailedDialog) with a
// small local check dialog in place of Geetest's web captcha, which cannot be had here.
package com.geetest.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public class GT3GeetestUtils {

    /** Close reasons passed to onClosed. */
    private static final int CLOSED_BY_USER = 1;
    private static final long RESULT_SHOWN_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private GT3ConfigBean config;
    private Dialog dialog;
    private TextView messageView;
    private ProgressBar progressView;
    private Button confirmButton;
    private long flowStartedAt;
    private String challenge;
    private String gt;
    private String lastResult;

    private final Runnable api1Timeout = new Runnable() {
        @Override
        public void run() {
            fail("_21", "api1 timeout: getGeetest was not called in time");
        }
    };

    private final Runnable api2Timeout = new Runnable() {
        @Override
        public void run() {
            fail("_22", "api2 timeout: no verdict for the result in time");
        }
    };

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    /** Shows the loading dialog and asks the app for api1 through onButtonClick. */
    public void startCustomFlow() {
        if (config == null) {
            throw new IllegalStateException("GT3GeetestUtils.init(GT3ConfigBean) must be called first");
        }
        flowStartedAt = SystemClock.elapsedRealtime();
        challenge = null;
        gt = null;
        showDialog();
        showLoading(text("正在加载验证…", "Loading captcha…"));
        handler.removeCallbacks(api1Timeout);
        handler.postDelayed(api1Timeout, config.getTimeout());
        GT3Listener listener = config.getListener();
        if (listener != null) {
            listener.onButtonClick();
        }
    }

    /** Continues with the api1 answer in the config: shows the check to the user. */
    public void getGeetest() {
        handler.removeCallbacks(api1Timeout);
        if (config == null) {
            return;
        }
        JSONObject api1 = config.getApi1Json();
        String api1Challenge = api1 == null ? "" : api1.optString("challenge", "");
        if (api1Challenge.isEmpty()) {
            fail("_11", "api1 result is missing or has no challenge");
            return;
        }
        challenge = api1Challenge;
        gt = api1.optString("gt", "");
        if (dialog == null || !dialog.isShowing()) {
            showDialog();
        }
        progressView.setVisibility(View.GONE);
        messageView.setText(text("请点击按钮完成安全验证", "Tap the button to pass the security check"));
        confirmButton.setText(text("点击验证", "Verify"));
        confirmButton.setEnabled(true);
        confirmButton.setVisibility(View.VISIBLE);
        GT3Listener listener = config.getListener();
        if (listener != null) {
            listener.onReceiveCaptchaCode(1);
            listener.onDialogReady(String.valueOf(SystemClock.elapsedRealtime() - flowStartedAt));
        }
    }

    /** The app's api2 check passed: shows it briefly, closes the dialog and calls onSuccess. */
    public void showSuccessDialog() {
        handler.removeCallbacks(api2Timeout);
        showResult(text("验证成功", "Verified"));
        GT3Listener listener = listener();
        if (listener != null) {
            listener.onSuccess(lastResult != null ? lastResult : "");
        }
    }

    /** The app's api2 check failed: shows it briefly, closes the dialog and calls onFailed. */
    public void showFailedDialog() {
        handler.removeCallbacks(api2Timeout);
        fail("_31", "the result was not accepted");
    }

    public void dismissGeetestDialog() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.setOnCancelListener(null);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /** Releases the helper with its screen: closes the dialog and drops the listener. */
    public void destory() {
        dismissGeetestDialog();
        config = null;
    }

    /** Shows the outcome in the open dialog for a moment, then closes it. */
    private void showResult(String message) {
        if (dialog != null && dialog.isShowing()) {
            progressView.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            messageView.setText(message);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissGeetestDialog();
                }
            }, RESULT_SHOWN_MS);
        }
    }

    private GT3Listener listener() {
        return config == null ? null : config.getListener();
    }

    private void fail(String code, String desc) {
        handler.removeCallbacks(api1Timeout);
        handler.removeCallbacks(api2Timeout);
        showResult(text("验证失败，请重试", "Check failed, please try again"));
        GT3Listener listener = listener();
        if (listener != null) {
            listener.onFailed(new GT3ErrorBean(code, desc,
                    SystemClock.elapsedRealtime() - flowStartedAt, challenge));
        }
    }

    /** The user confirmed the check: hands the result to the app and waits for its verdict. */
    private void onConfirm() {
        GT3Listener listener = listener();
        if (challenge == null || listener == null) {
            return;
        }
        confirmButton.setEnabled(false);
        showLoading(text("正在验证…", "Verifying…"));
        long duration = SystemClock.elapsedRealtime() - flowStartedAt;
        String validate = md5(challenge + ":" + UUID.randomUUID());
        JSONObject statistics = new JSONObject();
        JSONObject result = new JSONObject();
        try {
            statistics.put("challenge", challenge);
            statistics.put("gt", gt);
            statistics.put("duration", duration);
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", validate + "|jordan");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        lastResult = result.toString();
        handler.postDelayed(api2Timeout, config.getWebviewTimeout());
        listener.onStatistics(statistics.toString());
        listener.onDialogResult(lastResult);
    }

    private void showLoading(String message) {
        progressView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        messageView.setText(message);
    }

    private void showDialog() {
        dismissGeetestDialog();
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText(text("安全验证", "Security check"));
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title);

        progressView = new ProgressBar(context);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(dp(36), dp(36));
        progressParams.topMargin = dp(16);
        root.addView(progressView, progressParams);

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(12);
        root.addView(messageView, messageParams);

        confirmButton = new Button(context);
        confirmButton.setVisibility(View.GONE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        root.addView(confirmButton, buttonParams);

        Dialog created = new Dialog(context);
        created.setContentView(root);
        if (created.getWindow() != null) {
            created.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        created.setCanceledOnTouchOutside(config != null && config.isCanceledOnTouchOutside());
        created.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                handler.removeCallbacksAndMessages(null);
                dialog = null;
                GT3Listener listener = listener();
                if (listener != null) {
                    listener.onClosed(CLOSED_BY_USER);
                }
            }
        });
        dialog = created;
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            created.show();
        }
    }

    private String text(String chinese, String english) {
        String lang = config != null ? config.getLang() : null;
        if (lang == null) {
            lang = Locale.getDefault().getLanguage();
        }
        return lang.toLowerCase(Locale.ROOT).startsWith("zh") ? chinese : english;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
