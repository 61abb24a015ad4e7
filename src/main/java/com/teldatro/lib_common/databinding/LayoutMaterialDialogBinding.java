/*
 * Binds the layout_material_dialog layout, a LinearLayout root holding nine required views: four
 * LinearLayouts, two Buttons, two TextViews and a ScrollView, each exposed as a final public
 * field. Both inflate overloads hand the inflated root to bind. bind looks the ids up one after
 * another in a fixed sequence and stops at the first absent one, so a binding is only created when
 * all nine exist. Callers get either a complete instance or an exception naming the missing id,
 * never a partly filled binding.
 */
package com.teldatro.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.lib_common.R;

public final class LayoutMaterialDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout materialBackground;

  @NonNull
  public final Button materialBtnN;

  @NonNull
  public final Button materialBtnP;

  @NonNull
  public final LinearLayout materialButtonLayout;

  @NonNull
  public final LinearLayout materialContentView;

  @NonNull
  public final TextView materialMessage;

  @NonNull
  public final ScrollView materialMessageContentRoot;

  @NonNull
  public final LinearLayout materialMessageContentView;

  @NonNull
  public final TextView materialTitle;

  private LayoutMaterialDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout materialBackground, @NonNull Button materialBtnN,
      @NonNull Button materialBtnP, @NonNull LinearLayout materialButtonLayout,
      @NonNull LinearLayout materialContentView, @NonNull TextView materialMessage,
      @NonNull ScrollView materialMessageContentRoot,
      @NonNull LinearLayout materialMessageContentView, @NonNull TextView materialTitle) {
    this.rootView = rootView;
    this.materialBackground = materialBackground;
    this.materialBtnN = materialBtnN;
    this.materialBtnP = materialBtnP;
    this.materialButtonLayout = materialButtonLayout;
    this.materialContentView = materialContentView;
    this.materialMessage = materialMessage;
    this.materialMessageContentRoot = materialMessageContentRoot;
    this.materialMessageContentView = materialMessageContentView;
    this.materialTitle = materialTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaterialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root has no parent-generated
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the inflater only
    // uses parent for layout params. The explicit addView below is what adds the view, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_material_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaterialDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id still set for the error below.
    int id;
    missingId: {
      // Lookup order follows the field order, so with several ids absent the exception names the
      // earliest in this sequence, e.g. material_background before material_title.
      id = R.id.material_background;
      LinearLayout materialBackground = ViewBindings.findChildViewById(rootView, id);
      if (materialBackground == null) {
        break missingId;
      }

      id = R.id.material_btn_n;
      Button materialBtnN = ViewBindings.findChildViewById(rootView, id);
      if (materialBtnN == null) {
        break missingId;
      }

      id = R.id.material_btn_p;
      Button materialBtnP = ViewBindings.findChildViewById(rootView, id);
      if (materialBtnP == null) {
        break missingId;
      }

      id = R.id.material_buttonLayout;
      LinearLayout materialButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonLayout == null) {
        break missingId;
      }

      id = R.id.material_contentView;
      LinearLayout materialContentView = ViewBindings.findChildViewById(rootView, id);
      if (materialContentView == null) {
        break missingId;
      }

      id = R.id.material_message;
      TextView materialMessage = ViewBindings.findChildViewById(rootView, id);
      if (materialMessage == null) {
        break missingId;
      }

      id = R.id.material_message_content_root;
      ScrollView materialMessageContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (materialMessageContentRoot == null) {
        break missingId;
      }

      id = R.id.material_message_content_view;
      LinearLayout materialMessageContentView = ViewBindings.findChildViewById(rootView, id);
      if (materialMessageContentView == null) {
        break missingId;
      }

      id = R.id.material_title;
      TextView materialTitle = ViewBindings.findChildViewById(rootView, id);
      if (materialTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if bind was given a root of another type.
      return new LayoutMaterialDialogBinding((LinearLayout) rootView, materialBackground,
          materialBtnN, materialBtnP, materialButtonLayout, materialContentView, materialMessage,
          materialMessageContentRoot, materialMessageContentView, materialTitle);
    }
    // getResourceName yields the package-qualified name of the failing id, which is appended to a
    // fixed message and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
