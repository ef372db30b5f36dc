package ru.pelvonor.farmakopeika.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J35: a 503 from the server in the main flow shows the service panel (ServiceErrorDialog). */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorJobTest {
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
    public void serviceUnavailableShowsTheServicePanel() {
        Home.startAsGuest(host);
        assertFalse(host.fragments(), host.fragments().contains("ServiceErrorDialog"));
        host.server.setUnavailable(true);
        host.tap("btnAllNews");
        host.runUntilStable(2_000, 20_000);
        assertTrue(Home.has(host.server.log(), "GET /api/news/list", "-> 503"));
        System.out.println(host.describe());
        assertTrue(host.fragments(), host.fragments().contains("ServiceErrorDialog"));
    }
}
