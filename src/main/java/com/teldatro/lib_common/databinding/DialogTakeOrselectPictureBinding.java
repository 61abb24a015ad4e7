/*
 * Holds the three text views of the dialog_take_orselect_picture layout below a LinearLayout root.
 * Callers get it through inflate, which always ends in bind, or call bind directly on a tree they
 * inflated themselves. bind finds every view first and only then builds the instance, so its
 * fields are never null.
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

public final class DialogTakeOrselectPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTake;

  private DialogTakeOrselectPictureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSelect, @NonNull TextView tvTake) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSelect = tvSelect;
    this.tvTake = tvTake;
  }

   @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static DialogTakeOrselectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and carries no container layout params.
    return inflate(inflater, null, false);
  }

   @NonNull
  public static DialogTakeOrselectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_take_orselect_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static DialogTakeOrselectPictureBinding bind(@NonNull View rootView) {
    int id;
    // The ids here are the camel-case tvCancel, tvSelect and tvTake, and the layout must declare
    // these exact ids. The first id that is missing is the one reported in the exception.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTake;
      TextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogTakeOrselectPictureBinding((LinearLayout) rootView, tvCancel, tvSelect,
          tvTake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
