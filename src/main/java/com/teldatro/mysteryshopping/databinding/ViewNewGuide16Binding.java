/*
 * Gives typed access to the ImageView, LottieAnimationView and TextView of the view_new_guide_16
 * layout. inflate builds the layout and hands it to bind. bind resolves iv_bg, lottieView and
 * tv_jump in turn and returns a holder, or throws naming the first id it could not find. The other
 * ViewNewGuide bindings repeat this with the same ids, so this class differs only in its layout
 * resource and type.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.teldatro.mysteryshopping.R;

public final class ViewNewGuide16Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvJump;

  private ViewNewGuide16Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.lottieView = lottieView;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewGuide16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewGuide16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; the parent only provides LayoutParams. The
    // following addView attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_new_guide_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewGuide16Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends at the first null lookup, so the reported id depends on the order iv_bg,
    // lottieView, tv_jump.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another type fails with a
      // ClassCastException instead of the missing-view message.
      return new ViewNewGuide16Binding((ConstraintLayout) rootView, ivBg, lottieView, tvJump);
    }
    // Reached only through a break, so id is the value set just before the failing lookup, and its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
