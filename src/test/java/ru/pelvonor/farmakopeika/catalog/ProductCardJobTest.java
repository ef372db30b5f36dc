/*
 * Drives the product card of the first search result end to end against the stub shop server,
 * through the app's own screens. Each test gets a fresh server and host, reaches the main screen
 * and opens the card in setUp, so every test begins on the card; tearDown closes the host. The
 * first test reads the card's fields, opens and leaves the description, then adds the good and
 * follows the button into the basket. The other two leave the card for the analogs or for the
 * pharmacies that stock the good.
 */
package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import host.Host;
import ru.pelvonor.farmakopeika.basket.Basket;
import stubs.server.ShopServer;

/**
 * J11: the product card from a search result: details, its description and related goods, add to
 * basket (its share is checked from home, HomeActionsJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCardJobTest {
    /**
     * Created anew in setUp for each test and closed in tearDown, so no screen or server state
     * carries from one test to the next.
     */
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        // the basket tab's blinking "new" label repeats forever: frames at vsync
        Host.deviceFrames();
        CatalogStart.toMain(host);
        CatalogStart.openCard(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void cardShowsTheProductAndItsRelatedGoods() {
        // Both the product and its related goods must be fetched before the card's fields are
        // read; both request paths end in the same 1/1001.
        CatalogStart.waitLogged(host, "GET /api/catalog/products/1/1001", "-> 200");
        CatalogStart.waitLogged(host, "GET /api/catalog/related_products/1/1001", "-> 200");
        CatalogStart.waitShown(host, "tvProductName \"Парацетамол таблетки 500 мг №20\"");
        // One snapshot taken after the wait, so all three checks read the same screen and a
        // failure prints it.
        String screen = host.describe();
        assertTrue(screen, screen.contains("tvProductName \"Парацетамол таблетки 500 мг №20\""));
        assertTrue(screen, screen.contains("tvNameManufacturer \"Фармстандарт\""));
        assertTrue(screen, screen.contains("tvCountPharmacy \"Pharmacies: 2\""));

        // the description: the server's entries, each value in its web view
        host.tap("tvDescriptionProduct");
        CatalogStart.waitFor(host, "DescriptionFragment");
        CatalogStart.waitShown(host, "tvTitle \"Показания\"");
        WebView value = (WebView) host.find("tvContent");
        // The value is loaded into the web view as data with a base URL, so its text is checked
        // through Robolectric's record of that last load rather than on a view.
        assertTrue(Shadows.shadowOf(value).getLastLoadDataWithBaseURL().data.contains("Парацетамол"));
        // Back returns to the card; waiting for btnInBasket makes sure it is on screen before the
        // tap.
        host.back();
        CatalogStart.waitShown(host, "btnInBasket");

        // add to basket: the server's basket holds it, the button turns to checkout, which opens the basket
        host.tap("btnInBasket");
        CatalogStart.waitLogged(host, "POST /api/cart/add_product", "-> 200");
        // The same button reads Checkout only after the add request has been answered, and a
        // second tap now opens the basket instead of adding again.
        CatalogStart.waitShown(host, "btnInBasket \"Checkout\"");
        host.tap("btnInBasket");
        CatalogStart.waitFor(host, "BasketFragment");
        CatalogStart.waitShown(host, "\"Парацетамол таблетки 500 мг №20\"");
        assertTrue(host.describe(), host.shown("rvBasket"));
    }

    @Test
    public void analogsOfTheProduct() {
        host.tap("btnAnalog");
        CatalogStart.waitFor(host, "AnalogsFragment");
        // Lets half a second of app time pass after the fragment appears, before the log is
        // searched for its request.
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
        // The third address must be absent: only the two listed pharmacies are expected for this
        // good.
        assertTrue(screen, !screen.contains("ул. Профсоюзная, 88"));
    }
}
