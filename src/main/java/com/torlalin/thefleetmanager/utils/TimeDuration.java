/*
 * Carries one elapsed time expressed four ways (seconds, minutes, hours, days) as strings, so it
 * can pass between Android components in a Parcel. The counts arrive already computed, and no
 * conversion between units happens here.
 */
package com.torlalin.thefleetmanager.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeDuration implements Parcelable {
    private String diffInSeconds;
    private String diffInMinutes;
    private String diffInHours;
    private String diffInDays;

    /**
     * Each Long is stored as its decimal text, and a null argument throws NullPointerException.
     */
    public TimeDuration(Long diffInSeconds, Long diffInMinutes, Long diffInHours, Long diffInDays) {

        this.diffInSeconds =diffInSeconds.toString();
        this.diffInMinutes =diffInMinutes.toString();
        this.diffInHours =diffInHours.toString();
        this.diffInDays =diffInDays.toString();

    }

    /**
     * Leaves all four fields null. writeString accepts null, so such an instance can still be
     * parcelled.
     */
    public TimeDuration() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other would swap values between units.
     */
    protected TimeDuration(Parcel in) {
        diffInSeconds = in.readString();
        diffInMinutes = in.readString();
        diffInHours = in.readString();
        diffInDays = in.readString();
    }

    public static final Creator<TimeDuration> CREATOR = new Creator<TimeDuration>() {
        @Override
        public TimeDuration createFromParcel(Parcel in) {
            return new TimeDuration(in);
        }

        @Override
        public TimeDuration[] newArray(int size) {
            return new TimeDuration[size];
        }
    };

    public String getDiffInSeconds() {
        return diffInSeconds;
    }

    /**
     * Unlike the other setters, this one takes a Long and stores its text form.
     */
    public void setDiffInSeconds(Long diffInSeconds) {
        this.diffInSeconds = diffInSeconds.toString();
    }

    public String getDiffInMinutes() {
        return diffInMinutes;
    }

    public void setDiffInMinutes(String diffInMinutes) {
        this.diffInMinutes = diffInMinutes;
    }

    public String getDiffInHours() {
        return diffInHours;
    }

    public void setDiffInHours(String diffInHours) {
        this.diffInHours = diffInHours;
    }

    public String getDiffInDays() {
        return diffInDays;
    }

    public void setDiffInDays(String diffInDays) {
        this.diffInDays = diffInDays;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(diffInSeconds);
        dest.writeString(diffInMinutes);
        dest.writeString(diffInHours);
        dest.writeString(diffInDays);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parcelled values.
        return 0;
    }
}
