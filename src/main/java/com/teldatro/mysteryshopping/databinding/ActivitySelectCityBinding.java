/*
 * Binds the select-city layout to typed view references. inflate builds the view tree from
 * R.layout.activity_select_city, attaches it to a parent only when asked, and passes the root to
 * bind. bind looks up five required children by id and stores them, with the LinearLayout root, in
 * one immutable holder. Both entry points end in bind, so it is the one place that checks the
 * layout against the fields, and it stops at the first id that cannot be found.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;
import com.teldatro.widget.StateView;
import com.teldatro.widget.WaveSideBar;

public final class ActivitySelectCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final StateView stateview;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRetryLocation;

  @NonNull
  public final WaveSideBar waveSideBar;

  /**
   * Private, so instances come only from bind, and every field of an instance has already been
   * found non-null.
   */
  private ActivitySelectCityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleview, @NonNull StateView stateview,
      @NonNull TextView tvLocation, @NonNull TextView tvRetryLocation,
      @NonNull WaveSideBar waveSideBar) {
    this.rootView = rootView;
    this.recycleview = recycleview;
    this.stateview = stateview;
    this.tvLocation = tvLocation;
    this.tvRetryLocation = tvRetryLocation;
    this.waveSideBar = waveSideBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so its layout params apply to the root; attaching is done
    // separately below. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are tried in a fixed order and the first miss ends the search. If both stateview and
      // tv_location are missing, the error names stateview and tv_location is never tried.
      id = R.id.recycleview;
      RecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.stateview;
      StateView stateview = ViewBindings.findChildViewById(rootView, id);
      if (stateview == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_retry_location;
      TextView tvRetryLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryLocation == null) {
        break missingId;
      }

      id = R.id.wave_side_bar;
      WaveSideBar waveSideBar = ViewBindings.findChildViewById(rootView, id);
      if (waveSideBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySelectCityBinding((LinearLayout) rootView, recycleview, stateview,
          tvLocation, tvRetryLocation, waveSideBar);
    }
    // id still holds the lookup that failed, so its full resource name identifies the absent view
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
