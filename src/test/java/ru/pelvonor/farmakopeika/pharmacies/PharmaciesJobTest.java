/*
 * Covers the pharmacy addresses screen for a guest, opened through the drawer in setUp against a
 * fresh stub server. The tests check the list loaded for the detected city (path id 1) against the
 * server log and row counts. They switch between list and map and tap a placemark, narrow the list
 * by search, and open a row's card. They also pick another city through the region and city lists.
 * rows reads the item count from the adapter of the RecyclerView with the given id.
 */
package ru.pelvonor.farmakopeika.pharmacies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import stubs.server.ShopServer;

/** J18: the drawer's pharmacies, their list and map, the search and a pharmacy's card. */
@RunWith(RobolectricTestRunner.class)
public class PharmaciesJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        host.launch();
        Pharmacies.enterAsGuest(host);
        // Every test below assumes it starts on the pharmacies list, so opening it is part of
        // setup.
        Pharmacies.drawer(host, "Pharmacy addresses");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void pharmaciesShowAsAListAndOnTheMap() {
        String fragments = host.fragments();
        assertTrue(fragments, fragments.contains("PharmaciesFragment"));
        assertTrue(host.server.log().toString(),
                Pharmacies.has(host.server.log(), "GET /api/pharmacies/list/1", "-> 200"));
        // The stub serves three pharmacies for path id 1.
        assertEquals(3, rows(R.id.rvPharmacies));
        assertTrue(host.describe(), host.describe().contains("ул. Тверская, 12"));

        // The right button shows the map and hides the list, and the left button below switches
        // back.
        host.tap("rightButton");
        assertTrue(host.describe(), host.shown("mapView"));
        assertFalse(host.shown("rvPharmacies"));

        // A tap on the placemark at these coordinates shows the one-point list holding that single
        // pharmacy.
        host.placemark(55.7636, 37.6068);
        assertTrue(host.describe(), host.shown("rvOnePointPharmacies"));
        assertEquals(1, rows(R.id.rvOnePointPharmacies));

        host.tap("leftButton");
        assertTrue(host.shown("rvPharmacies"));
        assertFalse(host.shown("mapView"));
    }

    @Test
    public void searchNarrowsTheList() {
        // The lowercase query still finds the capitalised address, so the filter here ignores
        // case.
        host.type("etSearchText", "ленин");
        assertEquals(host.describe(), 1, rows(R.id.rvPharmacies));
        assertTrue(host.describe(), host.describe().contains("Ленинский пр-т, 45"));
        // Clearing the query brings back all three rows.
        host.type("etSearchText", "");
        assertEquals(3, rows(R.id.rvPharmacies));
    }

    @Test
    public void aRowOpensThePharmacysCard() {
        host.tap("ул. Профсоюзная, 88");
        host.runUntilStable(2_000, 20_000);
        String fragments = host.fragments();
        assertTrue(fragments, fragments.contains("PharmacyCardFragment"));
        assertTrue(host.server.log().toString(),
                Pharmacies.has(host.server.log(), "GET /api/pharmacies/get/103", "-> 200"));
        assertEquals("ул. Профсоюзная, 88",
                ((TextView) host.find("tvPharmacyAddress")).getText().toString());
    }

    @Test
    public void anotherCityShowsItsPharmacies() {
        host.tap("btnMap");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("PharmaciesCityListFragment"));
        // The region first, then its city.
        host.tap("Санкт-Петербург");
        host.runUntilStable(2_000, 20_000);
        host.tap("Санкт-Петербург");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("PharmaciesFragment"));
        assertTrue(host.server.log().toString(),
                Pharmacies.has(host.server.log(), "GET /api/pharmacies/list/5", "-> 200"));
        assertEquals(host.describe(), 2, rows(R.id.rvPharmacies));
        assertTrue(host.describe(), host.describe().contains("Невский пр-т, 100"));
    }

    /**
     * A missing view or adapter ends in a NullPointerException, which fails the test.
     */
    private int rows(int id) {
        RecyclerView rv = host.current().findViewById(id);
        return rv.getAdapter().getItemCount();
    }
}
