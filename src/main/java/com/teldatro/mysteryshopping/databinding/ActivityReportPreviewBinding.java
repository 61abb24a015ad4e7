/*
 * Binds the activity_report_preview layout to typed fields. The binding covers a ConstraintLayout
 * root and its required children, among them two RecyclerViews, an app bar with a collapsing
 * toolbar and title, and a set of text views. inflate creates the tree and passes its root to
 * bind. bind finds each child by id in a fixed order and then calls the private constructor, which
 * stores them in final fields. The first id that cannot be found aborts binding with a
 * NullPointerException naming that id, so a caller never gets a partly filled binding.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teldatro.mysteryshopping.R;

public final class ActivityReportPreviewBinding implements ViewBinding {
  /**
   * Root of the layout. It reaches this field through a cast in bind, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Unlike the root, this ConstraintLayout is found by its own id, so it must be a descendant of
   * the root and is a different object from getRoot.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RelativeLayout rl;

  /**
   * rvH and rvV are separate RecyclerViews with their own ids. bind requires both to be present.
   */
  @NonNull
  public final RecyclerView rvH;

  @NonNull
  public final RecyclerView rvV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final TextView tvAdditionalScore;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCalculateScore;

  @NonNull
  public final TextView tvCharacterNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPostil;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRejected;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalScore;

  /**
   * Declared only as View, so whatever class carries view_postil passes the lookup without any
   * type check, unlike the typed fields around it.
   */
  @NonNull
  public final View viewPostil;

  /**
   * Only bind calls this, and the argument order must match the field order. Many arguments share
   * the TextView type, so a swap would compile but bind the wrong views.
   */
  private ActivityReportPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout cl1, @NonNull ImageView ivShop,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llScore, @NonNull LinearLayout llTime,
      @NonNull RelativeLayout rl, @NonNull RecyclerView rvH, @NonNull RecyclerView rvV,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull AppCompatTextView toolbarTitle, @NonNull TextView tvAdditionalScore,
      @NonNull TextView tvAddress, @NonNull TextView tvCalculateScore,
      @NonNull TextView tvCharacterNum, @NonNull TextView tvDate, @NonNull TextView tvPostil,
      @NonNull TextView tvPrice, @NonNull TextView tvRejected, @NonNull TextView tvRemainTime,
      @NonNull TextView tvShopName, @NonNull TextView tvStatus, @NonNull TextView tvTotalScore,
      @NonNull View viewPostil) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cl1 = cl1;
    this.ivShop = ivShop;
    this.llPrice = llPrice;
    this.llScore = llScore;
    this.llTime = llTime;
    this.rl = rl;
    this.rvH = rvH;
    this.rvV = rvV;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvAdditionalScore = tvAdditionalScore;
    this.tvAddress = tvAddress;
    this.tvCalculateScore = tvCalculateScore;
    this.tvCharacterNum = tvCharacterNum;
    this.tvDate = tvDate;
    this.tvPostil = tvPostil;
    this.tvPrice = tvPrice;
    this.tvRejected = tvRejected;
    this.tvRemainTime = tvRemainTime;
    this.tvShopName = tvShopName;
    this.tvStatus = tvStatus;
    this.tvTotalScore = tvTotalScore;
    this.viewPostil = viewPostil;
  }

  /**
   * Returns the same root view that bind was given, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root then gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityReportPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout root. When attachToParent is
    // true the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_report_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id of each lookup is stored before the lookup runs. A break out of this block therefore
    // leaves id naming the first view that came back null.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl1;
      // findChildViewById searches only beneath rootView, so a cl1 id placed on the root itself
      // would not be found here.
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.ivShop;
      // Assigning the result to ImageView inserts a cast. A view with this id of an incompatible
      // class throws ClassCastException instead of breaking out.
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rv_h;
      RecyclerView rvH = ViewBindings.findChildViewById(rootView, id);
      if (rvH == null) {
        break missingId;
      }

      id = R.id.rv_v;
      RecyclerView rvV = ViewBindings.findChildViewById(rootView, id);
      if (rvV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_additional_score;
      TextView tvAdditionalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalScore == null) {
        break missingId;
      }

      // Ids mix camelCase such as tvAddress and snake_case such as tv_additional_score, while the
      // field names are camelCase in both cases. When editing the layout, match the id exactly as
      // it is written in bind.
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_calculate_score;
      TextView tvCalculateScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculateScore == null) {
        break missingId;
      }

      id = R.id.tv_character_num;
      TextView tvCharacterNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterNum == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_postil;
      TextView tvPostil = ViewBindings.findChildViewById(rootView, id);
      if (tvPostil == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rejected;
      TextView tvRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvRejected == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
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

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.view_postil;
      // Because the type is View, this check only tests that some view with the id exists.
      View viewPostil = ViewBindings.findChildViewById(rootView, id);
      if (viewPostil == null) {
        break missingId;
      }

      // All twenty-five children were found, so the binding is complete. The root is cast here, so
      // a wrong root type fails only after every lookup has passed.
      return new ActivityReportPreviewBinding((ConstraintLayout) rootView, appBar, cl1, ivShop,
          llPrice, llScore, llTime, rl, rvH, rvV, toolbar, toolbarLayout, toolbarTitle,
          tvAdditionalScore, tvAddress, tvCalculateScore, tvCharacterNum, tvDate, tvPostil, tvPrice,
          tvRejected, tvRemainTime, tvShopName, tvStatus, tvTotalScore, viewPostil);
    }
    // Example: if tv_rejected is missing, binding stops there and id is R.id.tv_rejected.
    // getResourceName turns it into a name ending in id/tv_rejected, and that name becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
