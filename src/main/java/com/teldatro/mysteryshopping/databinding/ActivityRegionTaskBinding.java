/*
 * Ties the views of the activity_region_task layout to typed fields so callers can reach them
 * without doing their own lookups. Callers either use an inflate overload or call bind on a view
 * that is already inflated. inflate builds the view tree and hands its root to bind. bind finds
 * each required child by id and passes them all to the private constructor, or throws on the first
 * one that is absent. After construction the object does not change, and getRoot returns the very
 * view that bind received.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teldatro.mysteryshopping.R;
import com.teldatro.widget.StateView;

public final class ActivityRegionTaskBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind receives it as a plain View and casts it, so a layout whose
   * root is not a ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is the same object as the root. bind fills it by casting rootView instead of looking up
   * an id, so cl and getRoot always refer to one view.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout llResidue;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final StateView stateview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final TextView tvBottomClick;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvBrandTitle;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvResidue;

  @NonNull
  public final TextView tvResidueTitle;

  private ActivityRegionTaskBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout cl, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout llResidue, @NonNull RecyclerView recyclerview,
      @NonNull StateView stateview, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull AppCompatTextView toolbarTitle,
      @NonNull TextView tvBottomClick, @NonNull TextView tvBrand, @NonNull TextView tvBrandTitle,
      @NonNull TextView tvRegion, @NonNull TextView tvResidue, @NonNull TextView tvResidueTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cl = cl;
    this.coordinatorLayout = coordinatorLayout;
    this.llResidue = llResidue;
    this.recyclerview = recyclerview;
    this.stateview = stateview;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvBottomClick = tvBottomClick;
    this.tvBrand = tvBrand;
    this.tvBrandTitle = tvBrandTitle;
    this.tvRegion = tvRegion;
    this.tvResidue = tvResidue;
    this.tvResidueTitle = tvResidueTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attaching, so the root gets
   * no layout params from a container.
   */
  @NonNull
  public static ActivityRegionTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build the root's layout params
    // from that parent without adding the root to it. Any adding happens just below. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_region_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before the lookup. After a break, id therefore still holds the
    // id whose view came back null, and the code after the block reports it.
    missingId: {
      id = R.id.appBar;
      // The result is assigned to the declared type. A view that has this id but is of another
      // class fails with ClassCastException instead of coming back null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      ConstraintLayout cl = (ConstraintLayout) rootView;

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.llResidue;
      LinearLayout llResidue = ViewBindings.findChildViewById(rootView, id);
      if (llResidue == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.stateview;
      StateView stateview = ViewBindings.findChildViewById(rootView, id);
      if (stateview == null) {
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

      id = R.id.tvBottomClick;
      TextView tvBottomClick = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomClick == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvBrandTitle;
      TextView tvBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandTitle == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvResidue;
      TextView tvResidue = ViewBindings.findChildViewById(rootView, id);
      if (tvResidue == null) {
        break missingId;
      }

      id = R.id.tvResidueTitle;
      TextView tvResidueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResidueTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed twice, once as the root and
      // once as cl.
      return new ActivityRegionTaskBinding((ConstraintLayout) rootView, appBar, cl,
          coordinatorLayout, llResidue, recyclerview, stateview, toolbar, toolbarLayout,
          toolbarTitle, tvBottomClick, tvBrand, tvBrandTitle, tvRegion, tvResidue, tvResidueTitle);
    }
    // Example: if tvBrand is absent, the lookups stop there and id equals R.id.tvBrand.
    // getResourceName then turns it into a name ending in id/tvBrand, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
