/*
 * Exercises the favourite-pharmacy round trip for a signed-in user against the stub shop server.
 * Each test opens the pharmacy addresses from the drawer and toggles a star. It then checks both
 * the server's request log and the favourites list the app shows. The first test stars a pharmacy
 * from its card. The second stars one from its list row and clicks again to remove it.
 */
package ru.pelvonor.farmakopeika.pharmacies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import stubs.server.ShopServer;

/** J18: a logged-in user stars a pharmacy on its card and finds it under favourite pharmacies. */
@RunWith(RobolectricTestRunner.class)
public class FavoritePharmaciesJobTest {
    /**
     * A fresh Host for each test, built in setUp around a newly started server and closed in
     * tearDown, so no favourite carries over from one test to the next.
     */
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        host.launch();
        // Pharmacies.logIn rather than Login.logIn, so a late city check does not fail the setup.
        Pharmacies.logIn(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void aStarredPharmacyIsAmongTheFavourites() {
        Pharmacies.drawer(host, "Pharmacy addresses");
        host.tap("Ленинский пр-т, 45");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("PharmacyCardFragment"));

        // The star on the card must reach the server as a PUT for pharmacy 102 that is answered
        // with 200, the id the stub gives the tapped row.
        host.tap("ivFavorites");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.server.log().toString(),
                Pharmacies.has(host.server.log(), "PUT /api/favorite/add_pharmacy?pharmacy_id=102", "-> 200"));

        // Two backs: out of the card, then out of the pharmacies list, so the drawer can be opened
        // again.
        host.back();
        host.back();
        Pharmacies.drawer(host, "Favourite pharmacies");
        assertTrue(host.fragments(), host.fragments().contains("FavoritePharmaciesFragment"));
        assertTrue(host.server.log().toString(),
                Pharmacies.has(host.server.log(), "GET /api/favorite/pharmacies/1", "-> 200"));
        RecyclerView rv = host.current().findViewById(R.id.rvPharmacies);
        // Exactly one row, because only the pharmacy starred above is a favourite.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(host.describe(), host.describe().contains("Ленинский пр-т, 45"));
    }

    @Test
    public void theListsStarAddsAndRemovesAFavourite() {
        Pharmacies.drawer(host, "Pharmacy addresses");
        RecyclerView rv = host.current().findViewById(R.id.rvPharmacies);
        // Adapter position 2 is the third row, and the PUT below shows that the stub gives it id
        // 103.
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivFavorites).performClick();
        host.settle();
        assertTrue(host.server.log().toString(),
                Pharmacies.has(host.server.log(), "PUT /api/favorite/add_pharmacy?pharmacy_id=103", "-> 200"));

        // The same star clicked a second time toggles off, which must be sent as a DELETE and not
        // as a second PUT.
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivFavorites).performClick();
        host.settle();
        assertTrue(host.server.log().toString(),
                Pharmacies.has(host.server.log(), "DELETE /api/favorite/delete_pharmacy?pharmacy_id=103", "-> 200"));

        host.back();
        Pharmacies.drawer(host, "Favourite pharmacies");
        RecyclerView favourites = host.current().findViewById(R.id.rvPharmacies);
        // A pharmacy that was added and then removed leaves the favourites list empty.
        assertEquals(host.describe(), 0, favourites.getAdapter().getItemCount());
    }
}
