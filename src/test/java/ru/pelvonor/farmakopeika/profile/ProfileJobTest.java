/*
 * Tests the Profile screen under Robolectric: editing and saving, restoring a loaded name, the
 * email rule, logging out and deleting the account. Each test starts the stub shop server in setUp
 * and points the app at it, and openProfile launches the app, logs in with the default phone and
 * opens Profile from the drawer. Outcomes are checked on the screen, in the server's request log
 * through the has helper, in shared preferences and in the app's auth state. The deletion tests
 * also read the reason that the server's ProfileRoutes recorded for the phone.
 */
package ru.pelvonor.farmakopeika.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.ProfileRoutes;
import stubs.server.ShopServer;

/** J27 from the launcher: the drawer's Profile, edit and save, the email rule, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Five of the six tests begin here; it needs setUp to have pointed the app at the server, and
     * it checks that the profile load succeeded before any edit.
     */
    private void openProfile() {
        host.launch();
        Login.logIn(host);
        Drawer.pick(host, "nav_profile");
        assertTrue(host.fragments(), host.fragments().contains("ProfileFragment"));
        assertTrue(has("GET /api/users/get", "-> 200"));
    }

    @Test
    public void editsAndSavesTheProfile() {
        openProfile();
        host.type("etName", "Анна");
        host.type("etEmail", "anna@example.ru");
        host.tap("rbGenderWoman");
        host.tap("tvSelectBirthday");
        // Only the year is checked after saving, so the meaning of the month argument does not
        // affect this test.
        host.date(1990, 5, 12);
        host.tap("btnSaveProfile");
        host.runUntilStable(2_000, 20_000);

        assertTrue(host.server.log().toString(), has("PUT /api/users/update", "-> 200"));
        // Profile is left and opened again from the drawer before the fields are read back.
        host.back();
        Drawer.pick(host, "nav_profile");
        assertEquals("Анна", text("etName"));
        assertEquals("anna@example.ru", text("etEmail"));
        assertTrue(((android.widget.RadioButton) host.find("rbGenderWoman")).isChecked());
        // The stub server writes this line to its log when it stores the profile, so it proves the
        // save was kept and not only answered.
        assertTrue(host.server.log().toString(), host.server.log().contains("# profile of " + Login.SERVER_PHONE + " saved"));
        assertTrue(text("tvSelectBirthday"), text("tvSelectBirthday").contains("1990"));
    }

    @Test
    public void restoringTheLoadedNameLeavesNothingToSave() {
        host.launch();
        // Logs in with a phone whose stored profile name is Анна Смирнова, unlike the default
        // phone of openProfile.
        Login.logIn(host, "9161234567");
        Drawer.pick(host, "nav_profile");
        assertEquals("Анна Смирнова", text("etName"));
        host.type("etName", "Анна");
        // Saving is enabled while the name differs from the loaded one and disabled again once the
        // loaded value is typed back.
        assertTrue(host.find("btnSaveProfile").isEnabled());
        host.type("etName", "Анна Смирнова");
        assertFalse(host.find("btnSaveProfile").isEnabled());
    }

    @Test
    public void anInvalidEmailIsRefused() {
        openProfile();
        host.type("etName", "Анна");
        host.type("etEmail", "anna@");
        host.tap("btnSaveProfile");
        host.runUntilStable(2_000, 20_000);

        // The invalid email still reaches the server, which answers 422, and the error text comes
        // from that answer.
        assertTrue(host.server.log().toString(), has("PUT /api/users/update", "-> 422"));
        assertTrue(host.shown("tvEmailError"));
        assertEquals("Неверный формат email", text("tvEmailError"));
        assertFalse(host.server.log().contains("# profile of " + Login.SERVER_PHONE + " saved"));
    }

    @Test
    public void loggingOutClearsTheSession() {
        openProfile();
        // The boolean is turned into a string so that the comparison reads "true".
        assertEquals("true", String.valueOf(Host.context().getSharedPreferences("global", 0).getBoolean("is_auth", false)));
        host.tap("btnLogOut");
        host.runUntilStable(2_000, 20_000);

        assertTrue(host.fragments(), host.fragments().contains("AuthFragment"));
        assertFalse(Host.context().getSharedPreferences("global", 0).getBoolean("is_auth", false));
        // Maps both a missing and an empty stored phone to null, so either one passes.
        assertNull(Host.globalPref("phone") == null || Host.globalPref("phone").isEmpty() ? null : Host.globalPref("phone"));
        assertNull(ru.pelvonor.farmakopeika.app.App.getInstance().getAuth().getCurrentUser());
    }

    @Test
    public void deletesTheAccountWithAReason() {
        openProfile();
        host.tap("btnDeleteProfile");
        // Confirms the first dialog; the reason field and send button come only after this.
        host.tap("buttonPositive");
        host.type("editTextReason", "Переезжаю");
        host.tap("btnSend");
        host.runUntilStable(2_000, 20_000);

        // The reason travels as the deletion_reason query parameter, and the server records it
        // under the phone.
        assertTrue(host.server.log().toString(), has("POST /api/users/delete?deletion_reason=", "-> 200"));
        assertEquals("Переезжаю", ProfileRoutes.of(host.server).deletions.get(Login.SERVER_PHONE));
        assertTrue(host.fragments(), host.fragments().contains("AuthFragment"));
        assertFalse(Host.context().getSharedPreferences("global", 0).getBoolean("is_auth", false));
    }

    /** The confirmation survives the activity's recreation (the dialog could not be rebuilt) and still deletes. */
    @Test
    public void theDeleteConfirmationOutlivesARecreatedActivity() {
        openProfile();
        host.tap("btnDeleteProfile");
        // The activity is recreated while the confirmation is open, and the same taps must still
        // reach the deletion.
        host.current().recreate();
        host.runUntilStable(1_000, 10_000);
        host.tap("buttonPositive");
        host.type("editTextReason", "Переезжаю");
        host.tap("btnSend");
        host.runUntilStable(2_000, 20_000);
        assertEquals("Переезжаю", ProfileRoutes.of(host.server).deletions.get(Login.SERVER_PHONE));
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /**
     * Returns true for the first log line that starts with the request and contains the outcome,
     * and false for an empty log.
     */
    private boolean has(String request, String outcome) {
        for (String line : host.server.log()) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
