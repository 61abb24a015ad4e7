/*
 * Inflates or wraps the view_round_img layout and holds its ConstraintLayout root and one Material
 * ShapeableImageView. inflate delegates to bind, which throws a NullPointerException naming ivImg
 * when that child is not found.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.teldatro.mysteryshopping.R;

public final class ViewRoundImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.ivImg; a plain ImageView under that id throws ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final ShapeableImageView ivImg;

  private ViewRoundImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImg) {
    this.rootView = rootView;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoundImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoundImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_round_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoundImgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Only one child is required, so any failure message names ivImg.
    missingId: {
      id = R.id.ivImg;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The root handed to bind must be a ConstraintLayout or the cast fails.
      return new ViewRoundImgBinding((ConstraintLayout) rootView, ivImg);
    }
    // Converts the missing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
