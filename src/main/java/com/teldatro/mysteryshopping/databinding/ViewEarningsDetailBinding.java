/*
 * Holds direct references to five views inside the view_earnings_detail layout: one RecyclerView
 * and four TextViews under a LinearLayout root. Callers use inflate to create and bind in one
 * call, or bind for a tree that was already inflated. bind resolves the children once, in a fixed
 * order, and the private constructor keeps them in final fields, so each view is looked up only
 * once per binding. getRoot returns the view passed to bind.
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

public final class ViewEarningsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAccumulatedIncome;

  @NonNull
  public final TextView tvAccumulatedIncomeTitle;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthUnit;

  private ViewEarningsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAccumulatedIncome,
      @NonNull TextView tvAccumulatedIncomeTitle, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthUnit) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvAccumulatedIncome = tvAccumulatedIncome;
    this.tvAccumulatedIncomeTitle = tvAccumulatedIncomeTitle;
    this.tvMonth = tvMonth;
    this.tvMonthUnit = tvMonthUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEarningsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEarningsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call, so the parent, when given, only supplies
    // LayoutParams. Attaching is left to addView below, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_earnings_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEarningsDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookups run in a fixed order and stop at the first failure. For example, if tvMonth is
    // missing, recyclerView and the two income text views are found first, and tvMonthUnit is
    // never checked.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAccumulatedIncome;
      TextView tvAccumulatedIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulatedIncome == null) {
        break missingId;
      }

      id = R.id.tvAccumulatedIncomeTitle;
      TextView tvAccumulatedIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulatedIncomeTitle == null) {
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

      // The root is cast to LinearLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new ViewEarningsDetailBinding((LinearLayout) rootView, recyclerView,
          tvAccumulatedIncome, tvAccumulatedIncomeTitle, tvMonth, tvMonthUnit);
    }
    // id still holds the value from the failed step, and its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
