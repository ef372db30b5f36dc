package ru.pelvonor.farmakopeika.basket;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.robolectric.shadows.ShadowChoreographer;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.auth.Login;

/** Test helpers for the basket: a logged-in user puts sale goods from the home screen into the basket and opens it. */
public final class Basket {
    private Basket() {
    }

    /**
     * The device's frames come at vsync, 16 ms apart. Robolectric's default moves its clock on at
     * each vsync request and runs the frame at once, so a view animation that repeats forever (the
     * basket's blinking "new" label on home delivery, BasketFragment.showNewLabel) keeps its
     * looper busy within one idle and the test hangs. Paused, the frames are posted 16 ms on.
     */
    public static void deviceFrames() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /** From the launch: logs in, puts the first n sale goods of the home screen into the basket. */
    static void logInAndAdd(Host host, int n) {
        host.launch();
        Login.logIn(host);
        host.runUntilStable(2_000, 20_000);
        RecyclerView rv = (RecyclerView) host.find("rvSale");
        for (int i = 0; i < n; i++) {
            View item = rv.getLayoutManager().findViewByPosition(i);
            item.findViewById(R.id.btnInBasket).performClick();
            host.runUntilStable(1_000, 10_000);
        }
    }

    /** Taps the basket tab and waits for its list. */
    static RecyclerView open(Host host) {
        host.tap("Cart");
        host.runUntilStable(1_000, 10_000);
        return (RecyclerView) host.find("rvBasket");
    }

    /** From the basket: checkout (pickup), the first pharmacy of the list: ends on the order screen. */
    static void toCreateOrder(Host host) {
        host.tap("btnStartCheckout");
        host.runUntilStable(1_000, 10_000);
        RecyclerView rv = (RecyclerView) host.find("rvPharmacies");
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSelect).performClick();
        host.runUntilStable(1_000, 10_000);
    }

    /** Taps the map where a placemark at these coordinates is drawn (Web Mercator, as the map stand-in). */
    static void tapPlacemark(Host host, double latitude, double longitude) {
        com.yandex.mapkit.mapview.MapView view = host.current().findViewById(R.id.mapView);
        com.yandex.mapkit.map.Map map = view.getMap();
        com.yandex.mapkit.map.CameraPosition camera = map.getCameraPosition();
        float density = view.getResources().getDisplayMetrics().density;
        double scale = 256 * Math.pow(2, camera.getZoom()) * density;
        double x = (worldX(longitude) - worldX(camera.getTarget().getLongitude())) * scale + view.getWidth() / 2.0;
        double y = (worldY(latitude) - worldY(camera.getTarget().getLatitude())) * scale + view.getHeight() / 2.0;
        map.tap((float) x, (float) y, false);
        host.settle();
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static boolean has(List<String> log, String request, String outcome) {
        for (String line : log) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }

    static int count(List<String> log, String request) {
        int n = 0;
        for (String line : log) {
            if (line.startsWith(request)) n++;
        }
        return n;
    }
}
