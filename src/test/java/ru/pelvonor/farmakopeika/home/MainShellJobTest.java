/*
 * Exercises the main shell after a guest start, which setUp runs for every test so each begins on
 * the main flow. It covers switching tabs, back navigation with and without the drawer open, the
 * drawer's pharmacies entry, and the hidden server switch on the drawer footer. The host's
 * fragment description tags each TabContainerFragment with its tab in brackets, which is what the
 * assertions look for.
 */
package ru.pelvonor.farmakopeika.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J5: the main shell's tabs, drawer and server switch. */
@RunWith(RobolectricTestRunner.class)
public class MainShellJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        Home.startAsGuest(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void tabsOpenTheirContainers() {
        // Tabs are tapped by their visible titles.
        host.tap("Orders");
        String fragments = host.fragments();
        System.out.println(fragments);
        assertTrue(fragments, fragments.contains("TabContainerFragment [ORDERS]"));
        host.tap("Bonus card");
        System.out.println(host.fragments());
        assertTrue(host.fragments(), host.fragments().contains("TabContainerFragment [CARD]"));
        // Back from the second tab returns to the first, so tab switches are part of the back
        // history.
        host.back();
        assertTrue(host.fragments(), host.fragments().contains("TabContainerFragment [ORDERS]"));
        // Back with the drawer open only closes the drawer: the tab stays
        ((DrawerLayout) host.find("drawerLayout")).openDrawer(GravityCompat.START, false);
        // Lets the drawer finish opening, without animation, before back is pressed.
        host.settle();
        host.back();
        assertTrue(host.fragments(), host.fragments().contains("TabContainerFragment [ORDERS]"));
    }

    @Test
    public void drawerOpensThePharmacies() {
        ((DrawerLayout) host.find("drawerLayout")).openDrawer(GravityCompat.START, false);
        // The drawer must be settled open before its entry can be tapped.
        host.settle();
        host.tap("Pharmacy addresses");
        assertTrue(host.fragments(), host.fragments().contains("PharmaciesFragment"));
    }

    @Test
    public void tapsOnTheFooterSwitchTheServer() {
        ((DrawerLayout) host.find("drawerLayout")).openDrawer(GravityCompat.START, false);
        host.settle();
        // ClickCountListener(10, ...) counts ten taps and acts on the next one
        for (int i = 0; i < 11; i++) host.find("tvNavFooter").performClick();
        // The restart (RestartAppRunnable) is posted 400 ms on and ends the process with
        // System.exit: the test checks the switch before that time passes, without running it.
        android.content.SharedPreferences server = Host.context().getSharedPreferences("server", Context.MODE_PRIVATE);
        // Eleven footer taps must set the dev_server flag in the "server" preferences.
        assertTrue(server.getBoolean("dev_server", false));
        // The stored server URL must no longer be the stub's base URL.
        assertTrue(!server.getString("server_url", "").equals(host.server.baseUrl()));
        // The switch also clears the saved token from the global preferences.
        assertEquals(null, Host.globalPref("token"));
    }
}
