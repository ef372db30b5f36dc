/*
 * Before each launch the stub server is told which app version to report. The app's version check
 * then decides between the update screen and the normal auth flow. A newer version must stop at
 * the update screen inside AppActivity; an equal one must let the auth flow load.
 */
package ru.pelvonor.farmakopeika.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** The version gate: a server version newer than the installed 2.12.4 opens the update screen. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionCheckerTest {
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
    public void newerServerVersionOpensTheUpdateScreen() {
        // 2.13.0 is newer than the installed version in its minor part, which is enough to trigger
        // the update screen.
        host.server.setAppVersion("2.13.0");
        host.launch();

        assertEquals("AppActivity", host.current().getClass().getSimpleName());
        String fragments = host.fragments();
        assertTrue(fragments, fragments.contains("UpdateAppFragment"));
        // The update screen replaces the auth flow rather than stacking on top of it.
        assertFalse(fragments, fragments.contains("AuthFlowFragment"));
        assertTrue(host.describe(), host.shown("btnConfirm"));
    }

    @Test
    public void sameOrOlderServerVersionLetsTheAppGoOn() {
        // An equal version counts as not newer, so the app goes on to the auth flow.
        host.server.setAppVersion("2.12.4");
        host.launch();
        String fragments = host.fragments();
        assertFalse(fragments, fragments.contains("UpdateAppFragment"));
        assertTrue(fragments, fragments.contains("AuthFlowFragment"));
    }
}
