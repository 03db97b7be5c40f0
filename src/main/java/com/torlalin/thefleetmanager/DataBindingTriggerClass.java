/*
 * Declares an empty public class with no fields or methods.
 */
package com.torlalin.thefleetmanager;

public class DataBindingTriggerClass {
}
