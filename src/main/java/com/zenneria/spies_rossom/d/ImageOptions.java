/*
 * Subclass of the library's request options whose setters return the subclass type. Each
 * overridden setter forwards to a short-named overload (b, c or d), which calls the matching base
 * method and casts the result. The base setters return the same object or a clone of it, so the
 * cast holds. Calling super inside those overloads keeps the overridden methods from calling
 * themselves again.
 */
package com.zenneria.spies_rossom.d;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions extends RequestOptions implements Cloneable {

    @CheckResult
    public final ImageOptions copyOptions() {
        return (ImageOptions)super.clone();
    }

    @CheckResult
    public final ImageOptions centerCropOptions() {
        return (ImageOptions)super.centerCrop();
    }

    @CheckResult
    public final ImageOptions fitCenterOptions() {
        return (ImageOptions)super.fitCenter();
    }

    @CheckResult
    public final ImageOptions centerInsideOptions() {
        return (ImageOptions)super.centerInside();
    }

    @CheckResult
    public final ImageOptions circleCropOptions() {
        return (ImageOptions)super.circleCrop();
    }

    public final ImageOptions optionalCenterCropOptions() {
        return (ImageOptions)super.optionalCenterCrop();
    }

    public final ImageOptions optionalFitCenterOptions() {
        return (ImageOptions)super.optionalFitCenter();
    }

    /**
     * Cloning through a RequestOptions reference still yields an ImageOptions.
     */
    @Override
    @CheckResult
    public RequestOptions clone() {
        return copyOptions();
    }

    /**
     * The 0.0 to 1.0 range is only declared by the annotation; the value is passed on unchanged.
     */
    @Override
    @CheckResult
    public RequestOptions sizeMultiplier(@FloatRange(from = 0.0,to = 1.0) float sizeMultiplier) {
        return b(sizeMultiplier);
    }

    @Override
    @CheckResult
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        return b(resourceId);
    }

    @Override
    @CheckResult
    public RequestOptions override(int width, int height) {
        return b(width, height);
    }

    @Override
    @CheckResult
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        return b(drawable);
    }

    @Override
    @CheckResult
    public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return b(strategy);
    }

    @Override
    @CheckResult
    public RequestOptions set(@NonNull Option option, @NonNull Object value) {
        return b(option, value);
    }

    @Override
    @CheckResult
    public RequestOptions transform(@NonNull Transformation transformation) {
        return b(transformation);
    }

    /**
     * Merges the settings of other into this object. ImageManager copies its default options into
     * a fresh ImageOptions along this path, through b.
     */
    @Override
    @CheckResult
    public RequestOptions apply(@NonNull RequestOptions other) {
        return b(other);
    }

    @Override
    @CheckResult
    public RequestOptions priority(@NonNull Priority priority) {
        return b(priority);
    }

    /**
     * This goes to c(boolean), not d(boolean). Both take a boolean, so only the letter chooses
     * cache-only retrieval here over skipMemoryCache.
     */
    @Override
    @CheckResult
    public RequestOptions onlyRetrieveFromCache(boolean isCacheable) {
        return c(isCacheable);
    }

    @Override
    @CheckResult
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return c(diskCacheStrategy);
    }

    @Override
    @CheckResult
    public RequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return c(decodeFormat);
    }

    @Override
    @CheckResult
    public RequestOptions decode(@NonNull Class resourceClass) {
        return c(resourceClass);
    }

    @Override
    @CheckResult
    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return d(skipMemoryCache);
    }

    /**
     * The b overloads are chosen by argument type. b(0.5f) sets the size multiplier. b(1) with an
     * int literal sets a placeholder resource, because the int overload is the more specific
     * match.
     */
    @CheckResult
    public final ImageOptions b(@FloatRange(from = 0.0,to = 1.0) float p1) {
        return (ImageOptions)super.sizeMultiplier(p1);
    }

    @CheckResult
    public final ImageOptions b(@DrawableRes int p1) {
        return (ImageOptions)super.placeholder(p1);
    }

    @CheckResult
    public final ImageOptions b(int p1, int p2) {
        return (ImageOptions)super.override(p1, p2);
    }

    @CheckResult
    public final ImageOptions b(@Nullable Drawable p1) {
        return (ImageOptions)super.placeholder(p1);
    }

    @CheckResult
    public final ImageOptions b(@NonNull DownsampleStrategy p1) {
        return (ImageOptions)super.downsample(p1);
    }

    /**
     * The value's type must match the option's type parameter, which is checked at compile time.
     */
    @CheckResult
    public final <T> ImageOptions b(@NonNull Option<T> p1, @NonNull T p2) {
        return (ImageOptions)super.set(p1, p2);
    }

    /**
     * Declared for bitmap transformations; the raw-typed transform override above passes any
     * Transformation here unchecked.
     */
    @CheckResult
    public final ImageOptions b(@NonNull Transformation<Bitmap> p1) {
        return (ImageOptions)super.transform(p1);
    }

    /**
     * ImageManager and ImageRequestBuilder wrap plain RequestOptions with this: new
     * ImageOptions().b(other) copies other's settings into a new ImageOptions.
     */
    @CheckResult
    public final ImageOptions b(@NonNull RequestOptions p1) {
        return (ImageOptions)super.apply(p1);
    }

    @CheckResult
    public final ImageOptions b(@NonNull Priority p1) {
        return (ImageOptions)super.priority(p1);
    }

    /**
     * c groups disk cache strategy, decode format, decode class and cache-only retrieval. d holds
     * skipMemoryCache alone, because its boolean signature would clash with c(boolean).
     */
    @CheckResult
    public final ImageOptions c(@NonNull DiskCacheStrategy p1) {
        return (ImageOptions)super.diskCacheStrategy(p1);
    }

    @CheckResult
    public final ImageOptions c(@NonNull DecodeFormat p1) {
        return (ImageOptions)super.format(p1);
    }

    @CheckResult
    public final ImageOptions c(@NonNull Class<?> p1) {
        return (ImageOptions)super.decode(p1);
    }

    @CheckResult
    public final ImageOptions c(boolean p1) {
        return (ImageOptions)super.onlyRetrieveFromCache(p1);
    }

    /**
     * Shape overrides like this one forward to the matching *Options method, which calls the base
     * version and casts.
     */
    @Override
    @CheckResult
    public RequestOptions centerCrop() {
        return centerCropOptions();
    }

    @CheckResult
    public final ImageOptions d(boolean p1) {
        return (ImageOptions)super.skipMemoryCache(p1);
    }

    @Override
    @CheckResult
    public RequestOptions fitCenter() {
        return fitCenterOptions();
    }

    @Override
    @CheckResult
    public RequestOptions centerInside() {
        return centerInsideOptions();
    }

    @Override
    @CheckResult
    public RequestOptions circleCrop() {
        return circleCropOptions();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return optionalCenterCropOptions();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return optionalFitCenterOptions();
    }
}
