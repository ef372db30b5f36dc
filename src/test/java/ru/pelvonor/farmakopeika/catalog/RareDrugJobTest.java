/*
 * Checks that a search with no results leads to the rare-drug request form and that the form's web
 * view is wired as the app expects. The query is submitted as the keyboard's search action; the
 * goods list then offers a request button, which opens a fragment whose web view loads the form's
 * URL from resources. The form page is fetched straight from the stub server by that URL's path,
 * and the web view's link handler is then tried with a phone link and an ordinary one.
 */
package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import stubs.server.ShopServer;

/** J12: a drug the search does not find is asked for through the rare-drug web form. */
@RunWith(RobolectricTestRunner.class)
public class RareDrugJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        CatalogStart.toMain(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void notFoundOpensTheForm() throws Exception {
        host.tap("Search");
        CatalogStart.waitFor(host, "SearchFragment");
        // Typed, then submitted through the field's editor action the way the keyboard's search
        // key does, and settled before the goods list is awaited.
        host.type("etSearchText", "редкое");
        ((android.widget.TextView) host.find("etSearchText")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        CatalogStart.waitFor(host, "GoodListFragment");
        CatalogStart.waitLogged(host, "GET /api/catalog/search/1?query=", "-> 200");
        // The test expects the request button on the list for a query that finds nothing.
        CatalogStart.waitShown(host, "btnMakeRequest");
        host.tap("btnMakeRequest");
        CatalogStart.waitFor(host, "OrderRareDrugFragment");
        WebView web = (WebView) host.find("webView");
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL must equal the resource string exactly, read through the current
        // activity.
        assertEquals(host.current().getString(R.string.url_order_rare_drugs), url);
        // The stub server also serves the site's form page: the URL's path on it, as when the
        // site's host name points at this machine.
        HttpURLConnection page = (HttpURLConnection) URI.create(host.server.baseUrl())
                .resolve(URI.create(url).getPath()).toURL().openConnection();
        // Only the URL's path is resolved against the server's base URL, so the resource's host
        // name never has to resolve; the page must answer 200.
        assertEquals(200, page.getResponseCode());
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token.
        try (Scanner body = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(body.next().contains("<form method=\"post\""));
        }
        // The page's links go through the fragment's link handler: a phone number to the dialer,
        // any other address into the same web view.
        assertTrue(shadowOf(web).getWebViewClient() instanceof app.belbetec.listeners.WebViewLinkHandler);
        // True means the handler took the phone link itself instead of loading it; the dial intent
        // it started is then read back from the activity.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+74951000001"));
        Intent dial = shadowOf(host.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+74951000001", dial.getDataString());
        // Any other address stays inside the app: it ends up as the web view's last loaded URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://shop.example/rare/sent");
        assertEquals("https://shop.example/rare/sent", shadowOf(web).getLastLoadedUrl());
    }
}
