/*
 * Binds the fragment_task_status layout, whose root is a LinearLayout, to a holder for a
 * RecyclerView, a SmartRefreshLayout and a StateView. inflate builds the tree and calls bind. bind
 * searches the three ids in order, stops at the first one missing and reports it by resource name;
 * only a complete set reaches the private constructor.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentTaskStatusBinding implements ViewBinding {
  /**
   * A LinearLayout here, unlike the ConstraintLayout roots of other layouts, and getRoot returns
   * it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateView stateview;

  private FragmentTaskStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull StateView stateview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateview = stateview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the layout's own root is returned;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_task_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskStatusBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // R.id.recyclerview, in lowercase, is a different id from R.id.recyclerView used by other
      // bindings, since resource ids are case-sensitive.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      // SmartRefreshLayout comes from an external library; a view of another class under this id
      // makes the assignment throw ClassCastException.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stateview;
      StateView stateview = ViewBindings.findChildViewById(rootView, id);
      if (stateview == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentTaskStatusBinding((LinearLayout) rootView, recyclerview,
          smartRefreshLayout, stateview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
