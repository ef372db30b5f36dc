// Stands in for the AHBottomNavigation library (com.aurelhubert:ahbottomnavigation), which is not
// on Maven Central: the bottom bar view. Only what callers use; the tabs come with the main shell.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AHBottomNavigation extends FrameLayout {
    public AHBottomNavigation(Context context) {
        super(context);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
