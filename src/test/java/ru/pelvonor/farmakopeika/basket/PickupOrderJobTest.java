/*
 * Drives the app under Robolectric against a freshly started stub shop server, from the basket
 * through checkout to a pickup order, checking both the visible screens and the server's request
 * log after each step. Each test builds its own Host in setUp, which points the app at that server
 * and calls Host.deviceFrames, and closes it in tearDown. Steps follow one pattern: act through
 * host.tap or host.type, run the app until stable, then read fragments, views or the log, because
 * requests and fragment changes arrive after the action. The second test marks a favourite and
 * then inspects, by reflection, the mark drawn in a recycled row.
 */
package ru.pelvonor.farmakopeika.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.Host;
import ru.pelvonor.farmakopeika.pharmacies.Pharmacies;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.CardRoutes;
import stubs.server.CartRoutes;
import stubs.server.Orders;
import stubs.server.ShopServer;

/**
 * J15 + J24 + J36: from the basket to a pickup order: a pharmacy picked on the map, a promocode
 * applied, the second bonus card chosen, the order made; the basket is empty after, the rate dialog
 * shows and the order is on the orders list.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupOrderJobTest {
    /**
     * Created anew for every test, so server state, log and app preferences start from scratch
     * each time.
     */
    private Host host;

    @Before
    public void setUp() {
        // The server is started first and handed to Host, and pointAppAtServer runs before
        // anything is launched, so every request of the test reaches this server.
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        Host.deviceFrames();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test(timeout = 400_000)
    public void aPickupOrderWithAPromocodeAndABonusCard() {
        // Both cards are given to the logged-in phone, so the card choice screen later offers
        // 2900000777774 to tap instead of the first card.
        CardRoutes cards = CardRoutes.of(host.server);
        cards.card(2900000123458L).owner = Login.SERVER_PHONE;
        cards.card(2900000777774L).owner = Login.SERVER_PHONE;
        // The 2 here matches the two order lines asserted once the order is made.
        Basket.logInAndAdd(host, 2);
        Basket.open(host);
        host.tap("btnStartCheckout");
        // The purchase_variants request and the switch to SelectPharmacyFragment land
        // asynchronously, so the app is run until stable before they are checked.
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("SelectPharmacyFragment"));
        List<String> log = host.server.log();
        assertTrue(log.toString(), Pharmacies.has(log, "GET /api/cart/purchase_variants/", "-> 200"));

        RecyclerView rv = (RecyclerView) host.find("rvPharmacies");
        // Two pharmacies without a filter; the all-in-stock filter below must bring this down to
        // one.
        assertEquals(2, rv.getAdapter().getItemCount());
        // the legend, and back
        host.tap("btnHelp");
        assertTrue(host.fragments(), host.fragments().contains("NotationKeysFragment"));
        host.back();
        host.runUntilStable(1_000, 10_000);
        // the filter "all in stock" leaves the pharmacy that has all of the basket
        host.tap("btnFilter");
        assertTrue(host.fragments(), host.fragments().contains("FilterOrderFragment"));
        // The filter option is tapped by its visible text; the check below expects it to add
        // filter=all_in_stock to the same variants request.
        host.tap("Всё в наличии");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("SelectPharmacyFragment"));
        assertTrue(Pharmacies.has(host.server.log(), "GET /api/cart/purchase_variants/1?filter=all_in_stock", "-> 200"));
        // The list view is looked up again after the filter screen rather than reusing the earlier
        // reference.
        rv = (RecyclerView) host.find("rvPharmacies");
        assertEquals(1, rv.getAdapter().getItemCount());
        // on the map, the placemark of ул. Тверская, 12 (pharmacy 101) shows its variant
        host.tap("rightButton");
        assertTrue(host.describe(), host.shown("mapView"));
        // Taps the map placemark at these coordinates, which belongs to pharmacy 101 in the stub
        // data; the variant strip appears only after that tap.
        host.placemark(55.7636, 37.6068);
        assertTrue(host.describe(), host.shown("rvSelectVariant"));
        RecyclerView strip = (RecyclerView) host.find("rvSelectVariant");
        assertEquals(1, strip.getAdapter().getItemCount());
        // Clicks the select button inside the first row directly, which requires the strip to be
        // laid out so that position 0 has a view holder.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSelect).performClick();
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("CreateOrderFragment"));
        log = host.server.log();
        assertTrue(log.toString(), Pharmacies.has(log, "GET /api/cart/purchase_variant/", "-> 200"));
        assertTrue(log.toString(), Pharmacies.has(log, "GET /api/cards/get", "-> 200"));

        // The promocode goes into the variant request as a query parameter, as the check of
        // purchase_variant/1/101?promocode=ZDOROVYE10 shows.
        host.type("etPromocode", "ZDOROVYE10");
        host.tap("icApplyPromo");
        host.runUntilStable(1_000, 10_000);
        log = host.server.log();
        assertTrue(log.toString(), Pharmacies.has(log, "POST /api/cart/check_promocode_new/", "-> 200"));
        assertTrue(host.describe(), host.describe().contains(host.current().getString(R.string.label_promocode_success)));
        // the variant is asked again with the code: 10 % off 770
        assertTrue(log.toString(), Pharmacies.has(log, "GET /api/cart/purchase_variant/1/101?promocode=ZDOROVYE10", "-> 200"));
        // Whitespace is stripped so spacing inside the formatted total does not split the digits;
        // 10 % off 770 is 77, giving 693.
        String total = ((android.widget.TextView) host.find("tvTotalPrice")).getText().toString().replaceAll("\\s", "");
        assertTrue(total, total.contains("693"));

        // Opens card selection; the id is used exactly as the layout names it.
        host.tap("tvChangeSeldeNex");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("CardSelectFragment"));
        host.tap("2900000777774");
        host.tap("btnAccept");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("CreateOrderFragment"));

        host.tap("btnStartCheckout");
        host.runUntilStable(1_000, 10_000);
        log = host.server.log();
        // The make_order call must have succeeded before the stored order, the emptied basket and
        // the saved card are read from the server and preferences.
        assertTrue(log.toString(), Pharmacies.has(log, "POST /api/cart/make_order/", "-> 200"));
        List<Orders.Order> made = host.server.orders.list(Login.SERVER_PHONE);
        Orders.Order order = made.get(0); // newest first
        assertEquals("ZDOROVYE10", order.promocode);
        assertEquals(Long.valueOf(2900000777774L), order.bonusCard);
        assertEquals(2, order.lines.size());
        // The server-side basket of the same phone is expected to be emptied by making the order,
        // not only the screen.
        assertTrue(CartRoutes.of(host.server).basket(Login.SERVER_PHONE).isEmpty());
        // The chosen card is stored as last_card_number in the global preferences; the default 0
        // makes a missing key fail the check.
        assertEquals(2900000777774L, Host.context().getSharedPreferences("global", 0).getLong("last_card_number", 0));

        // J36: the rate dialog (rate_dialog_time not yet -1); "never" stores -1
        Dialog rate = ShadowDialog.getLatestDialog();
        // getLatestDialog returns null when no dialog has been shown, so both null and a dismissed
        // dialog fail this one assertion.
        assertTrue(rate != null && rate.isShowing());
        rate.findViewById(R.id.btnAskNever).performClick();
        host.settle();
        // The default 0 differs from -1, so a missing key fails too.
        assertEquals(-1, Host.context().getSharedPreferences("app", 0).getInt("rate_dialog_time", 0));

        // the order opens on the orders tab, and is on its list
        assertTrue(host.fragments(), host.fragments().contains("OrderFragment"));
        host.back();
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("OrderListFragment"));
        // The list entry is matched on the id of the order the server stored, not on a fixed
        // number.
        assertTrue(host.describe(), host.describe().contains("Order " + order.id));

        // the Cart tab, rewound when the order was made: the empty basket
        host.tap("Cart");
        host.runUntilStable(1_000, 10_000);
        // Contains BasketFragment but not OrderFragment, which shows the Cart tab went back to its
        // root instead of keeping the order screen.
        assertTrue(host.fragments(), host.fragments().contains("TabContainerFragment [BASKET]")
                && host.fragments().contains("BasketFragment") && !host.fragments().contains("OrderFragment"));
        assertTrue(host.describe(), host.shown("tvBasketEmpty"));
    }

    /**
     * The list's mark adds the pharmacy to the favourites (it sent the deletion); the row that
     * showed the mark, reused for a pharmacy that is no favourite, shows none.
     */
    @Test
    public void markingAPharmacyInTheListAddsItToTheFavourites() throws Exception {
        Basket.logInAndAdd(host, 2);
        Basket.open(host);
        host.tap("btnStartCheckout");
        host.runUntilStable(1_000, 10_000);
        RecyclerView rv = (RecyclerView) host.find("rvPharmacies");
        // Taps the favourites mark of the first row, which the add_pharmacy request below shows to
        // be pharmacy 101.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivFavorites).performClick();
        host.runUntilStable(1_000, 10_000);
        List<String> log = host.server.log();
        assertTrue(log.toString(), Pharmacies.has(log, "PUT /api/favorite/add_pharmacy?pharmacy_id=101", "-> 200"));
        // No delete_pharmacy request may appear, since the mark was tapped on a pharmacy that was
        // not yet a favourite.
        assertFalse(log.toString(), Pharmacies.has(log, "DELETE /api/favorite/delete_pharmacy", ""));

        // Searching narrows the list to one pharmacy that is not a favourite, so the single row
        // shown is a recycled view that earlier held the marked pharmacy.
        host.type("etSearchText", "Ленинский");
        host.runUntilStable(1_000, 10_000);
        assertEquals(1, rv.getAdapter().getItemCount());
        View mark = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivFavorites);
        // getDeclaredField finds only fields declared on the mark view's own class, not inherited
        // ones, and throws NoSuchFieldException otherwise, which is why the test declares throws
        // Exception.
        java.lang.reflect.Field paint = mark.getClass().getDeclaredField("paint");
        paint.setAccessible(true);
        assertEquals(Host.context().getColor(R.color.colorProfileEditTextBorder),
                ((android.graphics.Paint) paint.get(mark)).getColor());
    }
}
