/*
 * Gives typed access to the dialog_task_attention layout: a LinearLayout root holding a
 * LinearLayout, a RecyclerView, three TextViews and a WebView. Both inflate overloads inflate the
 * layout and call bind, which checks the six children in field order. bind throws a
 * NullPointerException naming the first missing id, and only when all six are present does it call
 * the private constructor. The resulting fields are final and never null, and callers attach
 * getRoot() themselves unless they asked inflate to do it.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class DialogTaskAttentionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.ll_count_down_timer, while tvCountdownTimer comes from R.id.tv_countdown_timer;
   * the two ids split countdown differently, which is why the field names differ in casing.
   */
  @NonNull
  public final LinearLayout llCountDownTimer;

  /**
   * R.id.rv_attention_pic and R.id.webView are also looked up by DialogClaimTaskBinding; each
   * binding searches only the root it was given.
   */
  @NonNull
  public final RecyclerView rvAttentionPic;

  @NonNull
  public final TextView tvAttentionText;

  @NonNull
  public final TextView tvCountdownTimer;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WebView webView;

  private DialogTaskAttentionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCountDownTimer, @NonNull RecyclerView rvAttentionPic,
      @NonNull TextView tvAttentionText, @NonNull TextView tvCountdownTimer,
      @NonNull TextView tvSure, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llCountDownTimer = llCountDownTimer;
    this.rvAttentionPic = rvAttentionPic;
    this.tvAttentionText = tvAttentionText;
    this.tvCountdownTimer = tvCountdownTimer;
    this.tvSure = tvSure;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_task_attention, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it before
      // bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskAttentionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ll_count_down_timer;
      LinearLayout llCountDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (llCountDownTimer == null) {
        break missingId;
      }

      id = R.id.rv_attention_pic;
      RecyclerView rvAttentionPic = ViewBindings.findChildViewById(rootView, id);
      if (rvAttentionPic == null) {
        break missingId;
      }

      id = R.id.tv_attention_text;
      TextView tvAttentionText = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionText == null) {
        break missingId;
      }

      id = R.id.tv_countdown_timer;
      TextView tvCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownTimer == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the three TextViews go in constructor
      // order, where a swap would still compile and put views in the wrong fields.
      return new DialogTaskAttentionBinding((LinearLayout) rootView, llCountDownTimer,
          rvAttentionPic, tvAttentionText, tvCountdownTimer, tvSure, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
