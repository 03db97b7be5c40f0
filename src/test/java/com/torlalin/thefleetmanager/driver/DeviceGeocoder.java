package com.torlalin.thefleetmanager.driver;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Geocoder for the tests: as a phone's does, it asks Google's geocoding (here the
 * backend stand-in's) for the address at a position.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) throws Exception {
        JSONArray results = new JSONObject(Drive.get("https://maps.googleapis.com/maps/api/geocode/json?latlng=" + lat + "," + lng))
                .getJSONArray("results");
        if (results.length() == 0) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.US);
        address.setAddressLine(0, results.getJSONObject(0).getString("formatted_address"));
        address.setLatitude(lat);
        address.setLongitude(lng);
        return Collections.singletonList(address);
    }
}
