/*
 * Gives typed access to the views of the view_mine_msg layout. inflate builds the layout and hands
 * its root to bind, which looks up the five required children by id. bind either returns a binding
 * holding them or throws, naming the first id it could not find, so callers can read the fields
 * directly once either call returns.
 */
package com.teldatro.lib_common.databinding;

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

import com.teldatro.lib_common.R;

/**
 * Holds the views of view_mine_msg. Every field is set once in the private constructor, which
 * only bind calls after all lookups succeed, so none is null.
 */
public final class ViewMineMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView tvCircleRed;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTaskName;

  private ViewMineMsgBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl, @NonNull TextView tvCircleRed, @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.cl = cl;
    this.tvCircleRed = tvCircleRed;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root takes no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added by hand afterwards. That
    // way root stays the inflated LinearLayout, which bind casts and stores, instead of becoming
    // the parent, which the inflater would return if it attached the view itself.
    View root = inflater.inflate(R.layout.view_mine_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineMsgBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was
    // missing.
    int id;
    // The labeled block runs the lookups in order. The first null breaks out to the throw below,
    // and only a full set of views reaches the return inside.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.tv_circle_red;
      TextView tvCircleRed = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleRed == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      // The cast assumes the given view is a LinearLayout; bind called on any other view type
      // throws ClassCastException here.
      return new ViewMineMsgBinding((LinearLayout) rootView, cl, tvCircleRed, tvContent, tvDate, tvTaskName);
    }
    // getResourceName turns the int id into its full resource name, in the form
    // package:type/entry, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
