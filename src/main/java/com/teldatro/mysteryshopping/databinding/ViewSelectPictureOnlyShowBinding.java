/*
 * Inflates or wraps the view_select_picture_only_show layout, a LinearLayout root with a single
 * ShapeableImageView and no remove control. inflate routes the new root through bind, which throws
 * a NullPointerException naming ivImage when that child is absent.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.teldatro.mysteryshopping.R;

public final class ViewSelectPictureOnlyShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.ivImage, and must be a ShapeableImageView or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivImage;

  private ViewSelectPictureOnlyShowBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectPictureOnlyShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectPictureOnlyShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the root is added to parent below, and only
    // when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_select_picture_only_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectPictureOnlyShowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // With a single required view, the error can only ever report ivImage.
    missingId: {
      id = R.id.ivImage;
      ShapeableImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ViewSelectPictureOnlyShowBinding((LinearLayout) rootView, ivImage);
    }
    // Resolves id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
