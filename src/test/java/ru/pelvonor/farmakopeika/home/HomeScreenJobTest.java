/*
 * Starts as a guest on a fresh stub server and checks what the home screen loaded and shows: the
 * home sliders, the latest news, and the promo goods. The server's request log proves each call
 * returned 200, and the screen shows the banner title and filled lists. A second test checks the
 * link from home to the full news list.
 */
package ru.pelvonor.farmakopeika.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J6: the home screen of a guest shows the server's banners and latest news. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobTest {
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
    public void guestHomeShowsBannersAndNews() {
        Home.startAsGuest(host);
        // Prints the screen description to the test output.
        System.out.println(host.describe());

        String fragments = host.fragments();
        assertTrue(fragments, fragments.contains("MainFlowFragment"));
        assertTrue(fragments, fragments.contains("MainFragment"));
        List<String> log = host.server.log();
        assertTrue(log.toString(), Home.has(log, "GET /api/sliders/get/home", "-> 200"));
        assertTrue(log.toString(), Home.has(log, "GET /api/news/latest", "-> 200"));
        // The news list must hold exactly five entries, the number the stub's latest-news answer
        // yields.
        assertEquals(5, Home.items(host, "rvNews"));
        assertTrue(host.find("Скидки на витамины").isShown());
        // Sale goods come from the promo products of id 1, first page.
        assertTrue(log.toString(), Home.has(log, "GET /api/catalog/promo_products/1?page=1", "-> 200"));
        assertTrue("sale goods shown", Home.items(host, "rvSale") > 0);
    }

    @Test
    public void allNewsOpensTheNewsList() {
        Home.startAsGuest(host);
        host.tap("btnAllNews");
        assertTrue(host.fragments(), host.fragments().contains("NewsFragment"));
    }
}
