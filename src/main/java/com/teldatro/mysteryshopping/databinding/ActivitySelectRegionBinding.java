/*
 * Binds the select-region layout. inflate builds it from R.layout.activity_select_region and
 * passes the root to bind. bind requires a RecyclerView child and a StateView child and stores
 * them with the LinearLayout root in an immutable holder. A missing child stops binding with an
 * exception that names the missing id.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;
import com.teldatro.widget.StateView;

public final class ActivitySelectRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final StateView stateview;

  private ActivitySelectRegionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleview, @NonNull StateView stateview) {
    this.rootView = rootView;
    this.recycleview = recycleview;
    this.stateview = stateview;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it separately below, and
    // only on request. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_select_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // recycleview is tried before stateview, so when both are absent only recycleview is
      // reported.
      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.stateview;
      StateView stateview = ViewBindings.findChildViewById(rootView, id);
      if (stateview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivitySelectRegionBinding((LinearLayout) rootView, recycleview, stateview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
