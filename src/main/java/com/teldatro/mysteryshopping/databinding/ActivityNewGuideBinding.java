/*
 * Binds the activity_new_guide layout: a LinearLayout root holding a LinearLayout with id content
 * and a progress bar. inflate passes the inflated root to bind, which resolves both ids in order,
 * throws for the first one that is absent, and only then builds the instance.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ActivityNewGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Reached only from bind, after both views were found.
     */
    private ActivityNewGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.content = content;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching here keeps the returned view the layout's own root; when attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.activity_new_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewGuideBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        // If content is absent, the break leaves id at R.id.content and progress_bar is never
        // looked up; the progress bar is reported only when content was found.
        missingId: {
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ActivityNewGuideBinding((LinearLayout) rootView, content, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers can use the binding and both of its fields
        // without null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
