/*
 * Each test here starts its own stub shop server, points the app at it and closes it afterwards.
 * The test enters as a guest and opens the profile item from the drawer. It submits the login
 * phone and then a code that differs from the one the server sent. It checks that the code screen
 * stays, that the server's error text appears, and that no session flag is set.
 */
package ru.pelvonor.farmakopeika.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.ShopServer;

/**
 * The drawer's sign-in code screen (ProfileCodeFragment): a wrong code shows the server's error
 * there (its presenter reaches it through its Moxy binder) and signs nobody in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCodeRuleTest {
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

    @Test
    public void aWrongCodeOnTheDrawersCodeScreenShowsTheServersError() {
        Guest.enter(host);
        Drawer.pick(host, "nav_profile");
        host.type("etPhone", Login.PHONE);
        host.tap("btnEnter");
        // Lets the phone request and the navigation it triggers finish before the fragment list is
        // read.
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("ProfileCodeFragment"));

        String code = host.smsCode(Login.SERVER_PHONE);
        // Picks a code that cannot be the one sent: an SMS code of 1111 gets 2222 typed, any other
        // code gets 1111, so the test never enters the right code by chance.
        host.type("etCode", code.equals("1111") ? "2222" : "1111");
        host.tap("btnEnter");
        host.runUntilStable(1_000, 10_000);

        assertTrue(host.fragments(), host.fragments().contains("ProfileCodeFragment"));
        // The screen description and the latest toast are joined so the assertion passes whichever
        // one carries the error; with no toast the text is null, which Java concatenation turns
        // into "null".
        String shown = host.describe() + " " + ShadowToast.getTextOfLatestToast();
        assertTrue(shown, shown.contains("Wrong code"));
        // The session flag lives in the "global" preferences; false is also the default when the
        // key was never written.
        assertFalse(Host.context().getSharedPreferences("global", 0).getBoolean("is_auth", false));
    }
}
