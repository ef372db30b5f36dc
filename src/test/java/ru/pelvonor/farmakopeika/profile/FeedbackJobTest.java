/*
 * Drives the feedback form for a signed-in user. Each test launches, logs in, opens Feedback from
 * the drawer and checks that the configuration was fetched. The tests send a good grade with a
 * mark, a comment and a photo, and a terrible grade with three other marks and a call-back
 * request. They also check the file limits both in the app and on the stub server. Files come from
 * PickedDocuments, are handed over through host.pick in answer to the picker the form opens, and
 * ProfileRoutes shows what the server stored.
 */
package ru.pelvonor.farmakopeika.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import host.PickedDocuments;
import ru.pelvonor.farmakopeika.auth.Login;
import stubs.server.ProfileRoutes;
import stubs.server.ShopServer;

/** J30 from the launcher: the drawer's Feedback, a grade, marks, a comment and a picked photo, sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {
    private Host host;

    @Before
    public void setUp() {
        // Resets before the Host is built, so documents from an earlier test cannot answer this
        // test's picker.
        PickedDocuments.reset();
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private void openFeedback() {
        host.launch();
        Login.logIn(host);
        Drawer.pick(host, "nav_feedback");
        assertTrue(host.fragments(), host.fragments().contains("FeedbackFragment"));
        // Checked before any input, because the form's file limits come from this configuration.
        assertTrue(has("GET /api/feedbacks/get_configuration", "-> 200"));
    }

    /** Taps "add photo" and answers the picker it opens with that document. */
    private void pick(Uri document) {
        host.find("btnAddPhoto").performClick();
        // host.pick answers the pending picker and returns its intent. The action check confirms
        // that the form asked with ACTION_OPEN_DOCUMENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, host.pick(document).getAction());
    }

    @Test
    public void sendsFeedbackWithAPhoto() {
        openFeedback();
        host.tap("ivGoodGrade");
        host.tap("iQuality");
        host.type("etFeedbackComment", "Вежливые сотрудники");
        // 20 KB is below the limit, so the photo is attached and shown in the preview.
        pick(PickedDocuments.file("receipt.jpg", 20 * 1024));
        assertTrue(host.shown("ivPreview"));
        host.tap("btnSendFeedback");
        host.runUntilStable(2_000, 20_000);

        assertTrue(host.server.log().toString(), has("POST /api/feedbacks/add", "-> 200"));
        ProfileRoutes.Feedback sent = ProfileRoutes.of(host.server).feedbacks.get(0);
        assertEquals(1, sent.files.size());
        assertEquals("receipt.jpg", sent.files.get(0).filename);
        // The server got every byte: 20 * 1024 = 20480.
        assertEquals(20 * 1024, sent.files.get(0).bytes.length);
        assertEquals("Вежливые сотрудники", sent.fields.get("comment"));
        assertTrue(host.fragments(), host.fragments().contains("SuccessfulFeedbackFragment"));
    }

    @Test
    public void theOtherMarksAndCallMeReachTheServer() {
        openFeedback();
        host.tap("ivTerribleGrade");
        for (String row : new String[] {"iAtmosphere", "iAssortment", "iCompetence"}) {
            // Each mark row holds an enableOption view, and clicking it turns that mark on.
            host.find(row).findViewById(ru.pelvonor.farmakopeika.R.id.enableOption).performClick();
        }
        host.find("switchConnectedWithMe").performClick();
        host.tap("btnSendFeedback");
        host.runUntilStable(2_000, 20_000);

        assertTrue(host.server.log().toString(), has("POST /api/feedbacks/add", "-> 200"));
        java.util.Map<String, String> fields = ProfileRoutes.of(host.server).feedbacks.get(0).fields;
        // The terrible grade is sent as rating 1. The three rows map to store, products and
        // competence, and the switch maps to client_needs_a_call.
        assertEquals("1", fields.get("rating"));
        assertEquals("1", fields.get("store"));
        assertEquals("1", fields.get("products"));
        assertEquals("1", fields.get("competence"));
        assertEquals("1", fields.get("client_needs_a_call"));
        // The quality mark was not clicked in this test, so its field is absent rather than zero.
        assertFalse(fields.toString(), fields.containsKey("quality_of_service"));
        assertTrue(host.fragments(), host.fragments().contains("SuccessfulFeedbackFragment"));
    }

    @Test
    public void filesOverTheLimitsAreRefused() throws Exception {
        openFeedback();
        // Larger than the configuration's 512 KB: refused by the app, not attached.
        pick(PickedDocuments.file("big.jpg", 600 * 1024));
        assertTrue(host.shown("tvMaxSizeExceeded"));
        assertFalse(host.shown("ivPreview"));
        // A format the configuration does not allow.
        pick(PickedDocuments.file("scan.pdf", 1024));
        assertTrue(host.shown("tvFilesTypeError"));
        assertFalse(host.shown("ivPreview"));

        // The server holds to the same limits: more files than allowed, or a larger one, are refused.
        assertEquals(422, postFeedback(4, 1024));
        assertEquals(422, postFeedback(1, 600 * 1024));
        assertEquals(200, postFeedback(3, 1024));
        // Only the request answered with 200 was stored, and the refused posts and rejected picks
        // left nothing.
        assertEquals(1, ProfileRoutes.of(host.server).feedbacks.size());
    }

    /** A feedback with that many files of that size, sent with the app's session token. */
    private int postFeedback(int files, int bytes) throws java.io.IOException {
        okhttp3.MultipartBody.Builder body = new okhttp3.MultipartBody.Builder()
                .setType(okhttp3.MultipartBody.FORM).addFormDataPart("rating", "5");
        for (int i = 0; i < files; i++) {
            body.addFormDataPart("attachments[]", "photo" + i + ".jpg",
                    okhttp3.RequestBody.create(new byte[bytes], okhttp3.MediaType.get("image/jpeg")));
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(host.server.baseUrl() + "feedbacks/add")
                .header("Access-Token", Host.globalPref("token")).post(body.build()).build();
        // try-with-resources closes the response, and the code is read before it closes.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.code();
        }
    }

    private boolean has(String request, String outcome) {
        for (String line : host.server.log()) {
            if (line.startsWith(request) && line.contains(outcome)) return true;
        }
        return false;
    }
}
