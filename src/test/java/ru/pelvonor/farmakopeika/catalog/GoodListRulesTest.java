/*
 * Drives the goods list of one category and of a name search, checking after each step both the
 * query the server logged and what the list's adapter holds. Filters are applied one after another
 * through the filter screen and add up, so each expected request also carries the earlier
 * parameters. While more pages exist, the adapter holds a footer row, so its count is one above
 * the goods shown. names() reads only the Good items.
 */
package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.domain.models.Good;
import stubs.server.ShopServer;

/**
 * J10's goods list rules: each products filter narrows the list and goes to the server as its
 * query parameter; a result longer than a page is fetched page by page as the list is scrolled.
 * The goods are the 14 syrups of category "Сиропы" (goods.json, ids 1501-1514).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodListRulesTest {
    /**
     * The prefix of every syrup list request; the rest of the query is checked as a substring of
     * the logged line.
     */
    private static final String SYRUPS = "GET /api/catalog/products/1?category_id=15&";

    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        CatalogStart.toMain(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Availability, "no prescription", "discount" and the price range, applied one after another. */
    @Test
    public void eachFilterNarrowsTheCategoryList() {
        host.tap("Search");
        CatalogStart.waitFor(host, "SearchFragment");
        CatalogStart.waitLogged(host, "GET /api/catalog/categories", "-> 200");
        host.tap("Лекарства");
        host.tap("Сиропы");
        CatalogStart.waitFor(host, "GoodListFragment");
        // Before any filter is set, the query carries the default availability parameter.
        CatalogStart.waitLogged(host, SYRUPS, "availability=is_available&");
        // 14 available syrups: the first page of 12 and the footer of a further page.
        waitItems(13);

        openFilter();
        host.tap("btnAvail");
        // Stock availability takes the place of the default availability in the query.
        host.tap("rbStock");
        accept();
        CatalogStart.waitLogged(host, SYRUPS, "availability=is_available_in_stocks&");
        // The four syrups with no stock of the shop's own are gone.
        waitItems(10);
        assertTrue(names().toString(), names().contains("Сироп Туссин 100 мл"));
        assertFalse(names().toString(), names().contains("Сироп Эреспал 150 мл"));

        openFilter();
        host.tap("cbWithoutRecipe");
        accept();
        CatalogStart.waitLogged(host, SYRUPS, "without_rx_only=1&");
        // With the availability in the prefix, this checks that the stock filter stays on after
        // the prescription filter is added.
        CatalogStart.assertLogged(host, SYRUPS + "availability=is_available_in_stocks&", "without_rx_only=1&");
        waitItems(6);
        assertFalse(names().toString(), names().contains("Сироп Туссин 100 мл"));

        openFilter();
        host.tap("cbDiscount");
        accept();
        // The two flags must stand side by side in this order in the query.
        CatalogStart.waitLogged(host, SYRUPS, "has_discount_only=1&without_rx_only=1&");
        waitItems(4);
        assertTrue(names().toString(), names().contains("Сироп Доктор Мом 100 мл"));
        assertFalse(names().toString(), names().contains("Сироп Лазолван 100 мл"));

        openFilter();
        host.tap("btnPrice");
        // The fields start at the bounds of the prices shown (100 to 400).
        CatalogStart.waitShown(host, "etMinPrice \"100\"");
        CatalogStart.waitShown(host, "etMaxPrice \"400\"");
        host.type("etMinPrice", "150");
        host.type("etMaxPrice", "350");
        accept();
        // Min and max prices follow the flags; two goods remain and no footer.
        CatalogStart.waitLogged(host, SYRUPS, "has_discount_only=1&without_rx_only=1&min_price=150&max_price=350&");
        waitItems(2);
        assertEquals(java.util.Arrays.asList("Сироп Бромгексин 100 мл", "Сироп Гедерин 100 мл"), names());
    }

    /** A name search with more rows than a page asks page 2 at the end of the list, and no page past the last. */
    @Test
    public void searchResultIsPagedWhenScrolled() {
        host.tap("Search");
        CatalogStart.waitFor(host, "SearchFragment");
        host.type("etSearchText", "сироп");
        ((TextView) host.find("etSearchText")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle();
        CatalogStart.waitFor(host, "GoodListFragment");
        // The query is in its percent-encoded form, as the server logs it.
        String firstPage = "GET /api/catalog/search/1?query=%D1%81%D0%B8%D1%80%D0%BE%D0%BF&";
        // The trailing space ends the query in the log line, so page=1 cannot also match page=12.
        CatalogStart.waitLogged(host, firstPage, "&limit=12&page=1 ");
        waitItems(13);
        assertTrue(names().toString(), names().contains("Сироп Амброксол 100 мл"));
        // No page past the first may be requested before the list is scrolled.
        assertFalse(CatalogStart.has(host.server.log(), firstPage, "page=2"));

        // Scrolling to the last item brings the footer into view, after which page 2 must be
        // requested.
        scrollToEnd();
        CatalogStart.waitLogged(host, firstPage, "&limit=12&page=2 ");
        // The 13th and 14th syrups by popularity come with page 2.
        for (int i = 0; i < 60 && !names().contains("Сироп Алтея 150 мл"); i++) host.waitFor(250);
        assertTrue(names().toString(), names().containsAll(java.util.Arrays.asList("Сироп Пертуссин 100 мл", "Сироп Алтея 150 мл")));

        scrollToEnd();
        host.runUntilStable(1_000, 10_000);
        // Fourteen goods fit in two pages of 12, so reaching the end again must not request page
        // 3.
        assertFalse(String.join("\n", host.server.log()), CatalogStart.has(host.server.log(), firstPage, "page=3"));
    }

    private void openFilter() {
        host.tap("btnFilter");
        CatalogStart.waitFor(host, "ProductsFilterFragment");
    }

    private void accept() {
        host.tap("btnAccept");
        CatalogStart.waitFor(host, "GoodListFragment");
    }

    private void scrollToEnd() {
        RecyclerView list = (RecyclerView) host.find("rvGoodList");
        // The last adapter position, which is the footer while a further page exists.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.settle();
    }

    private void waitItems(int count) {
        for (int i = 0; i < 60 && items() != count; i++) host.waitFor(250);
        assertEquals(host.describe(), count, items());
    }

    /** The names of the goods the list holds, in its order. */
    @SuppressWarnings("unchecked")
    private List<String> names() {
        List<String> names = new ArrayList<>();
        Object adapter = ((RecyclerView) host.find("rvGoodList")).getAdapter();
        // Unchecked cast: the list's adapter must be a ListDelegationAdapter; the footer and any
        // other non-Good items are skipped.
        for (Object item : ((ListDelegationAdapter<List<Object>>) adapter).getItems()) {
            if (item instanceof Good) names.add(((Good) item).getName());
        }
        return names;
    }

    private int items() {
        // Counts every adapter item, the footer included.
        return ((RecyclerView) host.find("rvGoodList")).getAdapter().getItemCount();
    }
}
