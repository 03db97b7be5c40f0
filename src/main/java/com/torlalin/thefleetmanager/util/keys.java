/*
 * Loads native-lib when the class is first used and returns a string from native code.
 */
package com.torlalin.thefleetmanager.util;

public class keys {
    static {
        System.loadLibrary("native-lib");
    }

    public static native String getSecretKey();
}
