/*
 * Wraps the dialog_sign_need_exam layout, a LinearLayout root with two required text views. Both
 * inflate overloads create the tree detached, attach it only on request, and pass it to bind. bind
 * resolves the views in order and builds the binding only when both are found.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;

public final class DialogSignNeedExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoToExam;

  private DialogSignNeedExamBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvGoToExam) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvGoToExam = tvGoToExam;
  }

   @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static DialogSignNeedExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

   @NonNull
  public static DialogSignNeedExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root. The addView call below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign_need_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static DialogSignNeedExamBinding bind(@NonNull View rootView) {
    int id;
    // If tv_cancel is absent, the block exits before tv_go_to_exam is searched, and the exception
    // names tv_cancel. The constructor is reached only when both views exist.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_go_to_exam;
      TextView tvGoToExam = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToExam == null) {
        break missingId;
      }

      return new DialogSignNeedExamBinding((LinearLayout) rootView, tvCancel, tvGoToExam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
