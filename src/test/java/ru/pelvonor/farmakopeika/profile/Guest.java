/*
 * Enters the main flow as a guest from a fresh launch, waiting after each tap. It throws with a
 * dump of the screen if the main flow is not reached.
 */
package ru.pelvonor.farmakopeika.profile;

import host.Host;

/** A fresh install that goes on without signing in: the city by IP, confirmed, then the main flow. */
final class Guest {
    private Guest() {
    }

    static void enter(Host host) {
        host.launch();
        host.tap("btnLoginWithoutAuth");
        host.runUntilStable(2_000, 30_000);
        host.tap("btnEnter");
        host.runUntilStable(2_000, 30_000);
        if (!host.fragments().contains("MainFlowFragment")) {
            throw new IllegalStateException("not in the main flow:\n" + host.describe());
        }
    }
}
