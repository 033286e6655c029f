package com.zenneria.spies_rossom.d;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.b.a.c.b.h;
import com.b.a.e_2;
import com.b.a.k;
import com.b.a.l;

@SuppressWarnings("unchecked")
public class ImageRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {

    ImageRequestBuilder(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    public k a(@NonNull com.b.a.g.e requestOptions) {
        return b(requestOptions);
    }

    @Override
    @CheckResult
    public k a(@Nullable k thumbnailRequest) {
        return b(thumbnailRequest);
    }

    @Override
    @CheckResult
    public k a(@Nullable Object resourceId) {
        return b(resourceId);
    }

    @Override
    @CheckResult
    public k a(@Nullable String url) {
        return b(url);
    }

    @Override
    @CheckResult
    public k a(@Nullable k[] thumbnailRequests) {
        return b(thumbnailRequests);
    }



    // Current options if already of this app's type, otherwise a copy wrapped in it
    private ImageOptions getOptions() {
        return (a() instanceof ImageOptions)
                ? (ImageOptions) a()
                : new ImageOptions().b(b);
    }


    @CheckResult
    public ImageRequestBuilder<TranscodeType> placeholder(@DrawableRes int placeholderId) {
        b = getOptions().b(placeholderId);
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        b = getOptions().b(drawable);
        return this;
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull h strategy) {
        b = getOptions().c(strategy);
        return this;
    }

    @Override
    @CheckResult
    public k b() {
        return d();
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> b(@NonNull com.b.a.g.e p1) {
        return (ImageRequestBuilder)super.a(p1);
    }

    @SafeVarargs
    @CheckResult
    public final ImageRequestBuilder<TranscodeType> b(@Nullable k<TranscodeType>... p1) {
        return (ImageRequestBuilder)super.a(p1);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> b(@Nullable k<TranscodeType> p1) {
        return (ImageRequestBuilder)super.a(p1);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> b(@Nullable Object p1) {
        return (ImageRequestBuilder)super.a(p1);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> b(@Nullable String p1) {
        return (ImageRequestBuilder)super.a(p1);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> noTransition() {
        b = getOptions().circleCropOptions();
        return this;
    }

    @Override
    @CheckResult
    public Object clone() {
        return d();
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> d() {
        return (ImageRequestBuilder)super.b();
    }
}
