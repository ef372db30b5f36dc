/*
 * Captures the generic List-of-PushAction type so Gson can deserialize button lists.
 */
package push.fcm;

import java.util.List;

import cloud.mindbox.mobile_sdk.pushes.PushAction;

import com.google.gson.reflect.TypeToken;

public final class ButtonListTypeToken extends TypeToken<List<? extends PushAction>> {
}
