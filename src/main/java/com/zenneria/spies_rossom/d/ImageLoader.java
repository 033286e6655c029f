package com.zenneria.spies_rossom.d;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.b.a.e_2;

public final class ImageLoader {

    public static ImageManager withContext(Context context) {
        return (ImageManager) e_2.b(context);
    }

    public static ImageManager withActivity(FragmentActivity activity) {
        return (ImageManager) e_2.a(activity);
    }

}
