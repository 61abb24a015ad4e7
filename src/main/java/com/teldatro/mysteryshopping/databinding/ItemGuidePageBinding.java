/*
 * Binds an ImageView and three TextViews of item_guide_page under a LinearLayout root. bind
 * searches for the four ids in order and creates the holder once all are found. A missing one
 * raises a NullPointerException carrying its resource name.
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

/**
 * Holds the views of item_guide_page. Every field is set once in the private constructor, which
 * only bind calls after all lookups succeed, so none is null.
 */
public final class ItemGuidePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three TextView parameters share a type, so their order must match the variables passed
   * from bind.
   */
  private ItemGuidePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv, @NonNull TextView tvAction, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's XML layout attributes go unapplied; the three-argument
    // form with a parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      // A null result means no view with this id exists under rootView, and it sends control to
      // the error path.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGuidePageBinding((LinearLayout) rootView, iv, tvAction, tvDesc, tvTitle);
    }
    // If tv_desc is absent, iv and tvAction are already found and id holds R.id.tv_desc, whose
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
