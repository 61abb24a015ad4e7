/*
 * Binds a RecyclerView and four TextViews from activity_gold_coin under its LinearLayout root.
 * inflate hands the inflated root to bind, which finds the five ids in order. bind builds the
 * holder when every one is present and otherwise throws a NullPointerException naming the first id
 * it missed.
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

/**
 * Holds the views of activity_gold_coin. Every field is set once in the private constructor, which
 * only bind calls after all lookups succeed, so none is null.
 */
public final class ActivityGoldCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvGoldCoin;

  @NonNull
  public final TextView tvGoldCoinRule;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSignInDays;

  /**
   * The four TextView arguments share a type, so a misordered call from bind still compiles.
   */
  private ActivityGoldCoinBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvGoldCoin, @NonNull TextView tvGoldCoinRule, @NonNull TextView tvSign, @NonNull TextView tvSignInDays) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvGoldCoin = tvGoldCoin;
    this.tvGoldCoinRule = tvGoldCoinRule;
    this.tvSign = tvSign;
    this.tvSignInDays = tvSignInDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoldCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent; addView below attaches
    // it when requested.
    View root = inflater.inflate(R.layout.activity_gold_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoldCoinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id on the failed lookup.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_gold_coin;
      TextView tvGoldCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoin == null) {
        break missingId;
      }

      id = R.id.tv_gold_coin_rule;
      TextView tvGoldCoinRule = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCoinRule == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_days;
      TextView tvSignInDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInDays == null) {
        break missingId;
      }

      // All five views were found here. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivityGoldCoinBinding((LinearLayout) rootView, recyclerView, tvGoldCoin, tvGoldCoinRule, tvSign, tvSignInDays);
    }
    // If tv_sign were missing, recyclerView, tvGoldCoin and tvGoldCoinRule would already be found
    // and id would equal R.id.tv_sign. getResourceName then supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
