package push.fcm;

import java.util.List;

import push.sdk.core.messaging.NotificationButton;

import com.google.gson.reflect.TypeToken;

/**
 * The subclass keeps the full generic type so Gson can build NotificationButton elements instead
 * of untyped maps.
 */
public final class ButtonListTypeToken extends TypeToken<List<? extends NotificationButton>> {
}
