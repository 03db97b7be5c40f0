/*
 * Sends the app's account, booking, ride and driver requests to a server and hands each raw
 * response body back as a String. The constructor builds one HTTPS connection manager and a
 * parameter-holding client, both kept in static fields. Every request method follows the same
 * path: copy its arguments into instance fields, wrap a fresh DefaultHttpClient around the shared
 * manager, post those fields as a form and store the body in result before returning it. Most
 * calls send URL-encoded forms; social login and the two profile edits send multipart forms
 * through MultipartUtility so a picture file can travel in the same request. Each request carries
 * only values assigned earlier in the same call, so leftovers from a previous call are never sent.
 * Nothing here parses the body or checks the HTTP status, and a ParsingData must be constructed
 * before any call because the methods read mgr and client.
 */
package com.torlalin.thefleetmanager.utils;

import android.util.Log;

import com.torlalin.thefleetmanager.util.URLConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Every request method blocks until the server answers and throws IOException on network failure.
 * Because Android rejects network access on the main thread, callers must run these methods on a
 * background thread.
 */
public class ParsingData {

    /**
     * Static, so every ParsingData shares the manager set by the most recent constructor call.
     * SingleClientConnManager manages only one connection, so requests that share it are meant to
     * run one after another.
     */
    private static SingleClientConnManager mgr;
    /**
     * Used only as the source of HTTP parameters for the manager and for the per-call clients. It
     * never executes a request itself.
     */
    private static DefaultHttpClient client;

    /**
     * Per-call parameter fields, all starting as empty strings. Each request method overwrites the
     * ones it sends before building its form, and result holds the body of the latest response.
     * Because these live on the instance, two calls running at once on one object would overwrite
     * each other's values.
     */
    private String username = "", mobile_number = "", phone_code = "", email_id = "", password = "", gender = "", is_sm_connected = "",
            social_media_uid = "", profile_pic_url = "", fcm_id = "", mode = "", new_password = "", user_id = "", message = "", source_address = "",
            destination_address = "", source_lat = "", source_long = "", dest_lat = "", dest_long = "",  booking_type = "", journey_date = "",
            journey_time = "", booking_id = "", ratings = "", review_text = "", edit = "", availability = "", driver_id = "", approx_timetoreach= "",
            reason= "", start_address = "", start_lat = "", start_long = "", end_address = "", end_lat= "", end_long = "", ride_time = "",
            driving_time = "", total_kms = "", api_token = "", device_token = "", result = "", currentDateTime ="", timeZone ="", vehtype_id="", no_of_persons = "",
            driverstart_lat ="",driverstart_long="";
    /**
     * Read only by the two profile edit calls. False means no profile_pic field is sent and the
     * picture flag is forced to "1".
     */
    private Boolean pass_profilepic = true;

    /**
     * String form of the picture flag sent as is_profilepic_selected, either "1" or "0". Each
     * method that sends it recomputes it first.
     */
    private String is_pp_sel="0";
    /**
     * True means profile_pic_url is a local file path to upload as a file part. False means the
     * same string is sent as an ordinary text field.
     */
    private Boolean is_profilepic_selected=false;

    /**
     * Builds the HTTPS setup shared by all calls: a scheme registry that knows only https on port
     * 443, using the library SSL socket factory with browser-compatible host name checking, and a
     * single-connection manager over it. Since https is the only registered scheme, the URLConfig
     * addresses used here need that scheme for the manager to route them.
     */
    public ParsingData() {
        X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

        // Replaces the static client, so constructing a new ParsingData also changes the
        // parameters that every existing instance reads through client.getParams().
        client = new DefaultHttpClient();

        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(hostnameVerifier);
        registry.register(new Scheme("https", socketFactory, 443));
        // The manager takes the same params object that each per-call client is later built with,
        // so connection and request settings stay consistent across calls.
        mgr = new SingleClientConnManager(client.getParams(), registry);
    }

