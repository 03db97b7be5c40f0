/*
 * Stand-in for the Google Maps SDK (not served). There is one renderer here (the stand-in
 * GoogleMap keeps state and draws nothing); initialize reports the requested renderer to the
 * callback at once.
 */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context, Renderer preferredRenderer,
                                              OnMapsSdkInitializedCallback callback) {
        if (callback != null) {
            callback.onMapsSdkInitialized(preferredRenderer != null ? preferredRenderer : Renderer.LATEST);
        }
        return ConnectionResult.SUCCESS;
    }
}
