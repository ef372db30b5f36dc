/*
 * Covers the orders area for a logged-in user on a fresh stub server: the list split into current
 * and finished tabs, paging of finished orders, and order details. It also covers cancel, review,
 * and payment, and the cases the server refuses. Each check reads the screen through the host's
 * describe and shown and the server's request log, and for outcomes the server's order store. Some
 * tests change that store directly, adding orders or setting a status, to reach a state before or
 * during the flow.
 */
package ru.pelvonor.farmakopeika.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.Orders;
import stubs.server.ShopServer;

/**
 * J25 orders list and J26 order details from the start: a logged-in user opens the ORDERS tab
 * (OrderListFragment / OrderListPresenter), an order (OrderFragment / OrderPresenter), cancels it
 * and reviews a finished one (CreateReviewFragment / CreateReviewPresenter).
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest {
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

    /**
     * Launches, logs in, and taps the tab by its title. It fails at once if OrderListFragment is
     * not shown, so later steps never run on the wrong screen.
     */
    private void openOrders() {
        host.launch();
        Login.logIn(host);
        host.tap("Orders");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("OrderListFragment"));
    }

    @Test
    public void j25OrdersListSplitsActualAndFinished() {
        openOrders();
        String actual = host.describe();
        assertTrue(actual, actual.contains("Order 501"));
        assertTrue(actual, actual.contains("Order 503"));
        // The screen description quotes each text, so the status label is matched with its quotes
        // and colon.
        assertTrue(actual, actual.contains("\"Принят:\""));
        assertFalse(actual, actual.contains("Order 505"));
        assertTrue(has("GET /api/orders/statuses", "-> 200"));
        // The current list asks for statuses 1 to 4 as a repeated array parameter, where %5B%5D is
        // the URL-encoded "[]".
        assertTrue(has("GET /api/orders/list?statuses%5B%5D=1&statuses%5B%5D=2&statuses%5B%5D=3&statuses%5B%5D=4", "-> 200"));

        host.tap("rightButton"); // the "Finished" tab
        String finished = host.describe();
        // Only the finished list may be visible after the switch. Order 501 is current and must
        // not appear in it.
        assertTrue(finished, host.shown("recyclerOrdersFinished"));
        assertFalse(finished, host.shown("recyclerOrdersActual"));
        assertTrue(finished, finished.contains("Order 504"));
        assertTrue(finished, finished.contains("Order 505"));
        assertFalse(finished, finished.contains("Order 501"));

        host.tap("leftButton"); // the "Current" tab
        // Back on the current tab, the order is opened by its visible title, which loads it by id.
        host.tap("Order 501");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("OrderFragment"));
        assertTrue(has("GET /api/orders/get/501", "-> 200"));
    }

    @Test
    public void j25FinishedOrdersArePaged() {
        // 12 finished orders are seeded; 30 more make two pages of 25.
        for (int i = 0; i < 30; i++) {
            Orders.Order o = new Orders.Order();
            o.phone = Login.SERVER_PHONE;
            o.pharmacyId = 101;
            o.statusId = Orders.RECEIVED;
            // Times are in seconds since the epoch: 100 days (100 × 86,400 s) in the past, each
            // order an hour (3,600 s) earlier than the one before.
            o.created = System.currentTimeMillis() / 1000 - 100 * 86400 - i * 3600;
            // The quantity cycles 1, 2, 3 over the added orders.
            o.lines.add(new Orders.Line(1, "Парацетамол 500 мг, 20 табл.", 45f, 1 + i % 3));
            host.server.orders.add(o);
        }
        openOrders();
        host.tap("rightButton"); // the "Finished" tab
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) host.find("recyclerOrdersFinished");
        // The first page holds 25 orders, and page 2 must not have been requested before
        // scrolling.
        assertEquals(25, list.getAdapter().getItemCount());
        assertFalse(has("GET /api/orders/list?statuses%5B%5D=5&statuses%5B%5D=6&sorting_by_statuses=0&limit=25&page=2", "-> 200"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.runUntilStable(1_000, 10_000);
        assertTrue(has("GET /api/orders/list?statuses%5B%5D=5&statuses%5B%5D=6&sorting_by_statuses=0&limit=25&page=2", "-> 200"));
        // 12 seeded plus 30 added gives 42: 25 from page 1 and 17 from page 2.
        assertEquals(42, list.getAdapter().getItemCount());
    }

    @Test
    public void j26CancelAnOrder() {
        openOrders();
        host.tap("Order 501");
        host.runUntilStable(1_000, 10_000);
        // Order 501's details show its status, an item line, and the total, with the cancel button
        // offered.
        String order = host.describe();
        assertTrue(order, order.contains("tvOrderStatus \"Принят\""));
        assertTrue(order, order.contains("Ибупрофен 200 мг, 50 табл."));
        assertTrue(order, order.contains("tvTotalPrice \"410 ₽\""));
        assertTrue(order, host.shown("btnCancelOrder"));

        confirmCancel();
        assertTrue(has("GET /api/orders/cancel/501", "-> 200"));
        // The store's copy of the order must now be cancelled. The app returns to the list, where
        // 501 moves from current to finished.
        assertEquals(Orders.CANCELLED, host.server.orders.get(Login.SERVER_PHONE, 501).statusId);
        assertTrue(host.fragments(), host.fragments().contains("OrderListFragment"));
        assertFalse(host.describe(), host.describe().contains("Order 501"));
        host.tap("rightButton"); // the "Finished" tab
        assertTrue(host.describe(), host.describe().contains("Order 501"));
    }

    @Test
    public void j26ReviewAFinishedOrder() {
        openOrders();
        host.tap("rightButton"); // the "Finished" tab
        host.tap("Order 505");
        host.runUntilStable(1_000, 10_000);
        // A finished order offers a review but no cancel.
        assertTrue(host.describe(), host.shown("btnReview"));
        assertFalse(host.describe(), host.shown("btnCancelOrder"));
        host.tap("btnReview");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("CreateReviewFragment"));
        // The fourth star sets the rating that the store must hold as 4.
        host.tap("ivStarFour");
        host.type("etComment", "Собрали быстро");
        host.tap("btnCreateReview");
        host.runUntilStable(1_000, 10_000);
        assertTrue(has("PUT /api/orders/add_review/505", "-> 200"));
        Orders.Review review = host.server.orders.get(Login.SERVER_PHONE, 505).review;
        assertEquals(4, review.rating);
        assertEquals("Собрали быстро", review.comment);
        assertTrue(host.describe(), host.shown("tvThanksForReview"));
    }

    @Test
    public void j26AnUnpaidOrderOffersPayment() {
        openOrders();
        host.tap("Order 503");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.describe(), host.shown("btnPayOrder"));
        assertTrue(host.describe(), host.shown("btnCancelOrder"));
        // The payment SDK's checkout is a stand-in that never pays: the tap hands it the order.
        host.tap("btnPayOrder");
        // The tap must leave the order screen open.
        assertTrue(host.fragments(), host.fragments().contains("OrderFragment"));
    }

    @Test
    public void ruleAnOrderReadyForPickupOffersNeitherCancelNorPayment() {
        openOrders();
        // The user scrolls down to the last of the actual orders.
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) host.find("recyclerOrdersActual");
        // Scrolls to the last current order before tapping 502.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
        host.tap("Order 502");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.describe(), host.describe().contains("tvOrderStatus \"Готов к выдаче\""));
        assertFalse(host.describe(), host.shown("btnPayOrder"));
        assertFalse(host.describe(), host.shown("btnCancelOrder"));
    }

    @Test
    public void ruleACancelIsRefusedOnceTheOrderIsDone() {
        openOrders();
        host.tap("Order 501");
        host.runUntilStable(1_000, 10_000);
        // Meanwhile the pharmacy hands the order out.
        host.server.orders.setStatus(501, Orders.RECEIVED);
        confirmCancel();
        // The server refuses with 422 and CancellationImpossible, the stored status is unchanged,
        // and a dialog is open afterwards.
        assertTrue(host.server.log().toString(), has("GET /api/orders/cancel/501", "-> 422 {\"error\":\"CancellationImpossible\""));
        assertEquals(Orders.RECEIVED, host.server.orders.get(Login.SERVER_PHONE, 501).statusId);
        assertTrue(ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void ruleAReviewedOrderOffersNoReview() {
        openOrders();
        host.tap("rightButton"); // the "Finished" tab
        host.tap("Order 504");
        host.runUntilStable(1_000, 10_000);
        // An order that already has a review fetches it, shows its status, and offers no review
        // button.
        assertTrue(has("GET /api/orders/review/504", "-> 200"));
        assertTrue(host.describe(), host.shown("tvOrderStatus"));
        assertFalse(host.describe(), host.shown("btnReview"));
    }

    @Test
    public void ruleASecondReviewIsRefused() {
        openOrders();
        host.tap("rightButton"); // the "Finished" tab
        host.tap("Order 505");
        host.runUntilStable(1_000, 10_000);
        host.tap("btnReview");
        host.runUntilStable(1_000, 10_000);
        host.tap("ivStarFive");
        host.tap("btnCreateReview");
        host.runUntilStable(1_000, 10_000);
        // A second submit after the first succeeded must be refused with 422 and
        // OrderReviewAlreadyExists. The stored rating stays the 5 from the first submit.
        host.tap("btnCreateReview");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.server.log().toString(), has("PUT /api/orders/add_review/505", "-> 422 {\"error\":\"OrderReviewAlreadyExists\""));
        assertEquals(5, host.server.orders.get(Login.SERVER_PHONE, 505).review.rating);
    }

    /** Taps "Cancel order" and confirms in the dialog it opens. */
    private void confirmCancel() {
        host.tap("btnCancelOrder");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View yes = dialog.findViewById(R.id.btnPositive);
        yes.performClick();
        host.runUntilStable(1_000, 10_000);
    }

    /**
     * Works like Home.has but in this package, where the package-private Home is not visible. It
     * reads the server log afresh on each call, so it sees every request made so far.
     */
    private boolean has(String request, String outcome) {
        for (String line : host.server.log()) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
