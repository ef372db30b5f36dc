// Stand-in for LoopingViewPager's com.asksira.loopingviewpager.LoopingViewPager (not served from
// Maven Central): a plain ViewPager with only the members the project's code calls (indicator
// count, reset, indicator listener and smart mode).
package com.asksira.loopingviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    private IndicatorPageChangeListener indicatorPageChangeListener;
    private boolean indicatorSmart;

    public LoopingViewPager(Context context) {
        super(context);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getIndicatorCount() {
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void reset() {
        setCurrentItem(0, false);
    }

    /**
     * This stub only stores the listener and never calls it, unlike the library, which reports
     * indicator progress and page changes to it.
     */
    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    public void setIndicatorSmart(boolean isIndicatorSmart) {
        this.indicatorSmart = isIndicatorSmart;
    }

    public interface IndicatorPageChangeListener {
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }
}
