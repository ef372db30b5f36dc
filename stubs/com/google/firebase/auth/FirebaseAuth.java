// Stands in for Firebase Authentication (com.google.firebase:firebase-auth), which this host can't
// reach: an anonymous sign-in whose user id is made up once per install and kept in the app's own
// preferences; the signed-in user survives restarts as with the real SDK. Only what the app calls.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseAuth {
    static final String PREFS = "com.google.firebase.auth.stand-in";
    private static FirebaseAuth instance;

    private final Context context;
    final SharedPreferences prefs;
    private FirebaseUser currentUser;

    private FirebaseAuth(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid != null) {
            currentUser = new FirebaseUser(this, uid);
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseAuth(context);
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in as the install's anonymous user, making it up on the first sign-in. */
    public Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            // This stub makes the uid locally from a random UUID, keeping the first 28 of its 32
            // hex digits; the real service issues it on its servers.
            String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            prefs.edit().putString("uid", uid).apply();
            currentUser = new FirebaseUser(this, uid);
        }
        final FirebaseUser user = currentUser;
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    /** Forgets the signed-in user; the next anonymous sign-in makes up a new one. */
    public void signOut() {
        prefs.edit().remove("uid").apply();
        currentUser = null;
    }
}
