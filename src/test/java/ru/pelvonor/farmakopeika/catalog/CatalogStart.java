/*
 * Shared steps for the catalog tests: reaching the main screen logged in, opening the first good's
 * card through the search, finding fragments and waiting for the app. Each wait helper checks its
 * condition up to 60 times with 250 ms of app time in between, about 15 s in all. It then asserts
 * the condition, so a timeout fails with the screen dump or the server log as its message.
 */
package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertTrue;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import host.Host;
import ru.pelvonor.farmakopeika.auth.Login;

/** The catalog tests' start: the app launched against the stub server, up to the main screen. */
final class CatalogStart {
    private CatalogStart() {
    }

    /** Launches, logs in through the auth screens and waits for the main screen. */
    static void toMain(Host host) {
        host.pointAppAtServer();
        host.launch();
        // Logs in Login's own user; callers then start on MainFragment.
        Login.logIn(host);
        waitFor(host, "MainFragment");
    }

    /** From the main screen: searches "пара", takes the suggestion and opens the first good's card. */
    static void openCard(Host host) {
        host.tap("Search");
        waitFor(host, "SearchFragment");
        host.type("etSearchText", "пара");
        waitShown(host, "tvSuggestions \"Парацетамол таблетки 500 мг №20\"");
        // The suggestion is tapped by its text, which opens the goods list.
        host.tap("Парацетамол таблетки 500 мг №20");
        waitFor(host, "GoodListFragment");
        host.tap("tvGoodName");
        waitFor(host, "BelbeTecFragment");
        waitShown(host, "tvProductName \"Парацетамол таблетки 500 мг №20\"");
    }

    /** The shown fragment of that class (searched through every fragment manager), else null. */
    static Fragment fragment(Host host, Class<?> type) {
        for (Fragment f : ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments()) {
            Fragment found = find(f, type);
            if (found != null) return found;
        }
        return null;
    }

    private static Fragment find(Fragment f, Class<?> type) {
        // Only isAdded is checked, so a hidden fragment can be returned; the search goes depth
        // first through child managers.
        if (!f.isAdded()) return null;
        if (type.isInstance(f)) return f;
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            Fragment found = find(child, type);
            if (found != null) return found;
        }
        return null;
    }

    static void waitFor(Host host, String fragment) {
        // The condition is checked before each wait, so a fragment that is already shown costs no
        // wait.
        for (int i = 0; i < 60 && !host.fragments().contains(fragment); i++) host.waitFor(250);
        assertTrue(host.describe(), host.fragments().contains(fragment));
    }

    static boolean has(List<String> log, String request, String outcome) {
        for (String line : log) {
            // The request must be the line's prefix, while the outcome may appear anywhere in the
            // line.
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }

    /** Lets the app's time pass until the request was answered (at most 15 s). */
    static void waitLogged(Host host, String request, String outcome) {
        for (int i = 0; i < 60 && !has(host.server.log(), request, outcome); i++) host.waitFor(250);
        assertLogged(host, request, outcome);
    }

    /** Lets the app's time pass until a view shows that text (at most 15 s). */
    static void waitShown(Host host, String text) {
        // Matched against the whole host.describe() text, in the form the tests pass: a view id, a
        // space and its quoted text, or a bare text.
        for (int i = 0; i < 60 && !host.describe().contains(text); i++) host.waitFor(250);
        assertTrue(host.describe(), host.describe().contains(text));
    }

    /** Taps the view showing that text in the dialog on top (the host finds it there first). */
    static void tapInDialog(Host host, String text) {
        assertTrue("no dialog is showing", host.dialog() != null);
        // Waits at most 20 × 250 ms = 5 s for the quoted text, then taps whether or not it has
        // appeared.
        for (int i = 0; i < 20 && !host.describe().contains("\"" + text + "\""); i++) host.waitFor(250);
        host.tap(text);
    }

    static void assertLogged(Host host, String request, String outcome) {
        // The failure message is the whole server log.
        assertTrue(String.join("\n", host.server.log()), has(host.server.log(), request, outcome));
    }
}
