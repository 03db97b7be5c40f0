/*
 * Part of the backend stand-in (see BackendServer): the realtime database's server
 * (https://fleetdb.example). One JSON tree, read and written over REST at <path>.json:
 * GET gives the value there (null when absent), PUT replaces it, PATCH merges children into it,
 * DELETE removes it. The client stand-ins (com.firebase.client, com.google.firebase.database)
 * read, write and watch it through these calls, so every device sees the others' writes.
 */
package example.fleetco.backend;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class RealtimeDb {
    private final JSONObject root = new JSONObject();

    synchronized BackendServer.Answer handle(BackendServer.Request request) throws JSONException {
        String path = request.path.replaceFirst("\\.json$", "").replaceAll("^/+|/+$", "");
        String[] keys = path.isEmpty() ? new String[0] : path.split("/+");
        // Query parameters such as auth, orderBy or shallow and an event-stream Accept header are
        // ignored, so a GET gives one value and never streams, unlike the real database's REST
        // API.
        Object value = request.body.length == 0 ? null
                : new JSONTokener(new String(request.body, StandardCharsets.UTF_8)).nextValue();
        // POST writes nothing here, where the real API adds a child under a generated key; PATCH
        // answers with the whole merged node, not only the data written.
        switch (request.method) {
            case "PUT":
                put(keys, value);
                break;
            case "PATCH":
                if (value instanceof JSONObject) {
                    for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                        String key = it.next();
                        put(child(keys, key), ((JSONObject) value).get(key));
                    }
                }
                break;
            case "DELETE":
                put(keys, null);
                break;
            default:
                break;
        }
        return BackendServer.Answer.json(get(keys));
    }

    private static String[] child(String[] keys, String key) {
        String[] path = java.util.Arrays.copyOf(keys, keys.length + 1);
        path[keys.length] = key;
        return path;
    }

    private Object get(String[] keys) {
        Object node = root;
        for (String key : keys) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return node == null ? JSONObject.NULL : node;
    }

    private void put(String[] keys, Object value) throws JSONException {
        if (value == JSONObject.NULL) {
            value = null;
        }
        if (keys.length == 0) {
            for (Iterator<String> it = root.keys(); it.hasNext(); ) {
                it.next();
                it.remove();
            }
            if (value instanceof JSONObject) {
                for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                    String key = it.next();
                    root.put(key, ((JSONObject) value).get(key));
                }
            }
            return;
        }
        JSONObject node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object next = node.opt(keys[i]);
            if (!(next instanceof JSONObject)) {
                if (value == null) {
                    return;
                }
                next = new JSONObject();
                node.put(keys[i], next);
            }
            node = (JSONObject) next;
        }
        if (value == null || (value instanceof JSONObject && ((JSONObject) value).length() == 0)) {
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], value);
        }
    }
}
