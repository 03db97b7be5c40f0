/*
 * Holds one past ride as plain text fields, from booking and user ids through pickup and drop-off
 * address and time to distance, fare and status. Every value is a String that is stored and
 * returned unchanged, so callers parse numbers or dates themselves and get null for any field
 * never set.
 */
package com.torlalin.thefleetmanager.user.model;

public class Ride_History_Class {

    private String booking_id;
    private String user_id;
    private String book_date;
    private String book_time;
    private String source_address;
    private String source_time;
    private String dest_address;
    private String dest_time;
    /**
     * Driving time is stored separately from the source and destination times and is not derived
     * from them here.
     */
    private String driving_time;
    /**
     * Distance is kept as text, so summing or comparing rides needs parsing first, and a
     * non-numeric value is not rejected here.
     */
    private String total_kms;
    private String amount;
    /**
     * Status is free text, and this class enforces no set of allowed values.
     */
    private String ride_status;

    public String getBooking_id() {
        return booking_id;
    }

    /**
     * Setters do no validation or trimming, so an empty string or null is stored exactly as given.
     */
    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getRide_status() {
        return ride_status;
    }

    public void setRide_status(String ride_status) {
        this.ride_status = ride_status;
    }
}
