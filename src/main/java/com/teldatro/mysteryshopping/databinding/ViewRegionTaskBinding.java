/*
 * Inflates or wraps the view_region_task layout, a LinearLayout root with a shop image and four
 * TextViews for location, price, address and name. inflate always ends in bind, which checks the
 * five children in a fixed order. If all are found it builds the binding; otherwise it throws a
 * NullPointerException naming the first missing id.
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

import com.teldatro.mysteryshopping.R;

public final class ViewRegionTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Lookups of ivShop and the other children use camelCase ids such as R.id.ivShop.
   */
  @NonNull
  public final ImageView ivShop;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopName;

  private ViewRegionTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShop,
      @NonNull TextView tvLocation, @NonNull TextView tvPrice, @NonNull TextView tvShopAddress,
      @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.ivShop = ivShop;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
    this.tvShopAddress = tvShopAddress;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegionTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegionTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below does the attaching, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_region_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegionTaskBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A miss ends the search at once. If tvPrice is absent, for example, ivShop and tvLocation
    // have been found, id is R.id.tvPrice, and tvShopAddress and tvShopName are never looked up. A
    // matching id on a view of another type throws ClassCastException on assignment.
    missingId: {
      id = R.id.ivShop;
      ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvShopAddress;
      TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // All five children are non-null here; the root passed to bind must be a LinearLayout.
      return new ViewRegionTaskBinding((LinearLayout) rootView, ivShop, tvLocation, tvPrice,
          tvShopAddress, tvShopName);
    }
    // getResourceName gives the readable name of the id at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
