/*
 * Part of the backend stand-in (see BackendServer): the state the modules share, kept in memory.
 * Users and rides are JSON records holding the keys the app reads; settings, country codes,
 * drivers and places come from the data files in data/.
 */
package example.fleetco.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Store {
    /** Every account by user_id: passengers registered through the app, drivers from data/drivers.json. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** Every ride by booking_id. */
    public final Map<String, JSONObject> rides = new LinkedHashMap<>();
    /** Uploaded pictures by file name, served under /fleet/uploads/. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    public final JSONObject settings;
    public final JSONArray codes;
    public final JSONArray places;
    private final AtomicInteger ids = new AtomicInteger(100);

    Store(String dataDir) throws IOException {
        try {
            settings = new JSONObject(read(dataDir, "settings.json"));
            codes = new JSONArray(read(dataDir, "codes.json"));
            places = new JSONArray(read(dataDir, "places.json"));
            JSONArray drivers = new JSONArray(read(dataDir, "drivers.json"));
            for (int i = 0; i < drivers.length(); i++) {
                JSONObject driver = drivers.getJSONObject(i);
                users.put(driver.getString("user_id"), driver);
            }
        } catch (JSONException e) {
            throw new IOException("bad data file in " + dataDir, e);
        }
    }

    private static String read(String dir, String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get(dir, name)), StandardCharsets.UTF_8);
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** The account holding this api_token, or null. */
    public synchronized JSONObject byToken(String apiToken) {
        for (JSONObject user : users.values()) {
            if (!apiToken.isEmpty() && apiToken.equals(user.optString("api_token"))) {
                return user;
            }
        }
        return null;
    }

    /** The account with this e-mail address, or null. */
    public synchronized JSONObject byEmail(String email) {
        for (JSONObject user : users.values()) {
            if (email.equalsIgnoreCase(user.optString("emailid"))) {
                return user;
            }
        }
        return null;
    }
}
