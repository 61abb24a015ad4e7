/*
 * Inflates or binds the activity_credit layout and exposes its LinearLayout root and eight child
 * views as final fields, among them an ArcProgressView, a RecyclerView and a StateView. Both
 * inflate overloads end in bind. bind looks up each child by id in declaration order and calls the
 * private constructor only once all eight are found, so callers never get a partly filled binding.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;
import com.teldatro.widget.ArcProgressView;
import com.teldatro.widget.StateView;

/**
 * Holds the views of activity_credit. Every field is set once in the private constructor, which
 * only bind calls after all lookups succeed, so none is null.
 */
public final class ActivityCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArcProgressView arcProgress;

  @NonNull
  public final ImageView ivCreditType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateView stateView;

  @NonNull
  public final TextView tvCreditDetail;

  @NonNull
  public final TextView tvCreditTips;

  @NonNull
  public final TextView tvCreditType;

  @NonNull
  public final TextView tvMyCredit;

  private ActivityCreditBinding(@NonNull LinearLayout rootView, @NonNull ArcProgressView arcProgress, @NonNull ImageView ivCreditType, @NonNull RecyclerView recyclerView, @NonNull StateView stateView, @NonNull TextView tvCreditDetail, @NonNull TextView tvCreditTips, @NonNull TextView tvCreditType, @NonNull TextView tvMyCredit) {
    this.rootView = rootView;
    this.arcProgress = arcProgress;
    this.ivCreditType = ivCreditType;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.tvCreditDetail = tvCreditDetail;
    this.tvCreditTips = tvCreditTips;
    this.tvCreditType = tvCreditType;
    this.tvMyCredit = tvMyCredit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without layout params from any parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and false for attaching, so the view is
    // added once, by the next step, and only when attachToParent is true. That case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: the first failed lookup breaks out with id set to that view's id. The
    // success path returns from inside the block, so code after it runs only when a view is
    // missing.
    missingId: {
      id = R.id.arc_progress;
      ArcProgressView arcProgress = ViewBindings.findChildViewById(rootView, id);
      if (arcProgress == null) {
        break missingId;
      }

      id = R.id.iv_credit_type;
      ImageView ivCreditType = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditType == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tv_credit_detail;
      TextView tvCreditDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditDetail == null) {
        break missingId;
      }

      id = R.id.tv_credit_tips;
      TextView tvCreditTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTips == null) {
        break missingId;
      }

      id = R.id.tv_credit_type;
      TextView tvCreditType = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditType == null) {
        break missingId;
      }

      id = R.id.tv_my_credit;
      TextView tvMyCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCredit == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other view type makes this cast throw
      // ClassCastException.
      return new ActivityCreditBinding((LinearLayout) rootView, arcProgress, ivCreditType, recyclerView, stateView, tvCreditDetail, tvCreditTips, tvCreditType, tvMyCredit);
    }
    // getResourceName gives the full package:type/entry name of the missing id. For example, the
    // name ends in id/state_view when state_view is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
