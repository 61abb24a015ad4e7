/*
 * Wraps the info bind layout, holding its root LinearLayout and seventeen child views: a CheckBox,
 * five EditTexts, an ImageView, a LinearLayout and nine TextViews. The inflate overloads load the
 * layout and pass it to bind, which looks up all seventeen IDs in field order and stops at the
 * first absent one. The private constructor runs only when every lookup succeeds, so code holding
 * an instance can use any field without a null check.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ActivityInfoBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrivacyAgreement;

  @NonNull
  public final EditText etEnterPassword;

  /**
   * Bound from et_enter_password_again, a separate EditText from etEnterPassword. The binding does
   * not compare their contents.
   */
  @NonNull
  public final EditText etEnterPasswordAgain;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivBgLogo;

  @NonNull
  public final LinearLayout llPrivacyAgreement;

  @NonNull
  public final TextView tvCompleteRegister;

  @NonNull
  public final TextView tvInviteCodeTips;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPasswordTips;

  /**
   * tvPrivacyAgreement, tvPrivacyAgreement1 and tvPrivacyAgreement2 are three distinct views bound
   * from three distinct IDs; the suffix is part of the ID.
   */
  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvPrivacyAgreement1;

  @NonNull
  public final TextView tvPrivacyAgreement2;

  @NonNull
  public final TextView tvSendVerificationCode;

  @NonNull
  public final TextView tvTitleEnterVerificationCode;

  /**
   * Private, so instances come only from bind. The argument order must match what bind passes,
   * since many parameters share the type EditText or TextView and a swap would still compile.
   */
  private ActivityInfoBindBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPrivacyAgreement, @NonNull EditText etEnterPassword,
      @NonNull EditText etEnterPasswordAgain, @NonNull EditText etInviteCode,
      @NonNull EditText etPhoneNum, @NonNull EditText etVerificationCode,
      @NonNull ImageView ivBgLogo, @NonNull LinearLayout llPrivacyAgreement,
      @NonNull TextView tvCompleteRegister, @NonNull TextView tvInviteCodeTips,
      @NonNull TextView tvNext, @NonNull TextView tvPasswordTips,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvPrivacyAgreement1,
      @NonNull TextView tvPrivacyAgreement2, @NonNull TextView tvSendVerificationCode,
      @NonNull TextView tvTitleEnterVerificationCode) {
    this.rootView = rootView;
    this.cbPrivacyAgreement = cbPrivacyAgreement;
    this.etEnterPassword = etEnterPassword;
    this.etEnterPasswordAgain = etEnterPasswordAgain;
    this.etInviteCode = etInviteCode;
    this.etPhoneNum = etPhoneNum;
    this.etVerificationCode = etVerificationCode;
    this.ivBgLogo = ivBgLogo;
    this.llPrivacyAgreement = llPrivacyAgreement;
    this.tvCompleteRegister = tvCompleteRegister;
    this.tvInviteCodeTips = tvInviteCodeTips;
    this.tvNext = tvNext;
    this.tvPasswordTips = tvPasswordTips;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvPrivacyAgreement1 = tvPrivacyAgreement1;
    this.tvPrivacyAgreement2 = tvPrivacyAgreement2;
    this.tvSendVerificationCode = tvSendVerificationCode;
    this.tvTitleEnterVerificationCode = tvTitleEnterVerificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below attaches when attachToParent is true and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_info_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBindBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.cb_privacy_agreement;
      CheckBox cbPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.et_enter_password;
      EditText etEnterPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPassword == null) {
        break missingId;
      }

      id = R.id.et_enter_password_again;
      EditText etEnterPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_invite_code;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.et_phone_num;
      EditText etPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNum == null) {
        break missingId;
      }

      // Each step repeats the same pattern: set id, search, break on null. For example, if
      // et_verification_code is missing, the five earlier lookups succeed, this one breaks, and
      // the message names et_verification_code.
      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_bg_logo;
      ImageView ivBgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBgLogo == null) {
        break missingId;
      }

      id = R.id.ll_privacy_agreement;
      LinearLayout llPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_complete_register;
      TextView tvCompleteRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteRegister == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_tips;
      TextView tvInviteCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeTips == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      // The lookup type must match the view in the layout. A view with this ID that is not a
      // TextView fails with ClassCastException, not the missing-view message.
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

      id = R.id.tv_send_verification_code;
      TextView tvSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_title_enter_verification_code;
      TextView tvTitleEnterVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnterVerificationCode == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and the arguments follow the constructor's
      // parameter order exactly.
      return new ActivityInfoBindBinding((LinearLayout) rootView, cbPrivacyAgreement,
          etEnterPassword, etEnterPasswordAgain, etInviteCode, etPhoneNum, etVerificationCode,
          ivBgLogo, llPrivacyAgreement, tvCompleteRegister, tvInviteCodeTips, tvNext,
          tvPasswordTips, tvPrivacyAgreement, tvPrivacyAgreement1, tvPrivacyAgreement2,
          tvSendVerificationCode, tvTitleEnterVerificationCode);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message
    // identifies the absent child by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
