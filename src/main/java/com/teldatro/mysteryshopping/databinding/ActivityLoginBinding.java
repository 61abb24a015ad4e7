/*
 * Binds the activity_login layout, whose root is a LinearLayout, to twenty-five typed child
 * references. Control always ends in bind. The two inflate overloads create the tree and pass its
 * root on, and bind resolves each id in a fixed order. It then either throws for the first id it
 * cannot find or calls the private constructor with all of the views. Nothing is cached or changed
 * afterwards, since every field is final.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldatro.mysteryshopping.R;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout; getRoot returns it, and the cast in bind is what enforces
     * that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field here, it is set once in the constructor and is non-null, because
     * bind refuses to construct the object when any lookup comes back null.
     */
    @NonNull
    public final CheckBox cbPrivacyAgreement;

    /**
     * Typed AutoCompleteTextView, so the layout must declare et_account_info as that class or a
     * subclass; a plain EditText with that id would fail at the typed assignment in bind with
     * ClassCastException.
     */
    @NonNull
    public final AutoCompleteTextView etAccountInfo;

    @NonNull
    public final EditText etAccountPassword;

    @NonNull
    public final EditText etPhoneNum;

    @NonNull
    public final EditText etVerificationCode;

    @NonNull
    public final LinearLayout llAccountLogin;

    @NonNull
    public final LinearLayout llMobileLogin;

    @NonNull
    public final LinearLayout llPrivacyAgreement;

    @NonNull
    public final LinearLayout llSendVerificationCode;

    /**
     * The type comes from the Lottie library, so this class needs that library available, and the
     * layout must use that view class for lottieView.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final RelativeLayout rlAccountLoginRightNow;

    @NonNull
    public final TextView tvAccountLoginRightNow;

    @NonNull
    public final TextView tvAliPayLogin;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvForgotPassword;

    @NonNull
    public final TextView tvMobileLogin;

    @NonNull
    public final TextView tvMobileLoginHaveProblem;

    @NonNull
    public final TextView tvPrivacyAgreement;

    @NonNull
    public final TextView tvPrivacyAgreement1;

    @NonNull
    public final TextView tvPrivacyAgreement2;

    @NonNull
    public final TextView tvRegister;

    @NonNull
    public final TextView tvSendVerificationCode;

    @NonNull
    public final TextView tvTestOrFormal;

    @NonNull
    public final TextView tvTitleAccountLogin;

    @NonNull
    public final TextView tvTitleMobileLogin;

    /**
     * Parameters arrive in the order in which bind looks the views up, which is also the field
     * order; adding a view means changing the fields, this signature and the call in bind
     * together.
     */
    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPrivacyAgreement,
            @NonNull AutoCompleteTextView etAccountInfo, @NonNull EditText etAccountPassword,
            @NonNull EditText etPhoneNum, @NonNull EditText etVerificationCode,
            @NonNull LinearLayout llAccountLogin, @NonNull LinearLayout llMobileLogin,
            @NonNull LinearLayout llPrivacyAgreement, @NonNull LinearLayout llSendVerificationCode,
            @NonNull LottieAnimationView lottieView, @NonNull RelativeLayout rlAccountLoginRightNow,
            @NonNull TextView tvAccountLoginRightNow, @NonNull TextView tvAliPayLogin, @NonNull TextView tvBack,
            @NonNull TextView tvForgotPassword, @NonNull TextView tvMobileLogin,
            @NonNull TextView tvMobileLoginHaveProblem, @NonNull TextView tvPrivacyAgreement,
            @NonNull TextView tvPrivacyAgreement1, @NonNull TextView tvPrivacyAgreement2, @NonNull TextView tvRegister,
            @NonNull TextView tvSendVerificationCode, @NonNull TextView tvTestOrFormal,
            @NonNull TextView tvTitleAccountLogin, @NonNull TextView tvTitleMobileLogin) {
        this.rootView = rootView;
        this.cbPrivacyAgreement = cbPrivacyAgreement;
        this.etAccountInfo = etAccountInfo;
        this.etAccountPassword = etAccountPassword;
        this.etPhoneNum = etPhoneNum;
        this.etVerificationCode = etVerificationCode;
        this.llAccountLogin = llAccountLogin;
        this.llMobileLogin = llMobileLogin;
        this.llPrivacyAgreement = llPrivacyAgreement;
        this.llSendVerificationCode = llSendVerificationCode;
        this.lottieView = lottieView;
        this.rlAccountLoginRightNow = rlAccountLoginRightNow;
        this.tvAccountLoginRightNow = tvAccountLoginRightNow;
        this.tvAliPayLogin = tvAliPayLogin;
        this.tvBack = tvBack;
        this.tvForgotPassword = tvForgotPassword;
        this.tvMobileLogin = tvMobileLogin;
        this.tvMobileLoginHaveProblem = tvMobileLoginHaveProblem;
        this.tvPrivacyAgreement = tvPrivacyAgreement;
        this.tvPrivacyAgreement1 = tvPrivacyAgreement1;
        this.tvPrivacyAgreement2 = tvPrivacyAgreement2;
        this.tvRegister = tvRegister;
        this.tvSendVerificationCode = tvSendVerificationCode;
        this.tvTestOrFormal = tvTestOrFormal;
        this.tvTitleAccountLogin = tvTitleAccountLogin;
        this.tvTitleMobileLogin = tvTitleMobileLogin;
    }

    /**
     * Returns the root that was given to bind, the same non-null instance on every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the root's layout size attributes
     * are not turned into LayoutParams, so whoever adds the root decides its size.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent together with false lets the inflater build LayoutParams suited to parent
        // for the root, while it still returns the root itself rather than parent.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root even after that root has been added to parent, so the
        // lookups search only this layout's subtree and not its siblings inside parent.
        return bind(root);
    }

    /**
     * Usable on a tree inflated elsewhere, as long as it is this layout. Checks run top to bottom
     * and stop at the first null. If both et_phone_num and tv_register were absent, id would hold
     * et_phone_num at the break and that name would go into the message; tv_register would never
     * be looked up.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            // The check box is looked up first, so it is reported before any other absent view.
            id = R.id.cb_privacy_agreement;
            CheckBox cbPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbPrivacyAgreement == null) {
                break missingId;
            }

            id = R.id.et_account_info;
            AutoCompleteTextView etAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (etAccountInfo == null) {
                break missingId;
            }

            id = R.id.et_account_password;
            EditText etAccountPassword = ViewBindings.findChildViewById(rootView, id);
            if (etAccountPassword == null) {
                break missingId;
            }

            id = R.id.et_phone_num;
            EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNum == null) {
                break missingId;
            }

            id = R.id.et_verification_code;
            EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerificationCode == null) {
                break missingId;
            }

            id = R.id.ll_account_login;
            LinearLayout llAccountLogin = ViewBindings.findChildViewById(rootView, id);
            if (llAccountLogin == null) {
                break missingId;
            }

            id = R.id.ll_mobile_login;
            LinearLayout llMobileLogin = ViewBindings.findChildViewById(rootView, id);
            if (llMobileLogin == null) {
                break missingId;
            }

            id = R.id.ll_privacy_agreement;
            LinearLayout llPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacyAgreement == null) {
                break missingId;
            }

            id = R.id.ll_send_verification_code;
            LinearLayout llSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (llSendVerificationCode == null) {
                break missingId;
            }

            // lottieView sits in the middle of the sequence; a missing one is reported only if all
            // nine ids before it resolved.
            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.rl_account_login_right_now;
            RelativeLayout rlAccountLoginRightNow = ViewBindings.findChildViewById(rootView, id);
            if (rlAccountLoginRightNow == null) {
                break missingId;
            }

            id = R.id.tv_account_login_right_now;
            TextView tvAccountLoginRightNow = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountLoginRightNow == null) {
                break missingId;
            }

            id = R.id.tv_ali_pay_login;
            TextView tvAliPayLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvAliPayLogin == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_forgot_password;
            TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
                break missingId;
            }

            id = R.id.tv_mobile_login;
            TextView tvMobileLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileLogin == null) {
                break missingId;
            }

            id = R.id.tv_mobile_login_have_problem;
            TextView tvMobileLoginHaveProblem = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileLoginHaveProblem == null) {
                break missingId;
            }

            id = R.id.tv_privacy_agreement;
            TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyAgreement == null) {
                break missingId;
            }

            id = R.id.tv_privacy_agreement1;
            TextView tvPrivacyAgreement1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyAgreement1 == null) {
                break missingId;
            }

            id = R.id.tv_privacy_agreement2;
            TextView tvPrivacyAgreement2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyAgreement2 == null) {
                break missingId;
            }

            id = R.id.tv_register;
            TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvRegister == null) {
                break missingId;
            }

            id = R.id.tv_send_verification_code;
            TextView tvSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendVerificationCode == null) {
                break missingId;
            }

            id = R.id.tv_test_or_formal;
            TextView tvTestOrFormal = ViewBindings.findChildViewById(rootView, id);
            if (tvTestOrFormal == null) {
                break missingId;
            }

            id = R.id.tv_title_account_login;
            TextView tvTitleAccountLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleAccountLogin == null) {
                break missingId;
            }

            // This is the last lookup; only when it succeeds does control reach the constructor
            // call below.
            id = R.id.tv_title_mobile_login;
            TextView tvTitleMobileLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleMobileLogin == null) {
                break missingId;
            }

            // The root cast is checked here, after all twenty-five children were found, so a
            // layout whose root is not a LinearLayout fails with ClassCastException instead of the
            // missing-view message.
            return new ActivityLoginBinding((LinearLayout) rootView, cbPrivacyAgreement, etAccountInfo,
                    etAccountPassword, etPhoneNum, etVerificationCode, llAccountLogin, llMobileLogin,
                    llPrivacyAgreement, llSendVerificationCode, lottieView, rlAccountLoginRightNow,
                    tvAccountLoginRightNow, tvAliPayLogin, tvBack, tvForgotPassword, tvMobileLogin, tvMobileLoginHaveProblem, tvPrivacyAgreement, tvPrivacyAgreement1, tvPrivacyAgreement2, tvRegister, tvSendVerificationCode, tvTestOrFormal, tvTitleAccountLogin, tvTitleMobileLogin);
        }
        // The id is written as package:type/entry, for example "Missing required view with ID:
        // com.teldatro.mysteryshopping:id/tv_register".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never need to null-check the binding
        // or any of its twenty-five fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
