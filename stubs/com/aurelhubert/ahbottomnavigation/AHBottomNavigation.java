// Stands in for the AHBottomNavigation library (com.aurelhubert:ahbottomnavigation), which is not
// on Maven Central: the bottom bar view. Only what callers use; the tabs come with the main shell.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {

    public enum TitleState { SHOW_WHEN_ACTIVE, SHOW_WHEN_ACTIVE_FORCE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final LinearLayout row;
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> notifications = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentItem = -1;
    private int accentColor = 0xFF000000;
    private int inactiveColor = 0xFF747474;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Adds one tab (title and notification text); a tap selects it. */
    public void addItem(AHBottomNavigationItem item) {
        final int position = titles.size();
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setCompoundDrawablesWithIntrinsicBounds(null, item.getDrawable(), null, null);
        TextView notification = new TextView(getContext());
        notification.setVisibility(View.GONE);
        tab.addView(title);
        tab.addView(notification);
        tab.setOnClickListener(v -> setCurrentItem(position, true));
        row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        titles.add(title);
        notifications.add(notification);
        updateColors();
    }

    public int getItemsCount() {
        return titles.size();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateColors();
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        updateColors();
    }

    /**
     * Ignored in this stub, so titles always show, unlike the library, where the title state
     * decides when titles appear.
     */
    public void setTitleState(TitleState titleState) {
    }

    /**
     * Ignored in this stub, unlike the library, where it turns the selected tab's background on or
     * off.
     */
    public void setSelectedBackgroundVisible(boolean visible) {
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the tab; with useCallback the listener hears of it (wasSelected when it was current). */
    public void setCurrentItem(int position, boolean useCallback) {
        boolean wasSelected = position == currentItem;
        currentItem = position;
        updateColors();
        // Ignores the listener's answer and selects the tab before calling it, unlike the library,
        // where a false answer keeps the old tab.
        if (useCallback && listener != null) {
            listener.onTabSelected(position, wasSelected);
        }
    }

    /** The text shown on a tab's badge; an empty or null title hides the badge. */
    public void setNotification(String title, int itemPosition) {
        if (itemPosition < 0 || itemPosition >= notifications.size()) return;
        TextView notification = notifications.get(itemPosition);
        notification.setText(title);
        notification.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void updateColors() {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == currentItem ? accentColor : inactiveColor);
        }
    }
}
