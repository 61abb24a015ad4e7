/*
 * Binds the view_child_submit_report_preview layout to typed references to its child views. The
 * inflate overloads inflate that layout and hand its root to bind. bind looks up every required
 * child id in a fixed order, then either builds an instance holding all of them or throws, naming
 * the first id it could not find. An instance holds only final view references, set once in the
 * private constructor. The layout root must be a LinearLayout, because bind casts it and getRoot
 * returns that same object.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ViewChildSubmitReportPreviewBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, after the cast to LinearLayout, and getRoot returns
   * it. A layout change that makes the root another class breaks both that cast and this field's
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView and filled from R.id.et_qualified. The assignment in bind checks that
   * class, so the view at that id must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView etQualified;

  @NonNull
  public final TextView etUnqualified;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout llChildTitle;

  @NonNull
  public final LinearLayout llExperienceDescription;

  @NonNull
  public final LinearLayout llQualifiedAddPicture;

  @NonNull
  public final LinearLayout llQualifiedRecord;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llUnqualifiedAddPicture;

  @NonNull
  public final LinearLayout llUnqualifiedDescription;

  @NonNull
  public final LinearLayout llUnqualifiedPicture;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlQualifiedRecord;

  @NonNull
  public final RelativeLayout rlWhetherChoice;

  @NonNull
  public final TextView tvChildTitle;

  @NonNull
  public final TextView tvInputInstructions;

  @NonNull
  public final TextView tvPointDeductionInstructions;

  @NonNull
  public final TextView tvQualifiedAddPic;

  @NonNull
  public final TextView tvQualifiedLimitText;

  @NonNull
  public final TextView tvQualifiedRecord;

  @NonNull
  public final TextView tvQualifiedRequire;

  @NonNull
  public final TextView tvQualifiedTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreTitle;

  @NonNull
  public final TextView tvScoreUpdate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnqualifiedAddImg;

  @NonNull
  public final TextView tvUnqualifiedLimitText;

  @NonNull
  public final TextView tvUnqualifiedRequire;

  /**
   * Typed only as View, so bind accepts any view class at R.id.view_1, and callers get only the
   * View API from it.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * The constructor is private, so the only way to get an instance is bind, which has already
   * checked every argument against null. It copies each reference into its final field by
   * position. Adding a view means changing this signature, the field list and the call at the end
   * of bind together. Many parameters share a type, so swapping two TextView arguments would still
   * compile and bind the wrong views.
   */
  private ViewChildSubmitReportPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etQualified, @NonNull TextView etUnqualified, @NonNull ImageView ivMinus,
      @NonNull ImageView ivPlus, @NonNull LinearLayout llChildTitle,
      @NonNull LinearLayout llExperienceDescription, @NonNull LinearLayout llQualifiedAddPicture,
      @NonNull LinearLayout llQualifiedRecord, @NonNull LinearLayout llScore,
      @NonNull LinearLayout llSwitch, @NonNull LinearLayout llUnqualifiedAddPicture,
      @NonNull LinearLayout llUnqualifiedDescription, @NonNull LinearLayout llUnqualifiedPicture,
      @NonNull RadioButton rbNo, @NonNull RadioButton rbYes, @NonNull RadioGroup rg,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlQualifiedRecord,
      @NonNull RelativeLayout rlWhetherChoice, @NonNull TextView tvChildTitle,
      @NonNull TextView tvInputInstructions, @NonNull TextView tvPointDeductionInstructions,
      @NonNull TextView tvQualifiedAddPic, @NonNull TextView tvQualifiedLimitText,
      @NonNull TextView tvQualifiedRecord, @NonNull TextView tvQualifiedRequire,
      @NonNull TextView tvQualifiedTitle, @NonNull TextView tvScore,
      @NonNull TextView tvScoreTitle, @NonNull TextView tvScoreUpdate, @NonNull TextView tvStatus,
      @NonNull TextView tvUnqualifiedAddImg, @NonNull TextView tvUnqualifiedLimitText,
      @NonNull TextView tvUnqualifiedRequire, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5) {
    this.rootView = rootView;
    this.etQualified = etQualified;
    this.etUnqualified = etUnqualified;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.llChildTitle = llChildTitle;
    this.llExperienceDescription = llExperienceDescription;
    this.llQualifiedAddPicture = llQualifiedAddPicture;
    this.llQualifiedRecord = llQualifiedRecord;
    this.llScore = llScore;
    this.llSwitch = llSwitch;
    this.llUnqualifiedAddPicture = llUnqualifiedAddPicture;
    this.llUnqualifiedDescription = llUnqualifiedDescription;
    this.llUnqualifiedPicture = llUnqualifiedPicture;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.rg = rg;
    this.rl = rl;
    this.rlQualifiedRecord = rlQualifiedRecord;
    this.rlWhetherChoice = rlWhetherChoice;
    this.tvChildTitle = tvChildTitle;
    this.tvInputInstructions = tvInputInstructions;
    this.tvPointDeductionInstructions = tvPointDeductionInstructions;
    this.tvQualifiedAddPic = tvQualifiedAddPic;
    this.tvQualifiedLimitText = tvQualifiedLimitText;
    this.tvQualifiedRecord = tvQualifiedRecord;
    this.tvQualifiedRequire = tvQualifiedRequire;
    this.tvQualifiedTitle = tvQualifiedTitle;
    this.tvScore = tvScore;
    this.tvScoreTitle = tvScoreTitle;
    this.tvScoreUpdate = tvScoreUpdate;
    this.tvStatus = tvStatus;
    this.tvUnqualifiedAddImg = tvUnqualifiedAddImg;
    this.tvUnqualifiedLimitText = tvUnqualifiedLimitText;
    this.tvUnqualifiedRequire = tvUnqualifiedRequire;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Returns the root handed to bind rather than doing a new lookup, so every call gives the same
   * object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. With no parent, the root gets no layout params from
   * a parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewChildSubmitReportPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, then adds the root itself. Passing
   * parent still lets the inflater build layout params for the root that suit the parent's class.
   * When attachToParent is true, parent must be non-null, because addView is then called on it.
   */
  @NonNull
  public static ViewChildSubmitReportPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_child_submit_report_preview, parent, false);
    // Adding the view here, instead of letting the inflater attach it, keeps root as the layout's
    // own root. Inflating with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if an id is missing, the exception is thrown
    // with the root already inside the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one made by inflate. Lookups
   * search the children of rootView, so rootView's own id is never matched. Example: if both rb_no
   * and view_5 are absent, the block exits at rb_no. The later lookups never run, and the message
   * names only rb_no.
   */
  @NonNull
  public static ViewChildSubmitReportPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that failed.
    // The code after the block therefore runs only on failure; the success path returns from
    // inside the block.
    missingId: {
      id = R.id.et_qualified;
      // The generic result is cast to TextView on assignment. A view of another class at this id
      // throws ClassCastException here, not the missing-view NullPointerException.
      TextView etQualified = ViewBindings.findChildViewById(rootView, id);
      if (etQualified == null) {
        break missingId;
      }

      id = R.id.et_unqualified;
      TextView etUnqualified = ViewBindings.findChildViewById(rootView, id);
      if (etUnqualified == null) {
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

      id = R.id.ll_child_title;
      LinearLayout llChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (llChildTitle == null) {
        break missingId;
      }

      id = R.id.ll_experience_description;
      LinearLayout llExperienceDescription = ViewBindings.findChildViewById(rootView, id);
      if (llExperienceDescription == null) {
        break missingId;
      }

      id = R.id.ll_qualified_add_picture;
      LinearLayout llQualifiedAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (llQualifiedAddPicture == null) {
        break missingId;
      }

      id = R.id.ll_qualified_record;
      LinearLayout llQualifiedRecord = ViewBindings.findChildViewById(rootView, id);
      if (llQualifiedRecord == null) {
        break missingId;
      }

      id = R.id.ll_score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_unqualified_add_picture;
      LinearLayout llUnqualifiedAddPicture = ViewBindings.findChildViewById(rootView, id);
      if (llUnqualifiedAddPicture == null) {
        break missingId;
      }

      id = R.id.ll_unqualified_description;
      LinearLayout llUnqualifiedDescription = ViewBindings.findChildViewById(rootView, id);
      if (llUnqualifiedDescription == null) {
        break missingId;
      }

      id = R.id.ll_unqualified_picture;
      LinearLayout llUnqualifiedPicture = ViewBindings.findChildViewById(rootView, id);
      if (llUnqualifiedPicture == null) {
        break missingId;
      }

      id = R.id.rb_no;
      RadioButton rbNo = ViewBindings.findChildViewById(rootView, id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rb_yes;
      RadioButton rbYes = ViewBindings.findChildViewById(rootView, id);
      if (rbYes == null) {
        break missingId;
      }

      // The RadioGroup is looked up on its own, separately from the two RadioButton lookups. bind
      // checks nothing about how these views are nested, only that each id resolves under
      // rootView.
      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_qualified_record;
      RelativeLayout rlQualifiedRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlQualifiedRecord == null) {
        break missingId;
      }

      id = R.id.rl_whether_choice;
      RelativeLayout rlWhetherChoice = ViewBindings.findChildViewById(rootView, id);
      if (rlWhetherChoice == null) {
        break missingId;
      }

      id = R.id.tv_child_title;
      TextView tvChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChildTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_instructions;
      TextView tvInputInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInputInstructions == null) {
        break missingId;
      }

      id = R.id.tv_point_deduction_instructions;
      TextView tvPointDeductionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvPointDeductionInstructions == null) {
        break missingId;
      }

      id = R.id.tv_qualified_add_pic;
      TextView tvQualifiedAddPic = ViewBindings.findChildViewById(rootView, id);
      if (tvQualifiedAddPic == null) {
        break missingId;
      }

      id = R.id.tv_qualified_limit_text;
      TextView tvQualifiedLimitText = ViewBindings.findChildViewById(rootView, id);
      if (tvQualifiedLimitText == null) {
        break missingId;
      }

      id = R.id.tv_qualified_record;
      TextView tvQualifiedRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvQualifiedRecord == null) {
        break missingId;
      }

      id = R.id.tv_qualified_require;
      TextView tvQualifiedRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvQualifiedRequire == null) {
        break missingId;
      }

      id = R.id.tv_qualified_title;
      TextView tvQualifiedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQualifiedTitle == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_title;
      TextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_score_update;
      TextView tvScoreUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreUpdate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_unqualified_add_img;
      TextView tvUnqualifiedAddImg = ViewBindings.findChildViewById(rootView, id);
      if (tvUnqualifiedAddImg == null) {
        break missingId;
      }

      id = R.id.tv_unqualified_limit_text;
      TextView tvUnqualifiedLimitText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnqualifiedLimitText == null) {
        break missingId;
      }

      id = R.id.tv_unqualified_require;
      TextView tvUnqualifiedRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvUnqualifiedRequire == null) {
        break missingId;
      }

      // Plain View type, so any class at view_1 passes. Only absence can make these last five
      // lookups fail.
      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout, and the arguments must follow the constructor's positional order.
      return new ViewChildSubmitReportPreviewBinding((LinearLayout) rootView, etQualified,
          etUnqualified, ivMinus, ivPlus, llChildTitle, llExperienceDescription,
          llQualifiedAddPicture, llQualifiedRecord, llScore, llSwitch, llUnqualifiedAddPicture,
          llUnqualifiedDescription, llUnqualifiedPicture, rbNo, rbYes, rg, rl, rlQualifiedRecord,
          rlWhetherChoice, tvChildTitle, tvInputInstructions, tvPointDeductionInstructions,
          tvQualifiedAddPic, tvQualifiedLimitText, tvQualifiedRecord, tvQualifiedRequire,
          tvQualifiedTitle, tvScore, tvScoreTitle, tvScoreUpdate, tvStatus, tvUnqualifiedAddImg,
          tvUnqualifiedLimitText, tvUnqualifiedRequire, view1, view2, view3, view4, view5);
    }
    // getResourceName returns the full name in package:type/entry form, such as one ending in
    // id/tv_status when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whenever a required view is missing. concat appends the
    // resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
