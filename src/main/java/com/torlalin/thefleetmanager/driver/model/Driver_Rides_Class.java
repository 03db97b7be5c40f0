/*
 * Groups a driver's rides into three lists, upcoming, completed and cancelled, behind plain
 * getters and setters. It declares itself Parcelable and has a CREATOR so the platform can rebuild
 * it from a Parcel.
 */
package com.torlalin.thefleetmanager.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Driver_Rides_Class implements Parcelable {


    /**
     * Each list stays null until its setter runs. The setters store the caller's list reference,
     * so later changes to that list show through the getter.
     */
    private List<Upcoming_Ride_Class> upcoming_ride_classes;
    private List<Completed_Ride_Class> completed_ride_classes;
    private List<Cancelled_Ride_Class> cancelled_ride_classes;

    public Driver_Rides_Class() {

    }

    public Driver_Rides_Class(Parcel in) {
    }

    /**
     * Hands each Parcel to the Parcel constructor and builds typed arrays for newArray.
     */
    public static final Creator<Driver_Rides_Class> CREATOR = new Creator<Driver_Rides_Class>() {
        @Override
        public Driver_Rides_Class createFromParcel(Parcel in) {
            return new Driver_Rides_Class(in);
        }

        @Override
        public Driver_Rides_Class[] newArray(int size) {
            return new Driver_Rides_Class[size];
        }
    };

    public List<Upcoming_Ride_Class> getUpcoming_ride_classes() {
        return upcoming_ride_classes;
    }

    public void setUpcoming_ride_classes(List<Upcoming_Ride_Class> upcoming_ride_classes) {
        this.upcoming_ride_classes = upcoming_ride_classes;
    }

    public List<Completed_Ride_Class> getCompleted_ride_classes() {
        return completed_ride_classes;
    }

    public void setCompleted_ride_classes(List<Completed_Ride_Class> completed_ride_classes) {
        this.completed_ride_classes = completed_ride_classes;
    }

    public List<Cancelled_Ride_Class> getCancelled_ride_classes() {
        return cancelled_ride_classes;
    }

    public void setCancelled_ride_classes(List<Cancelled_Ride_Class> cancelled_ride_classes) {
        this.cancelled_ride_classes = cancelled_ride_classes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
