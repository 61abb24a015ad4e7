/*
 * Binds the sign layout to eleven typed children: a status image, a LinearLayout, the AMap 2D
 * MapView and eight TextViews. inflate builds the tree from R.layout.activity_sign and passes the
 * root to bind. bind finds each child by id in one fixed sequence and constructs the immutable
 * holder only when all are present. The first absent id aborts binding with an exception that
 * names it. Field, lookup and constructor argument for each view must change together when the
 * layout does.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps2d.MapView;
import com.teldatro.mysteryshopping.R;

/**
 * Every field is final and non-null once constructed, so code holding an instance can use any view
 * without a null check.
 */
public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignStatus;

  @NonNull
  public final LinearLayout llSign;

  /**
   * The id name map is also looked up in the show-map binding. R.id values are shared across the
   * app, so both layouts resolve the same int, but each lookup searches only under its own root.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final TextView tvCanNotSign;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvSignStatus;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTimeStatus;

  /**
   * Private constructor: an instance exists only after bind has found all eleven children.
   */
  private ActivitySignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignStatus,
      @NonNull LinearLayout llSign, @NonNull MapView map, @NonNull TextView tvCanNotSign,
      @NonNull TextView tvDate, @NonNull TextView tvDistance, @NonNull TextView tvRemainTime,
      @NonNull TextView tvSignStatus, @NonNull TextView tvSignTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTimeStatus) {
    this.rootView = rootView;
    this.ivSignStatus = ivSignStatus;
    this.llSign = llSign;
    this.map = map;
    this.tvCanNotSign = tvCanNotSign;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvRemainTime = tvRemainTime;
    this.tvSignStatus = tvSignStatus;
    this.tvSignTime = tvSignTime;
    this.tvStatus = tvStatus;
    this.tvTimeStatus = tvTimeStatus;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves the root's layout params; the root is added to it below, and only
    // on request. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss. If tv_sign_time is absent, the eight ids before it are
      // found, it fails as the ninth, and tvStatus and tv_time_status are never tried.
      id = R.id.iv_sign_status;
      ImageView ivSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSignStatus == null) {
        break missingId;
      }

      id = R.id.ll_sign;
      LinearLayout llSign = ViewBindings.findChildViewById(rootView, id);
      if (llSign == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tv_can_not_sign;
      TextView tvCanNotSign = ViewBindings.findChildViewById(rootView, id);
      if (tvCanNotSign == null) {
        break missingId;
      }

      // This id and the ids for tvRemainTime and tvStatus are camelCase, while the others are
      // snake_case. The R.id spelling must follow the layout exactly, and renaming an id in the
      // layout requires the matching reference here to change.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_status;
      TextView tvSignStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSignStatus == null) {
        break missingId;
      }

      id = R.id.tv_sign_time;
      TextView tvSignTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_status;
      TextView tvTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStatus == null) {
        break missingId;
      }

      // Positional arguments with many adjacent TextViews: reordering them would still compile but
      // bind the wrong views. The cast requires a LinearLayout root.
      return new ActivitySignBinding((LinearLayout) rootView, ivSignStatus, llSign, map,
          tvCanNotSign, tvDate, tvDistance, tvRemainTime, tvSignStatus, tvSignTime, tvStatus,
          tvTimeStatus);
    }
    // id holds the failed lookup, so its full resource name identifies the absent view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
