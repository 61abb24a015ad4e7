/*
 * Binds the dialog_share layout, whose RelativeLayout root holds eleven required views: three
 * image views, a RecyclerView, a RelativeLayout field and six text views. The inflate overloads
 * and outside callers all reach bind, which resolves each view by id in field order and only then
 * builds the holder with its final fields. If any one view is missing from the layout, bind throws
 * instead of returning a partly filled binding.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;

public final class DialogShareBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. It is the view passed to bind, not a
   * looked-up child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivMiddleBg;

  @NonNull
  public final ImageView ivTopBg;

  /**
   * Only bound here. Nothing in this class sets an adapter or layout manager on it, so the caller
   * must supply both.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvShareCityDesc;

  @NonNull
  public final TextView tvWechat;

  private DialogShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBottomBg,
      @NonNull ImageView ivMiddleBg, @NonNull ImageView ivTopBg,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rl, @NonNull TextView tvCircle,
      @NonNull TextView tvCity, @NonNull TextView tvDownload, @NonNull TextView tvInviteCode,
      @NonNull TextView tvShareCityDesc, @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivBottomBg = ivBottomBg;
    this.ivMiddleBg = ivMiddleBg;
    this.ivTopBg = ivTopBg;
    this.recyclerview = recyclerview;
    this.rl = rl;
    this.tvCircle = tvCircle;
    this.tvCity = tvCity;
    this.tvDownload = tvDownload;
    this.tvInviteCode = tvInviteCode;
    this.tvShareCityDesc = tvShareCityDesc;
    this.tvWechat = tvWechat;
  }

   @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent only supplies layout params; attaching happens in the following branch.
    // parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven lookups stores its id before searching, so a break leaves id on the first
    // view not found. If the first ten views are present and only tv_wechat is missing, every
    // earlier search succeeds and the message names tv_wechat.
    missingId: {
      id = R.id.iv_bottom_bg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_middle_bg;
      ImageView ivMiddleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddleBg == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_circle;
      TextView tvCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_share_city_desc;
      TextView tvShareCityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCityDesc == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires the layout root to be a
      // RelativeLayout; otherwise it throws a ClassCastException.
      return new DialogShareBinding((RelativeLayout) rootView, ivBottomBg, ivMiddleBg, ivTopBg,
          recyclerview, rl, tvCircle, tvCity, tvDownload, tvInviteCode, tvShareCityDesc, tvWechat);
    }
    // Converts the missing id to its full resource name so the NullPointerException names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
