/*
 * Binds the dialog_change_server layout, exposing its LinearLayout root and three TextViews for
 * the debug, formal and pre-release entries. Both inflate overloads funnel into the three-argument
 * form, which inflates without attaching, optionally adds the root to a parent and then calls
 * bind. bind resolves each child by ID in a fixed order and returns a binding only when all three
 * are found; otherwise it throws.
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

public final class DialogChangeServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDebugServer;

  @NonNull
  public final TextView tvFormalServer;

  @NonNull
  public final TextView tvPreReleaseServer;

  private DialogChangeServerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDebugServer, @NonNull TextView tvFormalServer,
      @NonNull TextView tvPreReleaseServer) {
    this.rootView = rootView;
    this.tvDebugServer = tvDebugServer;
    this.tvFormalServer = tvFormalServer;
    this.tvPreReleaseServer = tvPreReleaseServer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_change_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeServerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block leaves id at the first
    // view not found; the order debug, formal, pre-release decides which ID is reported when
    // several are absent.
    missingId: {
      id = R.id.tv_debug_server;
      TextView tvDebugServer = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugServer == null) {
        break missingId;
      }

      id = R.id.tv_formal_server;
      TextView tvFormalServer = ViewBindings.findChildViewById(rootView, id);
      if (tvFormalServer == null) {
        break missingId;
      }

      id = R.id.tv_pre_release_server;
      TextView tvPreReleaseServer = ViewBindings.findChildViewById(rootView, id);
      if (tvPreReleaseServer == null) {
        break missingId;
      }

      return new DialogChangeServerBinding((LinearLayout) rootView, tvDebugServer, tvFormalServer,
          tvPreReleaseServer);
    }
    // Resolving the ID to its resource name makes the message readable, e.g. ending in
    // id/tv_formal_server when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
