/*
 * Holds direct references to the views of the dialog_claim_task layout: the LinearLayout root and
 * thirty children, namely four LinearLayouts, one RelativeLayout, two RecyclerViews, twenty-one
 * TextViews, one plain View and one WebView. Both inflate overloads end in bind, and callers may
 * also call bind on a root they inflated elsewhere. bind looks up each child by id in field order
 * and stops at the first absent one, reporting its resource name, so no binding is built with a
 * null field. Callers read the public final fields and attach getRoot() themselves unless they
 * asked inflate to do it.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class DialogClaimTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the ids in camel case: llCoin comes from R.id.ll_coin, tvRemainCoin from
   * R.id.tv_remain_coin and view0 from R.id.view_0, while ids already written in camel case, such
   * as R.id.llAttention, are used unchanged.
   */
  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final LinearLayout llCoin;

  @NonNull
  public final LinearLayout llRemain;

  @NonNull
  public final LinearLayout llRules;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final RecyclerView rvAttentionPic;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvAgeRange;

  @NonNull
  public final TextView tvArriveDate;

  @NonNull
  public final TextView tvArriveDateTitle;

  @NonNull
  public final TextView tvAttentionTitle;

  /**
   * Bound to R.id.tvCancel, which is a separate id constant from R.id.tv_cancel that the
   * leave-sign and privacy bindings use for their own tvCancel fields.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMinConsumption;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodTitle;

  @NonNull
  public final TextView tvRecordFile;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvRemainCoin;

  @NonNull
  public final TextView tvRepastPeople;

  @NonNull
  public final TextView tvReportNeedSubmit;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopAddressTitle;

  @NonNull
  public final TextView tvStayTime;

  @NonNull
  public final TextView tvTaskRequireTitle;

  @NonNull
  public final TextView tvUseCoin;

  /**
   * Declared only as View, so bind accepts any view class under R.id.view_0, and callers get no
   * subclass methods without a cast.
   */
  @NonNull
  public final View view0;

  /**
   * R.id.webView is also looked up by DialogTaskAttentionBinding; each binding searches only the
   * root it was given, so the shared id never mixes views between the two dialogs.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, so an instance only comes from bind after all thirty lookups have succeeded; the
   * constructor stores the references without checking them again.
   */
  private DialogClaimTaskBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAttention,
      @NonNull LinearLayout llCoin, @NonNull LinearLayout llRemain, @NonNull LinearLayout llRules,
      @NonNull RelativeLayout rlRecord, @NonNull RecyclerView rvAttentionPic,
      @NonNull RecyclerView rvRecord, @NonNull TextView tvAgeRange, @NonNull TextView tvArriveDate,
      @NonNull TextView tvArriveDateTitle, @NonNull TextView tvAttentionTitle,
      @NonNull TextView tvCancel, @NonNull TextView tvClaim, @NonNull TextView tvDistance,
      @NonNull TextView tvGender, @NonNull TextView tvMinConsumption, @NonNull TextView tvPeriod,
      @NonNull TextView tvPeriodTitle, @NonNull TextView tvRecordFile, @NonNull TextView tvRefuse,
      @NonNull TextView tvRemainCoin, @NonNull TextView tvRepastPeople,
      @NonNull TextView tvReportNeedSubmit, @NonNull TextView tvShopAddress,
      @NonNull TextView tvShopAddressTitle, @NonNull TextView tvStayTime,
      @NonNull TextView tvTaskRequireTitle, @NonNull TextView tvUseCoin, @NonNull View view0,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.llAttention = llAttention;
    this.llCoin = llCoin;
    this.llRemain = llRemain;
    this.llRules = llRules;
    this.rlRecord = rlRecord;
    this.rvAttentionPic = rvAttentionPic;
    this.rvRecord = rvRecord;
    this.tvAgeRange = tvAgeRange;
    this.tvArriveDate = tvArriveDate;
    this.tvArriveDateTitle = tvArriveDateTitle;
    this.tvAttentionTitle = tvAttentionTitle;
    this.tvCancel = tvCancel;
    this.tvClaim = tvClaim;
    this.tvDistance = tvDistance;
    this.tvGender = tvGender;
    this.tvMinConsumption = tvMinConsumption;
    this.tvPeriod = tvPeriod;
    this.tvPeriodTitle = tvPeriodTitle;
    this.tvRecordFile = tvRecordFile;
    this.tvRefuse = tvRefuse;
    this.tvRemainCoin = tvRemainCoin;
    this.tvRepastPeople = tvRepastPeople;
    this.tvReportNeedSubmit = tvReportNeedSubmit;
    this.tvShopAddress = tvShopAddress;
    this.tvShopAddressTitle = tvShopAddressTitle;
    this.tvStayTime = tvStayTime;
    this.tvTaskRequireTitle = tvTaskRequireTitle;
    this.tvUseCoin = tvUseCoin;
    this.view0 = view0;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClaimTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClaimTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_claim_task, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise addView throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order the fields are declared, and the first absent view decides the error;
   * a valid root costs thirty findChildViewById calls before the constructor runs.
   */
  @NonNull
  public static DialogClaimTaskBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    // id is written before each lookup, so a break leaves it holding the id that was not found and
    // skips every later lookup; for example, if rl_record and tvGender were both absent, only
    // rl_record would be reported.
    missingId: {
      id = R.id.llAttention;
      LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.ll_remain;
      LinearLayout llRemain = ViewBindings.findChildViewById(rootView, id);
      if (llRemain == null) {
        break missingId;
      }

      id = R.id.llRules;
      LinearLayout llRules = ViewBindings.findChildViewById(rootView, id);
      if (llRules == null) {
        break missingId;
      }

      id = R.id.rl_record;
      // findChildViewById is generic, so the result is cast to the variable's type on assignment;
      // a view under R.id.rl_record that is not a RelativeLayout fails with ClassCastException
      // instead of the missing-id message.
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rv_attention_pic;
      RecyclerView rvAttentionPic = ViewBindings.findChildViewById(rootView, id);
      if (rvAttentionPic == null) {
        break missingId;
      }

      id = R.id.rv_record;
      RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tvAgeRange;
      TextView tvAgeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeRange == null) {
        break missingId;
      }

      id = R.id.tvArriveDate;
      TextView tvArriveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveDate == null) {
        break missingId;
      }

      id = R.id.tvArriveDateTitle;
      TextView tvArriveDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveDateTitle == null) {
        break missingId;
      }

      id = R.id.tvAttentionTitle;
      TextView tvAttentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvMinConsumption;
      TextView tvMinConsumption = ViewBindings.findChildViewById(rootView, id);
      if (tvMinConsumption == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvPeriodTitle;
      TextView tvPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tvRecordFile;
      TextView tvRecordFile = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFile == null) {
        break missingId;
      }

      id = R.id.tvRefuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
        break missingId;
      }

      id = R.id.tv_remain_coin;
      TextView tvRemainCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCoin == null) {
        break missingId;
      }

      id = R.id.tvRepastPeople;
      TextView tvRepastPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvRepastPeople == null) {
        break missingId;
      }

      id = R.id.tvReportNeedSubmit;
      TextView tvReportNeedSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvReportNeedSubmit == null) {
        break missingId;
      }

      id = R.id.tvShopAddress;
      TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tvShopAddressTitle;
      TextView tvShopAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvStayTime;
      TextView tvStayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTime == null) {
        break missingId;
      }

      id = R.id.tvTaskRequireTitle;
      TextView tvTaskRequireTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRequireTitle == null) {
        break missingId;
      }

      id = R.id.tv_use_coin;
      TextView tvUseCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoin == null) {
        break missingId;
      }

      id = R.id.view_0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView has to be a LinearLayout or this cast throws ClassCastException after every child
      // was found; the arguments must keep the constructor's parameter order, since many share the
      // TextView type and a swap would still compile.
      return new DialogClaimTaskBinding((LinearLayout) rootView, llAttention, llCoin, llRemain,
          llRules, rlRecord, rvAttentionPic, rvRecord, tvAgeRange, tvArriveDate, tvArriveDateTitle,
          tvAttentionTitle, tvCancel, tvClaim, tvDistance, tvGender, tvMinConsumption, tvPeriod,
          tvPeriodTitle, tvRecordFile, tvRefuse, tvRemainCoin, tvRepastPeople, tvReportNeedSubmit,
          tvShopAddress, tvShopAddressTitle, tvStayTime, tvTaskRequireTitle, tvUseCoin, view0,
          webView);
    }
    // getResourceName turns the int id into a package:id/name string, for example one ending in
    // id/tvStayTime, so the message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to catch a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
