/*
 * Stand-in for the Google Maps SDK's CameraUpdate (not served): a move to a point (keeping the
 * zoom unless one is given) or to a bounds fitted into the map's size.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private static final double TILE_DP = 256, MAX_ZOOM = 21;
    private final LatLng target;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, LatLngBounds bounds, int padding) {
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The new camera after this update on a map of widthDp x heightDp (0 when not laid out). */
    CameraPosition apply(CameraPosition from, float widthDp, float heightDp) {
        if (bounds == null) {
            return new CameraPosition(target, from.zoom, from.tilt, from.bearing);
        }
        float zoom = from.zoom;
        double w = widthDp - 2 * padding, h = heightDp - 2 * padding;
        if (w > 0 && h > 0) {
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            if (lngSpan < 0) {
                lngSpan += 360;
            }
            // Web Mercator: the world is TILE_DP * 2^zoom wide and high.
            double ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
            double zx = log2(w * 360 / (TILE_DP * Math.max(lngSpan, 1e-9)));
            double zy = log2(h / (TILE_DP * Math.max(ySpan, 1e-9)));
            zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zx, zy)));
        }
        return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + rad / 2)) / (2 * Math.PI);
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
