// Stands in for Firebase Authentication's FirebaseUser (see FirebaseAuth.java): an anonymous user
// whose id token is made up from the user id and a count kept per install (a new one on refresh).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;

    FirebaseUser(FirebaseAuth auth, String uid) {
        this.auth = auth;
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return true;
    }

    /**
     * Gives a plain unsigned string, unlike the real service, which issues a signed JWT.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        int n = auth.prefs.getInt("token_n", 0);
        if (forceRefresh || n == 0) {
            n++;
            auth.prefs.edit().putInt("token_n", n).apply();
        }
        return Tasks.forResult(new GetTokenResult("anon." + uid + "." + n));
    }
}
