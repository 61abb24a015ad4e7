/*
 * Binds the view_home_search_toolbar layout, whose views are inflated directly into a caller-given
 * parent that then serves as the binding's root. Those views are an AppBarLayout, a Toolbar, an
 * EditText, two LinearLayouts and a TextView. Because the root is the parent, it is stored as
 * View, and no inflate overload without a parent exists.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.teldatro.lib_common.R;

import java.util.Objects;

public final class ViewHomeSearchToolbarBinding implements ViewBinding {
  /**
   * A plain View, not a layout subclass, since the root is whatever container the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSelectArea;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarTitleLayout;

  @NonNull
  public final TextView tvCity;

  private ViewHomeSearchToolbarBinding(@NonNull View rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText etSearch,
      @NonNull LinearLayout llSelectArea, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarTitleLayout, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.etSearch = etSearch;
    this.llSelectArea = llSelectArea;
    this.toolbar = toolbar;
    this.toolbarTitleLayout = toolbarTitleLayout;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front with the message parent, since the layout has nothing to attach to
    // otherwise.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent, so the returned view is not needed;
    // parent is what bind searches.
    inflater.inflate(R.layout.view_home_search_toolbar, parent);
    // bind looks through all of parent, so views it held before this call are part of the search
    // as well.
    return bind(parent);
  }

  @NonNull
  public static ViewHomeSearchToolbarBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // Six lookups run in field order and the first null stops the chain, e.g. an absent
      // et_search is reported even if tvCity is absent too.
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

      id = R.id.ll_select_area;
      LinearLayout llSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (llSelectArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title_layout;
      LinearLayout toolbarTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleLayout == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // No cast is applied; rootView goes into the binding as the same View that was searched.
      return new ViewHomeSearchToolbarBinding(rootView, appBarLayout, etSearch, llSelectArea,
          toolbar, toolbarTitleLayout, tvCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
