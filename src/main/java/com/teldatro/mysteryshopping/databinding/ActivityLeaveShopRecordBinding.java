/*
 * Wraps the activity_leave_shop_record layout so callers reach its thirteen child views through
 * typed final fields instead of repeated id lookups. Both inflate overloads end in bind. bind
 * finds every required child under the root, stops at the first one that is absent and throws an
 * exception naming it; otherwise it hands all the views to the private constructor. The object
 * holds nothing but these references, and getRoot gives the view that a host shows or attaches.
 */
package com.teldatro.mysteryshopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teldatro.mysteryshopping.R;

public final class ActivityLeaveShopRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field below is non-null once construction succeeds, because bind gives up
     * before calling the constructor if any lookup returns null.
     */
    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ImageView ivShop;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final LinearLayout llTime;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRemainTime;

    @NonNull
    public final TextView tvSaveDraft;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Private so that only bind can build an instance, which ensures each argument was found under
     * rootView and none is null; the arguments follow the order in which the fields are declared.
     */
    private ActivityLeaveShopRecordBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cl1,
            @NonNull ImageView ivShop, @NonNull LinearLayout llPrice, @NonNull LinearLayout llTime,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvAddress, @NonNull TextView tvDate,
            @NonNull TextView tvPrice, @NonNull TextView tvRemainTime, @NonNull TextView tvSaveDraft,
            @NonNull TextView tvShopName, @NonNull TextView tvStatus, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.cl1 = cl1;
        this.ivShop = ivShop;
        this.llPrice = llPrice;
        this.llTime = llTime;
        this.recyclerView = recyclerView;
        this.tvAddress = tvAddress;
        this.tvDate = tvDate;
        this.tvPrice = tvPrice;
        this.tvRemainTime = tvRemainTime;
        this.tvSaveDraft = tvSaveDraft;
        this.tvShopName = tvShopName;
        this.tvStatus = tvStatus;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout size attributes have no
     * parent to produce LayoutParams from; the caller must add or set the returned root itself.
     */
    @NonNull
    public static ActivityLeaveShopRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because addView is called
     * on it directly.
     */
    @NonNull
    public static ActivityLeaveShopRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than
        // parent, while parent still supplies LayoutParams for that root.
        View root = inflater.inflate(R.layout.activity_leave_shop_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already inflated tree of this layout. The lookups run in the fixed order below.
     * If tvPrice and tv_submit were both absent, the exception would name tvPrice, the earlier
     * one, and the later views would never be searched.
     */
    @NonNull
    public static ActivityLeaveShopRecordBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception below.
        int id;
        missingId: {
            id = R.id.cl1;
            ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
            if (cl1 == null) {
                break missingId;
            }

            id = R.id.ivShop;
            ImageView ivShop = ViewBindings.findChildViewById(rootView, id);
            if (ivShop == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.ll_time;
            LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
            if (llTime == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvRemainTime;
            TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainTime == null) {
                break missingId;
            }

            id = R.id.tv_save_draft;
            TextView tvSaveDraft = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveDraft == null) {
                break missingId;
            }

            id = R.id.tvShopName;
            TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the root cast is first checked
            // here, so a root of another type throws ClassCastException rather than the
            // missing-view error.
            return new ActivityLeaveShopRecordBinding((LinearLayout) rootView, cl1, ivShop, llPrice, llTime,
                    recyclerView, tvAddress, tvDate, tvPrice, tvRemainTime, tvSaveDraft, tvShopName, tvStatus, tvSubmit);
        }
        // getResourceName gives package:type/entry, so the message reads like "Missing required
        // view with ID: com.teldatro.mysteryshopping:id/tv_submit".
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception instead of returning null lets every caller use the binding
        // and its fields without null checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
