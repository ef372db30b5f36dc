/*
 * Opens the full news list as a guest and scrolls it to the bottom to trigger paging. It checks
 * that page 2 is fetched and appended, that no page 3 is asked for once the last page is in, and
 * that tapping an article loads it by id. Each step is confirmed against the stub server's request
 * log.
 */
package ru.pelvonor.farmakopeika.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/** J8: the news list pages as it scrolls, stops at the last page, and opens an article. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {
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
     * Jumps to the last item, then scrolls a further 10,000 px, so the list registers reaching its
     * end. settle then lets the next page request run.
     */
    private void scrollToEnd() {
        RecyclerView rv = (RecyclerView) host.find("rvNews");
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.scrollBy(0, 10_000);
        host.settle();
    }

    @Test
    public void newsListPagesToTheLastPageAndOpensAnArticle() {
        Home.startAsGuest(host);
        host.tap("btnAllNews");
        assertTrue(host.fragments(), host.fragments().contains("NewsFragment"));
        List<String> log = host.server.log();
        assertTrue(log.toString(), Home.has(log, "GET /api/news/list?limit=15&page=1", "-> 200"));

        scrollToEnd();
        log = host.server.log();
        assertTrue(log.toString(), Home.has(log, "GET /api/news/list?limit=15&page=2", "-> 200"));
        RecyclerView rv = (RecyclerView) host.find("rvNews");
        // 23 items means 15 from page 1 (limit=15) plus 8 from page 2, all kept in the adapter's
        // news list.
        assertEquals(23, ((app.ui.adapters.NewsAdapter) rv.getAdapter()).news.size());

        // page 2 of 2 is the last: scrolling on asks for no page 3
        scrollToEnd();
        // Two more scrolls past the end, and the count of page-3 requests must stay 0.
        scrollToEnd();
        log = host.server.log();
        assertEquals(log.toString(), 0, Home.count(log, "GET /api/news/list?limit=15&page=3"));

        // Back to the top, so the first article's title is laid out and can be tapped. Opening it
        // loads news/get/101.
        rv.scrollToPosition(0);
        host.settle();
        host.tap("Скидки на витамины");
        assertTrue(host.fragments(), host.fragments().contains("ShowInformationFragment"));
        log = host.server.log();
        assertTrue(log.toString(), Home.has(log, "GET /api/news/get/101", "-> 200"));
    }
}
