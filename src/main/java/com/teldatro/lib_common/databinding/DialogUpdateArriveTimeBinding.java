/*
 * Binds the dialog_update_arrive_time layout, a ConstraintLayout root holding two required
 * WheelNewView widgets. Callers inflate through one of the overloads, both of which end in bind,
 * or call bind on an existing tree. bind finds both widgets before constructing the instance, so
 * neither field is ever null.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;
import com.teldatro.widget.wheelview.WheelNewView;

public final class DialogUpdateArriveTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WheelNewView wvDate;

  @NonNull
  public final WheelNewView wvPeriod;

  private DialogUpdateArriveTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelNewView wvDate, @NonNull WheelNewView wvPeriod) {
    this.rootView = rootView;
    this.wvDate = wvDate;
    this.wvPeriod = wvPeriod;
  }

   @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static DialogUpdateArriveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

   @NonNull
  public static DialogUpdateArriveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_arrive_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static DialogUpdateArriveTimeBinding bind(@NonNull View rootView) {
    int id;
    // wv_date is resolved before wv_period. A break leaves id on whichever lookup failed first,
    // and that id becomes the name in the exception.
    missingId: {
      id = R.id.wv_date;
      WheelNewView wvDate = ViewBindings.findChildViewById(rootView, id);
      if (wvDate == null) {
        break missingId;
      }

      id = R.id.wv_period;
      WheelNewView wvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (wvPeriod == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogUpdateArriveTimeBinding((ConstraintLayout) rootView, wvDate, wvPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
