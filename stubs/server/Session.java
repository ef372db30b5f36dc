// Stands in for the shop's API server (its session store): the state of one access token, the
// anonymous device session that authorization/get_access_token opens and authorization/auth logs in.
package stubs.server;

import java.util.HashSet;
import java.util.Set;

public final class Session {
    public final String token;
    public final String identifier;
    public final String pushToken;
    public final String version;
    /** Set by authorization/auth; null while the session is anonymous. */
    public volatile String phone;
    public volatile boolean expired;
    public final Set<Integer> favoritePharmacies = new HashSet<>();

    public Session(String token, String identifier, String pushToken, String version) {
        this.token = token;
        this.identifier = identifier;
        this.pushToken = pushToken;
        this.version = version;
    }
}
