/*
 * Logs in, waits for the home screen to load the basket and the sale goods, then adds the first
 * sale good to the basket. It then checks that the bottom bar shows a count of 1 and that the
 * count is stored in the "global" preferences. The stub server's request log confirms each API
 * call and its status. Each test runs against its own fresh server.
 */
package ru.pelvonor.farmakopeika.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.ShopServer;

/** J6 + J5 logged in: a sale good goes into the basket from the home screen; the tab's badge counts it. */
@RunWith(RobolectricTestRunner.class)
public class HomeBasketJobTest {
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

    /** The visible texts of the bottom bar's views (titles and badges). */
    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void addingASaleGoodCountsOnTheBasketBadge() {
        host.launch();
        Login.logIn(host);
        host.runUntilStable(2_000, 20_000);
        List<String> log = host.server.log();
        // Both the basket and the promo goods must have been fetched before the add, so the badge
        // starts from a known basket.
        assertTrue(log.toString(), Home.has(log, "GET /api/cart/products/", "-> 200"));
        assertTrue(log.toString(), Home.has(log, "GET /api/catalog/promo_products/", "-> 200"));

        RecyclerView rv = (RecyclerView) host.find("rvSale");
        View first = rv.getLayoutManager().findViewByPosition(0);
        // The first laid-out row of the sale list is the good that is added.
        first.findViewById(R.id.btnInBasket).performClick();
        host.runUntilStable(1_000, 10_000);
        log = host.server.log();
        assertTrue(log.toString(), Home.has(log, "POST /api/cart/add_product", "-> 200"));

        // The badge follows the basket's reload, which answers on another thread.
        List<String> texts = new java.util.ArrayList<>();
        // Tries at most 20 rounds. Each round runs the app, then rebuilds the text list from
        // scratch, so stale texts from an earlier round cannot satisfy the check. The loop stops
        // as soon as a "1" appears.
        for (int i = 0; i < 20 && !texts.contains("1"); i++) {
            host.runUntilStable(500, 2_000);
            texts.clear();
            texts(host.find("bottomBar"), texts);
        }
        assertTrue(texts.toString(), texts.contains("1"));
        // The same count is read back from "global" preferences under count_basket_remote, which
        // defaults to 0 when the key is absent.
        assertEquals(1, Host.context().getSharedPreferences("global", 0).getInt("count_basket_remote", 0));
    }
}
