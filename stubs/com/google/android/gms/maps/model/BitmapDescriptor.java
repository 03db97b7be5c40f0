/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor (not served): names the drawable resource a
 * marker shows.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
