/*
 * Inflates or wraps the view_recommend layout, whose root is a RelativeLayout, and exposes eight
 * child views: an inner ConstraintLayout, a RecyclerView and six TextViews. inflate always routes
 * through bind. bind looks the children up one by one and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ViewRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by R.id.constraintLayout, distinct from the RelativeLayout root held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Only the view reference is held here; adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvResidue;

  private ViewRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvArea, @NonNull TextView tvDistance, @NonNull TextView tvFlag,
      @NonNull TextView tvMore, @NonNull TextView tvRecommend, @NonNull TextView tvResidue) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.tvArea = tvArea;
    this.tvDistance = tvDistance;
    this.tvFlag = tvFlag;
    this.tvMore = tvMore;
    this.tvRecommend = tvRecommend;
    this.tvResidue = tvResidue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root
    // keeps no parent-specific params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done separately below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.view_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if tvFlag is absent, id
    // is R.id.tvFlag at the break, and tvMore, tvRecommend and tvResidue are never searched.
    // findChildViewById's generic result is cast on assignment, so a view of the wrong type under
    // a matching id throws ClassCastException.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvResidue;
      TextView tvResidue = ViewBindings.findChildViewById(rootView, id);
      if (tvResidue == null) {
        break missingId;
      }

      // All eight children are non-null here; the cast requires the root passed to bind to be a
      // RelativeLayout.
      return new ViewRecommendBinding((RelativeLayout) rootView, constraintLayout, recyclerView,
          tvArea, tvDistance, tvFlag, tvMore, tvRecommend, tvResidue);
    }
    // The message names the resource entry of whichever id was current at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
