/*
 * Runs the signed-in call-back request end to end: launch, log in, open Help from the drawer, fill
 * in the call-me form and send it. The assertions check both the server's request log and the
 * call-back that the stub's ProfileRoutes recorded.
 */
package ru.pelvonor.farmakopeika.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.ProfileRoutes;
import stubs.server.ShopServer;

/** J29 from the launcher, signed in: Help -> "call me back", name and phone sent. */
@RunWith(RobolectricTestRunner.class)
public class CallMeJobTest {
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
    public void asksForACallBack() {
        host.launch();
        Login.logIn(host);
        Drawer.pick(host, "nav_help");
        host.tap("layoutCallBack");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("CallMeFragment"));
        host.type("etName", "Анна");
        host.type("etPhone", "9007654321");
        host.tap("btnEnter");
        host.runUntilStable(2_000, 20_000);

        assertTrue(host.server.log().toString(), has("POST /api/support/request_phone_callback", "-> 200"));
        // Index 0 is used because this test makes the only call-back on a fresh server.
        ProfileRoutes.CallBack call = ProfileRoutes.of(host.server).callBacks.get(0);
        // The ten digits typed are sent with a leading 7, so the app adds that digit before
        // sending.
        assertEquals("79007654321", call.number);
        assertEquals("Анна", call.name);
    }

    /**
     * True when some logged request line starts with the request and contains the outcome.
     */
    private boolean has(String request, String outcome) {
        for (String line : host.server.log()) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
