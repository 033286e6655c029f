package com.zenneria.spies_rossom.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.b.a.d.h;
import com.b.a.d.m;
import com.b.a.e_2;
import com.b.a.k;
import com.b.a.l;

@SuppressWarnings("unchecked")
public class ImageManager extends l {

    public ImageManager(e_2 glide, h tracker, m lifecycle, Context context) {
        super(glide, tracker, lifecycle, context);
    }

    @Override
    protected void a(@NonNull com.b.a.g.e defaultOptions) {
        com.b.a.g.e options = defaultOptions instanceof ImageOptions
                ? defaultOptions
                : new ImageOptions().b(defaultOptions);
        super.a(options);
    }

    @CheckResult
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Object resourceId) {
        return (ImageRequestBuilder<Drawable>) super.a(resourceId);
    }

    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> asClass(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    @CheckResult
    public k a(Class p1) {
        return asClass(p1);
    }

    @Override
    @CheckResult
    public k a(@Nullable Object p1) {
        return loadDrawable(p1);
    }

    @Override
    @CheckResult
    public k f() {
        return asBitmap();
    }

    @Override
    @CheckResult
    public k g() {
        return asDrawable();
    }

    @CheckResult
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>)super.f();
    }

    @CheckResult
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>)super.g();
    }

}
