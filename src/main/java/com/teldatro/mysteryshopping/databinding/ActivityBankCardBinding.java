/*
 * Inflates activity_bank_card and binds its LinearLayout root to nine required children: a
 * ConstraintLayout, two ImageViews, two LinearLayouts and four TextViews. Both inflate overloads
 * end in bind, which resolves the nine ids one after another and stops at the first that finds
 * nothing. The id variable carries that failing id out of the labeled block into the error
 * message, so the order of the lookups decides which name a broken layout reports. Nothing is
 * looked up again later; the fields keep the views found at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

/**
 * Fields are public final and non-null after construction, so callers read the views directly
 * without null checks.
 */
public final class ActivityBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBank;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivBankCard;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llBankCard;

  @NonNull
  public final TextView tvAliPayAccount;

  @NonNull
  public final TextView tvBankCardNum;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBind;

  private ActivityBankCardBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBank, @NonNull ImageView ivAliPay,
      @NonNull ImageView ivBankCard, @NonNull LinearLayout llAliPay,
      @NonNull LinearLayout llBankCard, @NonNull TextView tvAliPayAccount,
      @NonNull TextView tvBankCardNum, @NonNull TextView tvBankName, @NonNull TextView tvBind) {
    this.rootView = rootView;
    this.clBank = clBank;
    this.ivAliPay = ivAliPay;
    this.ivBankCard = ivBankCard;
    this.llAliPay = llAliPay;
    this.llBankCard = llBankCard;
    this.tvAliPayAccount = tvAliPayAccount;
    this.tvBankCardNum = tvBankCardNum;
    this.tvBankName = tvBankName;
    this.tvBind = tvBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params here; when attachToParent is true
    // the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run from clBank to tvBind; e.g. with clBank and ivAliPay present but ivBankCard
    // absent, the block breaks on the third lookup with id equal to R.id.iv_bank_card, and the six
    // later lookups are skipped.
    missingId: {
      id = R.id.cl_bank;
      ConstraintLayout clBank = ViewBindings.findChildViewById(rootView, id);
      if (clBank == null) {
        break missingId;
      }

      id = R.id.iv_ali_pay;
      ImageView ivAliPay = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.iv_bank_card;
      ImageView ivBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCard == null) {
        break missingId;
      }

      id = R.id.ll_ali_pay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.ll_bank_card;
      LinearLayout llBankCard = ViewBindings.findChildViewById(rootView, id);
      if (llBankCard == null) {
        break missingId;
      }

      id = R.id.tv_ali_pay_account;
      TextView tvAliPayAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAliPayAccount == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_num;
      TextView tvBankCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCardNum == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast then requires the layout's top
      // view to be a LinearLayout, or a ClassCastException is thrown.
      return new ActivityBankCardBinding((LinearLayout) rootView, clBank, ivAliPay, ivBankCard,
          llAliPay, llBankCard, tvAliPayAccount, tvBankCardNum, tvBankName, tvBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
