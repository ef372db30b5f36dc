package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J10: search by name (suggestions, history) and catalog browse, from the start. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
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
    public void searchByNameThroughASuggestion() {
        host.tap("Search");
        CatalogStart.waitFor(host, "SearchFragment");
        host.type("etSearchText", "пара");
        host.waitFor(1500);
        CatalogStart.assertLogged(host, "GET /api/catalog/search_suggestions/1?query=", "-> 200");
        host.tap("Парацетамол таблетки 500 мг №20");
        CatalogStart.waitFor(host, "GoodListFragment");
        CatalogStart.assertLogged(host, "GET /api/catalog/search/1?query=", "-> 200");
        assertTrue(host.describe(), host.shown("tvGoodName"));
        assertTrue(host.describe(), host.describe().contains("tvGoodName \"Парацетамол таблетки 500 мг №20\""));
    }

    @Test
    public void browseACategory() {
        host.tap("Search");
        CatalogStart.waitFor(host, "SearchFragment");
        CatalogStart.assertLogged(host, "GET /api/catalog/categories", "-> 200");
        host.tap("Витамины");
        host.tap("Поливитамины");
        CatalogStart.waitFor(host, "GoodListFragment");
        CatalogStart.assertLogged(host, "GET /api/catalog/products/1?category_id=21&", "-> 200");
        assertTrue(host.describe(), host.describe().contains("Витамин C 500 мг"));
    }
}
