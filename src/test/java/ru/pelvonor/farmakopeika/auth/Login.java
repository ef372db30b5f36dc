package ru.pelvonor.farmakopeika.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.List;

import org.robolectric.shadows.ShadowActivity;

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
    public static final String SERVER_PHONE = "7" + PHONE;

    /** The prompts already answered (the shadow keeps the last one after its answer). */
    private static final java.util.Map<ShadowActivity.PermissionsRequest, Boolean> ANSWERED =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private Login() {
    }

    /** From host.launch() on a fresh install to the main flow, logged in as PHONE. */
    public static void logIn(Host host) {
        logIn(host, PHONE);
    }

    public static void logIn(Host host, String phone) {
        if (!host.shown("etPhone")) host.runUntilStable(5_000, 60_000);
        answerPermissions(host, false);
        enterPhone(host, phone);
        enterCode(host, smsCode(host, "7" + phone));
        answerPermissions(host, false);
        host.runUntilStable(2_000, 20_000);
        confirmCity(host);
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

    /** The last code the stub server "sent" by SMS to that phone (11 digits, 7...), else null. */
    public static String smsCode(Host host, String serverPhone) {
        String prefix = "# sms to " + serverPhone + ": code ";
        String code = null;
        List<String> log = host.server.log();
        for (String line : log) {
            if (line.startsWith(prefix)) code = line.substring(prefix.length()).trim();
        }
        if (code == null) throw new IllegalStateException("no SMS to " + serverPhone + " in " + log);
        return code;
    }

    /**
     * The user answers the permission prompt the app shows (notifications, location): granted or
     * denied. Does nothing when no prompt is open.
     */
    public static void answerPermissions(Host host, boolean grant) {
        Activity activity = host.current();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null || ANSWERED.containsKey(request)) return;
        ANSWERED.put(request, Boolean.TRUE);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (grant) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // As the system's permission screen answers: through the activity's result dispatch.
        android.content.Intent answer = new android.content.Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity,
                "dispatchRequestPermissionsResult",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, request.requestCode),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Intent.class, answer));
        host.settle();
    }

    /** On the city check: keeps the city offered. */
    public static void confirmCity(Host host) {
        host.tap("btnEnter");
        host.runUntilStable(2_000, 20_000);
    }
}
