// Stand-in for the device's push registration (Firebase Instance ID over Google Play services), which hands
// FirebaseMessaging its token: a Firebase component registrar whose FirebaseInstanceIdInternal keeps this install's
// token, makes a new one when asked after deleteToken, and tells FirebaseMessaging of each new token, as the push
// service does. FirebaseMessaging's getToken() and deleteToken() go to it when it is present.
package com.google.firebase.iid.standin;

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
import java.util.concurrent.CopyOnWriteArrayList;

public final class InstanceIdStandInRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(
                Component.builder(FirebaseInstanceIdInternal.class)
                        .add(Dependency.required(FirebaseApp.class))
                        .factory(c -> new LocalInstanceId(c.get(FirebaseApp.class).getApplicationContext()))
                        .build());
    }

    static final class LocalInstanceId implements FirebaseInstanceIdInternal {

        private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        private final SharedPreferences store;
        private final SecureRandom random = new SecureRandom();
        private final List<NewTokenListener> listeners = new CopyOnWriteArrayList<>();

        LocalInstanceId(Context context) {
            store = context.getSharedPreferences("instance_id_standin", Context.MODE_PRIVATE);
        }

        private String random(int length) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < length; i++) {
                s.append(CHARS.charAt(random.nextInt(CHARS.length())));
            }
            return s.toString();
        }

        @Override
        public synchronized String getId() {
            String id = store.getString("id", null);
            if (id == null) {
                id = random(22);
                store.edit().putString("id", id).commit();
            }
            return id;
        }

        /** This install's token: the one it has, else a new one, of which the listeners hear. */
        @Override
        public String getToken() {
            String token;
            synchronized (this) {
                token = store.getString("token", null);
                if (token != null) {
                    return token;
                }
                token = getId() + ":" + random(140);
                store.edit().putString("token", token).commit();
            }
            for (NewTokenListener listener : listeners) {
                listener.onNewToken(token);
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            store.edit().remove("token").commit();
        }

        @Override
        public void addNewTokenListener(NewTokenListener listener) {
            listeners.add(listener);
        }
    }
}
