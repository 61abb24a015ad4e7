/*
 * Wraps an inflated R.layout.view_child_submit_report tree whose root is a LinearLayout, and holds
 * final references to 43 views found inside it: EditTexts, ImageViews, nested layouts, radio
 * buttons, a RecyclerView, TextViews and plain Views. Callers get an instance from either inflate
 * overload, which inflates the layout and hands its root to bind, or by calling bind on a tree
 * they already have. bind checks the ids one after another in a fixed order and stops at the first
 * one it cannot find. It then throws with that id's resource name, so a single absent view
 * prevents the whole binding from being built.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

/**
 * Instances come only from bind, since the constructor is private; the public fields are final, so
 * a binding never switches to another view after construction.
 */
public final class ViewChildSubmitReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field's declared type must fit the view found under its id, or the assignment inside bind
   * fails with ClassCastException before the null check is reached.
   */
  @NonNull
  public final EditText etQualified;

  @NonNull
  public final EditText etUnqualified;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final LinearLayout llChildTitle;

  @NonNull
  public final LinearLayout llExperienceDescription;

  @NonNull
  public final LinearLayout llQualifiedAddPic;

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

  /**
   * bind only checks that recyclerView exists; it sets nothing on it and leaves its configuration
   * to whatever the layout declares.
   */
  @NonNull
  public final RecyclerView recyclerView;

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
  public final TextView tvQualifiedAddPicRequire;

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
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnqualifiedAddImg;

  @NonNull
  public final TextView tvUnqualifiedLimitText;

  @NonNull
  public final TextView tvUnqualifiedRequire;

  @NonNull
  public final TextView tvUnqualifiedRequireTitle;

  /**
   * view1 to view5 and viewLine are typed as plain View, so any view class placed under those ids
   * satisfies bind.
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

  @NonNull
  public final View viewLine;

  /**
   * Parameters arrive in the same order bind finds them; because many share a type, swapping two
   * arguments of the same type would still compile and put the wrong view in a field.
   */
  private ViewChildSubmitReportBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etQualified, @NonNull EditText etUnqualified, @NonNull ImageView ivMinus,
      @NonNull ImageView ivPlus, @NonNull LinearLayout llChildTitle,
      @NonNull LinearLayout llExperienceDescription, @NonNull LinearLayout llQualifiedAddPic,
      @NonNull LinearLayout llQualifiedAddPicture, @NonNull LinearLayout llQualifiedRecord,
      @NonNull LinearLayout llScore, @NonNull LinearLayout llSwitch,
      @NonNull LinearLayout llUnqualifiedAddPicture,
      @NonNull LinearLayout llUnqualifiedDescription, @NonNull LinearLayout llUnqualifiedPicture,
      @NonNull RadioButton rbNo, @NonNull RadioButton rbYes, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rg, @NonNull RelativeLayout rl, @NonNull RelativeLayout rlQualifiedRecord,
      @NonNull RelativeLayout rlWhetherChoice, @NonNull TextView tvChildTitle,
      @NonNull TextView tvInputInstructions, @NonNull TextView tvPointDeductionInstructions,
      @NonNull TextView tvQualifiedAddPic, @NonNull TextView tvQualifiedAddPicRequire,
      @NonNull TextView tvQualifiedLimitText, @NonNull TextView tvQualifiedRecord,
      @NonNull TextView tvQualifiedRequire, @NonNull TextView tvQualifiedTitle,
      @NonNull TextView tvScore, @NonNull TextView tvScoreTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvUnqualifiedAddImg, @NonNull TextView tvUnqualifiedLimitText,
      @NonNull TextView tvUnqualifiedRequire, @NonNull TextView tvUnqualifiedRequireTitle,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View viewLine) {
    // Plain copies with no checks here; the @NonNull promise on each field rests on bind having
    // rejected every null before calling this constructor.
    this.rootView = rootView;
    this.etQualified = etQualified;
    this.etUnqualified = etUnqualified;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.llChildTitle = llChildTitle;
    this.llExperienceDescription = llExperienceDescription;
    this.llQualifiedAddPic = llQualifiedAddPic;
    this.llQualifiedAddPicture = llQualifiedAddPicture;
    this.llQualifiedRecord = llQualifiedRecord;
    this.llScore = llScore;
    this.llSwitch = llSwitch;
    this.llUnqualifiedAddPicture = llUnqualifiedAddPicture;
    this.llUnqualifiedDescription = llUnqualifiedDescription;
    this.llUnqualifiedPicture = llUnqualifiedPicture;
    this.rbNo = rbNo;
    this.rbYes = rbYes;
    this.recyclerView = recyclerView;
    this.rg = rg;
    this.rl = rl;
    this.rlQualifiedRecord = rlQualifiedRecord;
    this.rlWhetherChoice = rlWhetherChoice;
    this.tvChildTitle = tvChildTitle;
    this.tvInputInstructions = tvInputInstructions;
    this.tvPointDeductionInstructions = tvPointDeductionInstructions;
    this.tvQualifiedAddPic = tvQualifiedAddPic;
    this.tvQualifiedAddPicRequire = tvQualifiedAddPicRequire;
    this.tvQualifiedLimitText = tvQualifiedLimitText;
    this.tvQualifiedRecord = tvQualifiedRecord;
    this.tvQualifiedRequire = tvQualifiedRequire;
    this.tvQualifiedTitle = tvQualifiedTitle;
    this.tvScore = tvScore;
    this.tvScoreTitle = tvScoreTitle;
    this.tvStatus = tvStatus;
    this.tvUnqualifiedAddImg = tvUnqualifiedAddImg;
    this.tvUnqualifiedLimitText = tvUnqualifiedLimitText;
    this.tvUnqualifiedRequire = tvUnqualifiedRequire;
    this.tvUnqualifiedRequireTitle = tvUnqualifiedRequireTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.viewLine = viewLine;
  }

  /**
   * Returns the LinearLayout that bind was given, which on the inflate paths is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params derived from a
   * container.
   */
  @NonNull
  public static ViewChildSubmitReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that place the tree in a container should pass it here so the root's layout params are
   * generated for that container.
   */
  @NonNull
  public static ViewChildSubmitReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because inflating straight into parent would return the
    // parent rather than the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_child_submit_report, parent, false);
    // Attaching happens only after the root is returned; attachToParent true with a null parent
    // makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so both paths go through the same id checks.
    return bind(root);
  }

  /**
   * Only reads the given tree: nothing is added to it or changed in it, and the result is either a
   * complete binding or an exception.
   */
  @NonNull
  public static ViewChildSubmitReportBinding bind(@NonNull View rootView) {
    // Keeps the id currently looked up so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures; any null lookup breaks to the code after
    // it, and only when all 43 lookups succeed does the return inside end the method.
    missingId: {
      // Assigning id before each search is what lets the error name the view that failed;
      // assigning it after the lookup would report the previous id instead.
      id = R.id.et_qualified;
      EditText etQualified = ViewBindings.findChildViewById(rootView, id);
      if (etQualified == null) {
        break missingId;
      }

      id = R.id.et_unqualified;
      EditText etUnqualified = ViewBindings.findChildViewById(rootView, id);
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

      // The order of these checks decides which id is reported; if ll_score and ll_switch were
      // both missing, the exception would name ll_score because it is checked first.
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

      id = R.id.ll_qualified_add_pic;
      LinearLayout llQualifiedAddPic = ViewBindings.findChildViewById(rootView, id);
      if (llQualifiedAddPic == null) {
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

      // rb_no is searched before rb_yes, so a layout missing both reports rb_no.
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

      // This id is spelled recyclerView instead of the underscore form used by the others here, so
      // the layout must use exactly that spelling for the lookup to succeed.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Finding rg does not relate it to rbNo or rbYes; bind checks each id on its own.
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

      // Each TextView lookup can stop the whole bind by itself; a layout missing only tv_status
      // fails even though every earlier view was found.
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

      id = R.id.tv_qualified_add_pic_require;
      TextView tvQualifiedAddPicRequire = ViewBindings.findChildViewById(rootView, id);
      if (tvQualifiedAddPicRequire == null) {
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

      id = R.id.tv_unqualified_require_title;
      TextView tvUnqualifiedRequireTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnqualifiedRequireTitle == null) {
        break missingId;
      }

      // view_1 through view_5 are separate ids checked one by one, so a layout lacking view_3
      // fails there, after view_1 and view_2 have succeeded.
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

      // view_line is the last check, so reaching the return below means every earlier lookup found
      // a view.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all children are found, so a tree with every id
      // present but a different root class fails with ClassCastException, not the missing-view
      // error.
      return new ViewChildSubmitReportBinding((LinearLayout) rootView, etQualified, etUnqualified,
          ivMinus, ivPlus, llChildTitle, llExperienceDescription, llQualifiedAddPic,
          llQualifiedAddPicture, llQualifiedRecord, llScore, llSwitch, llUnqualifiedAddPicture,
          llUnqualifiedDescription, llUnqualifiedPicture, rbNo, rbYes, recyclerView, rg, rl,
          rlQualifiedRecord, rlWhetherChoice, tvChildTitle, tvInputInstructions,
          tvPointDeductionInstructions, tvQualifiedAddPic, tvQualifiedAddPicRequire,
          tvQualifiedLimitText, tvQualifiedRecord, tvQualifiedRequire, tvQualifiedTitle, tvScore,
          tvScoreTitle, tvStatus, tvUnqualifiedAddImg, tvUnqualifiedLimitText, tvUnqualifiedRequire,
          tvUnqualifiedRequireTitle, view1, view2, view3, view4, view5, viewLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends with that name; for
    // example, a missing tv_score produces a message ending in the tv_score entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
