/*
 * Reads a Directions-style JSON response, walking routes, then legs, then steps. parse decodes
 * each step's encoded polyline into points and stores them as maps of "lat" and "lng" strings,
 * while getDistanceTime collects the human-readable distance and duration text of every leg. Both
 * methods catch every exception and return whatever they had gathered up to that point, so
 * malformed input gives a partial or empty list rather than an error.
 */
package com.torlalin.thefleetmanager.utils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsJSONParser {

    public List<List<HashMap<String, String>>> parse(JSONObject jObject){
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        // first create JsonArray for routes
        JSONArray jRoutes;
        JSONArray jLegs;
        JSONArray jSteps;
        try {
            jRoutes = jObject.getJSONArray("routes");
            // lopp through all routes
            for (int i=0; i<jRoutes.length(); i++){
                jLegs = ((JSONObject)jRoutes.get(i)).getJSONArray("legs");
                List path = new ArrayList<>();
                // lopp through all Legs
                for (int j=0; j<jLegs.length(); j++){
                    jSteps = ((JSONObject)jLegs.get(j)).getJSONArray("steps");
                    // lopp through all steps
                    for (int k=0; k<jSteps.length(); k++){
                        String polyline;
                        // Each step carries its shape as an encoded string under polyline.points,
                        // expanded into coordinates by decodePoly.
                        polyline = (String) ((JSONObject)((JSONObject)jSteps.get(k)).get("polyline")).get("points");
                        List list = decodePoly(polyline);
                        // lopp through all points in one Step
                        for (int l=0; l<list.size(); l++){
                            HashMap<String, String> hm = new HashMap<>();
                            // Coordinates are kept as decimal strings made by Double.toString, so
                            // consumers must parse them back.
                            hm.put("lat", Double.toString(((LatLng)list.get(l)).latitude));
                            hm.put("lng", Double.toString(((LatLng)list.get(l)).longitude));
                            path.add(hm);
                        }
                    }
                    routes.add(path);
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }catch (Exception e){
        }
        return routes;
    }

    /**
     * Each value is a run of characters, each minus 63 giving a 5-bit chunk plus a continuation
     * bit 0x20, collected least significant chunk first. An odd result means a negative delta: '@'
     * gives 1, which becomes ~0 = -1, while 'A' gives 2, which becomes +1. Deltas are added to
     * running totals and divided by 1E5, so that 'A' alone moves a coordinate by 0.00001.
     */
    private List decodePoly(String encoded) {
        List poly = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        // Each pass reads one latitude and then one longitude, so the string must hold complete
        // pairs; a truncated string runs charAt past its end and throws
        // StringIndexOutOfBoundsException, which parse's catch-all absorbs.
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;


            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            LatLng p = new LatLng((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            poly.add(p);
        }

        return poly;
    }

    /**
     * The returned list alternates per leg, distance text then duration text, so a route with two
     * legs yields four entries in that order.
     */
    public List<String> getDistanceTime(JSONObject jObject){
        List<String> routes = new ArrayList<>();
        // first create JsonArray for routes
        JSONArray jRoutes;
        JSONArray jLegs;
        try {
            jRoutes = jObject.getJSONArray("routes");
            // lopp through all routes
            for (int i=0; i<jRoutes.length(); i++){
                jLegs = ((JSONObject)jRoutes.get(i)).getJSONArray("legs");
                // lopp through all Legs
                for (int j=0; j<jLegs.length(); j++){
                    routes.add(((JSONObject) jLegs.get(j)).getJSONObject("distance")
                            .get("text").toString());
                    routes.add(((JSONObject) jLegs.get(j)).getJSONObject("duration")
                            .get("text").toString());
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }catch (Exception e){
        }
        return routes;
    }
}
