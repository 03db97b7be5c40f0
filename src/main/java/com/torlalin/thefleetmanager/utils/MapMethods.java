package com.torlalin.thefleetmanager.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.torlalin.thefleetmanager.util.URLConfig;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Route drawing for the map screens. The map and the two flags are kept in static fields, because
 * DownloadTask is created without arguments: a task draws on the map of the MapMethods built most
 * recently. The context is not kept.
 */
public class MapMethods {

    private static final String TAG = "MapMethods";
    private static GoogleMap mMap;
    /**
     * When true, the camera is moved so the whole route fits on the map once it is drawn.
     */
    private static boolean fitRoute;
    /**
     * A ride under way has its route drawn green; a planned one is drawn black.
     */
    private static boolean isRideStarted;

    public MapMethods(Context context, GoogleMap map, boolean fitRoute, boolean isRideStarted) {
        MapMethods.mMap = map;
        MapMethods.fitRoute = fitRoute;
        MapMethods.isRideStarted = isRideStarted;
    }

    /**
     * Directions API request for a driving route between the two points. Returns null when either
     * point is missing, and DownloadTask then draws nothing.
     */
    public String getDirectionsUrl(LatLng origin, LatLng dest) {
        if (origin == null || dest == null) {
            return null;
        }
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        String parameters = str_origin + "&" + str_dest + "&sensor=false&mode=driving&key=" + URLConfig.GOOGLE_API_KEY;
        return "https://maps.googleapis.com/maps/api/directions/json?" + parameters;
    }

    /**
     * Downloads and parses the route in the background, then adds it to the map as one polyline on
     * the main thread. A failed download or an answer with no route draws nothing.
     */
    public static class DownloadTask extends AsyncTask<String, Void, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... url) {
            List<List<HashMap<String, String>>> routes = new ArrayList<>();
            if (url.length == 0 || url[0] == null) {
                return routes;
            }
            try {
                routes = new DirectionsJSONParser().parse(new JSONObject(downloadUrl(url[0])));
            } catch (Exception e) {
                Log.d(TAG, "DownloadTask: " + e.toString());
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
            super.onPostExecute(routes);
            if (mMap == null || routes.isEmpty()) {
                return;
            }
            PolylineOptions lineOptions = new PolylineOptions();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            int count = 0;
            for (List<HashMap<String, String>> path : routes) {
                for (HashMap<String, String> point : path) {
                    LatLng position = new LatLng(Double.parseDouble(point.get("lat")), Double.parseDouble(point.get("lng")));
                    lineOptions.add(position);
                    builder.include(position);
                    count++;
                }
            }
            if (count == 0) {
                return;
            }
            lineOptions.width(10);
            lineOptions.color(isRideStarted ? Color.parseColor("#2E7D32") : Color.BLACK);
            mMap.addPolyline(lineOptions);
            if (fitRoute) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
            }
        }
    }

    private static String downloadUrl(String strUrl) throws Exception {
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(strUrl).openConnection();
        try {
            urlConnection.connect();
            BufferedReader br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            return sb.toString();
        } finally {
            urlConnection.disconnect();
        }
    }
}
