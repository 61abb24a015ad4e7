/*
 * Holds direct references to three TextViews inside the view_golden_coin_detail_child layout,
 * whose root is a RelativeLayout. inflate creates the tree and hands it to bind, and bind finds
 * each child once and stores it in a final field. getRoot returns the view passed to bind.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ViewGoldenCoinDetailChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvTaskName;

  private ViewGoldenCoinDetailChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDate, @NonNull TextView tvEarnings, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvEarnings = tvEarnings;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoldenCoinDetailChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no LayoutParams come from a parent and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoldenCoinDetailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. The addView below attaches the root
    // and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_golden_coin_detail_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoldenCoinDetailChildBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each lookup, so a break carries the id of the view that was not found.
    // All three must be found before a binding is built.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEarnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException.
      return new ViewGoldenCoinDetailChildBinding((RelativeLayout) rootView, tvDate, tvEarnings,
          tvTaskName);
    }
    // For a missing tvTaskName, the message ends with a name of the form package:id/tvTaskName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
