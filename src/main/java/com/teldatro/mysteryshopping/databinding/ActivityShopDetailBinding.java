/*
 * Binds the shop-detail layout to 25 typed child references plus its LinearLayout root. inflate
 * builds the tree from R.layout.activity_shop_detail, attaches it to a parent only on request, and
 * passes the root to bind. bind looks up each child by id in one fixed sequence and builds the
 * holder only after all of them are found. The first missing id ends binding with an exception
 * naming it. A layout change that removes or renames any of these ids therefore breaks binding
 * until the field, the lookup and the constructor argument are changed together.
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

import com.teldatro.mysteryshopping.R;

/**
 * Each public field is final and set once by the private constructor. A reference therefore stays
 * tied to the view found at bind time for the life of the instance.
 */
public final class ActivityShopDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBonusHelp;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivShop;

  /**
   * The three ll fields are declared as LinearLayout, so their ids must sit on LinearLayout
   * elements. The generic lookup in bind casts at assignment, and any other view type throws
   * ClassCastException there rather than returning null.
   */
  @NonNull
  public final LinearLayout llCreditScoreRules;

  @NonNull
  public final LinearLayout llCustomerRequirement;

  @NonNull
  public final LinearLayout llTimeRules;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAgeLimit;

  @NonNull
  public final TextView tvAnnouncements;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final TextView tvConsumeLimit;

  @NonNull
  public final TextView tvCreditScoreRulesTitle;

  @NonNull
  public final TextView tvCustomerRequirementTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGenderLimit;

  @NonNull
  public final TextView tvOtherLimit;

  @NonNull
  public final TextView tvPersonLimit;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTimeLimit;

  @NonNull
  public final TextView tvTimeRulesTitle;

  @NonNull
  public final TextView tvUseCoin;

  @NonNull
  public final TextView tvUseCoinNum;

  /**
   * viewLine1 and viewLine2 are typed as plain View, so any view class carrying those ids
   * satisfies the lookup.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so only bind can create an instance. Callers never hold a partly filled binding with
   * a null field.
   */
  private ActivityShopDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBonusHelp,
      @NonNull ImageView ivLocation, @NonNull ImageView ivShop,
      @NonNull LinearLayout llCreditScoreRules, @NonNull LinearLayout llCustomerRequirement,
      @NonNull LinearLayout llTimeRules, @NonNull TextView tvAddress, @NonNull TextView tvAgeLimit,
      @NonNull TextView tvAnnouncements, @NonNull TextView tvBonus, @NonNull TextView tvBonusTitle,
      @NonNull TextView tvConsumeLimit, @NonNull TextView tvCreditScoreRulesTitle,
      @NonNull TextView tvCustomerRequirementTitle, @NonNull TextView tvDistance,
      @NonNull TextView tvGenderLimit, @NonNull TextView tvOtherLimit,
      @NonNull TextView tvPersonLimit, @NonNull TextView tvShopName, @NonNull TextView tvTimeLimit,
      @NonNull TextView tvTimeRulesTitle, @NonNull TextView tvUseCoin,
      @NonNull TextView tvUseCoinNum, @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.ivBonusHelp = ivBonusHelp;
    this.ivLocation = ivLocation;
    this.ivShop = ivShop;
    this.llCreditScoreRules = llCreditScoreRules;
    this.llCustomerRequirement = llCustomerRequirement;
    this.llTimeRules = llTimeRules;
    this.tvAddress = tvAddress;
    this.tvAgeLimit = tvAgeLimit;
    this.tvAnnouncements = tvAnnouncements;
    this.tvBonus = tvBonus;
    this.tvBonusTitle = tvBonusTitle;
    this.tvConsumeLimit = tvConsumeLimit;
    this.tvCreditScoreRulesTitle = tvCreditScoreRulesTitle;
    this.tvCustomerRequirementTitle = tvCustomerRequirementTitle;
    this.tvDistance = tvDistance;
    this.tvGenderLimit = tvGenderLimit;
    this.tvOtherLimit = tvOtherLimit;
    this.tvPersonLimit = tvPersonLimit;
    this.tvShopName = tvShopName;
    this.tvTimeLimit = tvTimeLimit;
    this.tvTimeRulesTitle = tvTimeRulesTitle;
    this.tvUseCoin = tvUseCoin;
    this.tvUseCoinNum = tvUseCoinNum;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * The covariant return type gives callers the LinearLayout root without a cast; it is the same
   * object that bind received.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; attaching is done separately
    // below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared and stop at the first miss. If a layout
      // edit drops tv_bonus, the nine lookups before it succeed, tv_bonus fails as the tenth, and
      // the remaining fifteen ids are never tried. The error therefore names only the first absent
      // id, even if several are absent.
      id = R.id.iv_bonus_help;
      ImageView ivBonusHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusHelp == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.ll_credit_score_rules;
      LinearLayout llCreditScoreRules = ViewBindings.findChildViewById(rootView, id);
      if (llCreditScoreRules == null) {
        break missingId;
      }

      id = R.id.ll_customer_requirement;
      LinearLayout llCustomerRequirement = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerRequirement == null) {
        break missingId;
      }

      id = R.id.ll_time_rules;
      LinearLayout llTimeRules = ViewBindings.findChildViewById(rootView, id);
      if (llTimeRules == null) {
        break missingId;
      }

      // A child found under the wrong class fails differently from a missing one. An existing
      // tv_address on a non-TextView throws ClassCastException at this assignment instead of
      // reaching the missing-view exception below.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_age_limit;
      TextView tvAgeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeLimit == null) {
        break missingId;
      }

      id = R.id.tv_announcements;
      TextView tvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncements == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_bonus_title;
      TextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }

      id = R.id.tv_consume_limit;
      TextView tvConsumeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeLimit == null) {
        break missingId;
      }

      id = R.id.tv_credit_score_rules_title;
      TextView tvCreditScoreRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditScoreRulesTitle == null) {
        break missingId;
      }

      id = R.id.tv_customer_requirement_title;
      TextView tvCustomerRequirementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerRequirementTitle == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_gender_limit;
      TextView tvGenderLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderLimit == null) {
        break missingId;
      }

      id = R.id.tv_other_limit;
      TextView tvOtherLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLimit == null) {
        break missingId;
      }

      id = R.id.tv_person_limit;
      TextView tvPersonLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonLimit == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_time_limit;
      TextView tvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_time_rules_title;
      TextView tvTimeRulesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRulesTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_coin;
      TextView tvUseCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoin == null) {
        break missingId;
      }

      id = R.id.tv_use_coin_num;
      TextView tvUseCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoinNum == null) {
        break missingId;
      }

      // Plain View lookups cannot fail on type, only on absence.
      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Arguments are passed positionally and several neighbours share a type. Swapping two
      // adjacent TextView arguments would still compile but bind the wrong views, so this order
      // must match the constructor's. The cast also requires a LinearLayout root.
      return new ActivityShopDetailBinding((LinearLayout) rootView, ivBonusHelp, ivLocation, ivShop,
          llCreditScoreRules, llCustomerRequirement, llTimeRules, tvAddress, tvAgeLimit,
          tvAnnouncements, tvBonus, tvBonusTitle, tvConsumeLimit, tvCreditScoreRulesTitle,
          tvCustomerRequirementTitle, tvDistance, tvGenderLimit, tvOtherLimit, tvPersonLimit,
          tvShopName, tvTimeLimit, tvTimeRulesTitle, tvUseCoin, tvUseCoinNum, viewLine1, viewLine2);
    }
    // id holds whichever lookup failed last, so the message carries that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
