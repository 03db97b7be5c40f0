/*
 * Passes every received broadcast to the activity supplied at construction by calling that
 * activity's updateActivity. The target is chosen by an instanceof chain over the ride screen
 * classes, and the first matching branch wins. An activity of any other type, or a receiver built
 * with the no-argument constructor (which leaves the field null), ignores every broadcast, since
 * instanceof on null is false.
 */
package com.torlalin.thefleetmanager.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torlalin.thefleetmanager.driver.activities.Driver_Ride_Completed;
import com.torlalin.thefleetmanager.driver.activities.Driver_Ride_Started;
import com.torlalin.thefleetmanager.user.activities.RideCompleted;
import com.torlalin.thefleetmanager.user.activities.Ride_Accepted;
import com.torlalin.thefleetmanager.user.activities.Ride_History;
import com.torlalin.thefleetmanager.user.activities.Ride_Started;
import com.torlalin.thefleetmanager.user.activities.WaitingScreenAcceptRide;

public class KillReceiver extends BroadcastReceiver {
    /**
     * The screen that receives updates; it is null for receivers built without an argument.
     */
    Activity activity;
    private static final String TAG = KillReceiver.class.getSimpleName();
    /**
     * A public no-argument constructor lets the system create the receiver, but such an instance
     * forwards nothing.
     */
    public KillReceiver() {
    }

    public KillReceiver(Activity activity1) {
        activity = activity1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity instanceof Ride_Started) {
            Log.d(TAG, "onReceive: 1");
            ((Ride_Started) activity).updateActivity(intent);
        } else if (activity instanceof RideCompleted) {
            Log.d(TAG, "onReceive: 2");
            ((RideCompleted) activity).updateActivity(intent);
        } else if (activity instanceof Ride_Accepted) {
            Log.d(TAG, "onReceive: 3");
            ((Ride_Accepted) activity).updateActivity(intent);
        } else if (activity instanceof Driver_Ride_Completed) {
            Log.d(TAG, "onReceive: 4");
            ((Driver_Ride_Completed) activity).updateActivity(intent);
        } else if (activity instanceof Ride_Started) {
            Log.d(TAG, "onReceive: 5");
            ((Ride_Started) activity).updateActivity(intent);
        }
        else if (activity instanceof Driver_Ride_Started) {
            Log.d(TAG, "onReceive: 6");
            ((Driver_Ride_Started) activity).updateActivity(intent);
        }
        else if (activity instanceof WaitingScreenAcceptRide) {
            Log.d(TAG, "onReceive: 7");
            ((WaitingScreenAcceptRide) activity).updateActivity(intent);
        } else if (activity instanceof Ride_History){
            Log.d(TAG, "onReceive: 8");
            ((Ride_History) activity).updateActivity(intent);
        }

    }
}
