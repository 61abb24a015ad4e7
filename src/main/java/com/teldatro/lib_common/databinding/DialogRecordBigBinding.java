/*
 * Binds the dialog_record_big layout, exposing a ConstraintLayout root and fifteen child views: an
 * EditText, four ImageViews, two LinearLayouts, a ProgressBar, five TextViews, a plain View and a
 * WaveView. inflate builds the tree detached, adds it to parent only when asked and passes it to
 * bind. bind resolves each child by ID in field declaration order and constructs the binding only
 * after all fifteen are found, so the public fields are never null; the first absent ID aborts
 * with a NullPointerException.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DialogRecordBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etUpdateRecordName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivPlayOrPause;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivRemoveRecord;

  @NonNull
  public final LinearLayout llRecordWave;

  @NonNull
  public final LinearLayout llUpdateRecord;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvMp3Size;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecordTips;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final View view;

  @NonNull
  public final WaveView waveView;

  /**
   * The constructor only stores references; being private, it is called solely from bind, which
   * passes the views in the same order as the fields.
   */
  private DialogRecordBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etUpdateRecordName, @NonNull ImageView ivClear,
      @NonNull ImageView ivPlayOrPause, @NonNull ImageView ivRecord,
      @NonNull ImageView ivRemoveRecord, @NonNull LinearLayout llRecordWave,
      @NonNull LinearLayout llUpdateRecord, @NonNull ProgressBar progressBar,
      @NonNull TextView tvFileName, @NonNull TextView tvMp3Size, @NonNull TextView tvRecordTime,
      @NonNull TextView tvRecordTips, @NonNull TextView tvWarning, @NonNull View view,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.etUpdateRecordName = etUpdateRecordName;
    this.ivClear = ivClear;
    this.ivPlayOrPause = ivPlayOrPause;
    this.ivRecord = ivRecord;
    this.ivRemoveRecord = ivRemoveRecord;
    this.llRecordWave = llRecordWave;
    this.llUpdateRecord = llUpdateRecord;
    this.progressBar = progressBar;
    this.tvFileName = tvFileName;
    this.tvMp3Size = tvMp3Size;
    this.tvRecordTime = tvRecordTime;
    this.tvRecordTips = tvRecordTips;
    this.tvWarning = tvWarning;
    this.view = view;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps the parent's layout params for the
    // ConstraintLayout root while leaving attachment to the addView below; attachToParent true
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_record_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBigBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows one pattern: store the ID in id, find the child, and break to the error
    // path if it is null; because id is overwritten before each lookup, it names the view that
    // failed.
    missingId: {
      id = R.id.et_update_record_name;
      // The found view is assigned straight to the declared type, so a layout element of a
      // different class fails with ClassCastException rather than the missing-view error.
      EditText etUpdateRecordName = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateRecordName == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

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

      id = R.id.ll_update_record;
      LinearLayout llUpdateRecord = ViewBindings.findChildViewById(rootView, id);
      if (llUpdateRecord == null) {
        break missingId;
      }

      // Lookups continue strictly in this order, so with progress_bar and tv_warning both absent
      // the message names progress_bar, since it is tried first.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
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

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The ID here is literally view, and any view type satisfies this lookup because the field
      // is declared as plain View.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // WaveView comes from com.teldatro.widget. The layout element with this ID must be that class
      // or a subclass.
      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top element is
      // another type; it is reached only after all children have been found.
      return new DialogRecordBigBinding((ConstraintLayout) rootView, etUpdateRecordName, ivClear,
          ivPlayOrPause, ivRecord, ivRemoveRecord, llRecordWave, llUpdateRecord, progressBar,
          tvFileName, tvMp3Size, tvRecordTime, tvRecordTips, tvWarning, view, waveView);
    }
    // The message is built from the resource name of the last assigned id, which is the first view
    // in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
