/*
 * Adapts the app's ImageModule to Glide's generated-module contract. Option, component and
 * manifest-parsing calls all go straight to one ImageModule instance. The request-manager factory
 * makes each RequestManager it builds an ImageManager.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zenneria.spies_rossom.d.ImageManager;
import com.zenneria.spies_rossom.d.ImageModule;

import java.util.Collections;
import java.util.Set;

/**
 * The registration Glide 4.8 loads by name at start: it wraps the app's ImageModule and makes
 * Glide.with(...) hand out the app's ImageManager (what Glide's annotation processor would write).
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * A single instance is created with this object, so any state it keeps carries across
     * applyOptions, registerComponents and isManifestParsingEnabled.
     */
    private final ImageModule appGlideModule = new ImageModule();

    public GeneratedAppGlideModuleImpl() {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The wrapped module alone decides whether module classes declared in the manifest are
        // also loaded.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // The set is empty, so no module class is excluded.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Each call returns a new factory, and its build creates a fresh ImageManager for every
        // lifecycle and tree node passed in.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new ImageManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
