/*
 * Checks that a logged-in user can add a favourite from the product card and find it in the
 * drawer's list, and that a guest tapping a heart is led to the login screen. setUp only starts
 * the server and the host, because each test reaches the app its own way: one logs in through
 * CatalogStart, the other enters as a guest. Progress is judged by fragment names, logged requests
 * and text in host.describe().
 */
package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertTrue;

import androidx.drawerlayout.widget.DrawerLayout;

import android.view.Gravity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.CatalogRoutes;
import stubs.server.ShopServer;

/**
 * J13: the heart on the product card adds a favourite; the drawer's favourites list shows it. A guest
 * who taps the heart is sent to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteProductsJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void addFromTheCardAndSeeItInFavourites() {
        CatalogStart.toMain(host);
        CatalogStart.openCard(host);
        host.tap("ivFavorites");
        host.waitFor(500);
        CatalogStart.waitLogged(host, "PUT /api/favorite/add_product?product_id=1001", "-> 200");
        // The stub's catalog routes must return a good for id 1001.
        assertTrue(CatalogRoutes.of(host.server).good(1001) != null);

        ((DrawerLayout) host.find("drawerLayout")).openDrawer(Gravity.START, false);
        // The drawer is opened without animation, and settle lays it out before its item is
        // tapped.
        host.settle();
        host.tap("Favourite products");
        CatalogStart.waitFor(host, "FavoriteProductFragment");
        CatalogStart.waitShown(host, "tvGoodName \"Парацетамол таблетки 500 мг №20\"");
        String screen = host.describe();
        assertTrue(screen, screen.contains("tvGoodName \"Парацетамол таблетки 500 мг №20\""));
    }

    @Test
    public void aGuestTappingAHeartIsSentToLogIn() {
        host.pointAppAtServer();
        host.launch();
        host.tap("btnLoginWithoutAuth");
        host.runUntilStable(2_000, 30_000);
        // btnEnter follows the guest entry, and runUntilStable after each tap lets the app settle.
        host.tap("btnEnter");
        host.runUntilStable(2_000, 30_000);
        CatalogStart.waitFor(host, "MainFragment");
        host.tap("Search");
        CatalogStart.waitFor(host, "SearchFragment");
        host.type("etSearchText", "пара");
        CatalogStart.waitShown(host, "tvSuggestions \"Парацетамол таблетки 500 мг №20\"");
        host.tap("Парацетамол таблетки 500 мг №20");
        CatalogStart.waitFor(host, "GoodListFragment");
        CatalogStart.waitShown(host, "tvGoodName \"Парацетамол таблетки 500 мг №20\"");

        // the heart on the goods list: the server refuses a guest, the app offers to sign in
        host.tap("ivFavorites");
        // This heart is on the goods list; the server's 401 is what must lead the app to offer
        // sign-in.
        CatalogStart.waitLogged(host, "PUT /api/favorite/add_product?product_id=1001", "-> 401");
        host.waitFor(500);
        // Taps "Sign in" in the dialog on top of the screen.
        CatalogStart.tapInDialog(host, "Sign in");
        CatalogStart.waitFor(host, "ProfileAuth");
        assertTrue(host.describe(), host.shown("etPhone"));
    }
}
