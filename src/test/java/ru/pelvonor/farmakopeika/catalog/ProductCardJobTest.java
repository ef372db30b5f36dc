package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J11: the product card from a search result: details and related goods. */
@RunWith(RobolectricTestRunner.class)
public class ProductCardJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        CatalogStart.toMain(host);
        host.tap("Search");
        CatalogStart.waitFor(host, "SearchFragment");
        host.type("etSearchText", "пара");
        CatalogStart.waitShown(host, "tvSuggestions \"Парацетамол таблетки 500 мг №20\"");
        host.tap("Парацетамол таблетки 500 мг №20");
        CatalogStart.waitFor(host, "GoodListFragment");
        host.tap("tvGoodName");
        CatalogStart.waitFor(host, "BelbeTecFragment");
        CatalogStart.waitShown(host, "tvProductName \"Парацетамол таблетки 500 мг №20\"");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void cardShowsTheProductAndItsRelatedGoods() {
        CatalogStart.waitLogged(host, "GET /api/catalog/products/1/1001", "-> 200");
        CatalogStart.waitLogged(host, "GET /api/catalog/related_products/1/1001", "-> 200");
        CatalogStart.waitShown(host, "tvProductName \"Парацетамол таблетки 500 мг №20\"");
        String screen = host.describe();
        assertTrue(screen, screen.contains("tvProductName \"Парацетамол таблетки 500 мг №20\""));
        assertTrue(screen, screen.contains("tvNameManufacturer \"Фармстандарт\""));
        assertTrue(screen, screen.contains("tvCountPharmacy \"In 2 pharmacies\""));
    }

    @Test
    public void analogsOfTheProduct() {
        host.tap("btnAnalog");
        CatalogStart.waitFor(host, "AnalogsFragment");
        host.waitFor(500);
        CatalogStart.waitLogged(host, "GET /api/catalog/analogs/1/1001", "-> 200");
        CatalogStart.waitShown(host, "tvGoodName \"Панадол таблетки 500 мг №12\"");
    }

    @Test
    public void whereToBuyListsThePharmaciesWithItsPrice() {
        host.tap("tvAvailabilityPharmacy");
        CatalogStart.waitFor(host, "PharmacyGoodFragment");
        CatalogStart.waitShown(host, "tvPharmName \"ул. Тверская, 12\"");
        String screen = host.describe();
        assertTrue(screen, screen.contains("tvPharmName \"ул. Тверская, 12\""));
        assertTrue(screen, screen.contains("tvPharmName \"Ленинский пр-т, 45\""));
        assertTrue(screen, !screen.contains("ул. Профсоюзная, 88"));
    }
}
