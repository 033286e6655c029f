/*
 * Static entry points that get the image library's request manager for a context or an activity
 * and cast it to the app's ImageManager subclass.
 */
package com.zenneria.spies_rossom.d;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    public static ImageManager withContext(Context context) {
        return (ImageManager) Glide.with(context);
    }

    public static ImageManager withActivity(FragmentActivity activity) {
        return (ImageManager) Glide.with(activity);
    }

}
