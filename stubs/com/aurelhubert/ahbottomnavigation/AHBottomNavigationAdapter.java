// Stands in for the AHBottomNavigation library (com.aurelhubert:ahbottomnavigation), which is not
// on Maven Central: fills the bottom bar with the items of a menu resource.
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class AHBottomNavigationAdapter {
    private final Menu menu;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        PopupMenu popupMenu = new PopupMenu(activity, new View(activity));
        menu = popupMenu.getMenu();
        activity.getMenuInflater().inflate(menuRes, menu);
    }

    /** Adds one tab per menu item, in menu order. */
    public void setupWithBottomNavigation(AHBottomNavigation ahBottomNavigation) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            ahBottomNavigation.addItem(new AHBottomNavigationItem(String.valueOf(item.getTitle()), item.getIcon()));
        }
    }
}
