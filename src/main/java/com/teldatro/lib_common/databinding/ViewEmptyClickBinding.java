/*
 * Binds the view_empty_click layout, a RelativeLayout root with an ImageView and two TextViews,
 * one of them tvSubTextWithClick. Both inflate overloads feed bind. bind either returns a fully
 * populated instance or throws naming the id it could not find.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;

public final class ViewEmptyClickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView stateviewImage;

  @NonNull
  public final TextView stateviewText;

  @NonNull
  public final TextView tvSubTextWithClick;

  private ViewEmptyClickBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView stateviewImage, @NonNull TextView stateviewText,
      @NonNull TextView tvSubTextWithClick) {
    this.rootView = rootView;
    this.stateviewImage = stateviewImage;
    this.stateviewText = stateviewText;
    this.tvSubTextWithClick = tvSubTextWithClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params to whoever later adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater for layout params only. Because attachToRoot is false,
    // nothing is added until the addView call, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_empty_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyClickBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // The ImageView is checked first, so a tree lacking both stateview_image and
      // tv_sub_text_with_click reports stateview_image.
      id = R.id.stateview_image;
      ImageView stateviewImage = ViewBindings.findChildViewById(rootView, id);
      if (stateviewImage == null) {
        break missingId;
      }

      id = R.id.stateview_text;
      TextView stateviewText = ViewBindings.findChildViewById(rootView, id);
      if (stateviewText == null) {
        break missingId;
      }

      id = R.id.tv_sub_text_with_click;
      TextView tvSubTextWithClick = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTextWithClick == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups pass; any other root type
      // throws ClassCastException.
      return new ViewEmptyClickBinding((RelativeLayout) rootView, stateviewImage, stateviewText,
          tvSubTextWithClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
