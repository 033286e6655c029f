package com.zenneria.spies_rossom.d;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.b.a.c.b.h;
import com.b.a.c.d.a.j;
import com.b.a.c.i;
import com.b.a.c.m;
import com.b.a.i_2;

public final class ImageOptions extends com.b.a.g.e implements Cloneable {

    @CheckResult
    public final ImageOptions copyOptions() {
        return (ImageOptions)super.a();
    }

    @CheckResult
    public final ImageOptions centerCropOptions() {
        return (ImageOptions)super.d();
    }

    @CheckResult
    public final ImageOptions fitCenterOptions() {
        return (ImageOptions)super.e();
    }

    @CheckResult
    public final ImageOptions centerInsideOptions() {
        return (ImageOptions)super.f();
    }

    @CheckResult
    public final ImageOptions circleCropOptions() {
        return (ImageOptions)super.g();
    }

    public final ImageOptions optionalCenterCropOptions() {
        return (ImageOptions)super.h();
    }

    public final ImageOptions optionalFitCenterOptions() {
        return (ImageOptions)super.i();
    }

    @Override
    @CheckResult
    public com.b.a.g.e a() {
        return copyOptions();
    }

    @Override
    @CheckResult
    public com.b.a.g.e a(@FloatRange(from = 0.0,to = 1.0) float sizeMultiplier) {
        return b(sizeMultiplier);
    }

    @Override
    @CheckResult
    public com.b.a.g.e a(@DrawableRes int resourceId) {
        return b(resourceId);
    }

    @Override
    @CheckResult
    public com.b.a.g.e a(int width, int height) {
        return b(width, height);
    }

    @Override
    @CheckResult
    public com.b.a.g.e a(@Nullable Drawable drawable) {
        return b(drawable);
    }

    @Override
    @CheckResult
    public com.b.a.g.e a(@NonNull j strategy) {
        return b(strategy);
    }

    @Override
    @CheckResult
    public com.b.a.g.e a(@NonNull i option, @NonNull Object value) {
        return b(option, value);
    }

    @Override
    @CheckResult
    public com.b.a.g.e a(@NonNull m transformation) {
        return b(transformation);
    }

    @Override
    @CheckResult
    public com.b.a.g.e a(@NonNull com.b.a.g.e other) {
        return b(other);
    }

    @Override
    @CheckResult
    public com.b.a.g.e a(@NonNull i_2 priority) {
        return b(priority);
    }

    @Override
    @CheckResult
    public com.b.a.g.e a(boolean isCacheable) {
        return c(isCacheable);
    }

    @Override
    @CheckResult
    public com.b.a.g.e b(@NonNull h diskCacheStrategy) {
        return c(diskCacheStrategy);
    }

    @Override
    @CheckResult
    public com.b.a.g.e b(@NonNull com.b.a.c.h decodeFormat) {
        return c(decodeFormat);
    }

    @Override
    @CheckResult
    public com.b.a.g.e b(@NonNull Class resourceClass) {
        return c(resourceClass);
    }

    @Override
    @CheckResult
    public com.b.a.g.e b(boolean skipMemoryCache) {
        return d(skipMemoryCache);
    }

    @CheckResult
    public final ImageOptions b(@FloatRange(from = 0.0,to = 1.0) float p1) {
        return (ImageOptions)super.a(p1);
    }

    @CheckResult
    public final ImageOptions b(@DrawableRes int p1) {
        return (ImageOptions)super.a(p1);
    }

    @CheckResult
    public final ImageOptions b(int p1, int p2) {
        return (ImageOptions)super.a(p1, p2);
    }

    @CheckResult
    public final ImageOptions b(@Nullable Drawable p1) {
        return (ImageOptions)super.a(p1);
    }

    @CheckResult
    public final ImageOptions b(@NonNull j p1) {
        return (ImageOptions)super.a(p1);
    }

    @CheckResult
    public final <T> ImageOptions b(@NonNull i<T> p1, @NonNull T p2) {
        return (ImageOptions)super.a(p1, p2);
    }

    @CheckResult
    public final ImageOptions b(@NonNull m<Bitmap> p1) {
        return (ImageOptions)super.a(p1);
    }

    @CheckResult
    public final ImageOptions b(@NonNull com.b.a.g.e p1) {
        return (ImageOptions)super.a(p1);
    }

    @CheckResult
    public final ImageOptions b(@NonNull i_2 p1) {
        return (ImageOptions)super.a(p1);
    }

    @CheckResult
    public final ImageOptions c(@NonNull h p1) {
        return (ImageOptions)super.b(p1);
    }

    @CheckResult
    public final ImageOptions c(@NonNull com.b.a.c.h p1) {
        return (ImageOptions)super.b(p1);
    }

    @CheckResult
    public final ImageOptions c(@NonNull Class<?> p1) {
        return (ImageOptions)super.b(p1);
    }

    @CheckResult
    public final ImageOptions c(boolean p1) {
        return (ImageOptions)super.a(p1);
    }

    @Override
    @CheckResult
    public Object clone() {
        return copyOptions();
    }

    @Override
    @CheckResult
    public com.b.a.g.e d() {
        return centerCropOptions();
    }

    @CheckResult
    public final ImageOptions d(boolean p1) {
        return (ImageOptions)super.b(p1);
    }

    @Override
    @CheckResult
    public com.b.a.g.e e() {
        return fitCenterOptions();
    }

    @Override
    @CheckResult
    public com.b.a.g.e f() {
        return centerInsideOptions();
    }

    @Override
    @CheckResult
    public com.b.a.g.e g() {
        return circleCropOptions();
    }

    @Override
    public com.b.a.g.e h() {
        return optionalCenterCropOptions();
    }

    @Override
    public com.b.a.g.e i() {
        return optionalFitCenterOptions();
    }
}
