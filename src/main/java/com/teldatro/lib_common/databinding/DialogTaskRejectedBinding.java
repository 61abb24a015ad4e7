/*
 * Provides the two required text views of the dialog_task_rejected layout under a LinearLayout
 * root. The inflate overloads build the tree, attach it only when asked, and call bind. bind
 * resolves time and then tv before constructing the binding.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;

public final class DialogTaskRejectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tv;

  private DialogTaskRejectedBinding(@NonNull LinearLayout rootView, @NonNull TextView time,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.time = time;
    this.tv = tv;
  }

   @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static DialogTaskRejectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   @NonNull
  public static DialogTaskRejectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params here. Attaching happens
    // afterwards and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_task_rejected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static DialogTaskRejectedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: time, then tv. If time is missing, the search stops at once and the
    // exception names time, even when tv is present.
    missingId: {
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new DialogTaskRejectedBinding((LinearLayout) rootView, time, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
