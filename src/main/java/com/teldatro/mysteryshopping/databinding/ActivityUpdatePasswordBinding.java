/*
 * Binds the update-password layout's LinearLayout root and its seven required children to typed
 * final fields, so callers reach them without doing their own lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind finds each child by ID in a fixed order and calls
 * the private constructor only after every lookup has returned a view. The first ID it cannot find
 * stops binding with a NullPointerException that names that ID.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * Private root of the tree; bind casts its argument to LinearLayout when constructing, so a
   * layout with another root type throws ClassCastException, but only after all seven child
   * lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEnterNewPassword;

  @NonNull
  public final EditText etEnterNewPasswordAgain;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final TextView tvCompleteUpdate;

  @NonNull
  public final TextView tvPasswordTips;

  @NonNull
  public final TextView tvTitleEnterVerificationCode;

  /**
   * Bound to the child whose ID is literally view and typed as plain View, so any subclass API
   * needs an explicit cast.
   */
  @NonNull
  public final View view;

  /**
   * Private so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etEnterNewPassword, @NonNull EditText etEnterNewPasswordAgain,
      @NonNull EditText etOldPassword, @NonNull TextView tvCompleteUpdate,
      @NonNull TextView tvPasswordTips, @NonNull TextView tvTitleEnterVerificationCode,
      @NonNull View view) {
    this.rootView = rootView;
    this.etEnterNewPassword = etEnterNewPassword;
    this.etEnterNewPasswordAgain = etEnterNewPasswordAgain;
    this.etOldPassword = etOldPassword;
    this.tvCompleteUpdate = tvCompleteUpdate;
    this.tvPasswordTips = tvPasswordTips;
    this.tvTitleEnterVerificationCode = tvTitleEnterVerificationCode;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attachment, so the inflated root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build matching layout
    // params; the attachment happens separately through addView.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the root is already attached when the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both et_old_password and
      // tv_password_tips are absent, only et_old_password is named, and the later lookups do not
      // run.
      id = R.id.et_enter_new_password;
      EditText etEnterNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEnterNewPassword == null) {
        break missingId;
      }

      id = R.id.et_enter_new_password_again;
      EditText etEnterNewPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etEnterNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.tv_complete_update;
      TextView tvCompleteUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteUpdate == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      id = R.id.tv_title_enter_verification_code;
      TextView tvTitleEnterVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnterVerificationCode == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so no instance can exist with a null field.
      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, etEnterNewPassword,
          etEnterNewPasswordAgain, etOldPassword, tvCompleteUpdate, tvPasswordTips,
          tvTitleEnterVerificationCode, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause; it propagates to whoever called
    // bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
