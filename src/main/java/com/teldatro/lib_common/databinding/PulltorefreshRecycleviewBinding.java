/*
 * Binds the pulltorefresh_recycleview layout, whose views are inflated straight into a
 * caller-supplied parent: a RecyclerView, a SmartRefreshLayout and a StateView. The parent itself
 * becomes the binding's root. That is why there is no parameterless inflate and why getRoot is
 * typed View.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;
import com.teldatro.widget.StateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Objects;

public final class PulltorefreshRecycleviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateView stateview;

  private PulltorefreshRecycleviewBinding(@NonNull View rootView,
      @NonNull RecyclerView recycleview, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull StateView stateview) {
    this.rootView = rootView;
    this.recycleview = recycleview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateview = stateview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PulltorefreshRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent, because the layout cannot be
    // inflated without a container to hold it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so no addView is needed and
    // bind receives parent rather than a separate root.
    inflater.inflate(R.layout.pulltorefresh_recycleview, parent);
    // bind searches the whole of parent, so views parent already held are searched too, not only
    // the ones just added.
    return bind(parent);
  }

  @NonNull
  public static PulltorefreshRecycleviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stateview;
      StateView stateview = ViewBindings.findChildViewById(rootView, id);
      if (stateview == null) {
        break missingId;
      }

      // No cast here: rootView is stored as a plain View, so any container type is accepted.
      return new PulltorefreshRecycleviewBinding(rootView, recycleview, smartRefreshLayout,
          stateview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
