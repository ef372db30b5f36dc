// Stand-in for PageIndicatorView's com.rd.PageIndicatorView (not served from Maven Central): a plain
// View that keeps the dot count and selection, with only the members the project's code calls.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.rd.draw.controller.DrawController;

public class PageIndicatorView extends View {

    private int count;
    private int selection = -1;
    private DrawController.ClickListener clickListener;

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(count, 0);
        if (selection >= this.count) {
            selection = this.count - 1;
        }
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int position) {
        if (position < 0 || position >= count) {
            return;
        }
        selection = position;
        invalidate();
    }

    public void clearSelection() {
        selection = -1;
        invalidate();
    }

    /**
     * Only stored and never called in this stub, unlike the library, which calls it when a dot is
     * tapped.
     */
    public void setClickListener(DrawController.ClickListener listener) {
        this.clickListener = listener;
    }
}
