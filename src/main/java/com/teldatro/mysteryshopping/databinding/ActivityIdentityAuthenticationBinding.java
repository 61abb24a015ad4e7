/*
 * Wraps the identity authentication layout, holding its root LinearLayout, an ImageView, two
 * LinearLayouts and three TextViews as typed final fields. Callers either inflate the layout or
 * pass an existing tree to bind. Both paths run six lookups in a fixed order before the private
 * constructor stores the results. An instance exists only when all six children were found, and
 * the first missing one stops the process with a NullPointerException that names it.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ActivityIdentityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBgLogo;

  /**
   * Bound from R.id.ll, which is a separate view from llContent even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvIdentityAuthenticationTips;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTitleEnterVerificationCode;

  private ActivityIdentityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBgLogo, @NonNull LinearLayout ll, @NonNull LinearLayout llContent,
      @NonNull TextView tvIdentityAuthenticationTips, @NonNull TextView tvTips1,
      @NonNull TextView tvTitleEnterVerificationCode) {
    this.rootView = rootView;
    this.ivBgLogo = ivBgLogo;
    this.ll = ll;
    this.llContent = llContent;
    this.tvIdentityAuthenticationTips = tvIdentityAuthenticationTips;
    this.tvTips1 = tvTips1;
    this.tvTitleEnterVerificationCode = tvTitleEnterVerificationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through addView below. Passing
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_identity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order follows the field order, and only the first missing ID is reported. A layout
      // lacking both iv_bg_logo and ll_content reports only iv_bg_logo.
      id = R.id.iv_bg_logo;
      ImageView ivBgLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBgLogo == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_identity_authentication_tips;
      TextView tvIdentityAuthenticationTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityAuthenticationTips == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_title_enter_verification_code;
      TextView tvTitleEnterVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEnterVerificationCode == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ActivityIdentityAuthenticationBinding((LinearLayout) rootView, ivBgLogo, ll,
          llContent, tvIdentityAuthenticationTips, tvTips1, tvTitleEnterVerificationCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
