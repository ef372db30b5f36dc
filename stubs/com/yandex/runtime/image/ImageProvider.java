// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class ImageProvider {
    public abstract String getId();

    public abstract Bitmap getImage();

    public static ImageProvider fromResource(final Context context, final int resourceId) {
        return new ImageProvider() {
            @Override
            public String getId() {
                return "resource_" + resourceId;
            }

            @Override
            public Bitmap getImage() {
                return BitmapFactory.decodeResource(context.getResources(), resourceId);
            }
        };
    }
}
