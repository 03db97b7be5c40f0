/*
 * Stand-in for the Firebase realtime database's server (Google's, not reachable here), shared by
 * the two client stand-ins, com.firebase.client (Firebase) and com.google.firebase.database
 * (DatabaseReference). It holds one JSON-like tree of nested maps whose leaves are String, Long,
 * Double or Boolean, addressed by slash paths below the root ("" is the root; a URL
 * https://host/User_Details/x is the path User_Details/x). Written objects are turned into that
 * tree as Firebase does: maps by their entries, other objects by their public getters (getUser_id
 * -> "user_id"); nulls and empty maps are not kept. Value watchers get the value at their path
 * once when added and again whenever a change makes it differ, on the main looper.
 * The tree itself sits behind the small Tree interface, so it can live elsewhere.
 */
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Consumer;

public final class DatabaseStore {

    /** Keeps the tree: reads and writes at a path, and tells of every changed path. */
    public interface Tree {
        /** A copy of the value at path, or null. */
        Object get(String path);

        /** Replaces the value at path with a tree value; null removes it. */
        void set(String path, Object value);

        void onChange(Consumer<String> changedPath);
    }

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

    private static final Tree tree = new MemoryTree();
    private static final List<Watch> watches = new ArrayList<>();

    static {
        tree.onChange(DatabaseStore::changed);
    }

    private DatabaseStore() {
    }

    public static void set(String path, Object value) {
        tree.set(path, plain(value));
    }

    /** Calls onValue with the value at path now and after each change of it, until unwatch. */
    public static void watch(String path, Object listener, Consumer<Object> onValue) {
        Watch watch = new Watch(path, listener, onValue);
        synchronized (watches) {
            watches.add(watch);
        }
        post(watch);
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

    private static void changed(String path) {
        List<Watch> hit = new ArrayList<>();
        synchronized (watches) {
            for (Watch w : watches) {
                if (w.path.isEmpty() || path.isEmpty() || w.path.equals(path)
                        || w.path.startsWith(path + "/") || path.startsWith(w.path + "/")) {
                    hit.add(w);
                }
            }
        }
        for (Watch w : hit) {
            post(w);
        }
    }

    private static void post(final Watch watch) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (watch.removed) {
                return;
            }
            Object value = tree.get(watch.path);
            if (watch.delivered && Objects.equals(value, watch.last)) {
                return;
            }
            watch.delivered = true;
            watch.last = value;
            watch.onValue.accept(value);
        });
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

    /** The tree in this process's memory. */
    private static final class MemoryTree implements Tree {
        private final Map<String, Object> root = new TreeMap<>();
        private Consumer<String> changedPath = path -> { };

        @Override
        public synchronized Object get(String path) {
            Object node = root;
            for (String key : keys(path)) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
            }
            return copy(node);
        }

        @Override
        public void set(String path, Object value) {
            synchronized (this) {
                String[] keys = keys(path);
                if (keys.length == 0) {
                    root.clear();
                    if (value instanceof Map) {
                        root.putAll(asMap(value));
                    }
                } else {
                    setIn(root, keys, 0, value);
                }
            }
            changedPath.accept(child("", path));
        }

        @Override
        public void onChange(Consumer<String> changedPath) {
            this.changedPath = changedPath;
        }

        private static void setIn(Map<String, Object> node, String[] keys, int i, Object value) {
            if (i == keys.length - 1) {
                if (value == null) {
                    node.remove(keys[i]);
                } else {
                    node.put(keys[i], value);
                }
                return;
            }
            Object child = node.get(keys[i]);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new TreeMap<String, Object>();
                node.put(keys[i], child);
            }
            setIn(asMap(child), keys, i + 1, value);
            if (asMap(child).isEmpty()) {
                node.remove(keys[i]);
            }
        }

        private static Object copy(Object node) {
            if (!(node instanceof Map)) {
                return node;
            }
            Map<String, Object> copy = new TreeMap<>();
            for (Map.Entry<String, Object> e : asMap(node).entrySet()) {
                copy.put(e.getKey(), copy(e.getValue()));
            }
            return copy.isEmpty() ? null : copy;
        }

        @SuppressWarnings("unchecked")
        private static Map<String, Object> asMap(Object node) {
            return (Map<String, Object>) node;
        }
    }
}
