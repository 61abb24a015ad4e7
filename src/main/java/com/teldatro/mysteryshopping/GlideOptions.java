package com.teldatro.mysteryshopping;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Options type of the extension API. {@link GlideRequests} stores its default options as
 * GlideOptions; these overrides only narrow the return type.
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}
