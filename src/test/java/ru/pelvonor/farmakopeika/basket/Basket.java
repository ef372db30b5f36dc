/*
 * Shared steps for the basket tests, meant to be called in order: logInAndAdd from a fresh launch,
 * open from the main flow, then toCreateOrder from the basket. Each step taps by id and waits for
 * the app to settle before the next one starts. count tallies requests in the server log.
 */
package ru.pelvonor.farmakopeika.basket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.auth.Login;

/** Test helpers for the basket: a logged-in user puts sale goods from the home screen into the basket and opens it. */
public final class Basket {
    private Basket() {
    }

    /** From the launch: logs in, puts the first n sale goods of the home screen into the basket. */
    static void logInAndAdd(Host host, int n) {
        host.launch();
        Login.logIn(host);
        host.runUntilStable(2_000, 20_000);
        RecyclerView rv = (RecyclerView) host.find("rvSale");
        for (int i = 0; i < n; i++) {
            // findViewByPosition only finds rows that are laid out, so n must not exceed the sale
            // items on screen; a row that is not laid out gives null and this throws.
            View item = rv.getLayoutManager().findViewByPosition(i);
            item.findViewById(R.id.btnInBasket).performClick();
            host.runUntilStable(1_000, 10_000);
        }
    }

    /** Taps the basket tab and waits for its list. */
    static RecyclerView open(Host host) {
        host.tap("Cart");
        host.runUntilStable(1_000, 10_000);
        return (RecyclerView) host.find("rvBasket");
    }

    /** From the basket: checkout (pickup), the first pharmacy of the list: ends on the order screen. */
    static void toCreateOrder(Host host) {
        host.tap("btnStartCheckout");
        host.runUntilStable(1_000, 10_000);
        RecyclerView rv = (RecyclerView) host.find("rvPharmacies");
        // Picks the first pharmacy variant in list order; the list must have at least one.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSelect).performClick();
        host.runUntilStable(1_000, 10_000);
    }

    /**
     * Counts log lines that start with request, whatever their outcome; an empty log gives 0.
     */
    static int count(List<String> log, String request) {
        int n = 0;
        for (String line : log) {
            if (line.startsWith(request)) n++;
        }
        return n;
    }
}
