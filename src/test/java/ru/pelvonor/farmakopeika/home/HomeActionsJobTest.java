/*
 * Runs three flows from the home screen. The scan shortcut goes through the camera permission to
 * the barcode reader. The heart on the first sale good calls the favourites API, as a logged-in
 * user and as a guest. That good's card is opened and shared. The stub server's request log shows
 * which API calls were made and with what result, and Robolectric's shadows expose the toast and
 * the started share intent. Each test starts on its own fresh server.
 */
package ru.pelvonor.farmakopeika.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import ru.pelvonor.farmakopeika.R;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.ShopServer;

/**
 * J6 from the launcher: home's scan shortcut asks for the camera and opens the barcode reader;
 * the heart on a sale good makes it a favourite (a guest's offers to sign in); J5's share action
 * on that good's card hands its link to a share app.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActionsJobTest {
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
    public void theScanShortcutAsksForTheCameraAndOpensTheBarcodeReader() {
        Home.startAsGuest(host);
        host.tap("btnScanBarcode");
        // The host's screen description lists the pending permission prompt, so the camera request
        // is checked before it is answered.
        assertTrue(host.describe(), host.describe().contains("prompt (allow / deny): android.permission.CAMERA"));
        host.answerPermissions(false);
        // Denying the permission must show the camera-permission toast and keep the reader closed.
        assertEquals(Host.context().getString(R.string.toast_error_camera_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(host.fragments(), !host.fragments().contains("BarcodeReader"));

        // After a denial, a second tap of the shortcut must lead to a grant. The wait lets the
        // reader fragment open.
        host.tap("btnScanBarcode");
        assertTrue(host.describe(), host.answerPermissions(true));
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.fragments(), host.fragments().contains("BarcodeReader"));
    }

    @Test
    public void theHeartOnASaleGoodAndTheShareOfItsCard() {
        host.launch();
        // A real login rather than the guest start, so that adding a favourite is answered with
        // 200 rather than refused.
        Login.logIn(host);
        host.runUntilStable(2_000, 20_000);

        saleRow().findViewById(R.id.ivFavorites).performClick();
        host.runUntilStable(1_000, 10_000);
        List<String> log = host.server.log();
        assertTrue(log.toString(), Home.has(log, "PUT /api/favorite/add_product", "-> 200"));

        saleRow().performClick();
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("BelbeTecFragment"));

        host.find("ivSharingIcon").performClick();
        // The share is started as a chooser, which the application's shadow records. Its
        // EXTRA_INTENT holds the ACTION_SEND intent, whose EXTRA_TEXT must be a link starting with
        // "http".
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        String link = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link != null && link.startsWith("http"));
        host.settle();
    }

    @Test
    public void aGuestsHeartOnASaleGoodOffersToSignIn() {
        Home.startAsGuest(host);
        saleRow().findViewById(R.id.ivFavorites).performClick();
        host.runUntilStable(1_000, 10_000);
        // A guest's add request is answered 401. The screen must then offer "Sign in", which leads
        // to the profile login with its phone field shown.
        assertTrue(host.server.log().toString(), Home.has(host.server.log(), "PUT /api/favorite/add_product", "-> 401"));
        host.tap("Sign in");
        host.runUntilStable(1_000, 10_000);
        assertTrue(host.describe(), host.fragments().contains("ProfileAuth") && host.shown("etPhone"));
    }

    /**
     * Returns the first laid-out row of the sale list. findViewByPosition gives null when position
     * 0 is not laid out, so the list must be on screen and filled before this is called.
     */
    private View saleRow() {
        RecyclerView rv = (RecyclerView) host.find("rvSale");
        return rv.getLayoutManager().findViewByPosition(0);
    }
}
