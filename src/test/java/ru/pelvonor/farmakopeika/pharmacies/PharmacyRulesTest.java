/*
 * Tests two rules of the pharmacy screens against the stub server. The first is that the map
 * clusters placemarks by zoom. The clustering test moves the camera itself and taps the same point
 * at two zoom levels, then reads whether the one-point list appears. The second rule is that a
 * favourite pharmacy is still listed after the app is launched again: that test stars a pharmacy
 * from its card, relaunches, and checks the favourites list. setUp only launches the app, so each
 * test chooses guest entry or login itself.
 */
package ru.pelvonor.farmakopeika.pharmacies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.mapview.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import stubs.server.ShopServer;

/** J18's rules: the map groups pharmacies by zoom; favourite pharmacies outlive a restart. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyRulesTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        // No entry step here: the first test enters as a guest and the second signs in, since
        // starring favourites is done while logged in.
        host.launch();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void zoomedOutThePharmaciesAreOneClusterZoomedInEachIsItsOwnPlacemark() {
        Pharmacies.enterAsGuest(host);
        Pharmacies.drawer(host, "Pharmacy addresses");
        host.tap("rightButton");
        MapView mapView = host.current().findViewById(R.id.mapView);

        // Zoomed out, Moscow's three pharmacies lie within the cluster radius: a tap where one is
        // drawn meets their cluster, which opens no pharmacy.
        mapView.getMap().move(new CameraPosition(new Point(55.74, 37.59), 8f, 0f, 0f));
        // Settles after the move so the map has regrouped before the tap.
        host.settle();
        host.placemark(55.7636, 37.6068);
        // No one-point list appears, because the tap met a cluster rather than a pharmacy.
        assertFalse(host.shown("rvOnePointPharmacies"));

        // Zoomed in, each is a placemark of its own: the tap opens that one pharmacy.
        mapView.getMap().move(new CameraPosition(new Point(55.74, 37.59), 13f, 0f, 0f));
        host.settle();
        host.placemark(55.7636, 37.6068);
        assertTrue(host.describe(), host.shown("rvOnePointPharmacies"));
        // Exactly one pharmacy lies under the tap once placemarks are separate.
        assertEquals(1, rows(R.id.rvOnePointPharmacies));
        assertTrue(host.describe(), host.describe().contains("ул. Тверская, 12"));
    }

    @Test
    public void favouritePharmaciesAreKeptAfterARestart() {
        Pharmacies.logIn(host);
        Pharmacies.drawer(host, "Pharmacy addresses");
        host.tap("ул. Тверская, 12");
        host.runUntilStable(2_000, 20_000);
        host.tap("ivFavorites");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.server.log().toString(),
                Pharmacies.has(host.server.log(), "PUT /api/favorite/add_pharmacy?pharmacy_id=101", "-> 200"));

        // The app is started again from the launcher.
        host.launch();
        assertTrue(host.fragments(), host.fragments().contains("MainFlowFragment"));
        Pharmacies.drawer(host, "Favourite pharmacies");
        assertTrue(host.fragments(), host.fragments().contains("FavoritePharmaciesFragment"));
        // One favourite, read back after the relaunch.
        assertEquals(host.describe(), 1, rows(R.id.rvPharmacies));
        assertTrue(host.describe(), host.describe().contains("ул. Тверская, 12"));
    }

    /**
     * A missing view or adapter ends in a NullPointerException, which fails the test.
     */
    private int rows(int id) {
        RecyclerView rv = host.current().findViewById(id);
        return rv.getAdapter().getItemCount();
    }
}
