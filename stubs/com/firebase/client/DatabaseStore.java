/*
 * Stand-in for the Firebase realtime database's client side (Google's server is not reachable
 * here), shared by the two client stand-ins, com.firebase.client (Firebase) and
 * com.google.firebase.database (DatabaseReference). The tree lives in the backend stand-in's
 * database server (example.fleetco.backend.RealtimeDb) at the setting fleet.database.url
 * (default https://fleetdb.example), read and written over its REST calls, so every device sees
 * the others' writes. Values are JSON-like: nested maps whose leaves are String, Long, Double or
 * Boolean, addressed by slash paths below the root ("" is the root; a URL
 * https://host/User_Details/x is the path User_Details/x). Written objects are turned into that
 * tree as Firebase does: maps by their entries, other objects by their public getters (getUser_id
 * -> "user_id"); nulls and empty maps are not kept. Writes and reads run in order on one
 * background thread; value watchers get the value at their path once when added and again
 * whenever it differs (after each write, and by polling every 300 ms), on the main looper.
 */
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public final class DatabaseStore {

    private static final class Watch {
        final String path;
        final Object listener;
        final Consumer<Object> onValue;
        volatile boolean removed;
        boolean delivered;
        Object last;

        Watch(String path, Object listener, Consumer<Object> onValue) {
            this.path = path;
            this.listener = listener;
            this.onValue = onValue;
        }
    }

    private static final List<Watch> watches = new ArrayList<>();
    private static final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "fleetdb");
        t.setDaemon(true);
        return t;
    });

    static {
        io.scheduleWithFixedDelay(DatabaseStore::pollAll, 300, 300, TimeUnit.MILLISECONDS);
    }

    private DatabaseStore() {
    }

    public static void set(String path, Object value) {
        final Object plain = plain(value);
        io.execute(() -> {
            call(value == null ? "DELETE" : "PUT", path, plain == null ? null
                    : plain instanceof String ? JSONObject.quote((String) plain) : json(plain).toString());
            pollAll();
        });
    }

    /** Calls onValue with the value at path now and after each change of it, until unwatch. */
    public static void watch(String path, Object listener, Consumer<Object> onValue) {
        Watch watch = new Watch(path, listener, onValue);
        synchronized (watches) {
            watches.add(watch);
        }
        io.execute(() -> poll(watch));
    }

    public static void unwatch(String path, Object listener) {
        synchronized (watches) {
            watches.removeIf(w -> {
                if (w.path.equals(path) && w.listener == listener) {
                    w.removed = true;
                }
                return w.removed;
            });
        }
    }

    /** The path of a database URL: what follows the host. */
    public static String pathOf(String url) {
        int scheme = url.indexOf("://");
        int slash = url.indexOf('/', scheme < 0 ? 0 : scheme + 3);
        return slash < 0 ? "" : child("", url.substring(slash));
    }

    public static String child(String path, String child) {
        StringBuilder out = new StringBuilder(path);
        for (String key : keys(child)) {
            out.append(out.length() == 0 ? "" : "/").append(key);
        }
        return out.toString();
    }

    public static String[] keys(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys.toArray(new String[0]);
    }

    /** The last key of path; null for the root. */
    public static String key(String path) {
        String[] keys = keys(path);
        return keys.length == 0 ? null : keys[keys.length - 1];
    }

    private static void pollAll() {
        List<Watch> all;
        synchronized (watches) {
            all = new ArrayList<>(watches);
        }
        for (Watch w : all) {
            poll(w);
        }
    }

    /** Reads the watched value and hands it to the main looper when it is new. */
    private static void poll(final Watch watch) {
        if (watch.removed) {
            return;
        }
        String text = call("GET", watch.path, null);
        if (text == null) {
            return;
        }
        final Object value;
        try {
            value = tree(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            return;
        }
        if (watch.delivered && Objects.equals(value, watch.last)) {
            return;
        }
        watch.delivered = true;
        watch.last = value;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!watch.removed) {
                watch.onValue.accept(value);
            }
        });
    }

    /** One REST call on the database server; the answer's text, or null when it can't be had. */
    private static String call(String method, String path, String body) {
        try {
            String base = System.getProperty("fleet.database.url", "https://fleetdb.example");
            HttpURLConnection http = (HttpURLConnection) new URL(base + "/" + path + ".json").openConnection();
            http.setRequestMethod(method);
            if (body != null) {
                http.setDoOutput(true);
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                in.transferTo(text);
                return text.toString(StandardCharsets.UTF_8.name());
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static Object json(Object plain) {
        if (!(plain instanceof Map)) {
            return plain;
        }
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) {
                json.put(String.valueOf(e.getKey()), json(e.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private static Object tree(Object json) {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new TreeMap<>();
            for (Iterator<String> it = ((JSONObject) json).keys(); it.hasNext(); ) {
                String key = it.next();
                Object value = tree(((JSONObject) json).opt(key));
                if (value != null) {
                    map.put(key, value);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json == JSONObject.NULL || json instanceof JSONArray ? null : json;
    }

    /** An app value as a tree value. */
    private static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                put(map, String.valueOf(e.getKey()), e.getValue());
            }
        } else {
            for (Method getter : value.getClass().getMethods()) {
                String name = getter.getName();
                if (getter.getParameterCount() != 0 || Modifier.isStatic(getter.getModifiers())
                        || getter.getDeclaringClass() == Object.class) {
                    continue;
                }
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") && getter.getReturnType() == boolean.class ? 2 : 0;
                if (prefix == 0 || name.length() == prefix) {
                    continue;
                }
                char[] property = name.substring(prefix).toCharArray();
                for (int i = 0; i < property.length && Character.isUpperCase(property[i]); i++) {
                    property[i] = Character.toLowerCase(property[i]);
                }
                try {
                    put(map, new String(property), getter.invoke(value));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("Cannot read " + name + " of " + value.getClass(), e);
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object plain = plain(value);
        if (plain != null) {
            map.put(key, plain);
        }
    }
}
