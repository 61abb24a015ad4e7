/*
 * Binds a LinearLayout and four TextViews of item_leave_shop_record under a LinearLayout root.
 * Each inflate variant ends in bind, which finds the five ids in order. bind builds the holder
 * when none is missing and otherwise throws a NullPointerException with the missing id's resource
 * name.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

/**
 * Holds the views of item_leave_shop_record. Every field is set once in the private constructor, which
 * only bind calls after all lookups succeed, so none is null.
 */
public final class ItemLeaveShopRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStartRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * Four TextView parameters share a type, so their order must match the call in bind or one view
   * is bound under another's field.
   */
  private ItemLeaveShopRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRecord, @NonNull TextView tvDesc, @NonNull TextView tvStartRecord, @NonNull TextView tvTitle, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.llRecord = llRecord;
    this.tvDesc = tvDesc;
    this.tvStartRecord = tvStartRecord;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaveShopRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaveShopRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. parent, if given, still
    // supplies layout params, and addView attaches the view when asked.
    View root = inflater.inflate(R.layout.item_leave_shop_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaveShopRecordBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the single error path, while id still
    // records which lookup failed.
    missingId: {
      id = R.id.ll_record;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_start_record;
      TextView tvStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvStartRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // The root itself is not looked up; casting it throws ClassCastException if it is not a
      // LinearLayout.
      return new ItemLeaveShopRecordBinding((LinearLayout) rootView, llRecord, tvDesc, tvStartRecord, tvTitle, tvUpload);
    }
    // A layout lacking tv_upload gets past the first four lookups and reports the resource name of
    // R.id.tv_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
