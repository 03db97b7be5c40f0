package com.torlalin.thefleetmanager.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts seconds on the main looper from the moment it is created, starting at start_seconds, and
 * tells every added listener once a second. StopTick ends the counting for good. The context is
 * not kept.
 */
public class Clock {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnClockTickListner> listners = new ArrayList<>();
    private long elapsed_seconds;
    private boolean is_running = true;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!is_running) {
                return;
            }
            elapsed_seconds++;
            int sec = (int) (elapsed_seconds % 60);
            int min = (int) (elapsed_seconds / 60 % 60);
            int hrs = (int) (elapsed_seconds / 3600 % 24);
            int days = (int) (elapsed_seconds / 86400);
            // A copy, so a listener may add another one while being told.
            for (OnClockTickListner listner : new ArrayList<>(listners)) {
                listner.OnSecondTick(sec, min, hrs, days);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public Clock(Context context, int start_seconds) {
        this.elapsed_seconds = start_seconds;
        handler.postDelayed(ticker, 1000);
    }

    public void AddClockTickListner(OnClockTickListner listner) {
        listners.add(listner);
    }

    public void StopTick() {
        is_running = false;
        handler.removeCallbacks(ticker);
        listners.clear();
    }
}
