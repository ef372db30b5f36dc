/*
 * Work happens only when invoked as a Kotlin Function0, and only the message's data map is read,
 * never its notification part.
 */
package push.fcm;

import java.util.List;
import java.util.Map;

import cloud.mindbox.mobile_sdk.pushes.MindboxRemoteMessage;
import cloud.mindbox.mobile_sdk.pushes.PushAction;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Builds the parsed push from an FCM message's data; a message without a unique key gives null.
 * The buttons come from the "buttons" JSON through ButtonsJsonParser.
 */
public final class RemoteMessageParser extends Lambda<MindboxRemoteMessage> implements Function0<MindboxRemoteMessage> {
    public final GsonContainer owner;
    public final RemoteMessage message;

    public RemoteMessageParser(GsonContainer gsonContainer, RemoteMessage message) {
        super(0);
        this.owner = gsonContainer;
        this.message = message;
    }

    @Override
    public MindboxRemoteMessage invoke() {
        Map<String, String> data = this.message.getData();
        String uniqueKey = data.get("uniqueKey");
        // uniqueKey is the one required key: without it the push is dropped as null, whatever else
        // the data holds.
        if (uniqueKey == null) {
            return null;
        }
        // An empty list goes to runCatching as its first argument, and a null result becomes an
        // empty list below, so the message never gets null buttons.
        List<PushAction> buttons = (List<PushAction>) this.owner.exceptionHandler.runCatching(
                CollectionsKt.<PushAction>emptyList(),
                new ButtonsJsonParser(this.owner, data, new ButtonListTypeToken().getType()));
        String title = data.get("title");
        // The body text comes from the "message" key.
        String description = data.get("message");
        // Title and body fall back to empty strings, while clickUrl, imageUrl and payload stay
        // null when absent; for example, data holding only uniqueKey gives an empty title and body
        // with three nulls.
        return new MindboxRemoteMessage(
                uniqueKey,
                title != null ? title : "",
                description != null ? description : "",
                buttons != null ? buttons : CollectionsKt.<PushAction>emptyList(),
                data.get("clickUrl"),
                data.get("imageUrl"),
                data.get("payload"));
    }
}
