/*
 * Stand-in for the Places SDK's PlacesClient (not served). The app calls none of its requests.
 */
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
