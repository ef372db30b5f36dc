// Stands in for Yandex MapKit (com.yandex.android:maps.mobile), which is not served here. A map
// renderer is not rebuilt: objects are kept in memory so the app code runs; nothing is drawn.
package com.yandex.runtime.ui_view;

import android.view.View;

public class ViewProvider {
    private final View view;

    public ViewProvider(View view) {
        this.view = view;
    }
}
