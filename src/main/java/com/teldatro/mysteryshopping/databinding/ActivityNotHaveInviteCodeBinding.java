/*
 * Binds the activity_not_have_invite_code layout, a LinearLayout root with three text views. Each
 * inflate overload ends in bind, which looks up tv_1, tv_2 and tv_title_have_problem in that
 * order. It throws naming the first one that is absent, and otherwise passes all three to the
 * private constructor.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ActivityNotHaveInviteCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvTitleHaveProblem;

    /**
     * Private so that instances come only from bind, where none of the three views can be null.
     */
    private ActivityNotHaveInviteCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull TextView tvTitleHaveProblem) {
        this.rootView = rootView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvTitleHaveProblem = tvTitleHaveProblem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout size attributes produce no LayoutParams and the
     * caller must attach the root.
     */
    @NonNull
    public static ActivityNotHaveInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotHaveInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for the root's LayoutParams, and it receives the root through addView
        // only when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_not_have_invite_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotHaveInviteCodeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_title_have_problem;
            TextView tvTitleHaveProblem = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHaveProblem == null) {
                break missingId;
            }

            // Reached once all three lookups succeed; the cast then requires the layout's root to
            // be a LinearLayout.
            return new ActivityNotHaveInviteCodeBinding((LinearLayout) rootView, tv1, tv2, tvTitleHaveProblem);
        }
        // For example, the message reads "Missing required view with ID:
        // com.teldatro.mysteryshopping:id/tv_2".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type is NullPointerException, so code that catches a failed bind must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
