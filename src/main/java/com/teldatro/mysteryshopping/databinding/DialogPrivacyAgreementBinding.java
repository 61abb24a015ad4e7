/*
 * Gives typed access to the dialog_privacy_agreement layout, a LinearLayout root with three
 * TextViews under the ids tv, tv_cancel and tv_sure. Inflating goes through bind, which finds the
 * three in that order and throws naming the first absent id, so a returned binding never holds
 * null.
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

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the TextView found under R.id.tv, the first id bind checks, so a layout missing it
   * reports tv even if the other two are missing too.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private DialogPrivacyAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView tv,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.tv = tv;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast makes bind reject a root that is not a LinearLayout with ClassCastException, even
      // after all three lookups succeeded.
      return new DialogPrivacyAgreementBinding((LinearLayout) rootView, tv, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
