/*
 * Binds the activity_mine_msg layout to its root LinearLayout and four children: a button, a
 * linear layout and two text views. Either inflate overload hands the inflated root to bind, which
 * looks the four ids up in order and throws for the first one that is absent, so a returned
 * instance always holds all of them.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ActivityMineMsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOpenNotification;

    @NonNull
    public final LinearLayout llNotification;

    @NonNull
    public final TextView tvAllRead;

    @NonNull
    public final TextView tvUnreadNum;

    /**
     * Only bind calls this constructor, so each argument has already been checked for null.
     */
    private ActivityMineMsgBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenNotification,
            @NonNull LinearLayout llNotification, @NonNull TextView tvAllRead, @NonNull TextView tvUnreadNum) {
        this.rootView = rootView;
        this.btnOpenNotification = btnOpenNotification;
        this.llNotification = llNotification;
        this.tvAllRead = tvAllRead;
        this.tvUnreadNum = tvUnreadNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMineMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMineMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's own root, which bind casts
        // to LinearLayout; attaching happens afterwards through addView, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_mine_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With btn_open_notification present but ll_notification absent, the second check breaks with
     * id set to ll_notification, and tv_all_read and tv_unread_num are not searched.
     */
    @NonNull
    public static ActivityMineMsgBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            id = R.id.btn_open_notification;
            Button btnOpenNotification = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenNotification == null) {
                break missingId;
            }

            id = R.id.ll_notification;
            LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
            if (llNotification == null) {
                break missingId;
            }

            id = R.id.tv_all_read;
            TextView tvAllRead = ViewBindings.findChildViewById(rootView, id);
            if (tvAllRead == null) {
                break missingId;
            }

            id = R.id.tv_unread_num;
            TextView tvUnreadNum = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadNum == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed; a root of another type throws
            // ClassCastException here.
            return new ActivityMineMsgBinding((LinearLayout) rootView, btnOpenNotification, llNotification, tvAllRead,
                    tvUnreadNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the first unresolved id in the package:type/entry form that
        // getResourceName produces.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
