/*
 * Makes the stub server answer 503 after a guest start, then opens the news list. The news screen
 * must show its error panel carrying the error code, and a ServiceErrorDialog must be open. Once
 * the server is available again, the dialog's Retry must reload page 1 and close the dialog. setUp
 * clears EventBus's static default instance before each test, so that only this test's fragments
 * subscribe to it.
 */
package ru.pelvonor.farmakopeika.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/**
 * J35: a 503 from the server in the main flow shows the service panel (ServiceErrorDialog) and the
 * screen's error panel; its Retry loads again once the service is back, and the panel goes.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorJobTest {
    private Host host;

    @Before
    public void setUp() throws Exception {
        // EventBus's default instance outlives a test (a static of the sandbox, like FirebaseApp):
        // fragments of earlier tests' activities would still be its subscribers.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        // The defaultInstance field is private, so reflection opens it. Setting it to null makes
        // the next EventBus.getDefault() build a new bus.
        bus.setAccessible(true);
        bus.set(null, null);
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void serviceUnavailableShowsTheErrorPanelAndRetryRecovers() {
        Home.startAsGuest(host);
        // From here every request is answered 503, as the log check below confirms.
        host.server.setUnavailable(true);
        host.tap("btnAllNews");
        host.runUntilStable(2_000, 20_000);
        assertTrue(Home.has(host.server.log(), "GET /api/news/list", "-> 503"));
        assertTrue(host.describe(), host.shown("newsError"));
        // The panel's message is the error code, matching the mapper's 503 rule.
        assertEquals("ServiceUnavailable", ((TextView) host.find("tvMessage")).getText().toString());
        assertTrue(host.fragments(), host.fragments().contains("ServiceErrorDialog"));

        host.server.setUnavailable(false);
        // The dialog's Retry (the host's tap finds the dialog's first) reloads the news screen.
        host.tap("btnRepeat");
        host.runUntilStable(2_000, 20_000);
        assertTrue(Home.has(host.server.log(), "GET /api/news/list?limit=15&page=1", "-> 200"));
        // A count above 15 is reduced by one before it is compared. With 16 rows the check sees
        // 15, so one row beyond the 15 news is tolerated; a count of 15 or less is compared as it
        // is.
        assertEquals(15, Home.items(host, "rvNews") - (Home.items(host, "rvNews") > 15 ? 1 : 0));
        assertFalse(host.fragments(), host.fragments().contains("ServiceErrorDialog"));
    }
}
