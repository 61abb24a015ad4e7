/*
 * Binds the view_credit_detail layout, rooted in a LinearLayout, to a RecyclerView and two
 * TextViews. inflate inflates without attaching, adds the root to the parent only on request, and
 * calls bind. bind checks recyclerView, tvMonth and tvMonthUnit in that order, and throws naming
 * the first that is absent.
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

public final class ViewCreditDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is bound. No adapter or layout manager is set here, so callers must set
   * both before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthUnit;

  private ViewCreditDetailBinding(@NonNull LinearLayout rootView,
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
  public static ViewCreditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_credit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Assigned as RecyclerView, so a view of another class at this id throws ClassCastException
      // rather than the missing-view exception.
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

      return new ViewCreditDetailBinding((LinearLayout) rootView, recyclerView, tvMonth,
          tvMonthUnit);
    }
    // Runs only after a break, when id holds the failed lookup. For example, it holds R.id.tvMonth
    // when the list was found but that text view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
