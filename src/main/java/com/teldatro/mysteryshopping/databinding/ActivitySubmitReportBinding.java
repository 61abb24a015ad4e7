/*
 * Binds the views of the activity_submit_report layout to typed fields so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds every required child by id, stops at the first one that is absent and throws, and
 * otherwise passes the root and all children to the private constructor. The object holds only
 * final references, so it reflects the view tree as it stood when bind ran, and getRoot gives back
 * the top-level container for the caller to use.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teldatro.mysteryshopping.R;

/**
 * Every instance comes from bind, because the constructor is private; bind refuses to build the
 * object while any lookup returned null, so each field is fixed and non-null.
 */
public final class ActivitySubmitReportBinding implements ViewBinding {
  /**
   * Top of the tree; once all child lookups succeed, bind casts the view it received to
   * ConstraintLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The declared type of each field must match the class of the view with that id in the layout.
   * The lookup's generic result is assigned straight to a variable of this type, so a mismatch
   * throws ClassCastException during bind.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rvH;

  @NonNull
  public final RecyclerView rvV;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Declared as AppCompatTextView rather than plain TextView, so the view with id toolbar_title
   * must be that class or a subclass of it.
   */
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
  public final TextView tvSaveDraft;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotalScore;

  /**
   * Typed as plain View, so the view with id view_postil may be of any class.
   */
  @NonNull
  public final View viewPostil;

  /**
   * Only stores the references; all the null checks that back the NonNull annotations happen in
   * bind before this runs.
   */
  private ActivitySubmitReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout cl1, @NonNull ImageView ivShop,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llPrice, @NonNull LinearLayout llScore,
      @NonNull LinearLayout llTime, @NonNull NestedScrollView nsv, @NonNull RelativeLayout rl,
      @NonNull RecyclerView rvH, @NonNull RecyclerView rvV, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull AppCompatTextView toolbarTitle,
      @NonNull TextView tvAdditionalScore, @NonNull TextView tvAddress,
      @NonNull TextView tvCalculateScore, @NonNull TextView tvCharacterNum, @NonNull TextView tvDate,
      @NonNull TextView tvPostil, @NonNull TextView tvPrice, @NonNull TextView tvRejected,
      @NonNull TextView tvRemainTime, @NonNull TextView tvSaveDraft, @NonNull TextView tvShopName,
      @NonNull TextView tvStatus, @NonNull TextView tvSubmit, @NonNull TextView tvTotalScore,
      @NonNull View viewPostil) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cl1 = cl1;
    this.ivShop = ivShop;
    this.llBottom = llBottom;
    this.llPrice = llPrice;
    this.llScore = llScore;
    this.llTime = llTime;
    this.nsv = nsv;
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
    this.tvSaveDraft = tvSaveDraft;
    this.tvShopName = tvShopName;
    this.tvStatus = tvStatus;
    this.tvSubmit = tvSubmit;
    this.tvTotalScore = tvTotalScore;
    this.viewPostil = viewPostil;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the same object inflate produced
   * when the binding came from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not turned
   * into layout params; use the three-argument form when a parent exists.
   */
  @NonNull
  public static ActivitySubmitReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent is used only to build fitting layout
    // params for the root; when an attach is asked for, it is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_submit_report, parent, false);
    // With attachToParent true the parent must not be null, since addView is then called on it;
    // with false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Accepts a root built elsewhere, as long as it is a ConstraintLayout with every required id
   * below it. Each lookup goes through ViewBindings.findChildViewById, which searches the root's
   * children and their descendants rather than the root itself.
   */
  @NonNull
  public static ActivitySubmitReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it on the view that
    // was not found. For example, if appBar is found but cl1 is not, id equals R.id.cl1 and none
    // of the later views are searched.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.ivShop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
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

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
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

      id = R.id.tv_save_draft;
      TextView tvSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveDraft == null) {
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

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.view_postil;
      View viewPostil = ViewBindings.findChildViewById(rootView, id);
      if (viewPostil == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null; the cast of rootView here is the only
      // check made on the root's own class.
      return new ActivitySubmitReportBinding((ConstraintLayout) rootView, appBar, cl1, ivShop,
          llBottom, llPrice, llScore, llTime, nsv, rl, rvH, rvV, toolbar, toolbarLayout,
          toolbarTitle, tvAdditionalScore, tvAddress, tvCalculateScore, tvCharacterNum, tvDate,
          tvPostil, tvPrice, tvRejected, tvRemainTime, tvSaveDraft, tvShopName, tvStatus, tvSubmit,
          tvTotalScore, viewPostil);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, for example
    // one ending in :id/tv_submit when that view was missing, so the message names the layout id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent view is reported as a NullPointerException, and only the first absent one in
    // lookup order is named, even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
