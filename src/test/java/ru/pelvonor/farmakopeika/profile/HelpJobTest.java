/*
 * Exercises the Help screen, opened from the drawer, as a guest. One test checks the loaded
 * call-centre number and its dial intent, then opens the FAQ list and one answer. The other checks
 * the sign-in prompt a guest gets on asking for a call back. The dial intent is read from
 * Robolectric's record of started activities and the prompt from ShadowDialog. Dialog view ids are
 * resolved by name with getIdentifier.
 */
package ru.pelvonor.farmakopeika.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import host.Host;
import stubs.server.ShopServer;

/** J29 from the launcher: the drawer's Help, the city's call centre (the dialer), the FAQ and an answer. */
@RunWith(RobolectricTestRunner.class)
public class HelpJobTest {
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
    public void helpShowsTheCallCentreAndTheFaqAnswers() {
        Guest.enter(host);
        Drawer.pick(host, "nav_help");

        assertTrue(host.fragments(), host.fragments().contains("HelpFragment"));
        assertTrue(host.server.log().toString(), has("GET /api/support/call_centre_info/1", "-> 200"));
        assertEquals("+7 (495) 555-01-01", ((TextView) host.find("tvCallCenterNumber")).getText().toString());

        // The number dials: the dialer's intent, which this device has nothing to open with.
        host.find("layoutCallCenter").performClick();
        // Robolectric records started activities instead of running them, so the intent can be
        // read back here.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: URI carries the number exactly as displayed, with its spaces and brackets.
        assertEquals("tel:+7 (495) 555-01-01", dial.getData().toString());
        // Settles after the dial so the app is idle before the next tap.
        host.settle();

        host.tap("layoutAskQuestion");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("FaqListFragment"));
        assertTrue(has("GET /api/support/get_faq", "-> 200"));

        host.tap("Сколько хранится заказ?");
        host.runUntilStable(2_000, 20_000);
        assertTrue(host.fragments(), host.fragments().contains("FaqFragment"));
        assertEquals("Заказ хранится в аптеке 3 дня с момента поступления.",
                ((TextView) host.find("tvFaqAnswer")).getText().toString());
    }

    @Test
    public void aGuestAskingForACallBackIsSentToSignIn() {
        Guest.enter(host);
        Drawer.pick(host, "nav_help");

        host.tap("layoutCallBack");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the need-auth prompt", dialog);
        assertTrue(dialog.isShowing());
        // The prompt's title uses the view id dialogCancelOrderTitle.
        int title = host.current().getResources().getIdentifier("dialogCancelOrderTitle", "id", host.current().getPackageName());
        assertEquals("Please sign in", ((TextView) dialog.findViewById(title)).getText().toString());
        // The guest must not reach the call-me form.
        assertTrue(host.fragments(), !host.fragments().contains("CallMeFragment"));

        int positive = host.current().getResources().getIdentifier("btnPositive", "id", host.current().getPackageName());
        dialog.findViewById(positive).performClick();
        host.runUntilStable(2_000, 20_000);
        // Confirming the prompt leads to a fragment whose name contains Auth.
        assertTrue(host.fragments(), host.fragments().contains("Auth"));
    }

    /**
     * True when some logged request line starts with the request and contains the outcome.
     */
    private boolean has(String request, String outcome) {
        for (String line : host.server.log()) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
