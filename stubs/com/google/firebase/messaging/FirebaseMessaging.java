/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging, not served).
 * getToken gives this install's token: made once, kept in the app's shared preferences
 * ("com.google.firebase.messaging", key "token"), and announced to the app's service through
 * onNewToken. deliver(context, data) is how a push reaches the app: it makes the service that the
 * manifest declares for com.google.firebase.MESSAGING_EVENT, attaches it to the app and calls its
 * onMessageReceived with the data, on the caller's thread. Once the token is known, a background
 * thread fetches what the backend stand-in's push relay holds for it (the setting fleet.push.url,
 * default https://api.fleetco.example/fcm) every 300 ms and delivers each message on the main
 * looper, as long as the app runs.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private static Thread relay;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(token(application())));
        return source.getTask();
    }

    public static void deliver(Context context, Map<String, String> data) {
        FirebaseMessagingService service = service(context);
        if (service != null) {
            service.onMessageReceived(new RemoteMessage(data));
            service.onDestroy();
        }
    }

    private static synchronized String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
            FirebaseMessagingService service = service(context);
            if (service != null) {
                service.onNewToken(token);
                service.onDestroy();
            }
        }
        listen(context.getApplicationContext(), token);
        return token;
    }

    /** The install the relay fetches for: the latest token made, e.g. after the app's data was cleared. */
    private static volatile Context relayApp;
    private static volatile String relayToken;

    private static void listen(final Context app, final String token) {
        relayApp = app;
        relayToken = token;
        if (relay != null) {
            return;
        }
        relay = new Thread(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            while (true) {
                final Context to = relayApp;
                for (final Map<String, String> data : fetch(relayToken)) {
                    main.post(() -> deliver(to, data));
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "fcm-relay");
        relay.setDaemon(true);
        relay.start();
    }

    /** The messages the push relay holds for token; none when it can't be reached. */
    private static List<Map<String, String>> fetch(String token) {
        List<Map<String, String>> messages = new java.util.ArrayList<>();
        try {
            String base = System.getProperty("fleet.push.url", "https://api.fleetco.example/fcm");
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = new URL(base + "/poll?token=" + URLEncoder.encode(token, "UTF-8")).openStream()) {
                in.transferTo(text);
            }
            JSONArray list = new JSONArray(text.toString(StandardCharsets.UTF_8.name()));
            for (int i = 0; i < list.length(); i++) {
                JSONObject json = list.getJSONObject(i);
                Map<String, String> data = new HashMap<>();
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    data.put(key, json.getString(key));
                }
                messages.add(data);
            }
        } catch (IOException | JSONException e) {
            // The relay is not running: nothing arrives.
        }
        return messages;
    }

    /** A new instance of the app's messaging service, created and attached; null if none is declared. */
    private static FirebaseMessagingService service(Context context) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(event, 0);
        if (found.isEmpty()) {
            return null;
        }
        try {
            FirebaseMessagingService service = (FirebaseMessagingService) Class
                    .forName(found.get(0).serviceInfo.name, true, context.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            service.attach(context.getApplicationContext());
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app, as Firebase finds it without being given a context. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
