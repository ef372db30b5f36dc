// Stands in for firebase-iid's component registrar (com.google.firebase:firebase-iid): on a device
// the push token comes from Google Play services' FCM registration, which this host has not. The
// served firebase-messaging takes its token from this FirebaseInstanceIdInternal when one is
// registered (AndroidManifest.xml, ComponentDiscoveryService): an instance id and a push token
// made up once per install and kept in the app's preferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;

public final class Registrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.<Component<?>>singletonList(
                Component.builder(FirebaseInstanceIdInternal.class)
                        .add(Dependency.required(FirebaseApp.class))
                        .factory(c -> new InstanceId(c.get(FirebaseApp.class).getApplicationContext()))
                        .build());
    }

    static final class InstanceId implements FirebaseInstanceIdInternal {
        private final SharedPreferences prefs;

        InstanceId(Context context) {
            prefs = context.getSharedPreferences("com.google.firebase.iid.stand-in", Context.MODE_PRIVATE);
        }

        @Override
        public synchronized String getId() {
            String id = prefs.getString("id", null);
            if (id == null) {
                id = random(11);
                prefs.edit().putString("id", id).apply();
            }
            return id;
        }

        @Override
        public synchronized String getToken() {
            String token = prefs.getString("token", null);
            if (token == null) {
                token = getId() + ":APA91b" + random(134);
                prefs.edit().putString("token", token).apply();
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            prefs.edit().remove("token").apply();
        }

        /**
         * Never calls the listener in this stub, unlike firebase-iid, which tells it of each new
         * token.
         */
        @Override
        public void addNewTokenListener(NewTokenListener listener) {
        }

        private static String random(int length) {
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder(length);
            for (int i = 0; i < length; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
            return sb.toString();
        }
    }
}
