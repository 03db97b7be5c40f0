/*
 * Carries the full detail of a single ride: the booking with its times and places, a fare
 * breakdown, the driver, and one review. Every member is a String with a plain getter and setter,
 * so the object is filled field by field and nothing is computed or checked between fields. Fields
 * are declared in two blocks, the second after the first group of accessors, which does not affect
 * behavior.
 */
package com.torlalin.thefleetmanager.user.model;

public class SingleRideHistoryClass {

    private String booking_id;
    private String user_id;
    private String source_address;
    private String dest_address;
    private String source_time;
    private String dest_time;
    private String book_date;
    private String book_time;
    private String driving_time;
    /**
     * Both ride_amount and amount exist, and the class keeps them independent, never making one
     * match the other.
     */
    private String ride_amount;
    private String total_kms;
    private String amount;


    /**
     * Getters return the stored reference, which is null when the matching setter was never
     * called.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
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

    public String getSource_time() {
        return source_time;
    }

    public void setSource_time(String source_time) {
        this.source_time = source_time;
    }

    public String getDest_time() {
        return dest_time;
    }

    public void setDest_time(String dest_time) {
        this.dest_time = dest_time;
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

    /**
     * Second field block, holding status, driver details and review data; declaring fields after
     * methods is legal Java and changes nothing at runtime.
     */
    private String ride_status;
    private String driver_id;
    private String driver_name;
    /**
     * profile_pic sits with the driver fields and is separate from single_review_profile_pic;
     * setting one leaves the other untouched.
     */
    private String profile_pic;
    /**
     * Ratings are kept as text, so averaging or star display needs parsing, and nothing limits the
     * range.
     */
    private String ratings;
    /**
     * The single_review_* fields describe one review with its own user and booking ids; nothing
     * ties them to user_id or booking_id above, so a mismatch is stored silently.
     */
    private String single_review_user_id;
    private String single_review_booking_id;
    private String single_review_ratings;
    private String single_review_text;
    private String single_review_date;
    private String single_review_profile_pic;

    /**
     * base_fare and extra_charges are never added to produce amount or ride_amount; for example,
     * setting "100" and "20" still leaves amount null until its own setter is called.
     */
    private String base_fare;
    private String extra_charges;

    public String getRide_status() {
        return ride_status;
    }

    public void setRide_status(String ride_status) {
        this.ride_status = ride_status;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getSingle_review_user_id() {
        return single_review_user_id;
    }

    public void setSingle_review_user_id(String single_review_user_id) {
        this.single_review_user_id = single_review_user_id;
    }

    public String getSingle_review_booking_id() {
        return single_review_booking_id;
    }

    public void setSingle_review_booking_id(String single_review_booking_id) {
        this.single_review_booking_id = single_review_booking_id;
    }

    public String getSingle_review_ratings() {
        return single_review_ratings;
    }

    public void setSingle_review_ratings(String single_review_ratings) {
        this.single_review_ratings = single_review_ratings;
    }

    public String getSingle_review_text() {
        return single_review_text;
    }

    public void setSingle_review_text(String single_review_text) {
        this.single_review_text = single_review_text;
    }

    public String getSingle_review_date() {
        return single_review_date;
    }

    public void setSingle_review_date(String single_review_date) {
        this.single_review_date = single_review_date;
    }

    public String getSingle_review_profile_pic() {
        return single_review_profile_pic;
    }

    public void setSingle_review_profile_pic(String single_review_profile_pic) {
        this.single_review_profile_pic = single_review_profile_pic;
    }

    public String getBase_fare() {
        return base_fare;
    }

    public void setBase_fare(String base_fare) {
        this.base_fare = base_fare;
    }

    /**
     * The ride_amount accessors sit near the fare fields rather than beside their declaration, and
     * accessor order has no effect.
     */
    public String getRide_amount() {
        return ride_amount;
    }

    public void setRide_amount(String ride_amount) {
        this.ride_amount = ride_amount;
    }

    public String getExtra_charges() {
        return extra_charges;
    }

    public void setExtra_charges(String extra_charges) {
        this.extra_charges = extra_charges;
    }
}
