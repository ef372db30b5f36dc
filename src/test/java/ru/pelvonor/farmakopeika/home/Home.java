/*
 * Static helpers shared by the home-area tests. One drives a fresh launch to the main flow as a
 * guest, two search the stub server's request log, and one reads how many items a recycler list
 * holds. A log line is matched by its start, meaning the method and path, and for has also by an
 * outcome substring such as "-> 200".
 */
package ru.pelvonor.farmakopeika.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import host.Host;

/** Test helpers for the home area: the start as a guest, the server log, lists on screen. */
final class Home {
    private Home() {
    }

    /**
     * From the launch, no notifications, "continue without login", no location, confirm the city:
     * ends on the main flow.
     */
    static void startAsGuest(Host host) {
        host.launch();
        host.answerPermissions(false);
        host.tap("btnLoginWithoutAuth");
        host.answerPermissions(false);
        host.tap("btnEnter");
        host.runUntilStable(2_000, 20_000);
    }

    /**
     * Returns true at the first line that starts with the request and contains the outcome
     * anywhere in it. Because the match is a prefix, "GET /api/news/list" also matches "GET
     * /api/news/list?limit=15&page=1".
     */
    static boolean has(List<String> log, String request, String outcome) {
        for (String line : log) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }

    /**
     * Counts by prefix only, so a request such as "...page=1" would also count lines for
     * "...page=10".
     */
    static int count(List<String> log, String request) {
        int n = 0;
        for (String line : log) {
            if (line.startsWith(request)) n++;
        }
        return n;
    }

    /** The item count of the adapter of the recycler view with that id name. */
    static int items(Host host, String idName) {
        // The view found under that id name must be a RecyclerView, or the cast throws. A list
        // with no adapter yet counts as 0 items.
        View v = host.find(idName);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) v).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }
}
