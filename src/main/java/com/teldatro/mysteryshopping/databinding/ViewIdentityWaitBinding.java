/*
 * Holds direct references to an ImageView and four TextViews inside the view_identity_wait layout,
 * whose root is a ConstraintLayout. inflate builds the tree and then calls bind, or a caller gives
 * bind a tree that already exists. bind looks up each child once, in a fixed order, and the
 * private constructor keeps them in final fields. getRoot returns the view passed to bind.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ViewIdentityWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvInfoError;

  @NonNull
  public final TextView tvReviewTimeCountdown;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUpdateAgain;

  private ViewIdentityWaitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvInfoError, @NonNull TextView tvReviewTimeCountdown,
      @NonNull TextView tvText, @NonNull TextView tvUpdateAgain) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvInfoError = tvInfoError;
    this.tvReviewTimeCountdown = tvReviewTimeCountdown;
    this.tvText = tvText;
    this.tvUpdateAgain = tvUpdateAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdentityWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdentityWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent, when present, only supplies LayoutParams. The
    // addView below attaches the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_identity_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdentityWaitBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every step records its id first, so a break leaves the id of the view that was not found.
    // For example, if tv_review_time_countdown is absent, iv_logo and tv_info_error are found, the
    // third lookup fails, and tv_text and tv_update_again are never checked.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_info_error;
      TextView tvInfoError = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoError == null) {
        break missingId;
      }

      id = R.id.tv_review_time_countdown;
      TextView tvReviewTimeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTimeCountdown == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_update_again;
      TextView tvUpdateAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAgain == null) {
        break missingId;
      }

      // Reached only when all five views are found. The cast requires a ConstraintLayout root; any
      // other root type throws ClassCastException.
      return new ViewIdentityWaitBinding((ConstraintLayout) rootView, ivLogo, tvInfoError,
          tvReviewTimeCountdown, tvText, tvUpdateAgain);
    }
    // Converts the failed id into its resource name for the message, for example a name of the
    // form package:id/tv_review_time_countdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
