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
        assertTrue(actual, actual.contains("\"Принят:\""));
        assertFalse(actual, actual.contains("Order 505"));
        assertTrue(has("GET /api/orders/statuses", "-> 200"));
        assertTrue(has("GET /api/orders/list?statuses%5B%5D=1&statuses%5B%5D=2&statuses%5B%5D=3&statuses%5B%5D=4", "-> 200"));

        host.tap("rightButton"); // the "Finished" tab
        String finished = host.describe();
        assertTrue(finished, host.shown("recyclerOrdersFinished"));
        assertFalse(finished, host.shown("recyclerOrdersActual"));
        assertTrue(finished, finished.contains("Order 504"));
        assertTrue(finished, finished.contains("Order 505"));
        assertFalse(finished, finished.contains("Order 501"));

        host.tap("leftButton"); // the "Current" tab
        host.tap("Order 501");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("OrderFragment"));
        assertTrue(has("GET /api/orders/get/501", "-> 200"));
    }

    private boolean has(String request, String outcome) {
        for (String line : host.server.log()) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
