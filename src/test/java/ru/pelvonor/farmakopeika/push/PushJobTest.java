/*
 * The tests build data-only FCM messages and hand them straight to onMessageReceived of a
 * messaging service created by Robolectric. They then read the posted notification from the shadow
 * NotificationManager and inspect its title, text and the intent its content PendingIntent wraps.
 * openNotification follows that intent into the app, where the fragment list shows which screen
 * was reached. The last test calls the FCM transport's converter directly to check how the button
 * JSON and a missing unique key are handled. setUp launches the app and logs in first, because a
 * guest's next start goes back to the auth screen.
 */
package ru.pelvonor.farmakopeika.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.mindbox.mobile_sdk.logger.MindboxLogger;
import cloud.mindbox.mobile_sdk.pushes.MindboxRemoteMessage;
import cloud.mindbox.mobile_sdk.pushes.PushAction;
import cloud.mindbox.mobile_sdk.utils.ExceptionHandler;
import host.Host;
import push.fcm.FcmPushTransport;
import push.fcm.FcmTransportFactory;
import ru.pelvonor.farmakopeika.data.repositories.FirebaseMessagingService;
import ru.pelvonor.farmakopeika.data.repositories.MindboxFirebaseMessagingService;
import stubs.server.ShopServer;

/**
 * J34: a push message given to the app's messaging services (as the device would) shows a
 * notification; opening it goes through SplashActivity to the screen the payload names (J7).
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host(ShopServer.start());
        host.pointAppAtServer();
        host.launch();
        // A logged-in user (a guest's next start leads to the auth screen again).
        ru.pelvonor.farmakopeika.pharmacies.Pharmacies.logIn(host);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void aPushWithAPayloadOpensItsScreen() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Новости недели");
        data.put("message", "Читайте в приложении");
        data.put("payload", "/news");
        MindboxFirebaseMessagingService service =
                Robolectric.buildService(MindboxFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message(data));

        // The Mindbox service's notification is looked up under id 1 with no tag; the shadow gives
        // null for an id that was never posted, which the test for a message without texts relies
        // on.
        Notification notification = shadowOf(notifications()).getNotification(1);
        assertNotNull("the push is shown", notification);
        assertEquals("Новости недели", shadowOf(notification).getContentTitle().toString());
        assertEquals("Читайте в приложении", shadowOf(notification).getContentText().toString());
        // getSavedIntent returns the Intent the PendingIntent was created with, so its target and
        // extras can be checked without sending it.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // The regex strips everything up to the last dot, so the check holds whether the short
        // name is relative, like ".SplashActivity", or fully qualified.
        assertEquals("SplashActivity", intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("/news", intent.getStringExtra("payload"));

        // Following the notification goes through SplashActivity before the app reaches the
        // payload's screen.
        host.openNotification(notification);

        String fragments = host.fragments();
        assertTrue(fragments, fragments.contains("NewsFragment"));
        assertEquals("AppActivity", host.current().getClass().getSimpleName());
    }

    @Test
    public void aPushWithoutAPayloadOpensTheHomeScreen() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Скидки");
        data.put("message", "Только сегодня");
        MindboxFirebaseMessagingService service =
                Robolectric.buildService(MindboxFirebaseMessagingService.class).create().get();
        service.onMessageReceived(message(data));

        Notification notification = shadowOf(notifications()).getNotification(1);
        assertNotNull(notification);
        // Without a "payload" key the intent carries no payload extra at all, and opening it falls
        // back to the main screen.
        assertFalse(shadowOf(notification.contentIntent).getSavedIntent().hasExtra("payload"));

        host.openNotification(notification);

        String fragments = host.fragments();
        assertTrue(fragments, fragments.contains("MainFragment"));
        assertFalse(fragments, fragments.contains("NewsFragment"));
    }

    @Test
    public void aMessageWithoutTextsShowsNothing() {
        Map<String, String> data = new HashMap<>();
        data.put("payload", "/basket");
        // The message carries a payload but no title or message, so nothing is posted under id 1.
        Robolectric.buildService(MindboxFirebaseMessagingService.class).create().get()
                .onMessageReceived(message(data));
        assertNull(shadowOf(notifications()).getNotification(1));
    }

    @Test
    public void thePlainServiceShowsAPushThatOpensTheApp() {
        Map<String, String> data = new HashMap<>();
        data.put("message", "hello");
        Robolectric.buildService(FirebaseMessagingService.class).create().get()
                .onMessageReceived(message(data));

        // The plain service posts under id 0, not 1.
        Notification notification = shadowOf(notifications()).getNotification(0);
        assertNotNull(notification);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // The plain service marks its intent with an extra whose key and value are both
        // "FirebaseMsgService".
        assertEquals("FirebaseMsgService", intent.getStringExtra("FirebaseMsgService"));

        host.openNotification(notification);
        assertTrue(host.fragments(), host.fragments().contains("MainFragment"));
    }

    @Test
    public void theButtonsJsonIsParsedIntoTheMessage() {
        Map<String, String> data = new HashMap<>();
        data.put("uniqueKey", "push-1");
        data.put("title", "Акция");
        data.put("message", "Скидка 20%");
        data.put("clickUrl", "https://example.org/promo");
        data.put("payload", "/promotions/best-price");
        data.put("buttons", "[{\"uniqueKey\":\"b1\",\"text\":\"Открыть\",\"url\":\"https://example.org/1\"},"
                + "{\"uniqueKey\":\"b2\",\"text\":\"Позже\",\"url\":null}]");
        // The factory's handler is cast to FcmPushTransport to reach convertToRemoteMessage.
        FcmPushTransport transport = (FcmPushTransport) FcmTransportFactory.instance
                .getServiceHandler(MindboxLogger.INSTANCE, ExceptionHandler.INSTANCE);
        MindboxRemoteMessage parsed = transport.convertToRemoteMessage(message(data));

        assertNotNull(parsed);
        assertEquals("push-1", parsed.getUniqueKey());
        assertEquals("Акция", parsed.getTitle());
        assertEquals("/promotions/best-price", parsed.getPayload());
        List<PushAction> buttons = parsed.getPushActions();
        assertEquals(2, buttons.size());
        assertEquals("Открыть", buttons.get(0).getText());
        assertEquals("https://example.org/1", buttons.get(0).getUrl());
        // A JSON null url becomes a Java null, not the string "null".
        assertNull(buttons.get(1).getUrl());

        // Broken buttons JSON leaves the message without buttons; no unique key, no message.
        data.put("buttons", "[{");
        assertTrue(transport.convertToRemoteMessage(message(data)).getPushActions().isEmpty());
        // The map still holds the broken buttons, which on their own gave a message above, so the
        // null that follows comes only from the missing unique key.
        data.remove("uniqueKey");
        assertNull(transport.convertToRemoteMessage(message(data)));
    }

    /**
     * Builds a message with only a data part and no notification part, so whether anything is
     * shown depends entirely on the service handling it.
     */
    private static RemoteMessage message(Map<String, String> data) {
        return new RemoteMessage.Builder("shop@fcm.googleapis.com").setData(data).build();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) Host.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
