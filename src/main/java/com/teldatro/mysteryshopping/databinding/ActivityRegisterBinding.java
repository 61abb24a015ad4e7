/*
 * Binds the activity_register layout, whose root is a LinearLayout, to typed fields for each
 * required child view. inflate builds the tree and calls bind. bind looks up the children one by
 * one in a fixed order, then either passes them all to the private constructor or throws on the
 * first one that is missing. The root is reached only through getRoot, while llPrivacyAgreement is
 * a separate LinearLayout found by its own id. All fields are final, so a binding keeps pointing
 * at the views of the one tree it was built from.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root view, cast from the View given to bind. It is not looked up by id, so it is never one of
   * the children checked below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrivacyAgreement;

  @NonNull
  public final EditText etEnterPassword;

  @NonNull
  public final EditText etEnterPasswordAgain;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout llPrivacyAgreement;

  @NonNull
  public final TextView tvCompleteRegister;

  @NonNull
  public final TextView tvInviteCodeTips;

  @NonNull
  public final TextView tvPasswordTips;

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
   * Many parameters share a type (five EditText, many TextView). Swapping two arguments would
   * still compile, yet it would bind the wrong view to a field, so the order must match the calls
   * in bind.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbPrivacyAgreement, @NonNull EditText etEnterPassword,
      @NonNull EditText etEnterPasswordAgain, @NonNull EditText etInviteCode,
      @NonNull EditText etPhoneNum, @NonNull EditText etVerificationCode,
      @NonNull LinearLayout llPrivacyAgreement, @NonNull TextView tvCompleteRegister,
      @NonNull TextView tvInviteCodeTips, @NonNull TextView tvPasswordTips,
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
    this.llPrivacyAgreement = llPrivacyAgreement;
    this.tvCompleteRegister = tvCompleteRegister;
    this.tvInviteCodeTips = tvInviteCodeTips;
    this.tvPasswordTips = tvPasswordTips;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvPrivacyAgreement1 = tvPrivacyAgreement1;
    this.tvPrivacyAgreement2 = tvPrivacyAgreement2;
    this.tvSendVerificationCode = tvSendVerificationCode;
    this.tvTitleEnterVerificationCode = tvTitleEnterVerificationCode;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used for layout params and nothing is attached, the same as calling the longer
   * overload with null and false.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call. Attaching is done separately below, so bind always
    // receives the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block works as a forward jump. Any break skips the constructor call and lands
    // on the code that builds the error message.
    missingId: {
      id = R.id.cb_privacy_agreement;
      // ViewBindings.findChildViewById searches the descendants of rootView for this id and gives
      // null when none is found, which triggers the break.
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

      id = R.id.tv_invite_code_tips;
      TextView tvInviteCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeTips == null) {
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

      // tv_privacy_agreement, tv_privacy_agreement1 and tv_privacy_agreement2 are three distinct
      // ids. Each one must be present, and each is checked on its own.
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

      // The cast to LinearLayout happens only here, after all lookups. A root of another class
      // therefore fails with ClassCastException only once every child has been found.
      return new ActivityRegisterBinding((LinearLayout) rootView, cbPrivacyAgreement,
          etEnterPassword, etEnterPasswordAgain, etInviteCode, etPhoneNum, etVerificationCode,
          llPrivacyAgreement, tvCompleteRegister, tvInviteCodeTips, tvPasswordTips,
          tvPrivacyAgreement, tvPrivacyAgreement1, tvPrivacyAgreement2, tvSendVerificationCode,
          tvTitleEnterVerificationCode);
    }
    // Example: if et_invite_code is missing, the lookups stop there with id set to
    // R.id.et_invite_code. The message then ends with a resource name of the form
    // package:id/et_invite_code, and later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
