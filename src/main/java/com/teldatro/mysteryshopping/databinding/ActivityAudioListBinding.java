/*
 * Inflates activity_audio_list and binds its LinearLayout root to three required children: an
 * EditText, a RecyclerView and a StateView. The inflate overloads funnel into bind, which looks
 * the children up in the order etSearch, rv, stateView and throws at the first one missing, so
 * every public field is non-null once a binding is returned.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;
import com.teldatro.widget.StateView;

public final class ActivityAudioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final StateView stateView;

  private ActivityAudioListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rv, @NonNull StateView stateView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rv = rv;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; only the three-argument form called with a real
    // parent and true adds it, since inflate(inflater) passes a null parent and false.
    View root = inflater.inflate(R.layout.activity_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioListBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose top view is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityAudioListBinding((LinearLayout) rootView, etSearch, rv, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
