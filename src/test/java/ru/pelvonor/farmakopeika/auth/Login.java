/*
 * Drives the UI login that the job tests share. logIn chains enterPhone, enterCode and
 * confirmCity, and each of these taps and then waits for the app to settle. They must run in that
 * order, each from the screen it expects, because each one only types and taps by id and checks
 * nothing until logIn's final test for the main flow.
 */
package ru.pelvonor.farmakopeika.auth;

import host.Host;

/**
 * Logs the test user in through the UI, as a user would on a fresh install: from the auth screen
 * the start leads to, types the phone, reads the SMS code from the stub server's log, types it,
 * answers the device's location prompt (denied: the city comes by IP) and confirms the city.
 * Ends in the main flow as an authorised user.
 */
public final class Login {
    /** The test user's phone as typed (10 digits) and as the server keeps it. */
    public static final String PHONE = "9001234567";
    /**
     * For example, "9001234567" becomes "79001234567": the key under which the server keeps the
     * user's SMS codes, baskets, cards and orders.
     */
    public static final String SERVER_PHONE = "7" + PHONE;

    private Login() {
    }

    /** From host.launch() on a fresh install to the main flow, logged in as PHONE. */
    public static void logIn(Host host) {
        logIn(host, PHONE);
    }

    public static void logIn(Host host, String phone) {
        // On a fresh launch the phone field may not be up yet, so a longer wait runs only when it
        // is not shown.
        if (!host.shown("etPhone")) host.runUntilStable(5_000, 60_000);
        host.answerPermissions(false);
        enterPhone(host, phone);
        // The code is read under the server form of the phone given, so any phone, not only PHONE,
        // can log in.
        enterCode(host, host.smsCode("7" + phone));
        host.answerPermissions(false);
        host.runUntilStable(2_000, 20_000);
        confirmCity(host);
        // Fails here with a dump of the screen, so a broken login is reported at its cause rather
        // than by a caller's later assert.
        if (!host.fragments().contains("MainFlowFragment")) {
            throw new IllegalStateException("not in the main flow after logging in:\n" + host.describe());
        }
    }

    /** On the auth screen: types the phone and asks for the code. */
    public static void enterPhone(Host host, String phone) {
        host.type("etPhone", phone);
        host.tap("btnEnter");
        host.runUntilStable(1_000, 10_000);
    }

    /** On the code screen: types the code and signs in. */
    public static void enterCode(Host host, String code) {
        host.type("etCode", code);
        host.tap("btnEnter");
        host.runUntilStable(1_000, 10_000);
    }

    /** On the city check: keeps the city offered. */
    public static void confirmCity(Host host) {
        host.tap("btnEnter");
        host.runUntilStable(2_000, 20_000);
    }
}
