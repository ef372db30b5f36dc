/*
 * Checks that the terms screen shows the server's terms when reached in two ways: from the
 * drawer's "Agreements" after login, and from the link on the auth screen before login. Both tests
 * read back the HTML that the WebView was given, through Robolectric's shadow, decode it, and look
 * for text of the server's page and for the terms request in the server log. openDrawer and
 * shownTerms are package helpers that other auth tests reuse.
 */
package ru.pelvonor.farmakopeika.auth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J31: the drawer's "Agreements" shows the server's terms for the user's city. */
@RunWith(RobolectricTestRunner.class)
public class TermsJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void theDrawersAgreementsShowTheServersTermsForTheCity() {
        // Logging in first confirms the city by IP; the terms asked for below depend on that city.
        Login.logIn(host);
        openDrawer(host);
        host.tap("Agreements");
        host.runUntilStable(1_000, 10_000);

        assertTrue(host.fragments(), host.fragments().contains("ConditionsFragment"));
        String html = shownTerms(host);
        assertTrue(html, html.contains("Правила пользования приложением"));
        // The city's name in the page proves the terms were fetched for the user's city, not for a
        // default.
        assertTrue(html, html.contains("в городе Москва"));
        // The terms are asked for with the city id as the last path segment.
        assertTrue(host.server.log().toString(),
                LoginJobTest.has(host.server.log(), "GET /api/info/terms_and_condition/1", "-> 200"));
    }

    @Test
    public void theAuthScreensTermsLinkShowsTheTerms() {
        // No login here, so the first permission prompt is denied in the test, since setUp does
        // not answer it.
        host.answerPermissions(false);
        android.widget.TextView conditions = (android.widget.TextView) host.find("tvConditions");
        android.text.Spanned text = (android.text.Spanned) conditions.getText();
        android.text.style.ClickableSpan[] links =
                text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        // Relies on the first ClickableSpan of the text being the terms link; with no spans,
        // links[0] throws.
        links[0].onClick(conditions);
        host.runUntilStable(1_000, 10_000);

        assertTrue(host.fragments(), host.fragments().contains("ConditionsFragment"));
        String html = shownTerms(host);
        assertTrue(html, html.contains("Правила пользования приложением"));
        // Before login no city is confirmed, so only the path prefix is matched, without an id.
        assertTrue(host.server.log().toString(),
                LoginJobTest.has(host.server.log(), "GET /api/info/terms_and_condition/", "-> 200"));
    }

    /** The terms page as the web view gets it, base64-encoded. */
    static String shownTerms(Host host) {
        // getLastLoadData holds the last loadData call, so this sees the page most recently handed
        // to the view.
        String data = shadowOf((WebView) host.find("webViewConditions")).getLastLoadData().data;
        // Flag 0 is Base64.DEFAULT; the decoded bytes are read as UTF-8 so the Cyrillic text
        // compares correctly.
        return new String(android.util.Base64.decode(data, 0), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The user swipes the drawer open. */
    static void openDrawer(Host host) {
        DrawerLayout drawer = (DrawerLayout) host.find("drawerLayout");
        // false opens the drawer at once with no animation; settle then lets the app lay out the
        // opened drawer before its entries are tapped.
        drawer.openDrawer(GravityCompat.START, false);
        host.settle();
    }
}
