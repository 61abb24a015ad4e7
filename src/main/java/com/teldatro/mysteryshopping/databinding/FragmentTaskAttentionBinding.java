/*
 * Keeps the views of the fragment_task_attention layout with its NestedScrollView root. inflate
 * builds the tree and passes its root to bind, which looks up llAttention, rv_attention_pic and
 * webView in that order. bind builds the object only when all three are found; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class FragmentTaskAttentionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAttention;

  @NonNull
  public final RecyclerView rvAttentionPic;

  @NonNull
  public final WebView webView;

  private FragmentTaskAttentionBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llAttention, @NonNull RecyclerView rvAttentionPic,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.llAttention = llAttention;
    this.rvAttentionPic = rvAttentionPic;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_attention, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskAttentionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This id is camel case while the next is snake case; each must match the layout's id
      // exactly, because the lookup uses the R.id constant of that name.
      id = R.id.llAttention;
      LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
      if (llAttention == null) {
        break missingId;
      }

      id = R.id.rv_attention_pic;
      RecyclerView rvAttentionPic = ViewBindings.findChildViewById(rootView, id);
      if (rvAttentionPic == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a root that is not a
      // NestedScrollView fails here with ClassCastException.
      return new FragmentTaskAttentionBinding((NestedScrollView) rootView, llAttention,
          rvAttentionPic, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
