/*
 * Holds direct references to six views inside the view_credit_score layout, whose root must be a
 * LinearLayout, so callers can reach them without their own lookups. Either inflate builds the
 * view tree and passes it to bind, or a caller passes an existing tree straight to bind. bind
 * looks up every child once, in a fixed order, and the private constructor keeps the results in
 * final fields. getRoot returns the same view object that was given to bind.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ViewCreditScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPopScore;

  @NonNull
  public final View view;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewPercent;

  private ViewCreditScoreBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull TextView tvDay, @NonNull TextView tvPopScore, @NonNull View view,
      @NonNull View viewLine, @NonNull View viewPercent) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvDay = tvDay;
    this.tvPopScore = tvPopScore;
    this.view = view;
    this.viewLine = viewLine;
    this.viewPercent = viewPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreditScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a parent, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreditScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so a given parent only
    // supplies LayoutParams. The addView below does the attaching, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_credit_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreditScoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes its id into id before the lookup, so a break leaves behind the id of the
    // view that was not found. Only when all six are found does the block return.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_pop_score;
      TextView tvPopScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPopScore == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_percent;
      View viewPercent = ViewBindings.findChildViewById(rootView, id);
      if (viewPercent == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewCreditScoreBinding((LinearLayout) rootView, cl, tvDay, tvPopScore, view,
          viewLine, viewPercent);
    }
    // Turns the numeric id into its resource name for the message, for example a missing tv_day
    // gives a name of the form package:id/tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
