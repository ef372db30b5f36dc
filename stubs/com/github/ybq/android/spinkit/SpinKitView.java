// Stands in for Android-SpinKit's SpinKitView (com.github.ybq:Android-SpinKit), which is not on the
// class path here: the layouts inflate it and the screens only show and hide it, so it is a plain
// indeterminate ProgressBar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
