/*
 * Covers personal offers for a signed-in user, opened from the drawer. The first test checks the
 * offer list, buys a single-good offer from that list, and opens a multi-good offer to its goods.
 * The second test follows one good's row on the offer screen. The good goes into the basket, which
 * turns its button to making an order, and into favourites. Then its card opens and the test goes
 * back to the offer. The row helper scans the list's attached children by good name.
 */
package ru.pelvonor.farmakopeika.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.ShopServer;

/** J32 from the launcher: the drawer's personal offers, one offer opened with its goods, a good to the basket. */
@RunWith(RobolectricTestRunner.class)
public class OffersJobTest {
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

    @Test
    public void opensAPersonalOfferAndBuysItsGood() {
        host.launch();
        Login.logIn(host);
        Drawer.pick(host, "nav_offers_for_you");
        assertTrue(host.fragments(), host.fragments().contains("OffersFragment"));
        assertTrue(has("GET /api/promotions/personal/1", "-> 200"));
        // host.find is used here as a check that the offer is on screen.
        host.find("Скидка 15% на парацетамол");
        // The single-good offer's price before the discount, from the offer's promotion.
        String before = ((TextView) host.find("tvPriceBefore")).getText().toString();
        // Expects text such as "from 123.45 rub.", with a dot or comma before exactly two
        // decimals.
        assertTrue(before, before.matches("from \\d+[.,]\\d{2} rub\\."));

        host.tap("btnInBasket");
        host.runUntilStable(2_000, 20_000);
        // Matching by prefix accepts any cart endpoint under this path.
        assertTrue(host.server.log().toString(), has("POST /api/cart/", "-> 200"));

        host.find("Витамины со скидкой 10%");
        host.tap("tvShowGoods");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("ShowOfferFragment"));
        // The goods of offer 502 are fetched under the same path as the list.
        assertTrue(has("GET /api/promotions/personal/1/502", "-> 200"));
        host.find("Компливит таблетки №60");
    }

    @Test
    public void anOffersGoodGoesToTheBasketAndFavouritesAndOpensItsCard() {
        host.launch();
        Login.logIn(host);
        Drawer.pick(host, "nav_offers_for_you");
        host.find("Витамины со скидкой 10%");
        host.tap("tvShowGoods");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("ShowOfferFragment"));
        String timing = ((TextView) host.find("tvOfferTiming")).getText().toString();
        // Both ends of the offer's period must appear in the timing text.
        assertTrue(timing, timing.contains("10 декабря") && timing.contains("10 января"));

        Button buy = row("Компливит таблетки №60").findViewById(R.id.btnInBasket);
        // Before the good is added, the button shows the basket label, and after it the make-order
        // label.
        assertEquals(Host.context().getString(R.string.btn_in_basket), buy.getText().toString());
        buy.performClick();
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.server.log().toString(), has("POST /api/cart/add_product", "-> 200"));
        // The row is looked up again after the click, because the list may have rebound its rows.
        buy = row("Компливит таблетки №60").findViewById(R.id.btnInBasket);
        assertEquals(Host.context().getString(R.string.btn_make_order), buy.getText().toString());

        // Each step fetches the row again for the same reason.
        row("Компливит таблетки №60").findViewById(R.id.ivFavorites).performClick();
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.server.log().toString(), has("PUT /api/favorite/add_product", "-> 200"));

        row("Компливит таблетки №60").performClick();
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("BelbeTecFragment"));
        // The card opened for this good is product 2002.
        assertTrue(host.server.log().toString(), has("GET /api/catalog/products/1/2002", "-> 200"));

        // back on the offer, its goods are shown again
        host.back();
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("ShowOfferFragment"));
        // row throws when the good is missing, so this call is itself the assertion.
        row("Компливит таблетки №60");
    }

    /** The offer screen's row that shows that good's name. */
    private View row(String goodName) {
        // Only attached children are scanned, so a good scrolled off the screen is reported as
        // missing.
        RecyclerView list = (RecyclerView) host.find("rvOfferGoodList");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tvGoodName);
            // Rows without a tvGoodName view are skipped.
            if (name != null && goodName.equals(name.getText().toString())) return row;
        }
        throw new AssertionError("no row for " + goodName + "\n" + host.describe());
    }

    private boolean has(String request, String outcome) {
        for (String line : host.server.log()) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
