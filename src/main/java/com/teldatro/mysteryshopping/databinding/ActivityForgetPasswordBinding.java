/*
 * Binds the ten named child views of activity_forget_password (a check box, four edit texts, a row
 * layout and four text views) under a LinearLayout root. inflate builds the view tree and passes
 * its root to bind. bind looks up each id in a fixed order and constructs the holder only once all
 * ten are found. The first id that cannot be found ends the lookups, and a NullPointerException
 * reports it by resource name.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

/**
 * Holds the views of activity_forget_password. Every field is set once in the private constructor, which
 * only bind calls after all lookups succeed, so none is null.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrivacyAgreement;

  @NonNull
  public final EditText etEnterPassword;

  @NonNull
  public final EditText etEnterPasswordAgain;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout llPrivacyAgreement;

  @NonNull
  public final TextView tvCompleteRegister;

  @NonNull
  public final TextView tvPrivacyAgreement1;

  @NonNull
  public final TextView tvPrivacyAgreement2;

  @NonNull
  public final TextView tvSendVerificationCode;

  /**
   * Four EditText and four TextView parameters share types, so a swapped argument in bind still
   * compiles and binds the wrong view to a field.
   */
  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPrivacyAgreement, @NonNull EditText etEnterPassword, @NonNull EditText etEnterPasswordAgain, @NonNull EditText etPhoneNum, @NonNull EditText etVerificationCode, @NonNull LinearLayout llPrivacyAgreement, @NonNull TextView tvCompleteRegister, @NonNull TextView tvPrivacyAgreement1, @NonNull TextView tvPrivacyAgreement2, @NonNull TextView tvSendVerificationCode) {
    this.rootView = rootView;
    this.cbPrivacyAgreement = cbPrivacyAgreement;
    this.etEnterPassword = etEnterPassword;
    this.etEnterPasswordAgain = etEnterPasswordAgain;
    this.etPhoneNum = etPhoneNum;
    this.etVerificationCode = etVerificationCode;
    this.llPrivacyAgreement = llPrivacyAgreement;
    this.tvCompleteRegister = tvCompleteRegister;
    this.tvPrivacyAgreement1 = tvPrivacyAgreement1;
    this.tvPrivacyAgreement2 = tvPrivacyAgreement2;
    this.tvSendVerificationCode = tvSendVerificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false and the view is added afterwards, so bind always receives
    // the layout root itself rather than the parent. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_forget_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // A break out of this block skips the constructor and lands on the error path. The label and
    // the String variable below can both be named missingId because Java keeps labels in a
    // separate namespace.
    missingId: {
      id = R.id.cb_privacy_agreement;
      // Returns null when no view with this id is under rootView. A view of a different type would
      // fail this assignment with ClassCastException.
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

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivityForgetPasswordBinding((LinearLayout) rootView, cbPrivacyAgreement, etEnterPassword, etEnterPasswordAgain, etPhoneNum, etVerificationCode, llPrivacyAgreement, tvCompleteRegister, tvPrivacyAgreement1, tvPrivacyAgreement2, tvSendVerificationCode);
    }
    // If et_phone_num is absent, the first three lookups pass and id still holds
    // R.id.et_phone_num. The message then ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
