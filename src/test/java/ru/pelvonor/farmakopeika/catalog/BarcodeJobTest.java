/*
 * setUp takes the logged-in app from the search tab to the barcode reader. Each test then feeds a
 * code through Host.scan and checks the barcode lookup in the server log and the screen the app
 * lands on. A known code leads to a product fetch and its card; an unknown code or a down server
 * must not open one.
 */
package ru.pelvonor.farmakopeika.catalog;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import stubs.server.ShopServer;

/**
 * J33: barcode search from the search tab's scan button. The camera is a device: the host hands
 * the scanned code to the reader's scanner callback (Host.scan).
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        CatalogStart.toMain(host);
        host.tap("Search");
        CatalogStart.waitFor(host, "SearchFragment");
        host.tap("btnScanBarcode");
        // The reader needs the camera permission; granting it lets BarcodeReaderFragment open.
        host.answerPermissions(true);
        CatalogStart.waitFor(host, "BarcodeReaderFragment");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void aScannedCodeOpensTheProductCard() {
        host.scan("4601234500011");
        CatalogStart.waitFor(host, "BelbeTecFragment");
        CatalogStart.waitLogged(host, "GET /api/catalog/search_by_barcode/1?barcode=4601234500011", "-> 200");
        CatalogStart.waitLogged(host, "GET /api/catalog/products/1/1001", "-> 200");
        host.waitFor(500);
        CatalogStart.waitShown(host, "tvProductName \"Парацетамол таблетки 500 мг №20\"");
    }

    @Test
    public void anUnknownCodeFindsNothing() {
        // The lookup for an unknown code still gets a 200, yet no product card may open.
        host.scan("4600000000000");
        host.waitFor(500);
        CatalogStart.waitLogged(host, "GET /api/catalog/search_by_barcode/1?barcode=4600000000000", "-> 200");
        assertTrue(host.fragments(), !host.fragments().contains("BelbeTecFragment"));
    }

    @Test
    public void aScanWhileTheServiceIsDownShowsTheReadersErrorPanel() {
        // With the server down the lookup gets a 503, and the reader must show its error panel
        // with the camera views hidden.
        host.server.setUnavailable(true);
        host.scan("4601234500011");
        host.waitFor(500);
        CatalogStart.waitLogged(host, "GET /api/catalog/search_by_barcode/1?barcode=4601234500011", "-> 503");
        assertTrue(host.describe(), host.shown("layoutError") && !host.shown("cameraGroup"));
    }
}
