/*
 * Tests the delivery rules against the stub server: an address outside the chosen city's zone, a
 * basket no pharmacy delivers, and a chosen date with a payment token. Each test starts from
 * Delivery.toDeliveryAddress with one good in the basket, then changes the server's data or the
 * app's choices before confirming an address. CheckoutActivity.testToken is static and outlives a
 * test, which is why tearDown clears it.
 */
package ru.pelvonor.farmakopeika.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.Host;
import ru.evtatia.sdk.kassa.payments.CheckoutActivity;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.CartRoutes;
import stubs.server.CatalogRoutes;
import stubs.server.ShopServer;

/**
 * J16's rules: an address of the city chosen on the city list, outside that city's delivery zone, is refused (DeliveryNotAvailable shown,
 * no variants asked for); the delivery date chosen goes with the order; a payment token handed
 * back by the payment screen (only the test's own answer gives one) makes the status paid; with no
 * pharmacy delivering the basket, the empty options' Back leads to the basket.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryRulesTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        Host.deviceFrames();
    }

    @After
    public void tearDown() {
        // Cleared before closing, so a token set by one test never pays an order in another.
        CheckoutActivity.testToken = null;
        host.close();
    }

    @Test(timeout = 300_000)
    public void anAddressOutsideTheDeliveryZoneIsRefused() {
        Delivery.toDeliveryAddress(host, 1);
        // The city is chosen on the city list in address mode, which comes back to the address.
        host.tap("tvChangeCity");
        assertTrue(host.fragments(), host.fragments().contains("PharmaciesCityListFragment"));
        // Region first, then its city; in address mode the list returns to the address screen by
        // itself.
        host.tap("Санкт-Петербург и область");
        host.tap("Санкт-Петербург");
        Delivery.until(host, () -> host.fragments().contains("DeliveryAddressFragment"), 10_000);
        assertEquals("Санкт-Петербург", ((TextView) host.find("tvCityName")).getText().toString());

        Delivery.chooseAddress(host, "Репино", "пос. Репино, ул. Новая, д. 2");
        host.tap("btnDeliveryConfirm");
        List<String> log = host.server.log();
        // Both requests carry 5 in the path after the city change, and validation answers 422 with
        // the DeliveryNotAvailable error.
        assertTrue(log.toString(), Delivery.has(log, "GET /api/locations/address_suggestions/5?", "-> 200"));
        assertTrue(log.toString(), Delivery.has(log, "POST /api/locations/validate_delivery_address/5", "-> 422 {\"error\":\"DeliveryNotAvailable\""));
        // The refusal shows as a dialog; its message is read from the latest dialog Robolectric
        // recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no error dialog", dialog != null && dialog.isShowing());
        TextView message = dialog.findViewById(R.id.tvMessage);
        assertEquals("Delivery to this address is not available", message.getText().toString());
        assertTrue(host.fragments(), host.fragments().contains("DeliveryAddressFragment"));
        // An empty outcome matches any line, so any variants request at all fails this.
        assertFalse(log.toString(), Delivery.has(log, "POST /api/cart/delivery_purchase_variants/", ""));
    }

    @Test(timeout = 300_000)
    public void withNoPharmacyDeliveringTheBasketBackLeadsToTheBasket() {
        Delivery.toDeliveryAddress(host, 1);
        // meanwhile the basket's good is no longer delivered
        for (int id : CartRoutes.of(host.server).basket(Login.SERVER_PHONE).keySet()) {
            CatalogRoutes.of(host.server).good(id).isDeliveryAvailable = false;
        }
        Delivery.chooseAddress(host, "Тверская 7", "ул. Тверская, д. 7");
        host.tap("btnDeliveryConfirm");
        Delivery.until(host, () -> host.shown("notFoundVariants"), 10_000);
        assertTrue(host.fragments(), host.fragments().contains("SelectOrderVariantFragment"));

        // Back from the empty variants must leave that screen and land on the basket.
        host.tap("btnBack");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("BasketFragment")
                && !host.fragments().contains("SelectOrderVariantFragment"));
    }

    @Test(timeout = 300_000)
    public void theChosenDateGoesWithTheOrderAndAPaymentTokenPaysIt() {
        Delivery.toDeliveryAddress(host, 1);
        Delivery.chooseAddress(host, "Арбат", "ул. Арбат, д. 10");
        host.tap("btnDeliveryConfirm");
        // Either screen may come first; when the variant details button shows instead, it is
        // tapped to reach the order screen.
        Delivery.until(host, () -> host.fragments().contains("CreateOrderDeliveryFragment")
                || host.shown("btnOrderVariantDetails"), 20_000);
        if (!host.fragments().contains("CreateOrderDeliveryFragment")) host.tap("btnOrderVariantDetails");

        Spinner dates = (Spinner) host.find("spinnerDeliveryDate");
        // Three dates are offered; index 2, the third, must reach the order as three days from
        // today.
        assertEquals(3, dates.getAdapter().getCount());
        dates.setSelection(2);
        host.settle();
        // Set before checkout so the payment screen hands this token back.
        CheckoutActivity.testToken = "token-from-the-test";
        host.tap("btnStartCheckout");
        host.runUntilStable(1_000, 10_000);
        List<String> log = host.server.log();
        String made = Delivery.line(log, "# order ");
        assertNotNull(log.toString(), made);
        // The order line carries the date as " on yyyy-mm-dd,", the form LocalDate's toString
        // gives.
        assertTrue(made, made.contains(" on " + LocalDate.now().plusDays(3) + ","));

        log = host.server.log();
        assertTrue(log.toString(), Delivery.has(log, "POST /api/payments/get_payment_status/", "-> 200"));
        // Same parsing as the order's id in the job test: the text between "# order " and the next
        // space.
        String id = made.substring("# order ".length(), made.indexOf(' ', "# order ".length()));
        // The token led the app to ask for the payment status, and the server logged the order as
        // paid.
        assertTrue(log.toString(), log.contains("# order " + id + " paid"));
        Delivery.until(host, () -> host.shown("tvOrderStatus"), 10_000);
        assertEquals("Принят", ((TextView) host.find("tvOrderStatus")).getText().toString());
        // A paid order reads Принят and has no Pay button.
        assertFalse(host.describe(), host.shown("btnPayOrder"));
    }
}
