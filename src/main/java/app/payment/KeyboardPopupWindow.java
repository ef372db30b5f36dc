/*
 * Measures the on-screen keyboard height with an invisible popup that is zero width and full
 * height. On each global layout of its content view, it compares the bottom of the visible display
 * frame with the largest bottom seen so far. It reports the difference to the listener held in the
 * public field. Layout callbacks arrive only while the popup's view is attached, which means while
 * the popup is shown.
 */
package app.payment;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardPopupWindow extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    //region Fields

    public final Activity activity;
    public final View anchorView;
    public KeyboardHeightListener listener;
    /**
     * The largest visible bottom seen so far, used as the baseline for a closed keyboard. It
     * starts at 0 and only grows.
     */
    public int maxVisibleBottom;

    //endregion

    //region Constructor of class

    public KeyboardPopupWindow(Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "mActivity");
        this.activity = activity;
        this.anchorView = new View(activity);
        setContentView(this.anchorView);
        this.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.activity, android.R.color.transparent)));
        // Width 0 keeps the popup invisible. Height -1 is MATCH_PARENT, so its frame spans the
        // window height.
        setWidth(0);
        setHeight(-1);
        // 16 is SOFT_INPUT_ADJUST_RESIZE and input method mode 1 is INPUT_METHOD_NEEDED. The popup
        // window is therefore resized when the keyboard appears, which shrinks the frame measured
        // in onGlobalLayout.
        setSoftInputMode(16);
        setInputMethodMode(1);
    }

    //endregion

    //region Class Methods

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        this.anchorView.getWindowVisibleDisplayFrame(rect);
        if (rect.bottom > this.maxVisibleBottom) {
            this.maxVisibleBottom = rect.bottom;
        }
        // Example: a baseline bottom of 2000 and an open-keyboard frame bottom of 1200 give a
        // reported height of 800. With the keyboard closed, it reports 0.
        int i = this.maxVisibleBottom - rect.bottom;
        KeyboardHeightListener keyboardHeightListener = this.listener;
        if (keyboardHeightListener != null && keyboardHeightListener != null) {
            keyboardHeightListener.onHeightChanged(i);
        }
    }

    //endregion

    //region Class Interfaces

    public interface KeyboardHeightListener {
        void onHeightChanged(int height);
    }

    //endregion
}
