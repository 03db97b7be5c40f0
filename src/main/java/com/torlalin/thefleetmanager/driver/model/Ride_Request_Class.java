/*
 * Plain holder of seven strings, set and read through bean accessors. It declares no constructor,
 * so the default one leaves every field null until a setter runs.
 */
package com.torlalin.thefleetmanager.driver.model;

/**
 * One pending ride request as Ride_Requests lists it. All values are the backend's text.
 */
public class Ride_Request_Class {

    /**
     * Unlike the upcoming and cancelled ride classes, this one has no ride_status and no
     * Parcelable support. Instances therefore cannot be put into an Intent or Bundle as objects.
     */
    private String booking_id;
    private String book_date;
    private String book_time;
    private String source_address;
    private String dest_address;
    private String journey_date;
    private String journey_time;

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
}
