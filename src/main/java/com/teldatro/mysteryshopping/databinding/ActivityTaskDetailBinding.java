/*
 * Gives typed access to the views of the activity_task_detail layout, whose root is a
 * LinearLayout. inflate builds the view tree from that layout and passes its root to bind. bind
 * looks up 24 child views by id in a fixed order, throws as soon as one is missing, and otherwise
 * hands the root and children to the private constructor. The object keeps those references for
 * its whole life and never looks them up again, so views added or replaced later are not
 * reflected.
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
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;
import com.teldatro.mysteryshopping.R;

/**
 * Instances come only from bind, so every public field is set once and is never null.
 */
public final class ActivityTaskDetailBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout after every child lookup has succeeded;
   * a root of another class throws ClassCastException at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llArriveOrLeaveSign;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Typed as CommonTabLayout, so the view with id tabLayout must be that class or a subclass; any
   * other class makes bind throw ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvArriveOrLeaveSignOrExam;

  @NonNull
  public final TextView tvAuditAndFinish;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeadLine;

  @NonNull
  public final TextView tvDownloadReport;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPreviewReport;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReSubmit;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubmitReport;

  @NonNull
  public final TextView tvUseCoin;

  @NonNull
  public final TextView tvWatchSample;

  /**
   * Held next to tabLayout, but the binding does not link the two, so any syncing between tabs and
   * pages is left to the caller.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Does no checking of its own; it relies on bind having already confirmed each argument is
   * non-null.
   */
  private ActivityTaskDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShop,
      @NonNull LinearLayout ll1, @NonNull LinearLayout llArriveOrLeaveSign,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llPrice,
      @NonNull CommonTabLayout tabLayout, @NonNull TextView tvAddress,
      @NonNull TextView tvArriveOrLeaveSignOrExam, @NonNull TextView tvAuditAndFinish,
      @NonNull TextView tvClaim, @NonNull TextView tvDate, @NonNull TextView tvDeadLine,
      @NonNull TextView tvDownloadReport, @NonNull TextView tvPlan,
      @NonNull TextView tvPreviewReport, @NonNull TextView tvPrice, @NonNull TextView tvReSubmit,
      @NonNull TextView tvRemainTime, @NonNull TextView tvShopName, @NonNull TextView tvStatus,
      @NonNull TextView tvSubmitReport, @NonNull TextView tvUseCoin, @NonNull TextView tvWatchSample,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.ivShop = ivShop;
    this.ll1 = ll1;
    this.llArriveOrLeaveSign = llArriveOrLeaveSign;
    this.llBottom = llBottom;
    this.llPrice = llPrice;
    this.tabLayout = tabLayout;
    this.tvAddress = tvAddress;
    this.tvArriveOrLeaveSignOrExam = tvArriveOrLeaveSignOrExam;
    this.tvAuditAndFinish = tvAuditAndFinish;
    this.tvClaim = tvClaim;
    this.tvDate = tvDate;
    this.tvDeadLine = tvDeadLine;
    this.tvDownloadReport = tvDownloadReport;
    this.tvPlan = tvPlan;
    this.tvPreviewReport = tvPreviewReport;
    this.tvPrice = tvPrice;
    this.tvReSubmit = tvReSubmit;
    this.tvRemainTime = tvRemainTime;
    this.tvShopName = tvShopName;
    this.tvStatus = tvStatus;
    this.tvSubmitReport = tvSubmitReport;
    this.tvUseCoin = tvUseCoin;
    this.tvWatchSample = tvWatchSample;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the LinearLayout that bind received, the top of the tree that every other field sits
   * inside.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes are not applied as layout
   * params.
   */
  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes the root's layout params, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.activity_task_detail, parent, false);
    // A true flag with a null parent fails at addView, so callers asking for an attach must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any root whose children include all 24 ids; the search covers views below the root
   * but not the root itself, so an id placed on the root would not be found.
   */
  @NonNull
  public static ActivityTaskDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first and then looks it up, so when a lookup returns null, id names
    // that exact view. For example, if tabLayout is the first one missing, id equals
    // R.id.tabLayout and the 18 lookups after it are skipped.
    missingId: {
      id = R.id.ivShop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_arrive_or_leave_sign;
      LinearLayout llArriveOrLeaveSign = ViewBindings.findChildViewById(rootView, id);
      if (llArriveOrLeaveSign == null) {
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

      id = R.id.tabLayout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvArriveOrLeaveSignOrExam;
      TextView tvArriveOrLeaveSignOrExam = ViewBindings.findChildViewById(rootView, id);
      if (tvArriveOrLeaveSignOrExam == null) {
        break missingId;
      }

      id = R.id.tvAuditAndFinish;
      TextView tvAuditAndFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditAndFinish == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDeadLine;
      TextView tvDeadLine = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadLine == null) {
        break missingId;
      }

      id = R.id.tvDownloadReport;
      TextView tvDownloadReport = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadReport == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tvPreviewReport;
      TextView tvPreviewReport = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewReport == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvReSubmit;
      TextView tvReSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvReSubmit == null) {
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

      id = R.id.tvSubmitReport;
      TextView tvSubmitReport = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitReport == null) {
        break missingId;
      }

      id = R.id.tv_use_coin;
      TextView tvUseCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoin == null) {
        break missingId;
      }

      id = R.id.tv_watch_sample;
      TextView tvWatchSample = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchSample == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the argument order must match the
      // constructor's parameter order, since many parameters share the TextView type and a swap
      // would still compile.
      return new ActivityTaskDetailBinding((LinearLayout) rootView, ivShop, ll1,
          llArriveOrLeaveSign, llBottom, llPrice, tabLayout, tvAddress, tvArriveOrLeaveSignOrExam,
          tvAuditAndFinish, tvClaim, tvDate, tvDeadLine, tvDownloadReport, tvPlan, tvPreviewReport,
          tvPrice, tvReSubmit, tvRemainTime, tvShopName, tvStatus, tvSubmitReport, tvUseCoin,
          tvWatchSample, viewPager2);
    }
    // Resolves the failing id to its resource name, such as one ending in :id/tvClaim, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
