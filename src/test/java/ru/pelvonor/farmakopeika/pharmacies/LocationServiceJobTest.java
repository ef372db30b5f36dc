/*
 * Checks the "my position" path on the pharmacies map for a guest. The test grants fine location,
 * binds the app's own ForegroundLocationService and taps the position button. It then feeds a fix
 * through the host. The map camera must then sit on that fix at zoom 14, and the service must keep
 * the fix as its last location, so the assertions cover both the service and the receiver that
 * moves the map.
 */
package ru.pelvonor.farmakopeika.pharmacies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.mapview.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.data.repositories.ForegroundLocationService;
import stubs.server.ShopServer;

/**
 * J37: the pharmacies map's "my position" asks ForegroundLocationService for a fix; the service
 * broadcasts it locally and LocationHelper's receiver centres the map on it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        host.launch();
        Pharmacies.enterAsGuest(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void myPositionCentresTheMapOnTheServicesFix() {
        Pharmacies.drawer(host, "Pharmacy addresses");
        // Switches to the map view, where the position button is.
        host.tap("rightButton");

        // The device: location allowed, GPS on, and the app's own service there to bind.
        shadowOf((Application) Host.context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission and binding are both set up before the tap, so the helper's request finds
        // them in place.
        host.bindOwnServices();
        ForegroundLocationService service = host.service(ForegroundLocationService.class);

        host.tap("btnCheckPosition");
        // A null listener means the tap never reached the service, and the fix that follows would
        // have nothing to deliver to.
        assertNotNull("the helper's listener reached the bound service", service.getLocationListener());

        // The fused provider reports a fix to the service.
        host.location(55.7558, 37.6173);

        MapView mapView = host.current().findViewById(R.id.mapView);
        CameraPosition camera = mapView.getMap().getCameraPosition();
        assertEquals(55.7558, camera.getTarget().getLatitude(), 1e-9);
        assertEquals(37.6173, camera.getTarget().getLongitude(), 1e-9);
        // Zoom is compared with zero tolerance, so the app must set exactly 14.
        assertEquals(14f, camera.getZoom(), 0f);
        // The service keeps the fix it broadcast, as well as the map showing it.
        assertEquals(55.7558, service.getLastLocation().getLatitude(), 1e-9);
    }
}
