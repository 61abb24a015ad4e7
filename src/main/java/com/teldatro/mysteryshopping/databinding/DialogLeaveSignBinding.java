/*
 * Gives typed access to the dialog_leave_sign layout: a LinearLayout root with one RecyclerView
 * and three TextViews. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves the four children in order and throws with the first missing id's resource name, so any
 * returned binding has all five references non-null.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class DialogLeaveSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.recyclerView with a capital V, a distinct id from R.id.recyclerview used by
   * DialogCheckItemBinding, even though the two field names differ only in that letter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLeaveSign;

  @NonNull
  public final TextView tvUploadRecord;

  private DialogLeaveSignBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel,
      @NonNull TextView tvLeaveSign, @NonNull TextView tvUploadRecord) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvLeaveSign = tvLeaveSign;
    this.tvUploadRecord = tvUploadRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_leave_sign, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it before
      // bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveSignBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_leave_sign;
      TextView tvLeaveSign = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveSign == null) {
        break missingId;
      }

      id = R.id.tv_upload_record;
      TextView tvUploadRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadRecord == null) {
        break missingId;
      }

      // Needs rootView to be a LinearLayout; the children go in the constructor's parameter order,
      // where the three TextViews share one type and a swap would still compile.
      return new DialogLeaveSignBinding((LinearLayout) rootView, recyclerView, tvCancel,
          tvLeaveSign, tvUploadRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
