/*
 * Replaces Geocoder under Robolectric so that reverse lookups return real addresses:
 * getFromLocation queries the Google geocoding web API for the coordinates and turns each result's
 * formatted_address into an Address.
 */
package com.torlalin.thefleetmanager;

import android.location.Address;
import android.location.Geocoder;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Geocoder for the tests (Robolectric's finds nothing): reverse lookups answered by
 * Google's geocoding web API, here the backend stand-in, as the platform's provider would.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    /**
     * Answering true lets code that checks Geocoder.isPresent go on to geocode.
     */
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws Exception {
        List<Address> addresses = new ArrayList<>();
        // A failed request or a body without a results array throws out to the caller instead of
        // returning an empty list.
        try (InputStream in = new URL("https://maps.googleapis.com/maps/api/geocode/json?latlng=" + latitude + "," + longitude).openStream()) {
            JSONArray results = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("results");
            for (int i = 0; i < results.length() && i < maxResults; i++) {
                Address address = new Address(Locale.US);
                address.setAddressLine(0, results.getJSONObject(i).getString("formatted_address"));
                address.setLatitude(latitude);
                address.setLongitude(longitude);
                addresses.add(address);
            }
        }
        return addresses;
    }
}
