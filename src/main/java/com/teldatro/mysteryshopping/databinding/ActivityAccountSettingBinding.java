/*
 * Inflates activity_account_setting and binds its LinearLayout root to three required children:
 * two LinearLayout rows and one TextView. Both inflate overloads delegate to bind, which resolves
 * the children in field order and throws a NullPointerException naming the first absent id, so
 * callers get either a fully populated binding or an exception.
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

public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llExitLogin;

  @NonNull
  public final LinearLayout llUpdatePassword;

  @NonNull
  public final TextView tvCloseAccount;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llExitLogin, @NonNull LinearLayout llUpdatePassword,
      @NonNull TextView tvCloseAccount) {
    this.rootView = rootView;
    this.llExitLogin = llExitLogin;
    this.llUpdatePassword = llUpdatePassword;
    this.tvCloseAccount = tvCloseAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_exit_login;
      LinearLayout llExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (llExitLogin == null) {
        break missingId;
      }

      id = R.id.ll_update_password;
      LinearLayout llUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePassword == null) {
        break missingId;
      }

      id = R.id.tv_close_account;
      TextView tvCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAccount == null) {
        break missingId;
      }

      return new ActivityAccountSettingBinding((LinearLayout) rootView, llExitLogin,
          llUpdatePassword, tvCloseAccount);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the id
    // exactly; e.g. the ll_update_password entry when ll_exit_login was found and the second
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
