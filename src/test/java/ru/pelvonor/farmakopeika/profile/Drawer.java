/*
 * Opens the main flow's navigation drawer and picks an item by its resource id name. The ids are
 * resolved at run time with getIdentifier in the current activity's package. It fails fast when
 * the screen has no drawer, and waits for the app to settle after the pick.
 */
package ru.pelvonor.farmakopeika.profile;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import host.Host;

/** The main flow's side menu, as the user opens it and picks an item. */
final class Drawer {
    private Drawer() {
    }

    /** Opens the drawer and picks the menu item with that id name (nav_help, nav_profile, ...). */
    static void pick(Host host, String itemIdName) {
        Activity activity = host.current();
        int drawerId = activity.getResources().getIdentifier("drawerLayout", "id", activity.getPackageName());
        int navId = activity.getResources().getIdentifier("navView", "id", activity.getPackageName());
        int itemId = activity.getResources().getIdentifier(itemIdName, "id", activity.getPackageName());
        DrawerLayout drawer = activity.findViewById(drawerId);
        NavigationView nav = activity.findViewById(navId);
        // getIdentifier gives 0 for an unknown name and nothing is found for it, so a screen
        // without these views lands here with a dump of the screen.
        if (drawer == null || nav == null) throw new IllegalStateException("no drawer here:\n" + host.describe());
        drawer.openDrawer(nav);
        host.settle();
        View item = nav.findViewById(itemId);
        // When the item's view is not found inside the NavigationView, the menu action is run
        // directly by its id instead.
        if (item != null) {
            item.performClick();
        } else {
            // Flag 0 means the action is performed with no special flags.
            nav.getMenu().performIdentifierAction(itemId, 0);
        }
        host.runUntilStable(2_000, 20_000);
    }
}
