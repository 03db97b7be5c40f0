/*
 * Part of the backend stand-in (see BackendServer): the push service. What the backend sends to
 * an install's token waits here until that install's Firebase Messaging stand-in fetches it
 * (GET /fcm/poll?token=...), which then hands it to the app's FirebaseMessagingService.
 */
package example.fleetco.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushRelay {
    private final Map<String, List<Map<String, String>>> waiting = new HashMap<>();

    /** Queues one data message for the install holding token; an empty token reaches nobody. */
    public synchronized void send(String token, Map<String, String> data) {
        if (token != null && !token.isEmpty()) {
            waiting.computeIfAbsent(token, t -> new ArrayList<>()).add(data);
        }
    }

    BackendServer.Answer handle(BackendServer.Request request) {
        JSONArray messages = new JSONArray();
        synchronized (this) {
            List<Map<String, String>> list = waiting.remove(request.get("token"));
            if (list != null) {
                for (Map<String, String> data : list) {
                    messages.put(new JSONObject(data));
                }
            }
        }
        return BackendServer.Answer.json(messages);
    }
}
