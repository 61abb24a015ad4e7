/*
 * Binds two ImageViews, a ProgressBar and a TextView of item_record beneath a LinearLayout root.
 * bind finds the four ids in order and constructs the holder when all exist. Otherwise the first
 * missing id is turned into its resource name and thrown in a NullPointerException.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

/**
 * Holds the views of item_record. Every field is set once in the private constructor, which
 * only bind calls after all lookups succeed, so none is null.
 */
public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final ImageView ivRemoveRecord;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMp3Size;

  /**
   * The two ImageView parameters share a type, so ivPlayOrPause and ivRemoveRecord could be
   * swapped in bind without a compile error.
   */
  private ItemRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlayOrPause, @NonNull ImageView ivRemoveRecord, @NonNull ProgressBar progressBar, @NonNull TextView tvMp3Size) {
    this.rootView = rootView;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivRemoveRecord = ivRemoveRecord;
    this.progressBar = progressBar;
    this.tvMp3Size = tvMp3Size;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which leaves the root without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root because attachToRoot is false. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_play_or_pause;
      ImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_remove_record;
      ImageView ivRemoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveRecord == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // If the view with this id is not a ProgressBar, the implicit cast on assignment throws
      // ClassCastException instead of reaching the error path.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_mp3_size;
      TextView tvMp3Size = ViewBindings.findChildViewById(rootView, id);
      if (tvMp3Size == null) {
        break missingId;
      }

      return new ItemRecordBinding((LinearLayout) rootView, ivPlayOrPause, ivRemoveRecord, progressBar, tvMp3Size);
    }
    // With progress_bar absent, both image lookups succeed and id holds R.id.progress_bar. The
    // message then ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
