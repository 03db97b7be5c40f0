/*
 * Holds the server endpoints, web pages, database node names and contact address the app uses, as
 * static strings read directly by other classes. Most API endpoints are built when the class is
 * initialized, by appending a path to the shared base in url. Fields without final can be
 * reassigned at run time, but the derived ones are computed once, so changing url later does not
 * change them.
 */
package com.torlalin.thefleetmanager.util;

public class URLConfig {

    //URL Configuration

    public static String registration_url = "https://api.fleetco.example/fleet/api/user-registration";
    public static final String TC_URL="https://fleetco.example/terms-conditions/";
    public static final String PRIVACYPOLICY_URL="https://fleetco.example/app-privacy-policy/";
    public static String login_url = "https://api.fleetco.example/fleet/api/user-login";
    /**
     * Reading this field, or any other non-constant field, initializes the class, which loads keys
     * and its native library. If that library can't be loaded, the error propagates and URLConfig
     * itself fails to initialize. Final fields assigned a literal, such as TC_URL, are constants
     * and can be read without this step.
     */
    public static final String GOOGLE_API_KEY = keys.getSecretKey();
    public static String FBASE_USERDETAILS = "https://fleetdb.example/User_Details";
    public static final String PLAYSTORE_URL="https://play.google.com/store/apps/details?id=com.example.fleetapp";
    public static String FBASE_USERDETAILS_NODE = "User_Details";
    public static String FBASE_USERLOCATIONS = "https://fleetdb.example/User_Locations";
    public static final String FIREBASE_REP_URL="https://fleetdb.example/";
    public static String FBASE_USERLOCATIONS_NODE = "User_Locations";
    public static final String LOCATION_SEARCH_RESTRICTION="";
    public static final String URL_DOMAIN = "https://api.fleetco.example/fleet";
    public static String url = "https://api.fleetco.example/fleet/";
    /**
     * This relies on url being declared above: static fields initialize in source order, so if url
     * were moved below, every derived path would start with the text "null".
     */
    public static String pre_url = url + "uploads/";
    public static String social_media_login_url = url + "api/user-login-sm";
    public static String confirm_payment_url = url+ "api/confirm-payment";
    public static String book_now_url = url + "api/book-now";
    public static String book_later_url = url + "api/book-later";
    public static String get_reviews_url = url + "api/get-reviews";
    public static String logout_url = url + "api/user-logout";
    public static String change_password_url = url + "api/change-password";
    public static String available_driver = url + "api/active-drivers";
    public static String single_ride_history = url + "api/user-single-ride";
    public static String ride_history_url = url + "api/ride-history";
    public static String edit_profile_url = url + "api/edit-user-profile";
    public static String share_ride_review_url = url + "api/review";
    public static String faqs_url = url + "faqs";
    public static String forgot_password_url = url + "api/forgot-password";
    public static String country_codes = url + "api/codes";
    public static String get_settings = url + "api/get-settings";
    public static String driver_rides_url = url + "api/driver-rides";
    public static String ride_requests_url = url + "api/ride-requests";
    public static String change_avaiability_url = url + "api/change-availability";
    public static String start_ride_request_url = url + "api/start-ride";
    public static String destination_reached_url = url + "api/destination-reached";
    public static String update_destination_url = url + "api/update-destination";

    public static String single_ride_request_url = url + "api/single-ride-request";
    public static String single_driver_ride_url = url + "api/single-ride-info";
    public static String accept_ride_request_url = url + "api/accept-ride-request";
    public static String reject_ride_request_url = url + "api/reject-ride-request";
    public static String cancel_ride_request_url = url + "api/cancel-ride-request";

    public static String support_email = "support@fleetco.example";

    public static String message_us_url = url + "api/message-us";
}
