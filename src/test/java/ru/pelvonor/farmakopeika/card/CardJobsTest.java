/*
 * Drives the card screens of the launched app against a stub shop server by tapping and typing
 * through a Host. After each step it checks three things: the fragment names the host reports, the
 * lines in the server's request log and, for binding, the cards the server's card routes hold for
 * a user. Every test gets a fresh server and launch in setUp and closes them in tearDown. The
 * private helpers read views by id name, open the card tab through the bottom bar, find a shown
 * fragment through nested fragment managers and decode the drawn barcode.
 */
package ru.pelvonor.farmakopeika.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.EAN13Reader;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import moxy.MvpPresenter;
import ru.pelvonor.farmakopeika.ui.main.card.add_card.GetCardResultFragment;
import ru.pelvonor.farmakopeika.ui.main.card.agreement.CardAgreementFragment;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.CardRoutes;
import stubs.server.ShopServer;

/**
 * J19-J22 from the launcher, logged in through the UI: the card tab (cards, balance, the full-card
 * barcode, the terms, no card), adding an existing card by an SMS code, getting a new virtual card
 * and the card's history with its filter.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
    /** data.json's user, who has two cards (cards.json); Login's own user is new and has none. */
    private static final String USER_PHONE = "9161234567";
    /**
     * The user that Login.logIn(host) signs in without a phone; the server-side card checks read
     * this user's cards.
     */
    private static final String NEW_USER = Login.SERVER_PHONE;
    /**
     * One of the logged-in user's cards; tapping its number opens the full-card screen, which must
     * show it and encode it.
     */
    private static final String CARD = "2900000123458";
    /**
     * A card the server knows but binds to no user; adding it sends the code to
     * UNBOUND_CARD_PHONE, which the code screen must show exactly as written here.
     */
    private static final String UNBOUND_CARD = "2900000777774";
    private static final String UNBOUND_CARD_PHONE = "79035550011";

    /**
     * Made anew in each setUp, so no server or app state leaks from one test to the next.
     */
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        host.launch();
    }

    @After
    public void tearDown() {
        // Boolean.getBoolean reads a system property, so running with -Dcard.debug=true prints
        // each test's screen and server log; close runs either way.
        if (Boolean.getBoolean("card.debug")) {
            System.out.println(host.describe());
            System.out.println(log());
        }
        host.close();
    }

    @Test
    public void cardTabShowsTheCardsAndBalanceAndTheFullCardBarcode() {
        // Logs in the user who owns two cards, so the tab shows the card screen and not the
        // no-card one.
        Login.logIn(host, USER_PHONE);
        openCardTab();

        assertTrue(host.fragments(), host.fragments().contains("SeldeNexFragment"));
        assertTrue(log(), has("GET /api/cards/get", "-> 200"));
        assertEquals("352.5", text("tvPointsAmount"));
        assertFalse("an active card: no 'get card'", host.shown("btnGetCard"));

        // The host taps the view whose text is this card number in the card list.
        host.tap(CARD);
        assertTrue(host.fragments(), host.fragments().contains("FullCardFragment"));
        assertEquals(CARD, text("tvCardNumber"));
        // Decoding the drawn image checks the barcode itself, not just the label beside it.
        assertEquals("the barcode's digits are the card's number", CARD, barcodeDigits("ivBarcode"));
    }

    @Test
    public void cardTabOpensTheTerms() {
        Login.logIn(host, USER_PHONE);
        openCardTab();

        host.tap("tvTermsLink");
        assertTrue(host.fragments(), host.fragments().contains("CardTermsFragment"));
        assertTrue(log(), has("GET /api/cards/condition", "-> 200"));
        // The terms text comes from the stub server, so this check holds only while that text
        // contains 5%.
        assertTrue(text("tvCardConditions"), text("tvCardConditions").contains("5%"));
    }

    @Test
    public void aUserWithoutCardsGetsANewVirtualCard() {
        // No phone: Login's own user, who has no card, so the tab opens CardAbsentFragment.
        Login.logIn(host);
        openCardTab();
        assertTrue(host.fragments(), host.fragments().contains("CardAbsentFragment"));

        host.tap("btnGetCard");
        assertTrue(host.fragments(), host.fragments().contains("CardAgreementFragment"));
        assertAttachedToItsPresenter(CardAgreementFragment.class);
        // The terms box is ticked before btnAccept; the issue request is checked right after.
        host.tap("cbAcceptTerms");
        host.tap("btnAccept");

        assertTrue(log(), has("GET /api/cards/issue_bonus_card", "-> 200"));
        assertTrue(host.fragments(), host.fragments().contains("GetCardResultFragment"));
        assertEquals(Host.context().getString(ru.pelvonor.farmakopeika.R.string.label_success), text("tvResultTitle"));
        assertAttachedToItsPresenter(GetCardResultFragment.class);
        // The server side is checked as well: exactly one card now belongs to the new user, and it
        // is active.
        assertEquals(1, CardRoutes.of(host.server).cardsOf(NEW_USER).size());
        assertTrue(CardRoutes.of(host.server).cardsOf(NEW_USER).get(0).active);
    }

    @Test
    public void aUserAddsAnExistingCardWithTheCodeSentToItsPhone() {
        Login.logIn(host);
        openCardTab();

        host.tap("btnAddCard");
        assertTrue(host.fragments(), host.fragments().contains("AddCardFragment"));
        host.type("etCardNumber", UNBOUND_CARD);
        host.tap("btnAccept");

        assertTrue(log(), has("POST /api/cards/add", "-> 200"));
        assertTrue(host.fragments(), host.fragments().contains("AddCardCodeFragment"));
        assertEquals(UNBOUND_CARD_PHONE, text("tvPhoneNumber"));

        // host.smsCode returns the code the stub server sent to that phone, so the test types the
        // right one.
        host.type("etCode", host.smsCode(UNBOUND_CARD_PHONE));
        host.tap("btnAccept");

        assertTrue(log(), has("POST /api/cards/add/confirm_phone", "-> 200"));
        assertTrue(host.fragments(), host.fragments().contains("GetCardResultFragment"));
        assertEquals(1, CardRoutes.of(host.server).cardsOf(NEW_USER).size());
        // The server keeps the bound card's number as a long, so the constant is parsed before
        // comparing.
        assertEquals(Long.parseLong(UNBOUND_CARD), CardRoutes.of(host.server).cardsOf(NEW_USER).get(0).number);
    }

    @Test
    public void aWrongConfirmationCodeBindsNoCard() {
        Login.logIn(host);
        openCardTab();
        host.tap("btnAddCard");
        host.type("etCardNumber", UNBOUND_CARD);
        host.tap("btnAccept");

        String right = host.smsCode(UNBOUND_CARD_PHONE);
        // Whatever the right code is, one of 1111 and 2222 differs from it, so the typed code is
        // always wrong.
        host.type("etCode", right.equals("1111") ? "2222" : "1111");
        host.tap("btnAccept");

        // A 422 keeps the user on the code screen with its error shown and binds no card to the
        // user.
        assertTrue(log(), has("POST /api/cards/add/confirm_phone", "-> 422"));
        assertTrue(host.fragments(), host.fragments().contains("AddCardCodeFragment"));
        assertTrue(host.shown("tvErrorCodeNotFound"));
        assertEquals(0, CardRoutes.of(host.server).cardsOf(NEW_USER).size());
    }

    @Test
    public void anUnknownCardNumberIsNotFound() {
        Login.logIn(host);
        openCardTab();
        host.tap("btnAddCard");
        // A number the stub server does not know: the add request gets 422 and the app stays on
        // the number screen.
        host.type("etCardNumber", "2900000000001");
        host.tap("btnAccept");

        assertTrue(log(), has("POST /api/cards/add", "-> 422"));
        assertTrue(host.fragments(), host.fragments().contains("AddCardFragment"));
        assertFalse(host.fragments(), host.fragments().contains("AddCardCodeFragment"));
        assertTrue(host.describe(), host.shown("tvErrorCardNotFound"));
        // The error text is compared as written, so changing the app's string fails this test.
        assertEquals("Card not found", text("tvErrorCardNotFound"));
        assertEquals(0, CardRoutes.of(host.server).cardsOf(NEW_USER).size());
    }

    @Test
    public void theHistoryListsEveryPageAndFiltersByTypeAndPeriod() {
        Login.logIn(host, USER_PHONE);
        openCardTab();

        host.tap("layoutOperations");
        assertTrue(host.fragments(), host.fragments().contains("CardHistoryFragment"));
        // A logged request for page 3 shows the app went on past the first two pages; the adapter
        // then holds 12 rows.
        assertTrue(log(), has("GET /api/cards/transactions?bonus_card=" + CARD + "&transaction_type=all&page=3", "-> 200"));
        assertEquals(12, historyRows());

        host.tap("btnFilter");
        assertTrue(host.fragments(), host.fragments().contains("CardHistoryFilterFragment"));
        host.tap("rb_purchase");
        host.tap("rb_week_period");
        host.tap("btnApply");

        assertTrue(host.fragments(), host.fragments().contains("CardHistoryFragment"));
        // Only the prefix up to period_from= is matched, because the period's start value follows
        // it in the line.
        assertTrue(log(), has("GET /api/cards/transactions?bonus_card=" + CARD + "&transaction_type=purchase&period_from=", "-> 200"));
        // This week's purchases: today's and the one two days ago.
        assertEquals(2, historyRows());
        // historyTypes reads only the rows laid out on screen, so only those shown rows are
        // checked.
        for (String type : historyTypes()) assertEquals("purchase", type);
    }

    @Test
    public void anUnfilledPeriodAppliesNothingAndBackKeepsTheHistoryAsItWas() {
        Login.logIn(host, USER_PHONE);
        openCardTab();
        host.tap("layoutOperations");
        assertEquals(12, historyRows());

        host.tap("btnFilter");
        // The custom period is chosen but no dates are set, so Apply must neither leave the filter
        // screen nor send a request.
        host.tap("rb_select_period");
        host.tap("btnApply");
        assertTrue(host.fragments(), host.fragments().contains("CardHistoryFilterFragment"));
        // An empty outcome matches every line with that prefix, so no such request may appear at
        // all.
        assertFalse(log(), has("GET /api/cards/transactions?bonus_card=" + CARD + "&transaction_type=all&period_from=", ""));

        host.back();
        assertTrue(host.fragments(), host.fragments().contains("CardHistoryFragment"));
        assertEquals(12, historyRows());
    }

    @Test
    public void withoutLoginTheCardTabAsksToLogIn() {
        // Permission prompts are refused before and after the guest entry; runUntilStable lets the
        // app settle between steps.
        host.answerPermissions(false);
        host.tap("btnLoginWithoutAuth");
        host.runUntilStable(1_000, 10_000);
        host.answerPermissions(false);
        host.runUntilStable(2_000, 20_000);
        Login.confirmCity(host);
        openCardTab();

        assertTrue(host.fragments(), host.fragments().contains("SeldeNexFragment"));
        assertTrue(host.shown("btnAuthInCard"));
        // On a guest's card tab the app must not request cards at all.
        assertFalse(log(), has("GET /api/cards/get", ""));
        host.tap("btnAuthInCard");
        assertTrue(host.fragments(), host.fragments().contains("ProfileAuth"));
    }

    // --- helpers ---

    /** Moxy bound the screen's presenter to it (through its $$PresentersBinder): its view updates reach it. */
    private void assertAttachedToItsPresenter(Class<? extends Fragment> type) {
        // Starts from the activity's top-level fragments; shownFragment then descends into the
        // child managers.
        Fragment shown = shownFragment(((FragmentActivity) host.current()).getSupportFragmentManager().getFragments(), type);
        assertNotNull(host.fragments(), shown);
        // Only these two screen classes are handled: any other type is cast to
        // CardAgreementFragment and fails there.
        MvpPresenter<?> presenter = shown instanceof GetCardResultFragment
                ? ((GetCardResultFragment) shown).getPresenter() : ((CardAgreementFragment) shown).getPresenter();
        // Moxy keeps a list of the views attached to a presenter, and the shown fragment must be
        // in it.
        assertTrue(type.getSimpleName() + " is not attached to its presenter", presenter.getAttachedViews().contains(shown));
    }

    /**
     * Searches depth first through the fragment managers, skipping a fragment that is not added or
     * is hidden together with its whole subtree, so only a visible match is returned, or null if
     * there is none.
     */
    private static Fragment shownFragment(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            if (!f.isAdded() || f.isHidden()) continue;
            if (type.isInstance(f)) return f;
            Fragment child = shownFragment(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    private void openCardTab() {
        // The bar's first child is a row of tab views, and these tests treat the one at index 4 as
        // the card tab, so changing the tab order breaks every test here.
        View bar = host.find("bottomBar");
        ViewGroup row = (ViewGroup) ((ViewGroup) bar).getChildAt(0);
        row.getChildAt(4).performClick();
        // settle lets the tab switch and its requests finish before the assertions run.
        host.settle();
    }

    private String text(String id) {
        // Finds the view by id name; a view that is not a TextView fails with a
        // ClassCastException.
        return ((TextView) host.find(id)).getText().toString();
    }

    private int historyRows() {
        RecyclerView rv = (RecyclerView) host.find("rvHistory");
        // Counts the adapter's items, not the laid-out rows, so rows scrolled out of view count
        // too.
        return rv.getAdapter().getItemCount();
    }

    private List<String> historyTypes() {
        RecyclerView rv = (RecyclerView) host.find("rvHistory");
        List<String> types = new ArrayList<>();
        // Only the child views, that is the rows RecyclerView has laid out, not every item of the
        // adapter.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView status = rv.getChildAt(i).findViewById(ru.pelvonor.farmakopeika.R.id.tvHistoryStatus);
            types.add(status.getText().toString());
        }
        return types;
    }

    /** Reads the barcode drawn in the image view with zxing's EAN-13 reader. */
    private String barcodeDigits(String id) {
        ImageView iv = (ImageView) host.find(id);
        // The image view must hold a BitmapDrawable; any other drawable fails the cast.
        Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies the ARGB pixels row by row, with stride w, into the array that zxing's luminance
        // source reads.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            // HybridBinarizer turns the luminance into black and white before the EAN-13 reader
            // looks for bars.
            Result result = new EAN13Reader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return result.getText();
        } catch (Exception e) {
            // Any decode failure becomes a test failure that keeps the original exception as its
            // cause.
            throw new AssertionError("no EAN-13 barcode in the image: " + e, e);
        }
    }

    private boolean has(String request, String outcome) {
        for (String line : host.server.log()) {
            // A line matches when it starts with the request and contains the outcome anywhere; an
            // empty outcome matches every line with that prefix.
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }

    private String log() {
        // The whole request log, one request per line, used as the message of failed assertions.
        return String.join("\n", host.server.log());
    }
}
