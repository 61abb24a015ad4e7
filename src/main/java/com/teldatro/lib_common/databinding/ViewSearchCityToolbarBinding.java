/*
 * Binds the app bar, search field and toolbar of view_search_city_toolbar, a merge layout. inflate
 * adds the layout's children into the given parent and then binds that parent. bind searches the
 * views below the given view by id and throws with the resource name of the first one it cannot
 * find.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teldatro.lib_common.R;

import java.util.Objects;

/**
 * Binding for a merge layout whose children are inflated straight into a caller's container. It
 * has no root of its own, so getRoot returns that container.
 */
public final class ViewSearchCityToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final Toolbar toolbar;

  private ViewSearchCityToolbarBinding(@NonNull View rootView, @NonNull AppBarLayout appBarLayout, @NonNull EditText etSearch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etSearch = etSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchCityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so null is rejected here, before the
    // inflater sees it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the children to parent. Its return value is parent itself,
    // so it is dropped and bind runs on parent.
    inflater.inflate(R.layout.view_search_city_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchCityToolbarBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the exception after the block names the missing view.
    // Reaching the return needs all three views found.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is stored uncast because it is the caller's container, whose type this binding
      // does not fix.
      return new ViewSearchCityToolbarBinding(rootView, appBarLayout, etSearch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
