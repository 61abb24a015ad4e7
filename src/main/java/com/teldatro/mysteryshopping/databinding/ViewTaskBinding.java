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

import com.teldatro.mysteryshopping.R;

/**
 * Holds the views of view_task. Every field is set once in the private constructor, which
 * only bind calls after all lookups succeed, so none is null.
 */
public final class ViewTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ImageView ivRemittance;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final ImageView ivTaskChange;

  @NonNull
  public final LinearLayout llTaskChange;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAuthTips;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvExam;

  @NonNull
  public final TextView tvLeaveShopRecord;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvReportRefused;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmitReportOrSignOrClaimOrPreview;

  @NonNull
  public final View view;

  private ViewTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNavigation, @NonNull ImageView ivRemittance, @NonNull ImageView ivShop, @NonNull ImageView ivTaskChange, @NonNull LinearLayout llTaskChange, @NonNull TextView tvAddress, @NonNull TextView tvAuthTips, @NonNull TextView tvDate, @NonNull TextView tvDeadline, @NonNull TextView tvDetail, @NonNull TextView tvExam, @NonNull TextView tvLeaveShopRecord, @NonNull TextView tvPrice, @NonNull TextView tvRefuse, @NonNull TextView tvRemainTime, @NonNull TextView tvReportRefused, @NonNull TextView tvShopName, @NonNull TextView tvStatus, @NonNull TextView tvSubmitReportOrSignOrClaimOrPreview, @NonNull View view) {
    this.rootView = rootView;
    this.ivNavigation = ivNavigation;
    this.ivRemittance = ivRemittance;
    this.ivShop = ivShop;
    this.ivTaskChange = ivTaskChange;
    this.llTaskChange = llTaskChange;
    this.tvAddress = tvAddress;
    this.tvAuthTips = tvAuthTips;
    this.tvDate = tvDate;
    this.tvDeadline = tvDeadline;
    this.tvDetail = tvDetail;
    this.tvExam = tvExam;
    this.tvLeaveShopRecord = tvLeaveShopRecord;
    this.tvPrice = tvPrice;
    this.tvRefuse = tvRefuse;
    this.tvRemainTime = tvRemainTime;
    this.tvReportRefused = tvReportRefused;
    this.tvShopName = tvShopName;
    this.tvStatus = tvStatus;
    this.tvSubmitReportOrSignOrClaimOrPreview = tvSubmitReportOrSignOrClaimOrPreview;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivNavigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.ivRemittance;
      ImageView ivRemittance = ViewBindings.findChildViewById(rootView, id);
      if (ivRemittance == null) {
        break missingId;
      }

      id = R.id.ivShop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.ivTaskChange;
      ImageView ivTaskChange = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskChange == null) {
        break missingId;
      }

      id = R.id.llTaskChange;
      LinearLayout llTaskChange = ViewBindings.findChildViewById(rootView, id);
      if (llTaskChange == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAuthTips;
      TextView tvAuthTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthTips == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDeadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvExam;
      TextView tvExam = ViewBindings.findChildViewById(rootView, id);
      if (tvExam == null) {
        break missingId;
      }

      id = R.id.tvLeaveShopRecord;
      TextView tvLeaveShopRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveShopRecord == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tvReportRefused;
      TextView tvReportRefused = ViewBindings.findChildViewById(rootView, id);
      if (tvReportRefused == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubmitReportOrSignOrClaimOrPreview;
      TextView tvSubmitReportOrSignOrClaimOrPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitReportOrSignOrClaimOrPreview == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ViewTaskBinding((LinearLayout) rootView, ivNavigation, ivRemittance, ivShop, ivTaskChange, llTaskChange, tvAddress, tvAuthTips, tvDate, tvDeadline, tvDetail, tvExam, tvLeaveShopRecord, tvPrice, tvRefuse, tvRemainTime, tvReportRefused, tvShopName, tvStatus, tvSubmitReportOrSignOrClaimOrPreview, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
