/*
 * Binds the fragment_task_requirement layout to twenty-three typed public views plus its
 * ConstraintLayout root. Either inflate overload creates the view tree from the layout resource
 * and hands it to bind. bind looks up each child id in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names it. The private constructor runs only
 * when every lookup succeeds, so a returned instance never holds a null view, and all fields are
 * final and set once.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;
import com.teldatro.widget.FlowLayout;

public final class FragmentTaskRequirementBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as com.teldatro.widget.FlowLayout; if the view under R.id.flow_layout were of another
   * class, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final RelativeLayout llOtherRules;

  @NonNull
  public final LinearLayout llRules;

  /**
   * recyclerView and recyclerViewCheckItem are separate lists under distinct ids. The
   * R.id.recyclerView id is also looked up by other bindings, which does not clash because each
   * search stays inside its own root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCheckItem;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvAgeRange;

  @NonNull
  public final TextView tvArriveDate;

  @NonNull
  public final TextView tvArriveDateTitle;

  @NonNull
  public final TextView tvCheckItemTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMinConsumption;

  @NonNull
  public final TextView tvOtherRuleTitle;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvPeriodTitle;

  @NonNull
  public final TextView tvRecordFile;

  @NonNull
  public final TextView tvRepastPeople;

  @NonNull
  public final TextView tvReportNeedSubmit;

  @NonNull
  public final TextView tvStayTime;

  /**
   * viewLine0 through viewLine3 are typed as plain View, so bind accepts a view of any class under
   * those ids.
   */
  @NonNull
  public final View viewLine0;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Private: instances come only from bind, which passes every view already checked for null. The
   * argument order must match the call in bind, because many parameters share the TextView type
   * and swapping two of them would still compile.
   */
  private FragmentTaskRequirementBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowLayout flowLayout, @NonNull RelativeLayout llOtherRules,
      @NonNull LinearLayout llRules, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCheckItem, @NonNull RelativeLayout rl,
      @NonNull TextView tvAgeRange, @NonNull TextView tvArriveDate,
      @NonNull TextView tvArriveDateTitle, @NonNull TextView tvCheckItemTitle,
      @NonNull TextView tvGender, @NonNull TextView tvMinConsumption,
      @NonNull TextView tvOtherRuleTitle, @NonNull TextView tvPeriod,
      @NonNull TextView tvPeriodTitle, @NonNull TextView tvRecordFile,
      @NonNull TextView tvRepastPeople, @NonNull TextView tvReportNeedSubmit,
      @NonNull TextView tvStayTime, @NonNull View viewLine0, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.flowLayout = flowLayout;
    this.llOtherRules = llOtherRules;
    this.llRules = llRules;
    this.recyclerView = recyclerView;
    this.recyclerViewCheckItem = recyclerViewCheckItem;
    this.rl = rl;
    this.tvAgeRange = tvAgeRange;
    this.tvArriveDate = tvArriveDate;
    this.tvArriveDateTitle = tvArriveDateTitle;
    this.tvCheckItemTitle = tvCheckItemTitle;
    this.tvGender = tvGender;
    this.tvMinConsumption = tvMinConsumption;
    this.tvOtherRuleTitle = tvOtherRuleTitle;
    this.tvPeriod = tvPeriod;
    this.tvPeriodTitle = tvPeriodTitle;
    this.tvRecordFile = tvRecordFile;
    this.tvRepastPeople = tvRepastPeople;
    this.tvReportNeedSubmit = tvReportNeedSubmit;
    this.tvStayTime = tvStayTime;
    this.viewLine0 = viewLine0;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskRequirementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskRequirementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach set to false so layout params come from it while the
    // layout's own root is returned; attaching here would return the parent, and bind would look
    // for children in the wrong tree.
    View root = inflater.inflate(R.layout.fragment_task_requirement, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskRequirementBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, and break leaves the labeled block at the first null,
    // skipping the constructor. id then still holds the failing id: if flow_layout and
    // ll_other_rules are found but llRules is not, id equals R.id.llRules at the break, and later
    // ids are never searched.
    missingId: {
      id = R.id.flow_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns the first match. Its generic result is cast to FlowLayout at this
      // assignment.
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ll_other_rules;
      RelativeLayout llOtherRules = ViewBindings.findChildViewById(rootView, id);
      if (llOtherRules == null) {
        break missingId;
      }

      id = R.id.llRules;
      LinearLayout llRules = ViewBindings.findChildViewById(rootView, id);
      if (llRules == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewCheckItem;
      RecyclerView recyclerViewCheckItem = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCheckItem == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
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

      id = R.id.tvCheckItemTitle;
      TextView tvCheckItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckItemTitle == null) {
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

      id = R.id.tvOtherRuleTitle;
      TextView tvOtherRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherRuleTitle == null) {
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

      id = R.id.tvStayTime;
      TextView tvStayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStayTime == null) {
        break missingId;
      }

      id = R.id.viewLine0;
      View viewLine0 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine0 == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of another class throws
      // ClassCastException here, which can only happen after all twenty-three child ids were
      // found.
      return new FragmentTaskRequirementBinding((ConstraintLayout) rootView, flowLayout,
          llOtherRules, llRules, recyclerView, recyclerViewCheckItem, rl, tvAgeRange, tvArriveDate,
          tvArriveDateTitle, tvCheckItemTitle, tvGender, tvMinConsumption, tvOtherRuleTitle,
          tvPeriod, tvPeriodTitle, tvRecordFile, tvRepastPeople, tvReportNeedSubmit, tvStayTime,
          viewLine0, viewLine1, viewLine2, viewLine3);
    }
    // getResourceName turns the failing numeric id into its full package:type/entry name, so the
    // message ends with something like id/llRules rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
