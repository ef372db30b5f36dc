/*
 * Drives the app from a cold start with an intent carrying a link, enters as a guest, and reads
 * which fragments end up on screen. The tests check that a non-numeric id, or a link with an
 * unrouted scheme, opens no article or card, at most the list behind it. Each test gets its own
 * stub shop server in setUp, with the app pointed at it. tearDown closes it, so no server state is
 * shared between tests.
 */
package ru.pelvonor.farmakopeika.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.ui.SplashActivity;
import stubs.server.ShopServer;

/** DeepLinkRunnable's path parsing: non-numeric ids and unknown paths open nothing. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRuleTest {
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
     * The intent is aimed at SplashActivity by class and needs FLAG_ACTIVITY_NEW_TASK, because it
     * is started from the application context rather than from an activity. The first wait lets
     * the splash reach its login choice. The two taps take the guest path. The second wait lets
     * the main flow and any routing of the link settle before the fragment description is returned
     * for the assertions to search.
     */
    private String openAsGuest(Intent intent) {
        intent.setClass(Host.context(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Host.context().startActivity(intent);
        host.runUntilStable(5_000, 60_000);
        host.tap("btnLoginWithoutAuth");
        host.tap("btnEnter");
        host.runUntilStable(2_000, 20_000);
        return host.fragments();
    }

    @Test
    public void nonNumericNewsIdInAPayloadOpensNothing() {
        // The path travels in a "payload" extra rather than as the intent's data, so this
        // exercises the payload route. The main fragment must stay with neither the article nor
        // the news list opened.
        String fragments = openAsGuest(new Intent().putExtra("payload", "/news/abc"));
        assertTrue(fragments, fragments.contains("MainFragment"));
        assertFalse(fragments, fragments.contains("ShowInformationFragment"));
        assertFalse(fragments, fragments.contains("NewsFragment"));
    }

    @Test
    public void nonNumericNovostiIdOpensOnlyTheList() {
        // A routed https link whose id is not a number still opens the list, but not the article.
        String fragments = openAsGuest(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/novosti/abc")));
        assertTrue(fragments, fragments.contains("NewsFragment"));
        assertFalse(fragments, fragments.contains("ShowInformationFragment"));
    }

    @Test
    public void nonNumericPharmacyIdOpensOnlyTheList() {
        String fragments = openAsGuest(new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/apteki/abc")));
        assertTrue(fragments, fragments.contains("PharmaciesFragment"));
        assertFalse(fragments, fragments.contains("PharmacyCardFragment"));
    }

    @Test
    public void otherSchemesAreNotRouted() {
        // Only the scheme sets this apart from a routed news link, so MainFragment staying without
        // NewsFragment shows that the scheme itself is checked.
        String fragments = openAsGuest(new Intent(Intent.ACTION_VIEW, Uri.parse("ftp://shop.example/novosti")));
        assertTrue(fragments, fragments.contains("MainFragment"));
        assertFalse(fragments, fragments.contains("NewsFragment"));
    }
}
