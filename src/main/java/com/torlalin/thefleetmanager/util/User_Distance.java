/*
 * Carries one trip distance reading to DatabaseHandler.insertDist_Data as six strings: two
 * coordinate pairs and two distance values. It does no parsing or validation, and every field
 * starts as null. Each matching table column is NOT NULL, so all six setters must be called before
 * the object is stored, or the insert writes nothing.
 */
package com.torlalin.thefleetmanager.util;

public class User_Distance {
    private String first_lat;
    private String first_long;
    private String current_lat;
    private String current_long;
    private String twop_distance;
    private String total_distance;

    public String getFirst_lat() {
        return first_lat;
    }

    public void setFirst_lat(String first_lat) {
        this.first_lat = first_lat;
    }

    public String getFirst_long() {
        return first_long;
    }

    public void setFirst_long(String first_long) {
        this.first_long = first_long;
    }

    public String getCurrent_lat() {
        return current_lat;
    }

    public void setCurrent_lat(String current_lat) {
        this.current_lat = current_lat;
    }

    public String getCurrent_long() {
        return current_long;
    }

    public void setCurrent_long(String current_long) {
        this.current_long = current_long;
    }

    public String getTwop_distance() {
        return twop_distance;
    }

    public void setTwop_distance(String twop_distance) {
        this.twop_distance = twop_distance;
    }

    public String getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(String total_distance) {
        this.total_distance = total_distance;
    }
}
