/*
 * Holds typed references to the nine required views of the dialog_record layout, rooted at a
 * ConstraintLayout. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated tree to bind. Both paths end in bind, which looks up every view and only
 * then calls the private constructor, so an instance never exists with a missing field. The fields
 * are final and set once, and getRoot returns the same root that was bound.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;
import com.teldatro.widget.WaveView;

public final class DialogRecordBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRemoveRecord;

  @NonNull
  public final LinearLayout llRecordWave;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvMp3Size;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTips;

  @NonNull
  public final WaveView waveView;

  private DialogRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPlayOrPause,
      @NonNull ImageView ivRecord, @NonNull ImageView ivRemoveRecord,
      @NonNull LinearLayout llRecordWave, @NonNull ProgressBar progressBar,
      @NonNull TextView tvMp3Size, @NonNull TextView tvRecordTime, @NonNull TextView tvRecordTips,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivRecord = ivRecord;
    this.ivRemoveRecord = ivRemoveRecord;
    this.llRecordWave = llRecordWave;
    this.progressBar = progressBar;
    this.tvMp3Size = tvMp3Size;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTips = tvRecordTips;
    this.waveView = waveView;
  }

   @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a container;
    // the caller must place it.
    return inflate(inflater, null, false);
  }

   @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent, while a non-null parent still lets the inflater build matching layout params.
    // Attaching is done in the next step, which calls addView on parent, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit. Each lookup writes its id before searching, so after a
    // break, id still holds the first view that was not found, and the message names that view.
    // For example, if iv_play_or_pause and iv_record resolve but iv_remove_record does not, the
    // search stops there and the last six ids are never checked.
    missingId: {
      id = R.id.iv_play_or_pause;
      ImageView ivPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayOrPause == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_remove_record;
      ImageView ivRemoveRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveRecord == null) {
        break missingId;
      }

      id = R.id.ll_record_wave;
      LinearLayout llRecordWave = ViewBindings.findChildViewById(rootView, id);
      if (llRecordWave == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_mp3_size;
      TextView tvMp3Size = ViewBindings.findChildViewById(rootView, id);
      if (tvMp3Size == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_record_tips;
      TextView tvRecordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTips == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout; any other root type fails here with a ClassCastException.
      return new DialogRecordBinding((ConstraintLayout) rootView, ivPlayOrPause, ivRecord,
          ivRemoveRecord, llRecordWave, progressBar, tvMp3Size, tvRecordTime, tvRecordTips,
          waveView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the
    // NullPointerException tells the caller which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
