/*
 * Plain holder of an account's values as text, with a no-argument constructor, a getter and setter
 * per field and no checks of its own. Screens fill it one setter at a time from a JSON reply, add
 * values the reply lacks, then hand the same object to the local store and to the realtime
 * database.
 */
package com.torlalin.thefleetmanager.user.model;

/**
 * The signed-in account as the login and registration screens fill it from the backend's answer.
 * It goes to the local user table (DatabaseHandler.insertUser_Data) and, as a bean, to the
 * realtime database under User_Details/<firebase uid>, so each getter name is a key there.
 */
public class User_Details {

    /**
     * Kept as text; JSONObject.getString turns a numeric id in the reply into its decimal string.
     */
    private String user_id;
    private String api_token;
    /**
     * Both are copied from the login reply; the social sign-up sends its own fcm_id and
     * device_token to the backend and stores what comes back.
     */
    private String fcm_id;
    private String device_token;
    /**
     * Copied from the reply; the social sign-in uses the uid from its intent, not this field, as
     * the Firebase Authentication password.
     */
    private String socialmedia_uid;
    private String user_name;
    /**
     * The social sign-up continues only when this is "C"; the same text is then stored under
     * user_type in preferences.
     */
    private String user_type;
    private String mobno;
    /**
     * Held apart from mobno, as the backend sends it; the setup screen only joins the two for
     * display.
     */
    private String phone_code;
    private String emailid;
    private String gender;
    private String password;
    private String profile_pic;
    /**
     * address through availability are not in the social login reply; that screen sets all five to
     * empty text before storing the object.
     */
    private String address;
    private String id_proof;
    private String id_proof_type;
    private String vehicle_number;
    private String availability;
    private String status;
    private String timestamp;
    /**
     * The uid Firebase Authentication returned, which is also the key of this object's realtime
     * database node.
     */
    private String firebase_authid;
    private String latitude;
    private String longitude;

    /**
     * Needed by the realtime database to read the node back into this class.
     */
    public User_Details() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getFcm_id() {
        return fcm_id;
    }

    public void setFcm_id(String fcm_id) {
        this.fcm_id = fcm_id;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getSocialmedia_uid() {
        return socialmedia_uid;
    }

    public void setSocialmedia_uid(String socialmedia_uid) {
        this.socialmedia_uid = socialmedia_uid;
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

    public String getMobno() {
        return mobno;
    }

    public void setMobno(String mobno) {
        this.mobno = mobno;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    /**
     * The social sign-in uses this as the Firebase Authentication email and saves it as user_email
     * in preferences.
     */
    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getId_proof() {
        return id_proof;
    }

    public void setId_proof(String id_proof) {
        this.id_proof = id_proof;
    }

    public String getId_proof_type() {
        return id_proof_type;
    }

    public void setId_proof_type(String id_proof_type) {
        this.id_proof_type = id_proof_type;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getFirebase_authid() {
        return firebase_authid;
    }

    public void setFirebase_authid(String firebase_authid) {
        this.firebase_authid = firebase_authid;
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
