/*
 * Stand-in for the Google Maps SDK's Marker (not served): a marker kept by the stand-in GoogleMap.
 * It can be moved and removed; its icon and anchor stay as the options gave them.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> owner;
    private final MarkerOptions options;
    private LatLng position;

    /** Called by the stand-in GoogleMap; owner is its marker list, which remove() leaves. */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        this.options = options;
        this.owner = owner;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        owner.remove(this);
    }
}
