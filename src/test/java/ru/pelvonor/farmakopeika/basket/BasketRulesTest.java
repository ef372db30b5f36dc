/*
 * Rules under the basket and order journeys, each test starting from a fresh server and logging in
 * with sale goods added. The tests check the quantity edits in the basket, the promocode states on
 * the order screen, and the refusal of an order whose basket changed on the server. The helpers
 * type and apply a code, read the order total, and place the order, returning what the server
 * stored. Totals rely on the server's prices of 149 and 620 and the full order total of 770.
 */
package ru.pelvonor.farmakopeika.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.pharmacies.Pharmacies;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.CartRoutes;
import stubs.server.Orders;
import stubs.server.ShopServer;

/**
 * The rules under J14 and J15: a typed count and the "-" floor (BasketAdapter's watchers), a
 * promocode refused (CreateOrderFragment.onPromocodeChecked), cleared and another one applied, an
 * accepted one cancelled (the variant asked again without it), an order that no longer matches the
 * basket (ErrorMapper's NotMatchWithCart).
 */
@RunWith(RobolectricTestRunner.class)
public class BasketRulesTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        Host.deviceFrames();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static View row(RecyclerView rv, int position) {
        // Assumes the row at that position is bound; otherwise the holder is null and this throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String total() {
        TextView total = host.find("layoutStartCheckout").findViewById(R.id.tvPrice);
        // Strips whitespace so that grouped digits compare as a plain number.
        return total.getText().toString().replaceAll("\\s", "");
    }

    @Test(timeout = 300_000)
    public void aTypedCountIsSentAndMinusStopsAtOne() {
        Basket.logInAndAdd(host, 2);
        RecyclerView rv = Basket.open(host);

        // "-" at 1 changes nothing and asks nothing
        row(rv, 0).findViewById(R.id.btnMinus).performClick();
        host.runUntilStable(1_000, 10_000);
        assertEquals("1", ((TextView) row(rv, 0).findViewById(R.id.etCountBasket)).getText().toString());
        // Zero requests shows that "-" at 1 sent nothing at all, not a request the server refused.
        assertEquals(0, Basket.count(host.server.log(), "PUT /api/cart/change_product_quantity"));

        // typed as the keyboard does, into the field's Editable
        EditText count = row(rv, 1).findViewById(R.id.etCountBasket);
        // The field gets focus first, as a tap into it would give, before its text is changed.
        count.requestFocus();
        count.getText().replace(0, count.getText().length(), "3");
        host.runUntilStable(2_000, 10_000);
        List<String> log = host.server.log();
        assertTrue(log.toString(), Pharmacies.has(log, "PUT /api/cart/change_product_quantity", "-> 200"));
        // The server's basket maps product id to quantity, and the second row's good is 2003, now
        // at 3.
        assertEquals(Integer.valueOf(3), CartRoutes.of(host.server).basket(Login.SERVER_PHONE).get(2003));
        // 149 + 3 x 620
        assertTrue(total(), total().contains("2009"));
    }

    /**
     * Types into the promocode field, taps the apply icon and waits for the check to come back.
     */
    private void applyPromocode(String code) {
        host.type("etPromocode", code);
        host.tap("icApplyPromo");
        host.runUntilStable(1_000, 10_000);
    }

    private String orderTotal() {
        // Reads the order screen's total, which differs from the basket's checkout bar, with
        // whitespace removed.
        return ((TextView) host.find("tvTotalPrice")).getText().toString().replaceAll("\\s", "");
    }

    private Orders.Order makeOrder() {
        host.tap("btnStartCheckout");
        host.runUntilStable(1_000, 10_000);
        // The tap on the order screen places the order; a 200 make_order must be in the log before
        // the stored order is read.
        assertTrue(host.server.log().toString(), Pharmacies.has(host.server.log(), "POST /api/cart/make_order/", "-> 200"));
        // Throws if the user has no stored order on the server.
        return host.server.orders.list(Login.SERVER_PHONE).get(0); // newest first
    }

    @Test(timeout = 300_000)
    public void aRefusedPromocodeIsClearedAndAnotherOneGoesWithTheOrder() {
        Basket.logInAndAdd(host, 2);
        Basket.open(host);
        Basket.toCreateOrder(host);
        assertTrue(host.fragments(), host.fragments().contains("CreateOrderFragment"));

        applyPromocode("LETO2020"); // expired
        // The check is sent for the chosen pharmacy and answered 200, so the refusal comes back in
        // the answer, not as an HTTP error.
        assertTrue(Pharmacies.has(host.server.log(), "POST /api/cart/check_promocode_new/101?promocode=LETO2020", "-> 200"));
        assertTrue(host.describe(), host.describe().contains(host.current().getString(R.string.label_promocode_can_not_be_used)));
        // A refused code leaves the total at the full 770.
        assertTrue(orderTotal(), orderTotal().contains("770"));

        // the error icon empties the field and brings back the apply icon
        host.tap("icErrorPromo");
        // The tap on the error icon leaves the field empty, with the error and the message hidden.
        assertEquals("", ((TextView) host.find("etPromocode")).getText().toString());
        assertTrue(host.describe(), !host.shown("icErrorPromo") && !host.shown("tvPromocodeMessage"));
        applyPromocode("ZDOROVYE10");
        assertTrue(host.describe(), host.describe().contains(host.current().getString(R.string.label_promocode_success)));
        // 10 % off 770 is 77, leaving 693.
        assertTrue(orderTotal(), orderTotal().contains("693"));

        Orders.Order order = makeOrder();
        assertEquals("ZDOROVYE10", order.promocode);
        // The stored order keeps both the accepted code and the discounted total.
        assertEquals(693f, order.total, 0.001f);
    }

    @Test(timeout = 300_000)
    public void aCancelledPromocodeLeavesTheOrderAtFullPrice() {
        Basket.logInAndAdd(host, 2);
        Basket.open(host);
        Basket.toCreateOrder(host);
        applyPromocode("ZDOROVYE10");
        assertTrue(orderTotal(), orderTotal().contains("693"));

        // the variant is asked again without the code
        host.tap("icCancelPromo");
        // Cancelling asks for the variant again without the code, so the total comes back from the
        // server, not from the screen.
        host.runUntilStable(1_000, 10_000);
        assertTrue(orderTotal(), orderTotal().contains("770"));
        assertTrue(host.describe(), host.shown("icApplyPromo") && !host.shown("icSuccessPromo")
                && !host.shown("icCancelPromo") && !host.shown("tvPromocodeMessage"));

        Orders.Order order = makeOrder();
        // The order goes without any promocode, not with the cancelled one.
        assertNull(order.promocode);
        assertEquals(770f, order.total, 0.001f);
    }

    @Test(timeout = 300_000)
    public void anOrderThatNoLongerMatchesTheBasketIsRefused() {
        Basket.logInAndAdd(host, 2);
        Basket.open(host);
        Basket.toCreateOrder(host);
        // meanwhile the basket changes (another device of the user adds a good)
        CartRoutes.of(host.server).basket(Login.SERVER_PHONE).put(2002, 1);
        // The count taken before the attempt lets the test prove that no new order was stored.
        int orders = host.server.orders.list(Login.SERVER_PHONE).size();

        host.tap("btnStartCheckout");
        host.runUntilStable(1_000, 10_000);
        List<String> log = host.server.log();
        assertTrue(log.toString(), Pharmacies.has(log, "POST /api/cart/make_order/", "-> 422"));
        // The refusal is a 422 whose log line names NotMatchWithCart.
        assertTrue(log.toString(), Pharmacies.has(log, "POST /api/cart/make_order/", "NotMatchWithCart"));
        assertEquals(orders, host.server.orders.list(Login.SERVER_PHONE).size());
        // The server basket is left as it was: the two goods added plus 2002.
        assertEquals(3, CartRoutes.of(host.server).basket(Login.SERVER_PHONE).size());
        // the user is told, with the server's message and a "Refresh" action
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The dialog shows the server's message as it was sent.
        assertEquals("The order does not match the cart", ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        TextView action = dialog.findViewById(R.id.btnNegative);
        assertEquals(host.current().getString(R.string.btn_refresh), action.getText().toString());
        // "Refresh" closes the dialog and goes back to the pharmacy choice, so the variants are
        // fetched again for the changed basket.
        action.performClick();
        host.runUntilStable(1_000, 10_000);
        // back to the choice of pharmacy, which asks the server again
        assertTrue(!dialog.isShowing());
        assertTrue(host.fragments(), host.fragments().contains("SelectPharmacyFragment"));
        assertTrue(host.fragments(), !host.fragments().contains("CreateOrderFragment"));
    }

    @Test(timeout = 300_000)
    public void withoutABonusCardTheOrderOffersOne() {
        // One good is enough, since only the card offer is under test.
        Basket.logInAndAdd(host, 1);
        Basket.open(host);
        Basket.toCreateOrder(host);
        // This user was given no card, unlike in the pickup order test, so the card request
        // returns none.
        assertTrue(Pharmacies.has(host.server.log(), "GET /api/cards/get", "-> 200"));
        assertEquals(host.current().getString(R.string.hint_no_active_card),
                ((TextView) host.find("tvSeldeNexNumber")).getText().toString());
        // With no active card, tapping the card line leads to the screen offering one.
        host.tap("tvSeldeNexNumber");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("CardAbsentFragment"));
    }
}
