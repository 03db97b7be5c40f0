/*
 * Carries the text fields of one finished ride and lets Android pass it between components as a
 * Parcelable. The Parcel constructor and writeToParcel move thirteen strings in one fixed order,
 * and CREATOR is the hook the platform uses to rebuild single instances and arrays from a Parcel.
 * The getters and setters expose the fields as they are. No value is parsed or checked, so dates,
 * times, distances and amounts stay in whatever text form the caller supplied.
 */
package com.torlalin.thefleetmanager.driver.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Completed_Ride_Class implements Parcelable {

    /**
     * Values are kept as raw strings; a null field is allowed and comes back as null after
     * writeString and readString.
     */
    private String booking_id;
    private String book_date;
    private String book_time;
    private String source_address;
    private String source_time;
    private String dest_address;
    private String dest_time;
    private String driving_time;
    private String total_kms;
    private String amount;
    private String tamount;
    private String journey_date;
    private String journey_time;
    private String ride_status;

    /**
     * Leaves every field null, for callers that fill the object through the setters.
     */
    public Completed_Ride_Class() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them. A Parcel has no field
     * names, so a reordered or missing read shifts every later value; swapping the first two
     * reads, for example, would put book_date into booking_id.
     */
    public Completed_Ride_Class(Parcel in) {
        booking_id = in.readString();
        book_date = in.readString();
        book_time = in.readString();
        source_address = in.readString();
        source_time = in.readString();
        dest_address = in.readString();
        dest_time = in.readString();
        driving_time = in.readString();
        total_kms = in.readString();
        amount = in.readString();
        journey_date = in.readString();
        journey_time = in.readString();
        ride_status = in.readString();
    }

    /**
     * Required by Parcelable: the platform finds this field by name when it unparcels the class,
     * so it must stay public static final and be named CREATOR.
     */
    public static final Creator<Completed_Ride_Class> CREATOR = new Creator<Completed_Ride_Class>() {
        @Override
        public Completed_Ride_Class createFromParcel(Parcel in) {
            return new Completed_Ride_Class(in);
        }

        @Override
        public Completed_Ride_Class[] newArray(int size) {
            return new Completed_Ride_Class[size];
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

    public String getSource_time() {
        return source_time;
    }

    public void setSource_time(String source_time) {
        this.source_time = source_time;
    }

    public String getDest_address() {
        return dest_address;
    }

    public void setDest_address(String dest_address) {
        this.dest_address = dest_address;
    }

    public String getDest_time() {
        return dest_time;
    }

    public void setDest_time(String dest_time) {
        this.dest_time = dest_time;
    }

    public String getDriving_time() {
        return driving_time;
    }

    public void setDriving_time(String driving_time) {
        this.driving_time = driving_time;
    }

    public String getTotal_kms() {
        return total_kms;
    }

    public void setTotal_kms(String total_kms) {
        this.total_kms = total_kms;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, so a new field must go in
        // at the same position in both methods.
        dest.writeString(booking_id);
        dest.writeString(book_date);
        dest.writeString(book_time);
        dest.writeString(source_address);
        dest.writeString(source_time);
        dest.writeString(dest_address);
        dest.writeString(dest_time);
        dest.writeString(driving_time);
        dest.writeString(total_kms);
        dest.writeString(amount);
        dest.writeString(journey_date);
        dest.writeString(journey_time);
        dest.writeString(ride_status);
    }
}
