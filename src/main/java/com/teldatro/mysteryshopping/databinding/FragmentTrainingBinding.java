/*
 * Binds the fragment_training layout, rooted in a CoordinatorLayout, to an AppBarLayout, a
 * CollapsingToolbarLayout, a TabLayout and two ViewPager2 pagers. inflate creates the tree and
 * defers to bind. bind resolves the ids in a fixed order and either builds the holder or throws
 * naming the first id it could not find. Lookups search all descendants, so how these views nest
 * under the root does not matter.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.teldatro.mysteryshopping.R;

public final class FragmentTrainingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * bannerViewPager and viewPager2 share the ViewPager2 type but sit under distinct ids; swapping
   * their constructor arguments would still compile and would silently exchange the two pagers.
   */
  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentTrainingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ViewPager2 bannerViewPager,
      @NonNull TabLayout tabLayout, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerViewPager = bannerViewPager;
    this.tabLayout = tabLayout;
    this.toolbarLayout = toolbarLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, so the layout's root is returned; with
    // attachToParent true, addView needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // id always holds the lookup in progress. For example, if appBar and bannerViewPager are found
    // but tabLayout is not, the break leaves id at R.id.tabLayout, and the message names that id.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other class throws ClassCastException, and
      // only after all five child views were found.
      return new FragmentTrainingBinding((CoordinatorLayout) rootView, appBar, bannerViewPager,
          tabLayout, toolbarLayout, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
