/*
 * Shared steps for the delivery tests, driving the app through a Host. toDeliveryAddress logs in,
 * fills the basket from the home screen's sale list and reaches the address screen; chooseAddress
 * then picks an address from the server's suggestions, and until advances the app's time until a
 * condition holds. has and line search the server's log lines, which the tests read after each
 * step.
 */
package ru.pelvonor.farmakopeika.delivery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.BooleanSupplier;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.auth.Login;

/** Test helpers for home delivery: from the launch to the basket's delivery checkout, the address, the payment screen. */
final class Delivery {
    private Delivery() {
    }

    /**
     * From the launch: logs in, puts the first n sale goods of the home screen into the basket,
     * opens the basket, chooses home delivery and checks out: ends on the delivery address screen.
     */
    static void toDeliveryAddress(Host host, int n) {
        toDeliveryAddress(host, Login.PHONE, n);
    }

    /**
     * Precondition: the first n sale items must be laid out, since findViewByPosition gives null
     * for a position without a view. Each add gets its own wait so it settles before the next tap.
     */
    static void toDeliveryAddress(Host host, String phone, int n) {
        host.launch();
        Login.logIn(host, phone);
        host.runUntilStable(2_000, 20_000);
        RecyclerView rv = (RecyclerView) host.find("rvSale");
        for (int i = 0; i < n; i++) {
            View item = rv.getLayoutManager().findViewByPosition(i);
            item.findViewById(R.id.btnInBasket).performClick();
            host.runUntilStable(1_000, 10_000);
        }
        host.tap("Cart");
        host.runUntilStable(1_000, 10_000);
        host.tap("Delivery");
        host.tap("btnStartCheckout");
        host.runUntilStable(1_000, 10_000);
        // Fails here with the screen's description rather than later on a missing view.
        if (!host.fragments().contains("DeliveryAddressFragment")) {
            throw new IllegalStateException("no delivery address screen:\n" + host.describe());
        }
    }

    /** Types the query into the address field and picks the suggestion the server offers. */
    static void chooseAddress(Host host, String query, String suggestion) {
        host.type("etSearch", query);
        // Waits for the suggestion list and the suggestion's exact quoted text, so a longer
        // suggestion that merely contains it does not count.
        until(host, () -> host.shown("rvSuggestions") && host.describe().contains("\"" + suggestion + "\""), 15_000);
        host.tap(suggestion);
    }

    /** Lets the app's time run (in steps) until the condition holds; fails after maxMs of it. */
    static void until(Host host, BooleanSupplier condition, long maxMs) {
        // The condition is checked before each 500 ms step; with maxMs 15000 that is at most 30
        // steps, and a false check at t = 15000 throws.
        for (long t = 0; !condition.getAsBoolean(); t += 500) {
            if (t >= maxMs) throw new AssertionError("not reached in " + maxMs + " ms:\n" + host.describe());
            host.waitFor(500);
        }
    }

    /**
     * True if any log line starts with request and contains outcome; an empty outcome matches
     * every line with that start.
     */
    static boolean has(List<String> log, String request, String outcome) {
        for (String line : log) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }

    /**
     * The first log line with that start, or null when none has it.
     */
    static String line(List<String> log, String start) {
        for (String line : log) {
            if (line.startsWith(start)) return line;
        }
        return null;
    }
}
