/*
 * Starts the app against a fresh ShopServer and goes on as a guest, then logs in from the drawer's
 * "Profile" entry by phone and SMS code. Each screen is checked by fragment name, and at the end
 * the stored auth flag and the server log are checked. Setup launches the app and denies the first
 * permission prompt; teardown closes the host after every test.
 */
package ru.pelvonor.farmakopeika.auth;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J28: a user who went on without login logs in from the drawer's "Profile". */
@RunWith(RobolectricTestRunner.class)
public class DrawerLoginJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        host.launch();
        host.answerPermissions(false);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void theDrawersProfileLogsInByPhoneAndCode() {
        host.tap("btnLoginWithoutAuth");
        // Going on without login brings up another permission prompt; denying it keeps the city to
        // be chosen by IP.
        host.answerPermissions(false);
        host.runUntilStable(2_000, 20_000);
        Login.confirmCity(host);

        TermsJobTest.openDrawer(host);
        host.tap("Profile");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("ProfileAuthFragment"));

        host.type("etPhone", Login.PHONE);
        host.tap("btnEnter");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("ProfileCodeFragment"));

        // The server logs codes under the phone with its "7" prefix, so the code is looked up by
        // SERVER_PHONE, not PHONE.
        host.type("etCode", host.smsCode(Login.SERVER_PHONE));
        host.tap("btnEnter");
        host.answerPermissions(false);
        host.runUntilStable(1_000, 10_000);

        assertTrue(host.fragments(), host.fragments().contains("ProfileFragment"));
        assertTrue(Host.context().getSharedPreferences("global", 0).getBoolean("is_auth", false));
        List<String> log = host.server.log();
        // The auth request goes with a query string, so only its path prefix is matched, together
        // with a 200 outcome on the same log line.
        assertTrue(log.toString(), LoginJobTest.has(log, "POST /api/authorization/auth", "-> 200"));
    }
}
