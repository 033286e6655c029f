/*
 * Request manager subclass that makes the image library hand out the app's ImageRequestBuilder and
 * ImageOptions types. as, load, asBitmap and asDrawable all end up in asClass, so chained calls
 * keep the app's builder type. Default options are wrapped into ImageOptions when they are
 * installed.
 */
package com.zenneria.spies_rossom.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings("unchecked")
public class ImageManager extends RequestManager {

    public ImageManager(Glide glide, Lifecycle tracker, RequestManagerTreeNode lifecycle, Context context) {
        super(glide, tracker, lifecycle, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions defaultOptions) {
        // Options that are already ImageOptions are reused. Any other default is copied into a
        // fresh ImageOptions through b, so the casts inside ImageOptions meet the subclass.
        RequestOptions options = defaultOptions instanceof ImageOptions
                ? defaultOptions
                : new ImageOptions().b(defaultOptions);
        super.setRequestOptions(options);
    }

    @CheckResult
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Object resourceId) {
        // super.load builds its builder through the overridden as, so the returned object is an
        // ImageRequestBuilder and the cast holds.
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> asClass(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    public RequestBuilder as(Class p1) {
        return asClass(p1);
    }

    @Override
    @CheckResult
    public RequestBuilder load(@Nullable Object p1) {
        return loadDrawable(p1);
    }

    @CheckResult
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>)super.asBitmap();
    }

    @CheckResult
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>)super.asDrawable();
    }

}
