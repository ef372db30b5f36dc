package ru.pelvonor.farmakopeika.pharmacies;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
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
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void drawerOpensTheCitysPharmaciesAsAList() {
        Pharmacies.drawer(host, "Pharmacy addresses");
        System.out.println(host.describe());
        androidx.recyclerview.widget.RecyclerView rv = host.current().findViewById(ru.pelvonor.farmakopeika.R.id.rvPharmacies);
        System.out.println("DBG count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " h=" + rv.getHeight() + " w=" + rv.getWidth() + " lm=" + rv.getLayoutManager());
        android.view.View nav = host.current().findViewById(ru.pelvonor.farmakopeika.R.id.navContainer);
        System.out.println("DBG nav h=" + nav.getHeight() + " root h=" + host.current().getWindow().getDecorView().getHeight());
        System.out.println(String.join("\n", host.server.log()));
        String fragments = host.fragments();
        assertTrue(fragments, fragments.contains("PharmaciesFragment"));
        assertTrue(host.server.log().toString(),
                Pharmacies.has(host.server.log(), "GET /api/pharmacies/list/1", "-> 200"));
    }
}