    /**
     * Registers an account by posting twelve URL-encoded fields to URLConfig.registration_url.
     * Several wire names differ from the Java names: mobile_number goes as mobno, email_id as
     * emailid, social_media_uid as socialmedia_uid and profile_pic_url as profile_pic. Returns the
     * raw body whatever the HTTP status.
     */
    public String registrationApiCall(String send_username, String send_mobile_number,String send_phone_code, String send_email_id, String send_password,
                                      String send_gender, String send_is_sm_connected, String send_socialmedia_uid, String send_profile_pic_url,
                                      String send_fcm_id, String send_mode,String send_device_token) throws IOException {
        username = send_username;
        mobile_number = send_mobile_number;
        phone_code = send_phone_code;
        email_id = send_email_id;
        password = send_password;
        gender = send_gender;
        is_sm_connected = send_is_sm_connected;
        social_media_uid = send_socialmedia_uid;
        profile_pic_url = send_profile_pic_url;
        fcm_id = send_fcm_id;
        mode = send_mode;
        device_token = send_device_token;
        // The debug line lists the inputs but leaves out the password and the phone code.
        Log.d("registrationApi", username + " " + mobile_number + " " + email_id + " " + gender + " " + is_sm_connected + " " + social_media_uid + " " + profile_pic_url + " " + fcm_id + " " + mode+ " " + device_token + " "+ "123");
        // A new client for each call, built over the shared static manager and params, so every
        // request goes through the same HTTPS setup and the same single connection.
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.registration_url);
        // The capacity of 1 is only a starting size; the list grows to hold all twelve pairs.
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("user_name", username));
        params.add(new BasicNameValuePair("mobno", mobile_number));
        params.add(new BasicNameValuePair("phone_code", phone_code));
        params.add(new BasicNameValuePair("emailid", email_id));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("gender", gender));
        params.add(new BasicNameValuePair("is_smconnected", is_sm_connected));
        params.add(new BasicNameValuePair("socialmedia_uid", social_media_uid));
        params.add(new BasicNameValuePair("profile_pic", profile_pic_url));
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("mode", mode));
        params.add(new BasicNameValuePair("device_token", device_token));
        // UTF-8 encoding lets names and addresses with non-ASCII characters reach the server
        // intact.
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        // Blocks until the server responds. Connection or read failures surface as IOException to
        // the caller.
        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        // Reads the whole body as text and also keeps it in result. The status code is never
        // checked, so an error response is returned exactly like a success body.
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEregistrationApi", result);
        return result;
    }

    /**
     * Signs in with a username and password by posting five fields to URLConfig.login_url. The
     * name goes under the key username here, whereas registration uses user_name.
     */
    public String loginApiCall(String send_username, String send_password, String send_fcm_id, String send_is_sm_connected, String send_device_token) throws IOException {
        username = send_username;
        password = send_password;
        is_sm_connected = send_is_sm_connected;
        fcm_id = send_fcm_id;
        device_token = send_device_token;
        // The log line leaves out the password.
        Log.d("loginApi", username + " " + is_sm_connected + " " + fcm_id + " " + device_token + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.login_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("is_smconnected", is_sm_connected));
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("device_token", device_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        // Same blocking request and raw-body return as the other URL-encoded calls; the caller
        // parses the text.
        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEloginApi", result);
        return result;
    }

    /**
     * Signs in through a social account by sending a multipart form to
     * URLConfig.social_media_login_url, so that a chosen profile picture can be uploaded as a file
     * in the same request. Nine text fields go first, then the picture flag, and then profile_pic
     * as either a file part or a text value.
     */
    public String socialMediaLoginApiCall(String send_socialmedia_uid, String send_username, String send_mobile_number, String send_phone_code, String send_email_id,
                                          String send_gender, String send_profile_pic, String send_fcm_id, String send_is_sm_connected, String send_device_token,Boolean is_pp_selected) throws IOException {
        social_media_uid = send_socialmedia_uid;
        username = send_username;
        mobile_number = send_mobile_number;
        phone_code = send_phone_code;
        email_id = send_email_id;
        gender = send_gender;
        profile_pic_url = send_profile_pic;
        fcm_id = send_fcm_id;
        is_sm_connected = send_is_sm_connected;
        device_token = send_device_token;
        // The flag is unboxed by the if statements below, so a null is_pp_selected throws
        // NullPointerException.
        is_profilepic_selected = is_pp_selected;

        Log.d("socialmedialoginApi","is_profilepic_selected = "+is_profilepic_selected);

        Log.d("socialmedialoginApi", social_media_uid + " " + username + " " + mobile_number + " " + email_id + " " + gender + " " + profile_pic_url + " " + fcm_id + " " + is_sm_connected + " " + device_token + " " + "123");

        // The multipart form carries the same text fields a URL-encoded post would, but it can
        // also hold a file part.
        MultipartUtility multipart = new MultipartUtility(URLConfig.social_media_login_url, HTTP.UTF_8);
        multipart.addFormField("socialmedia_uid", social_media_uid);
        multipart.addFormField("user_name", username);
        multipart.addFormField("mobno", mobile_number);
        multipart.addFormField("phone_code", phone_code);
        multipart.addFormField("emailid", email_id);
        multipart.addFormField("gender", gender);
        multipart.addFormField("fcm_id", fcm_id);
        multipart.addFormField("is_smconnected", is_sm_connected);
        multipart.addFormField("device_token", device_token);

        // Example: is_pp_selected true sends is_profilepic_selected=1 and uploads the file at
        // profile_pic_url. False sends 0 and passes the same string through as ordinary text.
        if(is_profilepic_selected){
            is_pp_sel = "1";
        }else{
            is_pp_sel = "0";
        }
        // The flag is written before the picture field, so it reaches the server regardless of
        // which form profile_pic takes.
        multipart.addFormField("is_profilepic_selected", is_pp_sel);

        if(is_profilepic_selected) {
            // Here profile_pic_url is treated as a local path and turned into a File for upload.
            multipart.addFilePart("profile_pic", new File(profile_pic_url));
        }
        else {
            // In the unselected case the picture value goes out unchanged as a plain form field
            // named profile_pic.
            multipart.addFormField("profile_pic", profile_pic_url);
        }

        // finish completes the request and returns a list whose first element is taken as the
        // response body. An empty list would make get(0) throw IndexOutOfBoundsException.
        List<String> response = multipart.finish();
        result = response.get(0);

        Log.d("RESPONSEsocialloginApi", result);
        return result;
    }


    /**
     * Requests a password reset for an email address. The single field is sent under the key
     * email, not emailid as in registration and profile edits.
     */
    public String forgotPasswordApiCall(String send_email_id) throws IOException {
        email_id = send_email_id;
        Log.d("forgotPasswordApi", email_id+ " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.forgot_password_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("email", email_id));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEforgotPassApi", result);
        return result;
    }

    /**
     * Sets a new password for user_id, authorised by api_token. Only the new password is sent; no
     * current password is part of this form.
     */
    public String changePasswordApiCall(String send_new_password, String send_user_id, String send_api_token) throws IOException {
        new_password = send_new_password;
        user_id = send_user_id;
        api_token = send_api_token;

        // Only the user id is logged, so the new password stays out of the log.
        Log.d("changePasswordApi", user_id + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.change_password_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("new_password", new_password));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEchangePassApi", result);
        return result;
    }

    /**
     * Posts a free-text message together with fcm_id, user_id and api_token to
     * URLConfig.message_us_url.
     */
    public String messageUsApiCall(String send_fcm_id, String send_user_id, String send_message, String send_api_token) throws IOException {
        fcm_id = send_fcm_id;
        user_id = send_user_id;
        message = send_message;
        api_token = send_api_token;

        Log.d("messageUsApi", fcm_id + " " + user_id + " " + message + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.message_us_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("message", message));
        params.add(new BasicNameValuePair("api_token", api_token));
        // The literal "UTF-8" is the same charset name as HTTP.UTF_8 used by the other methods.
        httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEmessageUsApi", result);
        return result;
    }


    /**
     * Updates a customer profile through a multipart form to URLConfig.edit_profile_url,
     * optionally uploading a new picture. Two Boolean flags drive the picture handling:
     * pass_profile_pic decides whether profile_pic is sent at all, and is_pp_selected decides
     * whether it is a local file or plain text. Both are unboxed, so null for either throws
     * NullPointerException.
     */
    public String editProfileApiCall(String send_fcm_id, String send_user_id, String send_user_name, String send_mobile_nuber,String send_phone_code, String send_email_id,
                                     String send_profile_pic, String send_gender, String send_edit, String send_api_token,Boolean pass_profile_pic,Boolean is_pp_selected) throws IOException {

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        username = send_user_name;
        mobile_number = send_mobile_nuber;
        phone_code = send_phone_code;
        email_id =send_email_id;
        profile_pic_url = send_profile_pic;
        gender = send_gender;
        edit = send_edit;
        api_token = send_api_token;
        is_profilepic_selected = is_pp_selected;
        pass_profilepic = pass_profile_pic;

        // Starts from the selection state: "1" when a local picture was chosen, "0" otherwise.
        if(is_pp_selected){
            is_pp_sel = "1";
        }else{
            is_pp_sel = "0";
        }


        // When no picture is passed, the flag is forced to "1" regardless of the selection.
        // Example: pass_profile_pic false and is_pp_selected false give is_profilepic_selected=1
        // and no profile_pic field at all.
        if(!pass_profilepic){
            is_pp_sel = "1";
        }

        Log.d("editProfileApi","is_profilepic_selected = "+is_profilepic_selected);
        Log.d("editProfileApi", fcm_id + " " + user_id + " " + username + " " + mobile_number + " " + phone_code + " " + email_id + " " + gender + " " + edit + " " + profile_pic_url + " " + "123");

        // Text fields are written in a fixed order, ending with api_token and the picture flag,
        // before any picture part.
        MultipartUtility multipart = new MultipartUtility(URLConfig.edit_profile_url, HTTP.UTF_8);
        multipart.addFormField("fcm_id", fcm_id);
        multipart.addFormField("user_id", user_id);
        multipart.addFormField("user_name", username);
        multipart.addFormField("mobno", mobile_number);
        multipart.addFormField("phone_code", phone_code);
        multipart.addFormField("emailid", email_id);
        multipart.addFormField("gender", gender);
        multipart.addFormField("edit", edit);
        multipart.addFormField("api_token", api_token);
        // The flag sent here is the value after the override above, not the raw is_pp_selected.
        multipart.addFormField("is_profilepic_selected", is_pp_sel);

        // Cases, traced through the branches below: pass true, selected true and a non-empty path
        // uploads the file; pass true, selected true and an empty path sends flag 1 with no
        // picture; pass true and selected false sends flag 0 and the path string as text; pass
        // false sends flag 1 and no picture.
        if(pass_profilepic) {
            if(is_profilepic_selected) {
                // An empty path skips the upload rather than building a File with no name.
                if(!profile_pic_url.isEmpty()) {
                    multipart.addFilePart("profile_pic", new File(profile_pic_url));
                }
            }
            else {
                // Unselected pictures pass through as text, which may be an empty string.
                multipart.addFormField("profile_pic", profile_pic_url);
            }
        }

        // Only the first element returned by finish is used as the response body.
        List<String> response = multipart.finish();
        result = response.get(0);

        Log.d("RESPONSEeditProfileApi", result);
        return result;
    }

    /**
     * Books an immediate ride from source to destination for a vehicle type and passenger count.
     * Coordinates, counts and ids are sent as the strings the caller passes, without parsing or
     * range checks. The destination address goes out under dest_address and the vehicle type id
     * under vehicle_typeid.
     */
    public String bookNowApiCall(String send_fcm_id, String send_user_id, String send_source_address, String send_destination_address,
                                 String send_soure_lat, String send_source_long, String send_dest_lat, String send_dest_long, String send_booking_type, String send_api_token, String vtype_id, String no_persons) throws IOException {
        fcm_id = send_fcm_id;
        user_id = send_user_id;
        source_address = send_source_address;
        destination_address = send_destination_address;
        source_lat = send_soure_lat;
        source_long = send_source_long;
        dest_lat = send_dest_lat;
        dest_long = send_dest_long;
        booking_type = send_booking_type;
        api_token = send_api_token;
        vehtype_id = vtype_id;
        no_of_persons = no_persons;

        Log.d("bookNowApi", fcm_id + " " + user_id + " " + source_address + " " + destination_address + " " + source_lat + " " + source_long
                + " " + dest_lat + " " + dest_long + " " + booking_type + " " + vehtype_id + " " + no_of_persons);

        // These two lines log the vehicle type and passenger count separately, although the line
        // above already includes them.
        Log.d("bookNowApi", "veh_id:"+ vehtype_id);
        Log.d("bookNowApi", "No of Persons:"+ no_of_persons);

        // Each booking call builds its own client over the shared manager, like every other
        // URL-encoded method here.
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.book_now_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("source_address", source_address));
        params.add(new BasicNameValuePair("dest_address", destination_address));
        params.add(new BasicNameValuePair("source_lat", source_lat));
        params.add(new BasicNameValuePair("source_long", source_long));
        params.add(new BasicNameValuePair("dest_lat", dest_lat));
        params.add(new BasicNameValuePair("dest_long", dest_long));
        params.add(new BasicNameValuePair("booking_type", booking_type));
        params.add(new BasicNameValuePair("api_token", api_token));
        params.add(new BasicNameValuePair("vehicle_typeid", vehtype_id));
        params.add(new BasicNameValuePair("no_of_persons", no_of_persons));

        // All twelve pairs, including vehicle_typeid and no_of_persons, are encoded as UTF-8 form
        // data.
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEbookNowApi", result);
        return result;
    }

    /**
     * Same form as bookNowApiCall plus journey_date and journey_time, posted to
     * URLConfig.book_later_url. The date and time strings are forwarded unchanged, so their format
     * is whatever the caller supplies.
     */
    public String bookLaterApiCall(String send_fcm_id, String send_user_id, String send_source_address, String send_destination_address,
                                 String send_soure_lat, String send_source_long, String send_dest_lat, String send_dest_long, String send_journey_date,
                                 String send_journey_time, String send_booking_type, String send_api_token, String vtype_id, String no_persons) throws IOException {

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        source_address = send_source_address;
        destination_address = send_destination_address;
        source_lat = send_soure_lat;
        source_long = send_source_long;
        dest_lat = send_dest_lat;
        dest_long = send_dest_long;
        journey_date = send_journey_date;
        journey_time = send_journey_time;
        booking_type = send_booking_type;
        api_token= send_api_token;
        vehtype_id = vtype_id;
        no_of_persons = no_persons;

        Log.d("bookLaterApi", fcm_id + " " + user_id + " " + source_address + " " + destination_address + " " + source_lat + " " + source_long
                + " " + dest_lat + " " + dest_long + " "  + journey_date + " " + journey_time + " " + booking_type + " " + "123");

        Log.d("bookLaterApi", "veh_id:"+ vehtype_id);
        Log.d("bookNowApi", "No of Persons:"+ no_of_persons);

        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.book_later_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("source_address", source_address));
        params.add(new BasicNameValuePair("dest_address", destination_address));
        params.add(new BasicNameValuePair("source_lat", source_lat));
        params.add(new BasicNameValuePair("source_long", source_long));
        params.add(new BasicNameValuePair("dest_lat", dest_lat));
        params.add(new BasicNameValuePair("dest_long", dest_long));
        params.add(new BasicNameValuePair("journey_date", journey_date));
        params.add(new BasicNameValuePair("journey_time", journey_time));
        params.add(new BasicNameValuePair("booking_type", booking_type));
        params.add(new BasicNameValuePair("api_token", api_token));
        params.add(new BasicNameValuePair("vehicle_typeid", vehtype_id));
        params.add(new BasicNameValuePair("no_of_persons", no_of_persons));
        // Fourteen pairs in all: the twelve from an immediate booking plus the two journey fields,
        // placed before booking_type.
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEbookLaterApi", result);
        return result;
    }

    /**
     * Changes the destination of an existing booking, identified by booking_id, to a new address
     * and coordinates. Only destination values are sent; the source is not part of this form.
     */
    public String updateDestinationApiCall(String send_fcm_id, String send_user_id, String send_destination_address,
                                 String send_dest_lat, String send_dest_long, String send_booking_id, String send_api_token) throws IOException {

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        destination_address = send_destination_address;
        dest_lat = send_dest_lat;
        dest_long = send_dest_long;
        booking_id = send_booking_id;
        api_token= send_api_token;

        Log.d("updateDestinationApi", fcm_id + " " + user_id + " " + destination_address + " " + dest_lat + " " + dest_long
                + " " + booking_id + " " + "123");

        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.update_destination_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("dest_address", destination_address));
        params.add(new BasicNameValuePair("dest_lat", dest_lat));
        params.add(new BasicNameValuePair("dest_long", dest_long));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        // The address uses the key dest_address, the same key the booking calls use.
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEupdateDestApi", result);
        return result;
    }

    /**
     * Submits a rating and review text for a booking. ratings is sent as the caller's string with
     * no range check here.
     */
    public String shareRideReviewApiCall(String send_fcm_id, String send_user_id, String send_booking_id, String send_ratings, String send_review_text,
                                          String send_api_token) throws IOException {

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        booking_id = send_booking_id;
        ratings = send_ratings;
        review_text = send_review_text;
        api_token= send_api_token;

        Log.d("shareRideReviewApi", fcm_id + " " + user_id + " " + booking_id + " " + ratings + " " + review_text
                + " " + "123");

        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.share_ride_review_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("ratings", ratings));
        params.add(new BasicNameValuePair("review_text", review_text));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEshareReviewApi", result);
        return result;
    }

    /**
     * Fetches reviews by posting driver_id, booking_id and api_token. Unlike most calls it sends
     * no user_id or fcm_id.
     */
    public String getDriverReviews(String send_driver_id, String send_booking_id, String send_api_token) throws IOException {
        driver_id = send_driver_id;
        booking_id = send_booking_id;
        api_token = send_api_token;

        Log.d("driverReviewsApi", driver_id + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.get_reviews_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("driver_id", driver_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        // The form holds just these three pairs.
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEdriverReviewApi", result);
        return result;
    }

    /**
     * Profile edit that posts to the same URLConfig.edit_profile_url and follows the same
     * picture-flag rules as editProfileApiCall, but sends no user_name or gender fields. Both
     * Boolean arguments are unboxed, so null throws NullPointerException.
     */
    public String driverEditProfileApiCall(String send_fcm_id, String send_user_id, String send_mobile_nuber,String send_phone_code, String send_email_id,
                                           String send_profile_pic, String send_edit, String send_api_token,Boolean pass_profile_pic, Boolean is_pp_selected) throws IOException {

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        mobile_number = send_mobile_nuber;
        phone_code = send_phone_code;
        email_id =send_email_id;
        profile_pic_url = send_profile_pic;
        edit = send_edit;
        api_token = send_api_token;
        is_profilepic_selected = is_pp_selected;
        pass_profilepic = pass_profile_pic;

        if(is_pp_selected){
            is_pp_sel = "1";
        }else{
            is_pp_sel = "0";
        }


        // As in editProfileApiCall, skipping the picture still sends the flag as "1".
        if(!pass_profilepic){
            is_pp_sel = "1";
        }



        Log.d("editProfileApi","is_profilepic_selected = "+is_profilepic_selected+"pass_profilepic"+pass_profilepic+"::is_pp_sel"+is_pp_sel);
        Log.d("driverEditProfileApi", fcm_id + " " + user_id + " " + mobile_number + " " + phone_code + " " + email_id + " " + edit + " " + profile_pic_url + " " + "123");

        // Same endpoint as the customer edit; the two forms differ only in the fields listed.
        MultipartUtility multipart = new MultipartUtility(URLConfig.edit_profile_url, HTTP.UTF_8);
        multipart.addFormField("fcm_id", fcm_id);
        multipart.addFormField("user_id", user_id);
        multipart.addFormField("mobno", mobile_number);
        multipart.addFormField("phone_code", phone_code);
        multipart.addFormField("emailid", email_id);
        multipart.addFormField("edit", edit);
        multipart.addFormField("api_token", api_token);
        multipart.addFormField("is_profilepic_selected", is_pp_sel);
        // The extra debug lines in these branches record which picture path was taken and the file
        // being uploaded.
        if(pass_profilepic) {
            if(is_profilepic_selected){

                Log.d("driverEditProfileApiCall","is_profilepic_selected"+is_profilepic_selected);
                if(!profile_pic_url.isEmpty()) {

            Log.d("driverEditProfileApiCallnotEmpty","is_profilepic_selected"+is_profilepic_selected+":profile_pic_url"+profile_pic_url+"::"+new File(profile_pic_url));
                    multipart.addFilePart("profile_pic", new File(profile_pic_url));
                }
            }
            else {
            Log.d("driverEditProfileApiCallEmpty","is_profilepic_selected"+is_profilepic_selected);
                multipart.addFormField("profile_pic", profile_pic_url);
            }
        }

        // Only the first element returned by finish is used as the response body.
        List<String> response = multipart.finish();
        result = response.get(0);

        Log.d("RESPONSEdriverEditApi", result);
        return result;
    }

    /**
     * Posts the availability value for user_id, along with fcm_id and api_token, to
     * URLConfig.change_avaiability_url. The value is passed through as a string with no check
     * here.
     */
    public String changeAvailabilityApiCall(String send_fcm_id, String send_user_id, String send_availability,
                                            String send_api_token) throws IOException {

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        availability= send_availability;
        api_token = send_api_token;

        Log.d("changeAvailabilityApi", fcm_id + " " + user_id + " " + availability + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.change_avaiability_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("availability", availability));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSEchangeAvailabil", result);
        return result;
    }

    /**
     * Ends the session for user_id by posting it with api_token to URLConfig.logout_url. The
     * response body is returned unparsed.
     */
    public String logOutApiCall(String send_user_id, String send_api_token) throws IOException {

        user_id = send_user_id;
        api_token = send_api_token;

        Log.d("logOutApi", user_id + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.logout_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSElogOutApi", result);
        return result;
    }

    /**
     * Fetches ride requests with api_token as the only field sent.
     */
    public String rideRequestsApiCall(String send_api_token) throws IOException {

        api_token = send_api_token;
        Log.d("rideRequestsApi", "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.ride_requests_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSErideRequestsApi", result);
        return result;
    }

    /**
     * Rejects a booking. bk_type is not stored in a field; it goes directly into the form under
     * the key book_type, after the four common fields.
     */
    public String rejectRideApiCall(String bk_type,String send_fcm_id, String send_user_id, String send_booking_id,
                                    String send_api_token) throws IOException {

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        booking_id = send_booking_id;
        api_token = send_api_token;

        Log.d("rejectRideRequestsApi", fcm_id + " " + user_id + " " + booking_id + " " + "123");
        // The booking type is logged on its own line, since the line above covers only the stored
        // fields.
        Log.d("rejectRideApiCall","BOOKTYPE:"+bk_type);

        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.reject_ride_request_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        params.add(new BasicNameValuePair("book_type", bk_type));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSrejectrideReqApi", result);
        return result;
    }

    /**
     * Accepts a booking with an estimated time to reach and the start coordinates passed as
     * dstart_lat and dstart_long. Those coordinates go out under the short keys lat and long.
     */
    public String acceptRideApiCall(String send_fcm_id, String send_user_id, String send_booking_id, String send_approx_timetoreach,
                                    String send_api_token,String dstart_lat,String dstart_long) throws IOException {

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        booking_id = send_booking_id;
        approx_timetoreach = send_approx_timetoreach;
        api_token = send_api_token;
        driverstart_lat = dstart_lat;
        driverstart_long = dstart_long;

        Log.d("acceptRideRequestsApi", fcm_id + " " + user_id + " " + booking_id + " " + approx_timetoreach + " " + "123");
        Log.d("acceptRideRequestsApi", "Driver_Location:"+driverstart_lat+" , "+driverstart_long);

        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.accept_ride_request_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("approx_timetoreach", approx_timetoreach));
        params.add(new BasicNameValuePair("api_token", api_token));
        params.add(new BasicNameValuePair("lat", driverstart_lat));
        params.add(new BasicNameValuePair("long", driverstart_long));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSacceptrideReqApi ", result);
        return result;
    }


    /**
     * Fetches one ride request by booking_id, sending fcm_id, user_id and api_token with it.
     */
    public  String singleRideRequestApiCall(String send_fcm_id, String send_user_id, String send_booking_id, String send_api_token) throws IOException{

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        booking_id = send_booking_id;
        api_token =send_api_token;

        Log.d("singleRideRequestsApi", fcm_id + " " + user_id + " " + booking_id + " " + "123");

        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.single_ride_request_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSsinglerideReqApi", result);
        return result;
    }

    /**
     * Cancels a booking with a free-text reason, posted to URLConfig.cancel_ride_request_url.
     */
    public String cancelRideApiCall(String send_fcm_id, String send_user_id, String send_booking_id, String send_reason,
                                    String send_api_token) throws IOException {

        fcm_id= send_fcm_id;
        user_id = send_user_id;
        booking_id = send_booking_id;
        reason = send_reason;
        api_token = send_api_token;

        Log.d("cancelRideRequestApi", fcm_id + " " + user_id + " " + booking_id + " " + reason + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.cancel_ride_request_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("reason", reason));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONScancelRideReqApi", result);
        return result;
    }

    /**
     * Marks a booking as started at a given address and coordinates, also passing a local
     * date-time and time zone. current_date_time goes out under get_local_time and time_zone under
     * timezone, both exactly as given.
     */
    public String startRideApiCall(String send_fcm_id, String send_user_id, String send_booking_id, String send_start_address, String send_start_lat,
                                   String send_start_long, String send_api_token,String current_date_time,String time_zone) throws IOException {

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        booking_id = send_booking_id;
        start_address = send_start_address;
        start_lat = send_start_lat;
        start_long = send_start_long;
        api_token = send_api_token;
        currentDateTime = current_date_time;
        timeZone = time_zone;



        // The log omits the date-time and time zone, so only the location values can be checked
        // here.
        Log.d("startRideRequestApi", fcm_id + " " + user_id + " " + booking_id + " " + start_address + " "+ start_lat+" " + start_long + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.start_ride_request_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("start_address", start_address));
        params.add(new BasicNameValuePair("start_lat", start_lat));
        params.add(new BasicNameValuePair("start_long", start_long));
        params.add(new BasicNameValuePair("api_token", api_token));
        params.add(new BasicNameValuePair("get_local_time", currentDateTime));
        params.add(new BasicNameValuePair("timezone", timeZone));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSstartRideReqApi", result);
        return result;
    }

    /**
     * Reports the end of a ride with end address, coordinates, ride time, driving time and total
     * distance. All values are strings passed through unchanged, so their units and formats are
     * set by the caller.
     */
    public String destinationReachedApiCall(String send_fcm_id, String send_user_id, String send_booking_id, String send_end_address,
                                            String send_end_lat, String send_end_long, String send_ride_time, String send_driving_time,
                                            String send_total_kms, String send_api_token) throws IOException{

        fcm_id = send_fcm_id;
        user_id = send_user_id;
        booking_id = send_booking_id;
        end_address = send_end_address;
        end_lat = send_end_lat;
        end_long = send_end_long;
        ride_time = send_ride_time;
        driving_time = send_driving_time;
        total_kms = send_total_kms;
        api_token = send_api_token;

        Log.d("destReachedRequestApi", fcm_id + " " + user_id + " " + booking_id + " " + end_address + " "+ end_lat+" " + end_long +
                " "+ ride_time +" " + driving_time + " " + total_kms + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.destination_reached_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("end_address", end_address));
        params.add(new BasicNameValuePair("end_lat", end_lat));
        params.add(new BasicNameValuePair("end_long", end_long));
        params.add(new BasicNameValuePair("ride_time", ride_time));
        params.add(new BasicNameValuePair("driving_time", driving_time));
        params.add(new BasicNameValuePair("total_kms", total_kms));
        params.add(new BasicNameValuePair("api_token", api_token));
        // Ten pairs, sent in the order they were assigned above.
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSdestReachReqApi", result);
        return result;
    }

    /**
     * Lists past rides. user_id is sent under the key customer_id here.
     */
    public String rideHistoryApiCall(String send_user_id, String send_api_token) throws IOException {
        user_id = send_user_id;
        api_token = send_api_token;

        Log.d("rideHistoryApi", user_id + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.ride_history_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("customer_id", user_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSrideHistoryApi", result);
        return result;
    }

    /**
     * Fetches one past ride by booking_id. Unlike the other methods it logs its parameters only
     * after the request completes, so a request that throws leaves no parameter log line.
     */
    public String singleRideHistoryApiCall(String send_fcm_id,String send_user_id, String send_booking_id, String send_api_token) throws IOException{
        user_id = send_user_id;
        fcm_id = send_fcm_id;
        booking_id = send_booking_id;
        api_token = send_api_token;
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.single_ride_history);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d(AppController.TAG,"singleRideHistoryApiCall_params "+fcm_id+" "+user_id+" "+booking_id);
        Log.d("RESPONSsingleRideHisApi", result);
        return result;
    }

    /**
     * Lists rides for user_id, which is sent under the key driver_id. fcm_id is stored and logged
     * but not posted.
     */
    public String driverRidesApiCall(String send_fcm_id, String send_user_id, String send_api_token) throws IOException {
        fcm_id = send_fcm_id;
        user_id = send_user_id;
        api_token = send_api_token;
        Log.d("driverRidesApi", user_id + " " + fcm_id + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.driver_rides_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("driver_id", user_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSdriverRidesApi", result);
        return result;
    }

    /**
     * Fetches one ride by booking_id from URLConfig.single_driver_ride_url, with the same four
     * fields as singleRideRequestApiCall.
     */
    public String singleRideApiCall(String send_fcm_id, String send_user_id, String send_booking_id, String send_api_token) throws IOException{
        fcm_id = send_fcm_id;
        user_id = send_user_id;
        booking_id = send_booking_id;
        api_token = send_api_token;
        Log.d("singleDriverRidesApi", user_id + " " + fcm_id + " " + booking_id + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.single_driver_ride_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSsingleDvrRideApi", result);
        return result;
    }

    /**
     * Confirms payment for a booking, sending the same four common fields.
     */
    public String confirmPaymentApiCall(String send_fcm_id, String send_user_id, String send_booking_id, String send_api_token) throws IOException{
        fcm_id = send_fcm_id;
        user_id = send_user_id;
        booking_id = send_booking_id;
        api_token = send_api_token;
        Log.d("confirmPaymentApi", user_id + " " + fcm_id + " " + booking_id + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.confirm_payment_url);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("booking_id", booking_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSconfrmPaymentApi", result);
        return result;
    }

    /**
     * Asks for available drivers, sending fcm_id, user_id and api_token.
     */
    public String availableDriverApiCall (String send_fcm_id,String send_user_id, String send_api_token) throws IOException{
        fcm_id = send_fcm_id;
        user_id = send_user_id;
        api_token = send_api_token;
        Log.d("availableDriverApi", user_id + " " + fcm_id + " " + "123");
        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.available_driver);
        List<NameValuePair> params = new ArrayList<>(1);
        params.add(new BasicNameValuePair("fcm_id", fcm_id));
        params.add(new BasicNameValuePair("user_id", user_id));
        params.add(new BasicNameValuePair("api_token", api_token));
        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));


        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONSavailableDrvrApi", result);
        return result;
    }

    /**
     * The only GET request in the class. It fetches the country code list with no parameters and
     * returns the body as text for callers to parse.
     */
    public String fetCountryCodes() throws IOException {

        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpGet httpGet = new HttpGet(URLConfig.country_codes);
        Log.d(AppController.TAG,"fetCountryCodes_URL "+URLConfig.country_codes);
        HttpResponse response = httpClient.execute(httpGet);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONsCountryCodeApi", result);
        return result;
    }

    /**
     * Sends a POST with no body to URLConfig.get_settings and returns the response text. No token
     * or user id is attached, and no instance field other than result is touched.
     */
    public String fetSettings() throws IOException {

        DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());
        HttpPost httpPost = new HttpPost(URLConfig.get_settings);
        Log.d(AppController.TAG,"fetSettings: "+URLConfig.get_settings);
        HttpResponse response = httpClient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        result = EntityUtils.toString(entity);
        Log.d("RESPONsSettingsApi", result);
        return result;
    }
}
