package ru.pelvonor.farmakopeika.pharmacies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.LocationResult;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.mapview.MapView;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        host.tap("rightButton");

        // The device: location allowed, GPS on, and the app's own service there to bind.
        Application app = (Application) Host.context();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent bind = new Intent(app, ForegroundLocationService.class);
        ForegroundLocationService service =
                Robolectric.buildService(ForegroundLocationService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, ForegroundLocationService.class), service.onBind(bind));

        host.tap("btnCheckPosition");
        assertNotNull("the helper's listener reached the bound service", service.getLocationListener());

        // The fused provider reports a fix to the service.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.7558);
        fix.setLongitude(37.6173);
        service.locationCallback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        host.settle();

        MapView mapView = host.current().findViewById(R.id.mapView);
        CameraPosition camera = mapView.getMap().getCameraPosition();
        assertEquals(55.7558, camera.getTarget().getLatitude(), 1e-9);
        assertEquals(37.6173, camera.getTarget().getLongitude(), 1e-9);
        assertEquals(14f, camera.getZoom(), 0f);
        assertTrue(service.getLastLocation() == fix);
    }
}
