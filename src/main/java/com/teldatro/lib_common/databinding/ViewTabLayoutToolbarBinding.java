/*
 * Binds the one CommonTabLayout of view_tab_layout_toolbar, a merge layout. inflate puts the
 * layout's children into parent and binds parent. bind finds the tab layout by id beneath the
 * given view and wraps it, or throws a NullPointerException naming the id when it is absent.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.teldatro.lib_common.R;

import java.util.Objects;

/**
 * Binding for a merge layout whose children are inflated straight into a caller's container. It
 * has no root of its own, so getRoot returns that container.
 */
public final class ViewTabLayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  private ViewTabLayoutToolbarBinding(@NonNull View rootView, @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused here, as a merge layout needs a parent to inflate into.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_tab_layout_toolbar, parent);
    // bind runs on parent because the inflated children now live inside it.
    return bind(parent);
  }

  @NonNull
  public static ViewTabLayoutToolbarBinding bind(@NonNull View rootView) {
    // With only one lookup the labeled block keeps the same shape: a missing tab_layout breaks to
    // the throw, which names it.
    int id;
    missingId: {
      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ViewTabLayoutToolbarBinding(rootView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
