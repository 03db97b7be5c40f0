/*
 * Stand-in for the Facebook SDK's FacebookException (not served). The stand-in login never fails
 * with one; the app only receives it in FacebookCallback.onError.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
