/*
 * Checks that links and push payloads given to the start screen open the matching screens, on a
 * fresh install pointed at the stub server. Links go through host.link and payloads through an
 * intent to SplashActivity; both then pass the auth flow as a guest, and the test reads the
 * fragments shown and, for articles, the news request in the server's log. The marketing link test
 * starts as a guest first, so nothing is tapped after its link.
 */
package ru.pelvonor.farmakopeika.home;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.ui.SplashActivity;
import stubs.server.ShopServer;

/** J7: a link or a push payload given to the start (SplashActivity) opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {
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

    private void startWith(Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK; the
        // payload extra stays on the intent and only its target is set.
        intent.setClass(Host.context(), SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Host.context().startActivity(intent);
        // Lets the launch run until stable, within 60 s of app time, before the guest taps.
        host.runUntilStable(5_000, 60_000);
        asGuest();
    }

    /** The link opened by the device (Host.link: the manifest's activity that takes it). */
    private void openLink(String url) {
        host.link(url);
        asGuest();
    }

    private void asGuest() {
        // a fresh install: the link waits in the intent through the auth flow, left as a guest
        host.tap("btnLoginWithoutAuth");
        host.tap("btnEnter");
        host.runUntilStable(2_000, 20_000);
    }

    @Test
    public void marketingLinkSkipsTheAuthFlowOnceAGuestHasAToken() {
        Home.startAsGuest(host);
        host.link("https://shop.example/novosti?phrmkpk=1&phrmkpko=1");
        // The link must land on the news list directly, with no guest taps after it.
        assertTrue(host.fragments(), host.fragments().contains("NewsFragment"));
    }

    @Test
    public void novostiLinkOpensTheArticle() {
        openLink("https://shop.example/novosti/102");
        List<String> log = host.server.log();
        // The article id in the link's path, 102, must appear in the news request.
        assertTrue(log.toString(), Home.has(log, "GET /api/news/get/102", "-> 200"));
        assertTrue(host.fragments(), host.fragments().contains("ShowInformationFragment"));
    }

    @Test
    public void aptekiLinkOpensThePharmacies() {
        openLink("https://shop.example/apteki");
        assertTrue(host.fragments(), host.fragments().contains("PharmaciesFragment"));
    }

    @Test
    public void newsPayloadOpensTheNewsList() {
        startWith(new Intent().putExtra("payload", "/news"));
        assertTrue(host.fragments(), host.fragments().contains("NewsFragment"));
    }

    @Test
    public void newsArticlePayloadOpensTheArticle() {
        // The payload's trailing 103 is the article that must be fetched.
        startWith(new Intent().putExtra("payload", "/news/103"));
        assertTrue(host.fragments(), host.fragments().contains("ShowInformationFragment"));
        assertTrue(Home.has(host.server.log(), "GET /api/news/get/103", "-> 200"));
    }
}
