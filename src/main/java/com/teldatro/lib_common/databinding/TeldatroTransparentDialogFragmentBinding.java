/*
 * Inflates teldatro_transparent_dialog_fragment or wraps an existing root, with bind as the single
 * place that checks for llContent and builds the instance.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;

/**
 * Binding for teldatro_transparent_dialog_fragment: a LinearLayout root holding one required child,
 * llContent.
 */
public final class TeldatroTransparentDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  private TeldatroTransparentDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeldatroTransparentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeldatroTransparentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only contributes layout params. addView below attaches when
    // asked and throws on a null parent with attachToParent true.
    View root = inflater.inflate(R.layout.teldatro_transparent_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeldatroTransparentDialogFragmentBinding bind(@NonNull View rootView) {
    // Only ll_content is looked up, so it is the only id the exception can ever report.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after llContent
      // was found.
      return new TeldatroTransparentDialogFragmentBinding((LinearLayout) rootView, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
