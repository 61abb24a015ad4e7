/*
 * Inflates or binds the teldatro_bottom_sheet_dialog_fragment layout and exposes its views as
 * final public fields: one ConstraintLayout, two LinearLayouts and four TextViews. The inflate
 * overloads differ only in whether a parent is involved, and each passes its result to bind. bind
 * checks the children in declaration order and constructs the binding once the last one resolves.
 * The instance holds no other state, so each binding is tied to the single view tree it was made
 * from.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;

/**
 * Binding for teldatro_bottom_sheet_dialog_fragment: seven required children under a LinearLayout
 * root, none of them null once constructed.
 */
public final class TeldatroBottomSheetDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  private TeldatroBottomSheetDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llContent, @NonNull TextView tvCancel, @NonNull TextView tvSubTitle,
      @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.linearLayout = linearLayout;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvSubTitle = tvSubTitle;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeldatroBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root comes back detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeldatroBottomSheetDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater create layout params suited to
    // parent while leaving the view detached. The addView call that follows is the only attaching
    // step, and it throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.teldatro_bottom_sheet_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeldatroBottomSheetDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // Lookups run in field order; if cl_content and tv_title were both absent, the exception
      // would name cl_content, since the first failure breaks out at once.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Built only when all seven lookups succeeded; the cast to LinearLayout throws
      // ClassCastException for a root of any other type.
      return new TeldatroBottomSheetDialogFragmentBinding((LinearLayout) rootView, clContent,
          linearLayout, llContent, tvCancel, tvSubTitle, tvSure, tvTitle);
    }
    // getResourceName converts the id of the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
