/*
 * Inflates or wraps the view_new_guide_9 layout and keeps typed references to its background
 * image, Lottie animation and jump text. Both inflate overloads end in bind, the only caller of
 * the private constructor. bind fails fast on the first required child it cannot find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.teldatro.mysteryshopping.R;

public final class ViewNewGuide9Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so a layout with a
   * different root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvJump;

  private ViewNewGuide9Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.lottieView = lottieView;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewGuide9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewGuide9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, which is done by hand below; parent still supplies
    // layout params, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_new_guide_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewGuide9Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before its lookup. With iv_bg present but lottieView absent, the break
    // leaves id at R.id.lottieView and tv_jump is never searched.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // Reached only once all three views are found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewNewGuide9Binding((ConstraintLayout) rootView, ivBg, lottieView, tvJump);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
