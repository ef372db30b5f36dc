package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertTrue;

import java.util.List;

import host.Host;

/** The catalog tests' start: the app launched against the stub server, up to the main screen. */
final class CatalogStart {
    private CatalogStart() {
    }

    /**
     * Launches as a returning user (the app's `is_auth` flag set, as after a login) and waits for
     * the main screen. The server session stays anonymous: the catalog needs only the token.
     */
    static void toMain(Host host) {
        host.pointAppAtServer();
        Host.context().getSharedPreferences("global", 0).edit().putBoolean("is_auth", true).commit();
        host.launch();
        waitFor(host, "MainFragment");
    }

    static void waitFor(Host host, String fragment) {
        for (int i = 0; i < 60 && !host.fragments().contains(fragment); i++) host.waitFor(250);
        assertTrue(host.describe(), host.fragments().contains(fragment));
    }

    static boolean has(List<String> log, String request, String outcome) {
        for (String line : log) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }

    static void assertLogged(Host host, String request, String outcome) {
        assertTrue(String.join("\n", host.server.log()), has(host.server.log(), request, outcome));
    }
}
