/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging, not served): a data
 * message, as FirebaseMessaging.deliver hands it to the app.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class RemoteMessage {
    private static final AtomicLong counter = new AtomicLong();
    private final Map<String, String> data;
    private final String messageId = "0:" + System.currentTimeMillis() + "%" + counter.incrementAndGet();

    RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }

    /** Only for messages sent as raw bytes; data messages have none. */
    public byte[] getRawData() {
        return null;
    }
}
