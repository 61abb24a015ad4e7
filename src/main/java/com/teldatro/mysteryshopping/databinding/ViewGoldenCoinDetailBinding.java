/*
 * Holds direct references to a RecyclerView and two TextViews inside the view_golden_coin_detail
 * layout, whose root is a LinearLayout. inflate builds the tree and then calls bind, and bind can
 * also be given a tree that already exists. Each child is looked up once and stored in a final
 * field, and getRoot returns the view passed to bind.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ViewGoldenCoinDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthUnit;

  private ViewGoldenCoinDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvMonth, @NonNull TextView tvMonthUnit) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvMonth = tvMonth;
    this.tvMonthUnit = tvMonthUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGoldenCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGoldenCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent, if given, only shapes LayoutParams. addView
    // below attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_golden_coin_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGoldenCoinDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The three lookups run in order, and the first one that returns null ends the block with id
    // still holding that view's id. For example, a missing recyclerView is reported even if the
    // two text views are also missing.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonthUnit;
      TextView tvMonthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthUnit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or ClassCastException follows.
      return new ViewGoldenCoinDetailBinding((LinearLayout) rootView, recyclerView, tvMonth,
          tvMonthUnit);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
