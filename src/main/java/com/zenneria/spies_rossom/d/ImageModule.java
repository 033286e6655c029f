package com.zenneria.spies_rossom.d;

/**
 * Image library module of the app; adds no configuration of its own.
 */
public final class ImageModule extends com.bumptech.glide.module.AppGlideModule {
}
