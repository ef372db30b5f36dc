/*
 * Walks the logged-in app from a vitamin category into the products filter and picks one pharmacy
 * through the address search. It then checks that the choice shows in the filter, reaches the
 * server as a query parameter and cuts the list. waitItems and items poll the adapter of
 * rvGoodList.
 */
package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J17: pharmacies chosen for the products filter come back to it and narrow the list. */
@RunWith(RobolectricTestRunner.class)
public class FilterPharmaciesJobTest {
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
    public void chosenPharmaciesFilterTheList() {
        host.tap("Search");
        CatalogStart.waitFor(host, "SearchFragment");
        CatalogStart.waitLogged(host, "GET /api/catalog/categories", "-> 200");
        host.tap("Витамины");
        host.tap("Поливитамины");
        CatalogStart.waitFor(host, "GoodListFragment");
        CatalogStart.waitShown(host, "Витамин C 500 мг");
        // Three goods before any filter, so the later drop to one comes from the pharmacy choice.
        waitItems(3);
        host.tap("btnFilter");
        CatalogStart.waitFor(host, "ProductsFilterFragment");
        host.tap("btnAvailInPharms");
        host.tap("tvSelectOtherPharmacies");
        CatalogStart.waitFor(host, "FilterSelectPharmaciesFragment");
        CatalogStart.waitLogged(host, "GET /api/pharmacies/list/1", "-> 200");
        // The pharmacies list must be loaded before the address is typed.
        CatalogStart.waitShown(host, "cbSelectedPharmacy \"Ленинский пр-т, 45\"");
        // the address field narrows the suggestions to the matching pharmacy; Back closes them
        host.type("etSearchText", "ленин");
        CatalogStart.waitShown(host, "tvItemName \"Ленинский пр-т, 45\"");
        // Exactly one suggestion matches the typed text.
        assertEquals(host.describe(), 1, ((RecyclerView) host.find("rvSuggestionPharmacies")).getAdapter().getItemCount());
        host.back();
        // After Back, the pharmacy is tapped in the list itself, not among the suggestions.
        host.tap("Ленинский пр-т, 45");
        CatalogStart.waitShown(host, "tvPharmaciesStatus \"Your choice\"");
        host.tap("btnReady");
        CatalogStart.waitFor(host, "ProductsFilterFragment");
        CatalogStart.waitShown(host, "tvYourChoose \"Your choice\"");
        CatalogStart.waitShown(host, "cbSelectedPharmacy \"Ленинский пр-т, 45\"");
        host.tap("btnAccept");
        CatalogStart.waitFor(host, "GoodListFragment");
        // The request must start with the category prefix and contain the pharmacy parameter;
        // because the outcome is matched as a substring, the other parameters are not pinned down.
        CatalogStart.waitLogged(host, "GET /api/catalog/products/1?category_id=21&", "&pharmacies%5B%5D=102&");
        // Of the three multivitamins only one has remains in that pharmacy.
        waitItems(1);
    }

    private void waitItems(int count) {
        // Polls up to 60 times, 250 ms apart, then asserts with the screen dump as the message.
        for (int i = 0; i < 60 && items() != count; i++) host.waitFor(250);
        assertEquals(host.describe(), count, items());
    }

    private int items() {
        return ((RecyclerView) host.find("rvGoodList")).getAdapter().getItemCount();
    }
}
