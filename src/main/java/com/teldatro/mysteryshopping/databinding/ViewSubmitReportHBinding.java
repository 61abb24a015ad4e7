/*
 * Inflates or wraps the view_submit_report_h layout, a ConstraintLayout root with a score-percent
 * text, a title text and a line view. Both inflate overloads pass through bind, which checks the
 * three children in order. It either builds the binding or throws a NullPointerException naming
 * the first missing id.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ViewSubmitReportHBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvScorePercent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any widget class under R.id.view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ViewSubmitReportHBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvScorePercent, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvScorePercent = tvScorePercent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitReportHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubmitReportHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to parent below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_submit_report_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmitReportHBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order is tv_score_percent, tv_title, view_line. If tv_title is absent, id is R.id.tv_title
    // at the break and view_line is never searched.
    missingId: {
      id = R.id.tv_score_percent;
      TextView tvScorePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvScorePercent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All three children are non-null here; the root must be a ConstraintLayout or the cast
      // throws.
      return new ViewSubmitReportHBinding((ConstraintLayout) rootView, tvScorePercent, tvTitle,
          viewLine);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
