/*
 * Request builder subclass, created by ImageManager.asClass within this package, that keeps
 * chained calls typed as ImageRequestBuilder. The overridden apply, thumbnail and load forward to
 * b overloads that call the base method and cast; the cast holds because the base methods return
 * this builder. The placeholder, disk cache and crop setters replace requestOptions with an
 * ImageOptions derived from the current options, then return this for chaining.
 */
package com.zenneria.spies_rossom.d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings("unchecked")
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public RequestBuilder apply(@NonNull RequestOptions requestOptions) {
        return b(requestOptions);
    }

    @Override
    @CheckResult
    public RequestBuilder thumbnail(@Nullable RequestBuilder thumbnailRequest) {
        return b(thumbnailRequest);
    }

    @Override
    @CheckResult
    public RequestBuilder load(@Nullable Object resourceId) {
        return b(resourceId);
    }




    // Current options if already of this app's type, otherwise a copy wrapped in it
    private ImageOptions getOptions() {
        // Each setter below assigns the result back to requestOptions. The copy branch makes a new
        // object, which would otherwise be dropped.
        return (getMutableOptions() instanceof ImageOptions)
                ? (ImageOptions) getMutableOptions()
                : new ImageOptions().b(requestOptions);
    }


    @CheckResult
    public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int placeholderId) {
        requestOptions = getOptions().b(placeholderId);
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        requestOptions = getOptions().b(drawable);
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        requestOptions = getOptions().c(strategy);
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        requestOptions = getOptions().centerCropOptions();
        return this;
    }

    /**
     * Cloning goes through d, so the copy keeps this class, since Object cloning preserves the
     * runtime type.
     */
    @Override
    @CheckResult
    public RequestBuilder clone() {
        return d();
    }

    /**
     * The b overloads resolve by argument type: b(options) applies options, b(builder) sets a
     * thumbnail, and any other object is loaded. A bare null is ambiguous between the first two
     * and does not compile without a cast.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> b(@NonNull RequestOptions p1) {
        return (ImageRequestBuilder)super.apply(p1);
    }

    @SafeVarargs
    @CheckResult
    public final ImageRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... p1) {
        return (ImageRequestBuilder)super.thumbnail(p1);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> b(@Nullable RequestBuilder<TranscodeType> p1) {
        return (ImageRequestBuilder)super.thumbnail(p1);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> b(@Nullable Object p1) {
        return (ImageRequestBuilder)super.load(p1);
    }

    /**
     * A String argument picks this overload over load(Object) as the more specific match, so
     * load("a.png") reaches here directly instead of going through b.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> load(@Nullable String p1) {
        return (ImageRequestBuilder)super.load(p1);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> noTransition() {
        requestOptions = getOptions().circleCropOptions();
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> d() {
        return (ImageRequestBuilder)super.clone();
    }
}
