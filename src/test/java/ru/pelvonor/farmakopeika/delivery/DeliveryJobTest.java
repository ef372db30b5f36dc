/*
 * Runs a whole home-delivery order for a user with a loyalty card against the stub server, with
 * the app pointed at it. Delivery puts two goods in the basket and reaches the address screen; the
 * test then picks an address and a variant, applies a promocode and places the order. Each step is
 * checked on screen and in the server's log or stored orders. After checkout the payment screen
 * returns no token, so the order must be shown awaiting payment.
 */
package ru.pelvonor.farmakopeika.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/**
 * J16 from the start: a logged-in user with two goods in the basket checks out for home delivery
 * (DeliveryAddressFragment/Presenter), picks a suggested address, a delivery variant
 * (SelectOrderVariantFragment/Presenter), applies a promocode (check_promocode_new, the variant again
 * with the discount), sends the order with their loyalty card at the discounted total (CreateOrderDeliveryFragment/Presenter,
 * make_order_with_delivery) and goes to the payment SDK's screen, whose stand-in the user leaves
 * unpaid, with no token: the order is shown awaiting payment, with its Pay button.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryJobTest {
    /** A seeded user with a loyalty card (its first, active card goes with the order). */
    private static final String CARD_USER = "9161234567";
    /**
     * The number the order screen must show and the stored order must carry.
     */
    private static final long CARD = 2900000123458L;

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

    @Test(timeout = 300_000)
    public void j16HomeDeliveryOrderIsLeftAwaitingPayment() {
        Delivery.toDeliveryAddress(host, CARD_USER, 2);
        // The city field must read Москва before any address is chosen.
        assertEquals("Москва", ((TextView) host.find("tvCityName")).getText().toString());

        Delivery.chooseAddress(host, "Тверская 7", "ул. Тверская, д. 7");
        host.tap("btnDeliveryConfirm");
        // Confirming validates the address and then fetches the variants; both requests are
        // checked once the variant's details button shows.
        Delivery.until(host, () -> host.shown("btnOrderVariantDetails"), 20_000);
        assertTrue(host.fragments(), host.fragments().contains("SelectOrderVariantFragment"));
        List<String> log = host.server.log();
        assertTrue(log.toString(), Delivery.has(log, "POST /api/locations/validate_delivery_address/1", "-> 200"));
        assertTrue(log.toString(), Delivery.has(log, "POST /api/cart/delivery_purchase_variants/1", "-> 200"));

        host.tap("btnOrderVariantDetails");
        assertTrue(host.fragments(), host.fragments().contains("CreateOrderDeliveryFragment"));
        assertEquals("ул. Тверская, д. 7", ((TextView) host.find("tvOrderAddress")).getText().toString());
        // The card field shows CARD's digits as plain text.
        assertEquals(String.valueOf(CARD), ((TextView) host.find("tvSeldeNexNumber")).getText().toString());

        // the promocode: accepted, the variant comes again with 10 % off the goods (770 - 77 + 199)
        host.type("etPromocode", "ZDOROVYE10");
        host.tap("icApplyPromo");
        log = host.server.log();
        // The promocode and the delivery type travel in the request's query string.
        assertTrue(log.toString(), Delivery.has(log, "POST /api/cart/check_promocode_new/101?promocode=ZDOROVYE10&type=delivery", "-> 200"));
        // the screen takes no touch until the new variant is shown
        Delivery.until(host, () -> host.shown("btnStartCheckout")
                && ((TextView) host.find("tvOrderTotalCost")).getText().toString().startsWith("892"), 10_000);

        // The wait above needs both the button and a total starting with 892: the button alone
        // could still be the one from before the promocode.
        host.tap("btnStartCheckout");
        log = host.server.log();
        assertTrue(log.toString(), Delivery.has(log, "POST /api/cart/make_order_with_delivery/", "-> 200"));
        // The server logs a line starting with "# order " for a made order; the first such line is
        // this one.
        String made = Delivery.line(log, "# order ");
        assertNotNull(log.toString(), made);
        assertTrue(made, made.contains("to ул. Тверская, д. 7") && made.endsWith("awaiting payment"));
        // The id is the text between the prefix and the next space: for "# order 17 to …" that
        // gives 17.
        int id = Integer.parseInt(made.substring("# order ".length(), made.indexOf(' ', "# order ".length())));
        assertTrue(made, made.contains("total 892.0"));
        // Stored orders are looked up by "7" followed by the user's number and the order id; the
        // order must carry the card and the promocode.
        assertEquals(Long.valueOf(CARD), host.server.orders.get("7" + CARD_USER, id).bonusCard);
        assertEquals("ZDOROVYE10", host.server.orders.get("7" + CARD_USER, id).promocode);

        // the payment screen (its stand-in) answers by itself: unpaid, no token
        host.runUntilStable(1_000, 10_000);
        log = host.server.log();
        // No order line may end in " paid", since no token came back.
        for (String line : log) assertFalse(line, line.startsWith("# order") && line.endsWith(" paid"));
        Delivery.until(host, () -> host.shown("tvOrderStatus"), 10_000);
        assertTrue(host.fragments(), host.fragments().contains("OrderFragment"));
        // The unpaid status text, with the Pay button still on screen.
        assertEquals("Ожидает оплаты", ((TextView) host.find("tvOrderStatus")).getText().toString());
        assertTrue(host.describe(), host.shown("btnPayOrder"));
    }
}
