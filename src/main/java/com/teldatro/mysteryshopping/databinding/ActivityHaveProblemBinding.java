/*
 * Wraps the have-problem layout, exposing its root LinearLayout and three TextViews as typed final
 * fields. inflate loads the layout and hands the result to bind. bind checks all three children
 * before building the object, so a missing one fails at once instead of leaving a null field for
 * later code.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ActivityHaveProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvTitleHaveProblem;

  private ActivityHaveProblemBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvTitleHaveProblem) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvTitleHaveProblem = tvTitleHaveProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHaveProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHaveProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so addView below does the attach. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_have_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHaveProblemBinding bind(@NonNull View rootView) {
    int id;
    // Checks tv_1, tv_2, then tv_title_have_problem. If only tv_2 is missing, the break leaves id
    // at R.id.tv_2 and its resource name goes into the exception.
    missingId: {
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_title_have_problem;
      TextView tvTitleHaveProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHaveProblem == null) {
        break missingId;
      }

      return new ActivityHaveProblemBinding((LinearLayout) rootView, tv1, tv2, tvTitleHaveProblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
