/*
 * Parcelable record of one upcoming ride, built either empty and filled through setters or rebuilt
 * from a Parcel. The Parcel constructor and writeToParcel handle the same eight strings in the
 * same order. CREATOR is the static factory Android looks up to recreate instances, so a ride can
 * be passed between screens in Intent extras.
 */
package com.torlalin.thefleetmanager.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Upcoming_Ride_Class implements Parcelable {

    private String booking_id;
    private String book_date;
    private String book_time;
    private String source_address;
    private String dest_address;
    private String journey_date;
    private String journey_time;
    private String ride_status;

    /**
     * Every field stays null until its setter is called.
     */
    public Upcoming_Ride_Class() {
    }

    /**
     * Must read in the same order writeToParcel writes. A field added on one side only would shift
     * each following value by one position.
     */
    public Upcoming_Ride_Class(Parcel in) {
        booking_id = in.readString();
        book_date = in.readString();
        book_time = in.readString();
        source_address = in.readString();
        dest_address = in.readString();
        journey_date = in.readString();
        journey_time = in.readString();
        ride_status = in.readString();
    }

    /**
     * Parcelable requires this static field; newArray returns an array holding only nulls.
     */
    public static final Creator<Upcoming_Ride_Class> CREATOR = new Creator<Upcoming_Ride_Class>() {
        @Override
        public Upcoming_Ride_Class createFromParcel(Parcel in) {
            return new Upcoming_Ride_Class(in);
        }

        @Override
        public Upcoming_Ride_Class[] newArray(int size) {
            return new Upcoming_Ride_Class[size];
        }
    };

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getBook_date() {
        return book_date;
    }

    public void setBook_date(String book_date) {
        this.book_date = book_date;
    }

    public String getBook_time() {
        return book_time;
    }

    public void setBook_time(String book_time) {
        this.book_time = book_time;
    }

    public String getSource_address() {
        return source_address;
    }

    public void setSource_address(String source_address) {
        this.source_address = source_address;
    }

    public String getDest_address() {
        return dest_address;
    }

    public void setDest_address(String dest_address) {
        this.dest_address = dest_address;
    }

    public String getJourney_date() {
        return journey_date;
    }

    public void setJourney_date(String journey_date) {
        this.journey_date = journey_date;
    }

    public String getJourney_time() {
        return journey_time;
    }

    public void setJourney_time(String journey_time) {
        this.journey_time = journey_time;
    }

    public String getRide_status() {
        return ride_status;
    }

    public void setRide_status(String ride_status) {
        this.ride_status = ride_status;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed: writeString stores null and readString gives it back unchanged.
        dest.writeString(booking_id);
        dest.writeString(book_date);
        dest.writeString(book_time);
        dest.writeString(source_address);
        dest.writeString(dest_address);
        dest.writeString(journey_date);
        dest.writeString(journey_time);
        dest.writeString(ride_status);
    }
}
