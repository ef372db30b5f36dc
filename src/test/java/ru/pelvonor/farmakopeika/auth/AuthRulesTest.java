/*
 * Checks that login is refused through the UI when the input is wrong, with the stub server behind
 * it. Each test starts a new server and launches the app, answering the first permission prompt
 * with a denial, and `tearDown` closes the host. The assertions look at the fragments shown, the
 * visible text or dialogs, the server's log, and the "is_auth" flag in the "global" preferences.
 */
package ru.pelvonor.farmakopeika.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import stubs.server.ShopServer;

/** The auth rules: a wrong code shows the server's error; a short or empty phone sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class AuthRulesTest {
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
    public void aWrongCodeShowsTheServersErrorAndStaysOnTheCodeScreen() {
        Login.enterPhone(host, Login.PHONE);
        String code = host.smsCode(Login.SERVER_PHONE);
        // Picks a code that cannot match the one sent: if the server sent 1111, the test enters
        // 2222, and otherwise it enters 1111.
        String wrong = code.equals("1111") ? "2222" : "1111";
        Login.enterCode(host, wrong);

        assertTrue(host.fragments(), host.fragments().contains("AuthCodeFragment"));
        // The error may appear in the view tree or as a toast, so both are joined and either one
        // passes.
        String shown = host.describe() + " " + ShadowToast.getTextOfLatestToast();
        assertTrue(shown, shown.contains("Wrong code"));
        assertTrue(host.server.log().toString(),
                LoginJobTest.has(host.server.log(), "POST /api/authorization/auth", "InvalidAuthCode"));
        assertFalse(Host.context().getSharedPreferences("global", 0).getBoolean("is_auth", false));
    }

    @Test
    public void aCodeAskedAgainTooSoonShowsTheServersErrorWithItsWait() {
        Login.enterPhone(host, Login.PHONE);
        assertTrue(host.fragments(), host.fragments().contains("AuthCodeFragment"));
        // Going back and entering the same phone again asks for a second SMS right away, which the
        // server answers with 429.
        host.back();
        host.runUntilStable(1_000, 10_000);
        Login.enterPhone(host, Login.PHONE);

        assertTrue(host.server.log().toString(), LoginJobTest.has(host.server.log(),
                "POST /api/authorization/send_auth_sms", "-> 429 {\"error\":\"TooManyAuthSmsSent\""));
        assertFalse(host.fragments(), host.fragments().contains("AuthCodeFragment"));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The message view's id is looked up by name in the app's resources at run time.
        int id = host.current().getResources().getIdentifier("tvMessage", "id", host.current().getPackageName());
        String shown = ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
        // The wait must read 00:00:ss or 00:01:ss, so the countdown shown is under two minutes.
        assertTrue(shown, shown.matches("Too many codes requested for this phone, try again later 00:0[01]:\\d\\d"));
    }

    @Test
    public void aShortOrEmptyPhoneIsRefusedBeforeAnyRequest() {
        // Five digits is too short, so the button must stay disabled; the empty phone after it
        // must do the same.
        host.type("etPhone", "90012");
        assertFalse(host.describe(), host.find("btnEnter").isEnabled());
        host.type("etPhone", "");
        assertFalse(host.describe(), host.find("btnEnter").isEnabled());

        assertTrue(host.fragments(), host.fragments().contains("AuthFragment"));
        // Not even one send_auth_sms request may appear in the log.
        assertFalse(host.server.log().toString(),
                LoginJobTest.has(host.server.log(), "POST /api/authorization/send_auth_sms", ""));
    }
}
