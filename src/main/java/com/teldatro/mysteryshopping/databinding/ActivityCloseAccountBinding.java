/*
 * Inflates or binds the activity_close_account layout and gives callers its LinearLayout root plus
 * four child views as final fields. inflate builds the view tree and passes it to bind. bind looks
 * up each child by id in a fixed order and only then calls the private constructor. A missing
 * child ends in a NullPointerException that names its id.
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

/**
 * Holds the views of activity_close_account. Every field is set once in the private constructor, which
 * only bind calls after all lookups succeed, so none is null.
 */
public final class ActivityCloseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvSendVerificationCode;

  @NonNull
  public final TextView tvSure;

  private ActivityCloseAccountBinding(@NonNull LinearLayout rootView, @NonNull EditText etVerificationCode, @NonNull TextView tvPhoneNum, @NonNull TextView tvSendVerificationCode, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.etVerificationCode = etVerificationCode;
    this.tvPhoneNum = tvPhoneNum;
    this.tvSendVerificationCode = tvSendVerificationCode;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so the inflater only takes layout params from parent
    // and does not add the view. The view is added by hand only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_close_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloseAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id. For
    // example, if tv_phone_num is absent, id is R.id.tv_phone_num when the code below builds the
    // message.
    missingId: {
      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_send_verification_code;
      TextView tvSendVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast needs the passed root to be a LinearLayout, as the layout's root is; any other
      // view type throws ClassCastException.
      return new ActivityCloseAccountBinding((LinearLayout) rootView, etVerificationCode, tvPhoneNum, tvSendVerificationCode, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
