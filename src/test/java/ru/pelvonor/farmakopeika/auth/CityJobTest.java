/*
 * Follows the path from the launcher where the user continues without logging in and a city is
 * chosen. The app can take the city from the IP address, from a location fix, or from the list,
 * and the city can also be changed later from the drawer. Each test gets a new server and a
 * launched app with the first permission prompt denied. The results are checked through the
 * fragments shown, the server's log, and the app's own stored state, which `storedCity` and
 * `storedPharmacyIds` read directly.
 */
package ru.pelvonor.farmakopeika.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.app.App;
import ru.pelvonor.farmakopeika.domain.models.City;
import stubs.server.ShopServer;

/**
 * J4 from the launcher: "continue without login", the city by IP, by the device's location or
 * picked from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CityJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        host.launch();
        host.answerPermissions(false);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void withoutLoginTheCityByIpIsConfirmedAndTheMainFlowOpens() {
        host.tap("btnLoginWithoutAuth");
        // With location denied, the city can only come from the IP lookup, which the log check
        // below confirms.
        host.answerPermissions(false);
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("CityCheckFragment"));
        assertTrue(host.describe(), host.describe().contains("tvCityName \"Москва\""));

        Login.confirmCity(host);

        assertTrue(host.fragments(), host.fragments().contains("MainFlowFragment"));
        assertFalse(Host.context().getSharedPreferences("global", 0).getBoolean("is_auth", false));
        // Id 1 is the city the IP lookup returned and the screen showed above.
        assertEquals(Integer.valueOf(1), storedCity().getId());
        assertTrue(host.server.log().toString(),
                LoginJobTest.has(host.server.log(), "GET /api/locations/get_location_by_ip", "-> 200"));
    }

    @Test
    public void withLocationAllowedTheNearestCityIsConfirmed() {
        // The device: GPS on and the app's own location service there to bind.
        host.bindOwnServices();

        host.tap("btnLoginWithoutAuth");
        // This time location is allowed, so the reported fix decides the city.
        host.answerPermissions(true);
        // The fused provider reports a fix near Kazan to the service.
        host.location(55.80, 49.15);
        host.runUntilStable(2_000, 20_000);

        assertTrue(host.server.log().toString(), LoginJobTest.has(host.server.log(),
                "GET /api/locations/get_location_by_coordinates?latitude=55.8&longitude=49.15", "-> 200"));
        assertTrue(host.fragments(), host.fragments().contains("CityCheckFragment"));
        assertTrue(host.describe(), host.describe().contains("tvCityName \"Казань\""));
        Login.confirmCity(host);

        assertTrue(host.fragments(), host.fragments().contains("MainFlowFragment"));
        assertEquals(Integer.valueOf(9), storedCity().getId());
    }

    @Test
    public void theCityPickedFromTheListIsStoredAndSentLater() {
        host.tap("btnLoginWithoutAuth");
        host.answerPermissions(false);
        host.runUntilStable(2_000, 20_000);
        // Going back from the city check screen leads to the list of regions.
        host.tap("btnBack");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("CityListFragment"));

        // A region is tapped first, then a city inside it, both by their visible text.
        host.tap("Санкт-Петербург и область");
        host.tap("Гатчина");
        host.runUntilStable(2_000, 20_000);

        assertTrue(host.fragments(), host.fragments().contains("MainFlowFragment"));
        City city = storedCity();
        assertEquals("Гатчина", city.getName());
        assertEquals(Integer.valueOf(6), city.getId());
        List<String> log = host.server.log();
        assertTrue(log.toString(), LoginJobTest.has(log, "GET /api/locations/list", "-> 200"));
        // The promo request carries id 6, which shows that the stored city is what the app sends
        // in later requests.
        assertTrue(log.toString(), LoginJobTest.has(log, "GET /api/catalog/promo_products/6", ""));
    }

    @Test
    public void theDrawersCityOpensTheCityChoiceAgain() {
        // This test logs in first, so "is_auth" must still be true after the city changes.
        Login.logIn(host);
        TermsJobTest.openDrawer(host);
        host.tap("nav_city");
        host.runUntilStable(2_000, 20_000);
        // A second settling pass runs before the region list is tapped.
        host.runUntilStable(1_000, 10_000);
        host.tap("Республика Татарстан");
        host.tap("Казань");
        host.runUntilStable(2_000, 20_000);

        assertTrue(host.fragments(), host.fragments().contains("MainFlowFragment"));
        assertEquals(Integer.valueOf(9), storedCity().getId());
        assertTrue(Host.context().getSharedPreferences("global", 0).getBoolean("is_auth", false));
    }

    /** A city change reloads the new city's pharmacies and the app keeps them in its database. */
    @Test
    public void aCityChangeLoadsAndStoresTheNewCitysPharmacies() {
        host.tap("btnLoginWithoutAuth");
        host.answerPermissions(false);
        host.runUntilStable(2_000, 20_000);
        Login.confirmCity(host);
        TermsJobTest.openDrawer(host);
        host.tap("nav_city");
        host.runUntilStable(2_000, 20_000);
        host.tap("Республика Татарстан");
        host.tap("Казань");
        host.runUntilStable(2_000, 20_000);

        assertEquals(Integer.valueOf(9), storedCity().getId());
        assertTrue(host.server.log().toString(),
                LoginJobTest.has(host.server.log(), "GET /api/pharmacies/list/9", "-> 200"));
        // The expected ids come from the stub server's own data, so the test follows whatever
        // pharmacies it holds for city 9.
        java.util.Set<Integer> kazan = new java.util.TreeSet<>();
        for (stubs.server.ShopData.Pharmacy p : host.server.data.pharmacies) {
            if (p.cityId == 9) kazan.add(p.id);
        }
        // This guards against the check passing just because both sets are empty.
        assertFalse(kazan.isEmpty());
        assertEquals(kazan, storedPharmacyIds());
    }

    /** The ids in the app's pharmacy table, once the city's sync has written them. */
    static java.util.Set<Integer> storedPharmacyIds() {
        java.util.Set<Integer> ids = new java.util.TreeSet<>();
        // Reads the table directly through the app's local storage. The TreeSet ignores row order
        // and collapses duplicate ids.
        android.database.Cursor cursor = ((app.common.view.AppComponent) App.getInstance().getAppComponent())
                .provideLocalStorage().database.query("SELECT id FROM favorite_pharmacy", null);
        try {
            while (cursor.moveToNext()) ids.add(cursor.getInt(0));
        } finally {
            cursor.close();
        }
        return ids;
    }

    static City storedCity() {
        // Subscribes to the stored city through a `TestObserver`. The loop runs the main looper
        // and sleeps 20 ms, up to 50 times (about one second), until a value arrives.
        TestObserver<City> city = ((app.common.view.AppComponent) App.getInstance().getAppComponent()).provideMainDataUseCase().getCity().test();
        Host.context();
        for (int i = 0; i < 50 && city.valueCount() == 0; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Exactly one city must have arrived; if none comes within the loop's time, the test
        // fails.
        city.assertValueCount(1);
        return city.values().get(0);
    }
}
