/*
 * Describes one selectable vehicle type, with its id, type and display name, seat count and icon,
 * as a bean with getters and setters.
 */
package com.torlalin.thefleetmanager.user.model;

public class Vehicle_Type {

    /**
     * Fields lack an access modifier, so classes in this package can read or write them directly,
     * bypassing the setters.
     */
    Integer veh_id;
    String vehicle_type;
    String vehicle_displayname;
    Integer no_ofseats;
    String vehicle_icon;

    public Integer getVeh_id() {
        return veh_id;
    }

    public void setVeh_id(Integer veh_id) {
        this.veh_id = veh_id;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getVehicle_displayname() {
        return vehicle_displayname;
    }

    public void setVehicle_displayname(String vehicle_displayname) {
        this.vehicle_displayname = vehicle_displayname;
    }

    /**
     * Returns a boxed Integer that is null until set, and unboxing that null to int throws
     * NullPointerException.
     */
    public Integer getNo_ofseats() {
        return no_ofseats;
    }

    public void setNo_ofseats(Integer no_ofseats) {
        this.no_ofseats = no_ofseats;
    }

    public String getVehicle_icon() {
        return vehicle_icon;
    }

    public void setVehicle_icon(String vehicle_icon) {
        this.vehicle_icon = vehicle_icon;
    }
}
