/*
 * Narrows Glide's RequestBuilder to its own type, so chained option calls keep returning
 * GlideRequest and extension methods stay reachable. Every override delegates to RequestBuilder
 * and casts the result back. The cast holds because the builder returns either itself or a clone
 * of itself, and a clone keeps the runtime class. Instances come from GlideRequests.as, or from
 * the copying constructor when a download-only request is derived.
 */
package com.teldatro.mysteryshopping;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Subclass to represent the extension API.
 *
 * @param <TranscodeType> The type of the resource that will be delivered.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Copies the settings of an existing builder into a new one with a different result class.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Used by GlideRequests.as to start a fresh builder bound to a request manager and result
     * class.
     */
    GlideRequest(Glide context, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context applicationContext) {
        super(context, requestManager, transcodeClass, applicationContext);
    }

    @CheckResult
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Derives a File-typed copy of this request and applies the inherited download-only
        // options, so the source is fetched into cache rather than decoded.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> sizeMultiplier(float value) {
        // Scales the target size by a value from 0 to 1. For example, 0.5 on a 200x100 target
        // loads the image at 100x50.
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(value);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // When true, the load fails instead of fetching the source if the resource is not already
        // cached.
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
        // A placeholder shows while loading, a fallback when the model is null, and an error image
        // when the load fails.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> fallback(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> fallback(int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> error(Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> error(int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // Skips only the in-memory cache; the disk cache strategy still applies.
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Fixes the decode size regardless of the view size. For example, 300x200 decodes for a
        // 300x200 target.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> override(int size) {
        // Square form of override, the same as override(size, size).
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> signature(Key signature) {
        // Becomes part of the cache key, so changing the signature makes earlier cached results
        // miss.
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    @CheckResult
    @Override
    
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
        // Sets an arbitrary decode option; the value type must match the option's type parameter.
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> decode(Class<?> decodeClass) {
        // Chooses the resource class to decode into, which can differ from the class finally
        // delivered.
        return (GlideRequest<TranscodeType>) super.decode(decodeClass);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> encodeQuality(int quality) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
        // Time in microseconds of the video frame to decode when the source is a video.
        return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> format(DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> timeout(int timeout) {
        // Timeout in milliseconds for network fetches.
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Optional transformations are skipped for resource types they cannot handle. Their
        // non-optional counterparts, such as centerCrop below, fail for such types instead.
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        // Applies several transformations in the order given, each working on the previous one's
        // output.
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    @CheckResult
    @Override
    
    public <Y> GlideRequest<TranscodeType> optionalTransform(Class<Y> resourceClass,
                                                             Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @Override
    
    public <Y> GlideRequest<TranscodeType> transform(Class<Y> resourceClass,
                                                     Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontTransform() {
        // Removes every transformation set so far, including ones from earlier options.
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> dontAnimate() {
        // Turns off the transition animation when the resource is shown.
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    @CheckResult
    @Override
    
    @SuppressWarnings({"PMD.AvoidOverridingEquals"})
    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        // Merges the given options into this builder, and values set in the given options replace
        // the ones already here.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        // Replaces any listeners already set with this one. addListener below appends instead.
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @CheckResult
    @Override
    
    public GlideRequest<TranscodeType> addListener(
            RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> lock() {
        // After locking, further option changes are rejected unless auto-clone is on.
        return (GlideRequest<TranscodeType>) super.lock();
    }

    @Override
    public GlideRequest<TranscodeType> autoClone() {
        // Later option changes act on a clone, leaving this locked builder unchanged.
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    @Override
    public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> builder) {
        // Starts the given request only if this one fails.
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    @Override
    public GlideRequest<TranscodeType> error(Object o) {
        return (GlideRequest<TranscodeType>) super.error(o);
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    @Override
    @SafeVarargs
    public final GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(List<RequestBuilder<TranscodeType>> list) {
        return (GlideRequest<TranscodeType>) super.thumbnail(list);
    }

    @Override
    public GlideRequest<TranscodeType> thumbnail(float v) {
        // Loads the same model at a fraction of the target size as a preview. For example, 0.25 on
        // a 400x400 target gives a 100x100 thumbnail.
        return (GlideRequest<TranscodeType>) super.thumbnail(v);
    }

    @SuppressWarnings({"unchecked", "checkstyle:ParameterName"})
    @Override
    public GlideRequest<TranscodeType> load(Object o) {
        // The model can be any type that a registered loader accepts; the load overloads below
        // only narrow the accepted type.
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @SuppressWarnings({"unchecked", "checkstyle:ParameterName"})
    @Override
    public GlideRequest<TranscodeType> load(Bitmap o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @SuppressWarnings({"unchecked", "checkstyle:ParameterName"})
    @Override
    public GlideRequest<TranscodeType> load(Drawable o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @SuppressWarnings({"unchecked", "checkstyle:ParameterName"})
    @Override
    public GlideRequest<TranscodeType> load(String o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @SuppressWarnings({"unchecked", "checkstyle:ParameterName"})
    @Override
    public GlideRequest<TranscodeType> load(Uri o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @SuppressWarnings({"unchecked", "checkstyle:ParameterName"})
    @Override
    public GlideRequest<TranscodeType> load(File o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @SuppressWarnings({"unchecked", "checkstyle:ParameterName"})
    @Override
    public GlideRequest<TranscodeType> load(Integer o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @Deprecated
    @SuppressWarnings({"unchecked", "deprecation", "checkstyle:ParameterName"})
    @Override
    public GlideRequest<TranscodeType> load(URL o) {
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @SuppressWarnings({"unchecked", "checkstyle:ParameterName"})
    @Override
    public GlideRequest<TranscodeType> load(byte[] o) {
        // The bytes are taken as the encoded image itself rather than as a path or URL.
        return (GlideRequest<TranscodeType>) super.load(o);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Returns an independent copy, so options changed on one builder do not affect the other.
        return (GlideRequest<TranscodeType>) super.clone();
    }
}
