/*
 * Gives typed access to the three text views of the dialog_select_map layout under a LinearLayout
 * root. inflate creates the view tree and always passes it to bind, and bind is also the entry
 * point for a tree inflated elsewhere. bind resolves every view before the private constructor
 * runs, so all fields are non-null once an instance exists.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;

public final class DialogSelectMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBaidu;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGaoDe;

  private DialogSelectMapBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBaidu,
      @NonNull TextView tvCancel, @NonNull TextView tvGaoDe) {
    this.rootView = rootView;
    this.tvBaidu = tvBaidu;
    this.tvCancel = tvCancel;
    this.tvGaoDe = tvGaoDe;
  }

   @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

   @NonNull
  public static DialogSelectMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

   @NonNull
  public static DialogSelectMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   @NonNull
  public static DialogSelectMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_baidu;
      TextView tvBaidu = ViewBindings.findChildViewById(rootView, id);
      if (tvBaidu == null) {
        break missingId;
      }

      // The cancel view is looked up under the id tvCancel, not tv_cancel as in the save-draft
      // dialog. The layout must declare exactly this id, or bind throws.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_gao_de;
      TextView tvGaoDe = ViewBindings.findChildViewById(rootView, id);
      if (tvGaoDe == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new DialogSelectMapBinding((LinearLayout) rootView, tvBaidu, tvCancel, tvGaoDe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
