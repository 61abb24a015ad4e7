/*
 * Wraps the LinearLayout root of the dialog_invite_code_tips layout and exposes no child views, so
 * bind only rejects a null root and casts it; both inflate overloads end in bind after optional
 * attachment to a parent.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldatro.lib_common.R;

public final class DialogInviteCodeTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogInviteCodeTipsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteCodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteCodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that adding to parent happens once, through the addView call,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_code_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteCodeTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogInviteCodeTipsBinding((LinearLayout) rootView);
  }
}
