/*
 * Deferred parse step: when invoked, it reads the "buttons" entry from the string map and
 * deserializes it into the supplied type, using the container's lazily built Gson, returning the
 * result as a List.
 */
package push.fcm;

import com.google.gson.Gson;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class ButtonsJsonParser extends Lambda implements Function0 {
    public final GsonContainer owner;
    public final Map params;
    public final Type type;

    public ButtonsJsonParser(GsonContainer gsonContainer, Map params, Type type) {
        super(0);
        this.owner = gsonContainer;
        this.params = params;
        this.type = type;
    }

    @Override // g0.d0.b.Function0
    public Object invoke() {
        // A non-string "buttons" value fails the String cast with ClassCastException; a missing
        // key gives Gson a null string and so a null result.
        return (List) ((Gson) this.owner.gson.getValue()).fromJson((String) this.params.get("buttons"), this.type);
    }
}
