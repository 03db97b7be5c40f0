package com.torlalin.thefleetmanager.utils;

/**
 * Called by Clock on the main thread once a second with the time since the clock started, split
 * into seconds (0-59), minutes (0-59), hours (0-23) and whole days.
 */
public interface OnClockTickListner {
    void OnSecondTick(Integer sec, Integer min, Integer hrs, Integer days);
}
