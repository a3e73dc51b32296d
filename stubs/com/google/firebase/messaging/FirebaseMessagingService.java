// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging, not served
// by the registry): the callbacks this app's subclass overrides.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Started with action com.google.firebase.MESSAGING_EVENT, it turns the intent's extras into a RemoteMessage and
 * calls onMessageReceived; with action com.google.firebase.messaging.NEW_TOKEN it calls onNewToken with the "token"
 * extra. Both run on a worker thread, one intent at a time, as with the real service.
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String action = intent == null ? null : intent.getAction();
        final Bundle extras = intent == null || intent.getExtras() == null ? new Bundle() : intent.getExtras();
        worker.execute(() -> {
            try {
                if (ACTION_MESSAGING_EVENT.equals(action)) onMessageReceived(new RemoteMessage(extras));
                else if (ACTION_NEW_TOKEN.equals(action)) onNewToken(extras.getString("token"));
            } finally {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
