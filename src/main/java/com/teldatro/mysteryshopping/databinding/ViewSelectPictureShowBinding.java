/*
 * Inflates or wraps the view_select_picture_show layout, a ConstraintLayout root holding a
 * ShapeableImageView and a plain ImageView labelled ivRemove. inflate always ends in bind, which
 * looks up ivImage and then ivRemove. If both are found it builds the binding; otherwise it throws
 * a NullPointerException naming the first id not found.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.teldatro.mysteryshopping.R;

public final class ViewSelectPictureShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the R.id.ivImage id name with the only-show picture binding, but here it sits under a
   * ConstraintLayout root.
   */
  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ImageView ivRemove;

  private ViewSelectPictureShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivImage, @NonNull ImageView ivRemove) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivRemove = ivRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectPictureShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectPictureShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true adds the root below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_select_picture_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectPictureShowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // ivImage is searched first. If only ivRemove is absent, id is R.id.ivRemove at the break; if
    // both are absent, only ivImage is named.
    missingId: {
      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // Reached only with both children found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewSelectPictureShowBinding((ConstraintLayout) rootView, ivImage, ivRemove);
    }
    // Builds the message from the resource entry name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
