/*
 * Value holder for one driver position record: the seven-argument constructor fills it in one call
 * when a position is written, and the empty constructor with setters lets the realtime database
 * rebuild it on read.
 */
package com.torlalin.thefleetmanager.user.model;

/**
 * A driver's last known position, written as a whole under User_Locations/<firebase uid>. The
 * getter names give the keys the passenger side reads back: user_id, user_name, user_type,
 * availability, last_updated, latitude and longitude. All values are text.
 */
public class User_Locations {

    private String user_id;
    private String user_name;
    private String user_type;
    private String availability;
    /**
     * Stored as given; this class checks no format for the time or the coordinates.
     */
    private String last_updated;
    private String latitude;
    private String longitude;

    /**
     * Needed by the realtime database to create the object before setting each field.
     */
    public User_Locations() {
    }

    /**
     * All seven parameters are strings in field order, so swapping two of them, such as latitude
     * and longitude, still compiles and stores the values under the wrong keys.
     */
    public User_Locations(String user_id, String user_name, String user_type, String availability,
                          String last_updated, String latitude, String longitude) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_type = user_type;
        this.availability = availability;
        this.last_updated = last_updated;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
