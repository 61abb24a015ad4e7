/*
 * Binds the activity_user_info_edit layout's LinearLayout root and its three required children,
 * one EditText and two TextViews, to final fields. inflate builds the tree and calls bind, which
 * checks et_content, tv_commit and tv_tips in that order. If one of them is absent, bind throws a
 * NullPointerException that names the first missing ID.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ActivityUserInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only editable child; the typed assignment in bind throws ClassCastException if et_content
   * is not an EditText.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvTips;

  /**
   * Private so instances only come from bind, after all three lookups have returned non-null
   * views.
   */
  private ActivityUserInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull TextView tvCommit, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvCommit = tvCommit;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent without attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only shapes the layout params, and addView
    // attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoEditBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      // With et_content and tv_tips both missing, only et_content is reported, because the lookups
      // stop at the first miss.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens here, after the child checks, and fails with
      // ClassCastException for any other root type.
      return new ActivityUserInfoEditBinding((LinearLayout) rootView, etContent, tvCommit,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
