/*
 * Shared steps for the pharmacy tests: entering as a guest, a login that tolerates a late city
 * check, opening a drawer item by its text, and searching the stub server's request log. Each
 * navigation step ends by waiting for the app to settle, so the caller can assert straight after
 * it.
 */
package ru.pelvonor.farmakopeika.pharmacies;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.List;

import host.Host;
import ru.pelvonor.farmakopeika.R;

/** Steps the pharmacy tests share: into the main flow as a guest, the drawer's items. */
public final class Pharmacies {
    /**
     * Holds only static steps and is never instantiated.
     */
    private Pharmacies() {
    }

    /** From the auth screen: "Continue" without login, then confirm the detected city. */
    static void enterAsGuest(Host host) {
        host.tap("btnLoginWithoutAuth");
        host.tap("btnEnter");
        host.runUntilStable(2_000, 20_000);
    }

    /**
     * Login.logIn; on a slow host the city check may still be up when it looks (the server's
     * answer came late), so the city is confirmed once more.
     */
    public static void logIn(Host host) {
        try {
            ru.pelvonor.farmakopeika.auth.Login.logIn(host);
        } catch (IllegalStateException e) {
            host.runUntilStable(2_000, 20_000);
            if (host.fragments().contains("CityCheckFragment")) {
                ru.pelvonor.farmakopeika.auth.Login.confirmCity(host);
            }
            // Rethrows the original failure when even the retry did not reach the main flow.
            if (!host.fragments().contains("MainFlowFragment")) throw e;
        }
    }

    /** Opens the drawer (as its toolbar toggle does) and taps the item with that text. */
    static void drawer(Host host, String item) {
        DrawerLayout drawer = host.current().findViewById(R.id.drawerLayout);
        // Passing false opens the drawer without animation, so the settle that follows already
        // finds it open.
        drawer.openDrawer(GravityCompat.START, false);
        host.settle();
        host.tap(item);
        host.runUntilStable(2_000, 20_000);
    }

    /**
     * True when some log line starts with the request and also contains the outcome, such as "->
     * 200". Matching by prefix lets a line carry more text after the path. An empty log gives
     * false.
     */
    public static boolean has(List<String> log, String request, String outcome) {
        for (String line : log) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
