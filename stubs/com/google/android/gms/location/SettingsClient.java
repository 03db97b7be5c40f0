/*
 * Stand-in for Google Play services' SettingsClient (not served). The app only declares a field of
 * this type, so it has no members.
 */
package com.google.android.gms.location;

public class SettingsClient {
}
