/*
 * Binds the view_coin layout, whose root must be a ConstraintLayout, to four typed child views.
 * inflate inflates the layout without attaching, adds it to the parent only if asked, and hands
 * the root to bind. bind looks up iv_coin, tv_coin, tv_date and view_line in that order. It stops
 * at the first absent one and throws with that resource name; otherwise it builds the holder
 * through the private constructor.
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

public final class ViewCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDate;

  /**
   * Typed as plain View, so any view class at view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private ViewCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCoin,
      @NonNull TextView tvCoin, @NonNull TextView tvDate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.tvCoin = tvCoin;
    this.tvDate = tvDate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, because the root is added to it next.
    View root = inflater.inflate(R.layout.view_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_coin;
      // The lookup order sets which id is reported: if both iv_coin and tv_date are absent, the
      // message names only iv_coin.
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewCoinBinding((ConstraintLayout) rootView, ivCoin, tvCoin, tvDate, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
