/*
 * Inflates activity_can_not_sign and binds its LinearLayout root to 23 required children, among
 * them an EditText, a NestedScrollView, a RadioGroup with three RadioButtons, a ShapeableImageView
 * and a plain View. Both inflate overloads funnel into bind, which resolves each id in turn from
 * the root and stops at the first missing one, reporting it by resource name in a
 * NullPointerException. The lookup searches every level beneath the root, so views nested inside
 * the scroll view or radio group are bound the same way as direct children. Every field is final
 * and non-null, fixed at construction.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.teldatro.mysteryshopping.R;

/**
 * Each public field is one child view of the layout; rb1 to rb3 are separate fields even though
 * radioGroup is also bound, so a caller can reach a button either directly or through the group.
 */
public final class ActivityCanNotSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ShapeableImageView ivShop;

  @NonNull
  public final LinearLayout llAddPicture;

  @NonNull
  public final LinearLayout llApplyRetroactive;

  @NonNull
  public final LinearLayout llSubmitApply;

  @NonNull
  public final NestedScrollView nsl1;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final TextView tvAddImg;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvApplyRetroactive;

  @NonNull
  public final TextView tvLimitText;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvRetroactiveTime;

  @NonNull
  public final TextView tvRetroactiveTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvSubmitApply;

  /**
   * Typed as plain View, so any widget class carrying the view_5 id satisfies the lookup.
   */
  @NonNull
  public final View view5;

  /**
   * Parameter order must match the call in bind, since many parameters share a type and a swap of,
   * e.g., two TextViews would still compile and bind the wrong views.
   */
  private ActivityCanNotSignBinding(@NonNull LinearLayout rootView, @NonNull EditText etDesc,
      @NonNull ImageView ivMinus, @NonNull ImageView ivPlus, @NonNull ShapeableImageView ivShop,
      @NonNull LinearLayout llAddPicture, @NonNull LinearLayout llApplyRetroactive,
      @NonNull LinearLayout llSubmitApply, @NonNull NestedScrollView nsl1,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull TextView tvAddImg, @NonNull TextView tvAddress,
      @NonNull TextView tvApplyRetroactive, @NonNull TextView tvLimitText,
      @NonNull TextView tvReason, @NonNull TextView tvRetroactiveTime,
      @NonNull TextView tvRetroactiveTitle, @NonNull TextView tvScore,
      @NonNull TextView tvShopName, @NonNull TextView tvSubmitApply, @NonNull View view5) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.ivShop = ivShop;
    this.llAddPicture = llAddPicture;
    this.llApplyRetroactive = llApplyRetroactive;
    this.llSubmitApply = llSubmitApply;
    this.nsl1 = nsl1;
    this.radioGroup = radioGroup;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.tvAddImg = tvAddImg;
    this.tvAddress = tvAddress;
    this.tvApplyRetroactive = tvApplyRetroactive;
    this.tvLimitText = tvLimitText;
    this.tvReason = tvReason;
    this.tvRetroactiveTime = tvRetroactiveTime;
    this.tvRetroactiveTitle = tvRetroactiveTitle;
    this.tvScore = tvScore;
    this.tvShopName = tvShopName;
    this.tvSubmitApply = tvSubmitApply;
    this.view5 = view5;
  }

  /**
   * Returns the same LinearLayout that bind received and cast; no lookup is repeated.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCanNotSignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to build params from, and
    // nothing is attached; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCanNotSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attachToRoot so the inflater returns the layout's own root rather than
    // parent, which bind needs to search from; attaching happens separately below when asked for.
    View root = inflater.inflate(R.layout.activity_can_not_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCanNotSignBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // The 23 lookups run in field order, each assigning id first; e.g. if the first eight are
    // found but radio_group is absent, the block breaks with id equal to R.id.radio_group and the
    // 14 later lookups never run.
    missingId: {
      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.ivShop;
      ShapeableImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.ll_add_picture;
      LinearLayout llAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (llAddPicture == null) {
        break missingId;
      }

      id = R.id.ll_apply_retroactive;
      LinearLayout llApplyRetroactive = ViewBindings.findChildViewById(rootView, id);
      if (llApplyRetroactive == null) {
        break missingId;
      }

      id = R.id.ll_submit_apply;
      LinearLayout llSubmitApply = ViewBindings.findChildViewById(rootView, id);
      if (llSubmitApply == null) {
        break missingId;
      }

      id = R.id.nsl_1;
      NestedScrollView nsl1 = ViewBindings.findChildViewById(rootView, id);
      if (nsl1 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // rb_1 to rb_3 are searched from the root, not from radioGroup, so a button placed outside
      // the group would still bind.
      id = R.id.rb_1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.tv_add_img;
      TextView tvAddImg = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImg == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_apply_retroactive;
      TextView tvApplyRetroactive = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyRetroactive == null) {
        break missingId;
      }

      id = R.id.tv_limit_text;
      TextView tvLimitText = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitText == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_retroactive_time;
      TextView tvRetroactiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRetroactiveTime == null) {
        break missingId;
      }

      id = R.id.tv_retroactive_title;
      TextView tvRetroactiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRetroactiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_submit_apply;
      TextView tvSubmitApply = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitApply == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Runs only after all 23 views were found; a root that is not a LinearLayout fails the cast
      // here with ClassCastException instead of the NullPointerException below.
      return new ActivityCanNotSignBinding((LinearLayout) rootView, etDesc, ivMinus, ivPlus, ivShop,
          llAddPicture, llApplyRetroactive, llSubmitApply, nsl1, radioGroup, rb1, rb2, rb3,
          tvAddImg, tvAddress, tvApplyRetroactive, tvLimitText, tvReason, tvRetroactiveTime,
          tvRetroactiveTitle, tvScore, tvShopName, tvSubmitApply, view5);
    }
    // The message uses the full package:type/entry name of the first missing id, e.g. the tv_score
    // entry when every lookup before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
