/*
 * Tests the sales list reached from the home screen's all-sales button against the stub shop
 * server, under Robolectric. setUp brings each test to SaleListFragment: it opens the main screen,
 * waits until the promo products request is logged, taps btnAllSales and waits for the fragment.
 * The tests then switch between the list's two tabs, leftButton and rightButton, and choose
 * categories, and they check the requests in the server log and the texts that host.describe
 * reports. Waiting goes through the CatalogStart helpers or polling loops rather than a single
 * run, since loads finish after the taps.
 */
package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J9: the sales list from the home screen's "all sales": promo goods, a set's promotion, the gift tab, a category. */
@RunWith(RobolectricTestRunner.class)
public class SaleListJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        CatalogStart.toMain(host);
        // The all-sales button is tapped only after the home screen's promo products load has been
        // logged.
        CatalogStart.waitLogged(host, "GET /api/catalog/promo_products/1", "-> 200");
        host.tap("btnAllSales");
        CatalogStart.waitFor(host, "SaleListFragment");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void promoGoodsThenGiftsOfACategory() {
        CatalogStart.waitShown(host, "Витамин C 500 мг");
        // The quoted form matches a view id followed by its shown text in the describe output,
        // here the promotion name of a set.
        CatalogStart.waitShown(host, "tvPromoName \"Витамины вдвоём\"");
        host.tap("llPromoInfo");
        CatalogStart.waitFor(host, "PromotionInfoFragment");
        CatalogStart.waitShown(host, "Витамин C и Алфавит вместе на 10% дешевле");
        CatalogStart.waitShown(host, "Алфавит Классик таблетки №120");
        host.back();
        CatalogStart.waitFor(host, "SaleListFragment");
        host.tap("rightButton");
        // The second string is a query parameter rather than a status, so this waits until the
        // gift tab's load asks for has_gifts_only=1.
        CatalogStart.waitLogged(host, "GET /api/catalog/products/1?only_available=1&", "has_gifts_only=1");
        CatalogStart.waitShown(host, "tvGoodName \"Тонометр автоматический на плечо\"");
        // Once the gift tab has loaded, promo goods from the first tab must no longer be shown.
        assertFalse(host.describe(), host.describe().contains("Витамин C 500 мг"));
        // The price reads "from 4500 ₽", not the unfilled format.
        assertTrue(host.describe(), host.describe().contains("tvPriceFrom \"from\""));
        host.tap("spinnerCategories");
        // Categories are chosen in a dialog opened by the spinner; in this stub data Медтехника is
        // category 4.
        CatalogStart.tapInDialog(host, "Медтехника");
        CatalogStart.waitLogged(host, "GET /api/catalog/products/1?category_id=4&", "-> 200");
        CatalogStart.waitShown(host, "spinnerCategories \"Медтехника\"");
        CatalogStart.waitShown(host, "tvGoodName \"Тонометр автоматический на плечо\"");
    }

    /** A category without gifts gives the empty list's message; the best-price tab shows all promo goods again. */
    @Test
    public void aCategoryWithoutGiftsThenBestPrice() {
        CatalogStart.waitShown(host, "Витамин C 500 мг");
        host.tap("rightButton");
        CatalogStart.waitShown(host, "Тонометр автоматический");
        host.tap("spinnerCategories");
        CatalogStart.tapInDialog(host, "Витамины");
        // Two taps walk into a nested category, Витамины and then Поливитамины, which the request
        // shows as category 21.
        CatalogStart.tapInDialog(host, "Поливитамины");
        CatalogStart.waitLogged(host, "GET /api/catalog/products/1?category_id=21&", "-> 200");
        // Polls up to 60 times with waitFor(250) between checks, then asserts, so a timeout fails
        // with the describe output as its message.
        for (int i = 0; i < 60 && !host.shown("tvNotFound"); i++) host.waitFor(250);
        assertTrue(host.describe(), host.shown("tvNotFound"));
        assertFalse(host.describe(), host.describe().contains("Тонометр"));
        host.tap("leftButton");
        CatalogStart.waitShown(host, "Витамин C 500 мг");
        // Back on the best-price tab, the list must hold all six promo goods again.
        assertTrue(host.describe(), ((RecyclerView) host.find("rvSales")).getAdapter().getItemCount() == 6);
    }

    /** The filter button opens the sales filter (it opened the goods filter); its choice goes into the next load. */
    @Test
    public void theFilterChoiceGoesIntoTheNextLoad() {
        CatalogStart.waitShown(host, "Витамин C 500 мг");
        host.tap("rightButton");
        CatalogStart.waitShown(host, "Тонометр автоматический");
        host.tap("btnFilter");
        // The fragment description carries its screen, which tells the sales filter apart from
        // other uses of FilterFragment.
        CatalogStart.waitFor(host, "FilterFragment [app.navigation2.FilterArgsScreen]");
        host.tap("switchOnlyRx");
        host.back();
        CatalogStart.waitFor(host, "SaleListFragment");
        host.tap("spinnerCategories");
        CatalogStart.tapInDialog(host, "Медтехника");
        // The switch chosen in the filter shows up only in the load started by the next category
        // choice, as only_without_rx=1.
        CatalogStart.waitLogged(host, "GET /api/catalog/products/1?category_id=4&", "only_without_rx=1");
    }
}
