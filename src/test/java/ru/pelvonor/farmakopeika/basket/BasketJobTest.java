/*
 * Two basket journeys against the stub server. A logged-in user with two sale goods raises the
 * first good's quantity and deletes the second, checked by the server log, row count, checkout bar
 * total and stored basket count. A guest who taps the Cart tab is shown the auth prompt with no
 * basket request made. The totals rely on the server's prices of 149 and 620 for the first two
 * sale goods.
 */
package ru.pelvonor.farmakopeika.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
import stubs.server.ShopServer;

/** J14: the basket: its goods and total, a quantity changed with "+", a good deleted; a guest is sent to log in. */
@RunWith(RobolectricTestRunner.class)
public class BasketJobTest {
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

    private View row(RecyclerView rv, int position) {
        // Uses the adapter position, which assumes the row is bound on screen; otherwise the
        // holder is null.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private String total() {
        // the checkout bar's total (each row has a tvPrice too)
        TextView total = host.find("layoutStartCheckout").findViewById(R.id.tvPrice);
        // Whitespace is stripped so a total written with digit groups, such as "1 009", still
        // matches "1009".
        return total.getText().toString().replaceAll("\\s", "");
    }

    @Test(timeout = 300_000)
    public void changeAQuantityAndDeleteAGood() {
        Basket.logInAndAdd(host, 2);
        RecyclerView rv = Basket.open(host);
        assertEquals(2, rv.getAdapter().getItemCount());
        // 149 + 620
        assertTrue(total(), total().contains("769"));

        row(rv, 0).findViewById(R.id.btnPlus).performClick();
        host.runUntilStable(1_000, 10_000);
        List<String> log = host.server.log();
        assertTrue(log.toString(), Pharmacies.has(log, "PUT /api/cart/change_product_quantity", "-> 200"));
        // The row shows the new quantity only after the server's 200, which the log check above
        // confirms.
        assertEquals("2", ((TextView) row(rv, 0).findViewById(R.id.etCountBasket)).getText().toString());
        // 2 x 149 + 620
        assertTrue(total(), total().contains("918"));

        row(rv, 1).findViewById(R.id.btnDelete).performClick();
        host.runUntilStable(1_000, 10_000);
        log = host.server.log();
        assertTrue(log.toString(), Pharmacies.has(log, "DELETE /api/cart/delete_product", "-> 200"));
        assertEquals(1, rv.getAdapter().getItemCount());
        // After the 620 good is deleted, 2 x 149 = 298 remains.
        assertTrue(total(), total().contains("298"));
        // One good line is left, so the count of goods stored for the badge is 1, not the sum of
        // quantities.
        assertEquals(1, Host.context().getSharedPreferences("global", 0).getInt("count_basket_remote", 0));
    }

    @Test(timeout = 300_000)
    public void aGuestIsSentToLogIn() {
        host.launch();
        host.tap("btnLoginWithoutAuth");
        host.runUntilStable(2_000, 30_000);
        // A guest still confirms the city before reaching the main flow.
        host.tap("btnEnter");
        host.runUntilStable(2_000, 30_000);
        host.tap("Cart");
        assertTrue(host.describe(), host.shown("layoutAuth"));
        // No basket request at all is sent for a guest, not even one that fails.
        assertEquals(0, Basket.count(host.server.log(), "GET /api/cart/products/"));
        host.tap("btnAuth");
        // "ProfileAuth" matches as a substring of the fragment's full name.
        assertTrue(host.fragments(), host.fragments().contains("ProfileAuth"));
    }
}
