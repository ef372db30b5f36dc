/*
 * Checks the search history's limit of five queries through the app's own preference store. setUp
 * seeds the store with five queries before the app starts; the test then searches once from the
 * search screen and once more from the goods list that opens. Afterwards the stored set must still
 * have five entries and hold the new query.
 */
package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** The search history keeps five queries: a new one searched from the goods list takes a place. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        // Five earlier searches on this device.
        Host.context().getSharedPreferences("HISTORY_GOODS", Context.MODE_PRIVATE).edit()
                .putStringSet("HISTORY_GOODS", new LinkedHashSet<>(Arrays.asList("аспирин", "бинт", "витамин", "глицин", "детралекс")))
                .commit();
        // The commit above is synchronous, so the seeded history is stored before toMain starts
        // the app; the preferences file and the key share the name HISTORY_GOODS.
        CatalogStart.toMain(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void aNewQueryFromTheGoodsListIsKept() {
        host.tap("Search");
        CatalogStart.waitFor(host, "SearchFragment");
        // This query is already among the five, so only the second search brings a new entry.
        search("витамин");
        CatalogStart.waitFor(host, "GoodListFragment");
        CatalogStart.waitLogged(host, "GET /api/catalog/search/1?query=%D0%B2%D0%B8%D1%82%D0%B0%D0%BC%D0%B8%D0%BD", "-> 200");
        // A query not yet stored, searched from the goods list: with five already kept, an earlier
        // entry has to give way for it to fit.
        search("нурофен");
        CatalogStart.waitLogged(host, "GET /api/catalog/search/1?query=%D0%BD%D1%83%D1%80%D0%BE%D1%84%D0%B5%D0%BD", "-> 200");
        Set<String> history = Host.context().getSharedPreferences("HISTORY_GOODS", Context.MODE_PRIVATE)
                .getStringSet("HISTORY_GOODS", null);
        // The set is read back after both searches; a size other than five, or a missing new
        // query, prints the whole set.
        assertEquals(String.valueOf(history), 5, history.size());
        assertTrue(String.valueOf(history), history.contains("нурофен"));
    }

    /**
     * Types into the search field of whichever screen shows it, submits with the keyboard's search
     * action and lets the app settle.
     */
    private void search(String query) {
        host.type("etSearchText", query);
        ((TextView) host.find("etSearchText")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
    }
}
