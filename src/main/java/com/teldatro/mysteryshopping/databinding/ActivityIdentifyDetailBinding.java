/*
 * Wraps the identity detail layout, exposing its root LinearLayout, one nested LinearLayout and
 * four TextViews as typed final fields. The inflate overloads load the layout and delegate to
 * bind, which runs five lookups in a fixed order and only then calls the private constructor.
 * Because the constructor is private and reached only through bind, every instance has all six
 * references set. A layout that lacks any child ends in a NullPointerException naming that child
 * instead of a half-built object.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ActivityIdentifyDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUpdatePassword;

  @NonNull
  public final TextView tvAuthType;

  @NonNull
  public final TextView tvBankCardNum;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvUserName;

  private ActivityIdentifyDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llUpdatePassword, @NonNull TextView tvAuthType,
      @NonNull TextView tvBankCardNum, @NonNull TextView tvIdNum, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.llUpdatePassword = llUpdatePassword;
    this.tvAuthType = tvAuthType;
    this.tvBankCardNum = tvBankCardNum;
    this.tvIdNum = tvIdNum;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentifyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentifyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. When attachToParent is true the next step attaches it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_identify_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentifyDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path. id is reassigned before
    // each search, so after a break it holds the last one tried.
    missingId: {
      id = R.id.ll_update_password;
      LinearLayout llUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePassword == null) {
        break missingId;
      }

      id = R.id.tv_auth_type;
      TextView tvAuthType = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthType == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_num;
      TextView tvBankCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardNum == null) {
        break missingId;
      }

      id = R.id.tv_id_num;
      TextView tvIdNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityIdentifyDetailBinding((LinearLayout) rootView, llUpdatePassword,
          tvAuthType, tvBankCardNum, tvIdNum, tvUserName);
    }
    // If, say, tv_id_num is missing, the first three lookups succeed, the fourth breaks out, and
    // this line resolves R.id.tv_id_num to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
