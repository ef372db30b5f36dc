package ru.pelvonor.farmakopeika.profile;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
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
        host.find("Скидка 15% на парацетамол");

        host.tap("btnInBasket");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.server.log().toString(), has("POST /api/cart/", "-> 200"));

        host.find("Витамины со скидкой 10%");
        host.tap("tvShowGoods");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("ShowOfferFragment"));
        assertTrue(has("GET /api/promotions/personal/1/502", "-> 200"));
        host.find("Компливит таблетки №60");
    }

    private boolean has(String request, String outcome) {
        for (String line : host.server.log()) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
