/*
 * Wraps the image viewer layout, giving callers its root ConstraintLayout, an IndicatorView and a
 * ViewPager2 as typed final fields. It looks up the same R.id.indicator and R.id.viewPager2 IDs as
 * ActivityGuidePageBinding, but here the indicator is typed as IndicatorView.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teldatro.mysteryshopping.R;
import com.zhpan.indicator.IndicatorView;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicator, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params because attach is false. addView below attaches when asked
    // and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The result is assigned to IndicatorView, so a view with this ID of another type fails with
      // ClassCastException rather than the missing-view exception.
      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityImageViewerBinding((ConstraintLayout) rootView, indicator, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
