/*
 * Binds seven child views of fragment_home (two LinearLayouts, a RecyclerView, a
 * SmartRefreshLayout, a StateView and two TextViews) under a FrameLayout root. Either inflate
 * variant builds the tree and passes its root to bind. bind searches for each id in a fixed order
 * and constructs the holder only when all seven are found. The first missing id stops the search
 * and is reported by its resource name.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teldatro.mysteryshopping.R;
import com.teldatro.widget.StateView;

/**
 * Holds the views of fragment_home. Every field is set once in the private constructor, which
 * only bind calls after all lookups succeed, so none is null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind fails with ClassCastException if the layout root is any other
   * view type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llCopyInviteCode;

  @NonNull
  public final LinearLayout llInviteCodeShare;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final StateView stateview;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvShare;

  /**
   * The two LinearLayouts and the two TextViews each share a type, so swapped arguments compile
   * and bind the wrong view to a field.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llCopyInviteCode, @NonNull LinearLayout llInviteCodeShare, @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull StateView stateview, @NonNull TextView tvInviteCode, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.llCopyInviteCode = llCopyInviteCode;
    this.llInviteCodeShare = llInviteCodeShare;
    this.recyclerview = recyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
    this.stateview = stateview;
    this.tvInviteCode = tvInviteCode;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself rather than parent,
    // which is what bind expects. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set ahead of each lookup so that, after a break, it names the view that was not found.
    missingId: {
      id = R.id.llCopyInviteCode;
      LinearLayout llCopyInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (llCopyInviteCode == null) {
        break missingId;
      }

      id = R.id.llInviteCodeShare;
      LinearLayout llInviteCodeShare = ViewBindings.findChildViewById(rootView, id);
      if (llInviteCodeShare == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.stateview;
      // If the view with this id has a type other than StateView, the assignment throws
      // ClassCastException.
      StateView stateview = ViewBindings.findChildViewById(rootView, id);
      if (stateview == null) {
        break missingId;
      }

      id = R.id.tvInviteCode;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, llCopyInviteCode, llInviteCodeShare, recyclerview, smartRefreshLayout, stateview, tvInviteCode, tvShare);
    }
    // A layout without tvShare passes the first six lookups and leaves id at R.id.tvShare. The
    // message then ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
