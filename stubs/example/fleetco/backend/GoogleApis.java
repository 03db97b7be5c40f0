/*
 * Part of the backend stand-in (see BackendServer): Google's web APIs that the app calls by URL
 * (maps.googleapis.com): Geocoding (address= and latlng=), Distance Matrix, Directions and Place
 * Autocomplete, in Google's JSON format with the keys the app reads. Answers are computed from the
 * request: names and addresses are looked up in the place list (data/places.json), a "lat,lng"
 * text is taken as it is, distances are great-circle distances times a road factor and durations
 * come from a set speed.
 */
package example.fleetco.backend;

import example.fleetco.backend.BackendServer.Answer;
import example.fleetco.backend.BackendServer.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class GoogleApis {
    private static final double ROAD_FACTOR = 1.3;
    private static final double SPEED_MPS = 30 / 3.6;
    /** Reverse geocoding finds nothing farther than this from every place. */
    private static final double NEAREST_MAX_M = 50_000;
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");

    /** A resolved point: coordinates and the address Google would give for it. */
    private record Point(double lat, double lng, String address) {
    }

    private final BackendServer server;

    GoogleApis(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.google.put("/maps/api/geocode/json", this::geocode);
        server.google.put("/maps/api/distancematrix/json", this::distanceMatrix);
        server.google.put("/maps/api/directions/json", this::directions);
        server.google.put("/maps/api/place/autocomplete/json", this::autocomplete);
    }

    /** {results: [{formatted_address, geometry: {location: {lat, lng}}, place_id}], status}. */
    private Answer geocode(Request r) throws JSONException {
        List<Integer> found = new ArrayList<>();
        Point coords = coordinates(r.get("latlng"));
        if (coords != null) {
            int nearest = nearest(coords.lat, coords.lng);
            if (nearest >= 0) {
                found.add(nearest);
            }
        } else if (!r.get("address").isBlank()) {
            found = matches(r.get("address"));
        } else {
            return Answer.json(new JSONObject().put("results", new JSONArray()).put("status", "INVALID_REQUEST"));
        }
        JSONArray results = new JSONArray();
        coords = coordinates(r.get("address"));
        if (coords != null) {
            results.put(result(coords.address, coords.lat, coords.lng, null));
        }
        for (int i : found) {
            JSONObject place = place(i);
            results.put(result(place.getString("address"), place.getDouble("lat"), place.getDouble("lng"), placeId(i)));
        }
        return Answer.json(new JSONObject().put("results", results).put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS"));
    }

    private static JSONObject result(String address, double lat, double lng, String placeId) throws JSONException {
        JSONObject location = new JSONObject().put("lat", round(lat)).put("lng", round(lng));
        return new JSONObject().put("formatted_address", address)
                .put("geometry", new JSONObject().put("location", location)).putOpt("place_id", placeId);
    }

    /** {rows: [{elements: [{status, distance: {text, value}, duration: {text, value}}]}], status}. */
    private Answer distanceMatrix(Request r) throws JSONException {
        if (r.get("origins").isBlank() || r.get("destinations").isBlank()) {
            return Answer.json(new JSONObject().put("rows", new JSONArray()).put("status", "INVALID_REQUEST"));
        }
        JSONArray rows = new JSONArray();
        for (String origin : r.get("origins").split("\\|")) {
            Point from = resolve(origin);
            JSONArray elements = new JSONArray();
            for (String destination : r.get("destinations").split("\\|")) {
                Point to = resolve(destination);
                if (from == null || to == null) {
                    elements.put(new JSONObject().put("status", "NOT_FOUND"));
                } else {
                    elements.put(measure(roadMeters(from, to)).put("status", "OK"));
                }
            }
            rows.put(new JSONObject().put("elements", elements));
        }
        return Answer.json(new JSONObject().put("rows", rows).put("status", "OK"));
    }

    /**
     * {routes: [{legs: [{distance, duration, steps: [{polyline: {points}}]}], overview_polyline}],
     * status}: a straight route cut into steps of about a kilometre.
     */
    private Answer directions(Request r) throws JSONException {
        Point from = resolve(r.get("origin"));
        Point to = resolve(r.get("destination"));
        if (from == null || to == null) {
            return Answer.json(new JSONObject().put("routes", new JSONArray()).put("status", "NOT_FOUND"));
        }
        double meters = roadMeters(from, to);
        int parts = (int) Math.max(1, Math.min(10, Math.round(meters / 1000)));
        JSONArray steps = new JSONArray();
        List<double[]> all = new ArrayList<>();
        for (int i = 0; i < parts; i++) {
            List<double[]> step = List.of(along(from, to, (double) i / parts), along(from, to, (double) (i + 1) / parts));
            steps.put(new JSONObject().put("polyline", new JSONObject().put("points", encode(step))));
            all.add(step.get(0));
        }
        all.add(along(from, to, 1));
        JSONObject leg = measure(meters).put("steps", steps);
        JSONObject route = new JSONObject().put("legs", new JSONArray().put(leg))
                .put("overview_polyline", new JSONObject().put("points", encode(all)));
        return Answer.json(new JSONObject().put("routes", new JSONArray().put(route)).put("status", "OK"));
    }

    /** {predictions: [{description, place_id}], status}: at most five places whose name or address holds the input. */
    private Answer autocomplete(Request r) throws JSONException {
        JSONArray predictions = new JSONArray();
        for (int i : matches(r.get("input"))) {
            if (predictions.length() == 5) {
                break;
            }
            JSONObject place = place(i);
            predictions.put(new JSONObject().put("description", place.getString("name") + ", " + place.getString("address"))
                    .put("place_id", placeId(i)));
        }
        String status = r.get("input").isBlank() ? "INVALID_REQUEST" : predictions.length() > 0 ? "OK" : "ZERO_RESULTS";
        return Answer.json(new JSONObject().put("predictions", predictions).put("status", status));
    }

    /** Distance and duration objects with Google's texts, e.g. "5.2 km" and "12 mins". */
    private static JSONObject measure(double meters) throws JSONException {
        long m = Math.round(meters);
        long seconds = Math.round(meters / SPEED_MPS);
        return new JSONObject()
                .put("distance", new JSONObject().put("text", distanceText(m)).put("value", m))
                .put("duration", new JSONObject().put("text", durationText(seconds)).put("value", seconds));
    }

    private static String distanceText(long m) {
        if (m < 1000) {
            return Math.max(1, m) + " m";
        }
        return m < 100_000 ? String.format(Locale.US, "%.1f km", m / 1000.0) : String.format(Locale.US, "%,d km", Math.round(m / 1000.0));
    }

    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long days = minutes / 1440, hours = minutes % 1440 / 60, mins = minutes % 60;
        if (days > 0) {
            return unit(days, "day") + (hours > 0 ? " " + unit(hours, "hour") : "");
        }
        if (hours > 0) {
            return unit(hours, "hour") + (mins > 0 ? " " + unit(mins, "min") : "");
        }
        return unit(mins, "min");
    }

    private static String unit(long n, String name) {
        return n + " " + name + (n == 1 ? "" : "s");
    }

    /** A "lat,lng" text as it is, else the best matching place; null when neither. */
    private Point resolve(String text) throws JSONException {
        Point coords = coordinates(text);
        if (coords != null) {
            return coords;
        }
        List<Integer> found = matches(text);
        if (found.isEmpty()) {
            return null;
        }
        JSONObject place = place(found.get(0));
        return new Point(place.getDouble("lat"), place.getDouble("lng"), place.getString("address"));
    }

    private static Point coordinates(String text) {
        Matcher m = LAT_LNG.matcher(text);
        if (!m.matches()) {
            return null;
        }
        double lat = Double.parseDouble(m.group(1)), lng = Double.parseDouble(m.group(2));
        return Math.abs(lat) > 90 || Math.abs(lng) > 180 ? null : new Point(lat, lng, m.group(1) + "," + m.group(2));
    }

    /**
     * Indexes of the places matching the text (case and punctuation ignored), best first: the
     * name, address or both exactly, then name and address holding the text, then the text
     * holding the name or address.
     */
    private List<Integer> matches(String text) throws JSONException {
        String q = normal(text);
        List<Integer> found = new ArrayList<>();
        if (q.isEmpty()) {
            return found;
        }
        for (int score = 3; score > 0; score--) {
            for (int i = 0; i < server.store.places.length(); i++) {
                JSONObject place = place(i);
                String name = normal(place.getString("name")), address = normal(place.getString("address"));
                String both = name + " " + address;
                int s = q.equals(name) || q.equals(address) || q.equals(both) ? 3
                        : both.contains(q) ? 2 : q.contains(name) || q.contains(address) ? 1 : 0;
                if (s == score) {
                    found.add(i);
                }
            }
        }
        return found;
    }

    private static String normal(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }

    /** The index of the place nearest to the point, or -1 when none is within NEAREST_MAX_M. */
    private int nearest(double lat, double lng) throws JSONException {
        int best = -1;
        double bestM = NEAREST_MAX_M;
        for (int i = 0; i < server.store.places.length(); i++) {
            double m = meters(lat, lng, place(i).getDouble("lat"), place(i).getDouble("lng"));
            if (m <= bestM) {
                best = i;
                bestM = m;
            }
        }
        return best;
    }

    private JSONObject place(int i) throws JSONException {
        return server.store.places.getJSONObject(i);
    }

    private static String placeId(int i) {
        return "place-" + i;
    }

    private static double roadMeters(Point a, Point b) {
        return ROAD_FACTOR * meters(a.lat, a.lng, b.lat, b.lng);
    }

    /** Great-circle distance (haversine). */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    private static double[] along(Point a, Point b, double f) {
        return new double[] {a.lat + (b.lat - a.lat) * f, a.lng + (b.lng - a.lng) * f};
    }

    private static double round(double degrees) {
        return Math.round(degrees * 1e7) / 1e7;
    }

    /** Google's encoded polyline: per point the lat and lng deltas in 1e-5 degrees, 5-bit chunks plus 63. */
    private static String encode(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            chunks(out, lat - lastLat);
            chunks(out, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void chunks(StringBuilder out, long delta) {
        long v = delta < 0 ? ~(delta << 1) : delta << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
