/*
 * Handles a driver's accept or reject action on a ride-request notification. The start intent
 * carries the choice and the ride details, and the service first cancels the notification. To
 * accept, FindDistance queries the Google Distance Matrix service, and the duration text it gets
 * is passed through acceptRideAPICall to AcceptAPICall. To reject, rejectRideAPICall starts
 * RejectAPICall directly. Ride extras are kept in static fields shared by these steps, while the
 * driver's stored coordinates are reread from the FleetApp preferences on each start. Each network
 * call runs in an AsyncTask whose onPostExecute parses the JSON reply, shows a toast and, in most
 * outcomes, opens a screen after two seconds and stops the service.
 */
package com.torlalin.thefleetmanager.utils;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.driver.activities.Driver_Ride_Accepted;
import com.torlalin.thefleetmanager.driver.activities.Ride_Requests;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started service that, for a ride-request notification action, either accepts the ride (after a
 * Distance Matrix lookup) or rejects it, then opens the matching screen. Ride fields are static,
 * so a later start overwrites them; each distance lookup keeps its own copy of the ones it uses.
 */
public class ApiCallService extends Service {
    private static final String TAG = ApiCallService.class.getSimpleName();
    /**
     * Both flags come from the start intent. is_reject is read once before the extras check and
     * again inside it, so the second read decides the branch.
     */
    private static boolean is_from_notifi,is_reject;

    /**
     * Each notification start overwrites these ride fields. acceptRideAPICall reads only
     * booking_id back, and that value is restored by FindDistance just before the call.
     */
    private static String accept_status = "";
    private static String book_date = "";
    private static String book_time = "";
    private static String booking_id = "";
    private static String dest_address = "";
    private static String journey_date = "";
    private static String journey_time = "";
    private static String src_address = "";
    private static String user_id = "";
    /**
     * Filled from the book_type extra on the reject path only. A reject request is sent only when
     * it is 0.
     */
    private static Integer book_type=0;
    private static String BOOK_TYPE="book_type";


    /**
     * Extra key holding the id of the notification to dismiss.
     */
    final String REQUEST_CODE = "request_code";
    private Intent get_intent = null;
    private SharedPreferences sharedPreferences;
    /**
     * Preferences file that holds fcm_token_id and the driver's last stored coordinates.
     */
    private static String PREF_NAME = "FleetApp";
    private DatabaseHandler databaseHandler;
    private ParsingData parsingData;
    /**
     * Shared by every start and every FindDistance task. Both are created on the first
     * onStartCommand, so a lookup can only run after that start.
     */
    private static DefaultHttpClient client;
    private static SingleClientConnManager mgr;

    private static CustomString customString;
    private static String DRIVER_CLAT = "user_current_lat";
    private static String DRIVER_CLONG = "user_current_long";
    /**
     * Filled from DRIVER_CLAT and DRIVER_CLONG on each start, or "" if never stored.
     * acceptRideAPICall sends them as the pickup latitude and longitude without validating them.
     */
    private static String driverstart_lat = "", driverstart_long = "";

    public ApiCallService() {
    }

    /**
     * Dismisses the notification named by request_code. When the intent carries both from_notifi
     * and is_reject, it copies the ride extras into the static fields and starts either the accept
     * chain or the reject call. Every exception thrown in this method is caught and only printed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The first start builds the shared client and connection manager, registering only "https"
        // on port 443. FindDistance reuses mgr and the params of client.
        if (mgr == null) {
        X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        client = new DefaultHttpClient();
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        socketFactory.setHostnameVerifier(hostnameVerifier);
        registry.register(new Scheme("https", socketFactory, 443));
        mgr = new SingleClientConnManager(client.getParams(), registry);
        }

        // Mode 0 is Context.MODE_PRIVATE. The coordinates are reread on every start, so a newer
        // stored position replaces the previous values.
        sharedPreferences = getSharedPreferences(PREF_NAME, 0);
        driverstart_lat = sharedPreferences.getString(DRIVER_CLAT, "");
        driverstart_long = sharedPreferences.getString(DRIVER_CLONG, "");

        databaseHandler = new DatabaseHandler(this);
        parsingData = new ParsingData();
        // Helpers are rebuilt on each start. customString is static, so a lookup still running
        // from an earlier start uses the newest instance.
        customString = new CustomString(this);
        try {
            // A null intent makes this call throw, and the catch below only prints the error, so
            // nothing else runs.
            Integer notification_id = intent.getIntExtra(REQUEST_CODE, 70);
            Log.d(TAG, "REQUESTCODE::" + notification_id.toString());
            Log.d(TAG, "IntentExtras:" + intent.getExtras());
            is_reject = intent.getBooleanExtra("is_reject",false);
            Log.d(TAG, "IntentExtras-Reject:" + is_reject);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // This cancel happens before the extras check, so even an intent without from_notifi
            // dismisses its notification.
            notificationManager.cancel(notification_id);

            get_intent = intent;
            // Both from_notifi and is_reject must be present. Otherwise the static ride fields
            // keep the values from an earlier start and no request is made.
            if (intent != null && get_intent.hasExtra("from_notifi") && get_intent.hasExtra("is_reject")) {
                is_from_notifi = get_intent.getBooleanExtra("from_notifi", false);
                is_reject = get_intent.getBooleanExtra("is_reject",false);
                if (is_from_notifi) {
                    NotificationManager notification_manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Notification id 0 is also cancelled, in addition to the id from
                    // request_code.
                    notification_manager.cancel(0);

                    booking_id = get_intent.getStringExtra("booking_id");
                    accept_status = get_intent.getStringExtra("accept_status");
                    dest_address = get_intent.getStringExtra("dest_address");
                    user_id = get_intent.getStringExtra("user_id");
                    src_address = get_intent.getStringExtra("source_address");

                    String journey_dat = get_intent
                            .getStringExtra("journey_date");
                    String journey_tim = get_intent
                            .getStringExtra("journey_time");
                    String book_dat = get_intent.getStringExtra("book_date");
                    String book_tim = get_intent.getStringExtra("book_time");

                    // Accept path. Dates are reformatted through AccessDate only when
                    // isValidString accepts them, and otherwise stay "". journey_time is copied
                    // unchanged.
                    if (!(is_reject)) {
                        journey_date = "";
                        journey_time = journey_tim;
                        if (customString.isValidString(journey_dat)) {
                            journey_date = new AccessDate().getJourneyBookinDate(
                                    "1", journey_dat);
                        }
                        book_date = "";
                        book_time = "";
                        if (customString.isValidString(book_dat)) {
                            book_date = new AccessDate().getJourneyBookinDate("0",
                                    book_dat);
                        }
                        if (customString.isValidString(book_tim)) {
                            book_time = new AccessDate().getBookTime(book_tim);
                        }

                        // The lookup is built here, so its copies of booking_id, src_address and
                        // dest_address are taken now. The Handler posts to the main looper, where
                        // onStartCommand already runs, so execute happens after this method
                        // returns.
                        final FindDistance findDistance = new FindDistance();
                        new Handler().post(new Runnable() {

                            @Override
                            public void run() {
                                findDistance.execute();
                            }
                        });
                    }else if(is_reject) {
                        // Reject path. A missing book_type extra counts as 0, and both tests below
                        // check the same value, so any non-zero type ends the start without a
                        // request.
                        book_type = get_intent.getIntExtra(BOOK_TYPE,0);
                        if(book_type.equals(0) || book_type==0 ){
                            Log.d(TAG,"In RejectCond.");
                            rejectRideAPICall(book_type,booking_id);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY lets the system recreate the service after it is killed, and the recreated
        // start may deliver a null intent, handled as noted above.
        return Service.START_STICKY;
    }


    /**
     * Km is the duration text from FindDistance, or "0.0" when the last element was not OK. The
     * user id and API token come from the local database, the FCM token from preferences, and
     * booking_id from the static field. All five must pass isValidString, or only an invalid-data
     * toast is shown.
     */
    private void acceptRideAPICall(String Km) {
        String fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        String user_id = databaseHandler.fetchUserId();
        String booking_id = ApiCallService.booking_id;
        String api_token = databaseHandler.fetchUsrApiToken();
        String send_Pick_Lat = driverstart_lat;
        String send_Pick_Long = driverstart_long;
        if (customString.isValidString(user_id) &&
                customString.isValidString(fcm_token_id) &&
                customString.isValidString(booking_id) && customString.isValidString(Km) && customString.isValidString(api_token)) {
            new AcceptAPICall().execute(fcm_token_id, user_id, booking_id,Km, api_token,send_Pick_Lat, send_Pick_Long);
        } else {
            Toast.makeText(this, getResources().getString(R.string.invalid_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the booking type as a string, then the FCM token, user id, booking id and API token.
     * This order must match the parameters of rejectRideApiCall, because doInBackground passes
     * strings[0] to strings[4] positionally.
     */
    private void rejectRideAPICall(Integer bk_type,String book_id) {

        String fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        String user_id = databaseHandler.fetchUserId();
        String api_token = databaseHandler.fetchUsrApiToken();
        String send_booking_type = bk_type.toString();
        String send_booking_id = book_id;
        String send_user_id = user_id;
        String send_api_token = api_token;
        String send_fcm_id = fcm_token_id;

        Log.d("rejectRideAPICall", "BOOKTYPE"+send_booking_type);
        Log.d("rejectRideAPICall", "send_booking_id"+send_booking_id);
        Log.d("rejectRideAPICall", "send_user_id"+send_user_id);


        if (customString.isValidString(user_id) &&
                customString.isValidString(fcm_token_id) &&
                customString.isValidString(book_id) && customString.isValidString(api_token)) {
            new RejectAPICall().execute(send_booking_type,send_fcm_id,send_user_id,send_booking_id,send_api_token);
        } else {
            Toast.makeText(this, getResources().getString(R.string.invalid_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started through onStartCommand, so binding returns no interface.
        return null;
    }

    /**
     * On IOException, result stays "". new JSONObject("") then throws in onPostExecute, which
     * leads to the error toast and to Ride_Requests after two seconds.
     */
    private class RejectAPICall extends AsyncTask<String, String, String> {
        String result = "";

        @Override
        protected String doInBackground(String... strings) {
            try {
                result = parsingData.rejectRideApiCall(strings[0],strings[1],strings[2],strings[3],strings[4]);
                Log.d(TAG, "APICall: " + result + " 123");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject lv_resposne = new JSONObject(result);
                // getString throws if success, message or data is missing, and the reply is then
                // handled by the JSONException branch.
                String success = lv_resposne.getString("success");
                String message = lv_resposne.getString("message");
                String data = lv_resposne.getString("data");
                // On "1" there is only a toast: no screen opens and the service keeps running. A
                // success value other than "0" or "1" does nothing at all.
                if (success.equals("1")) {
                    Toast.makeText(getApplicationContext(), R.string.ride_rejected, Toast.LENGTH_SHORT).show();
                } else if (success.equals("0")) {
                    Toast.makeText(getApplicationContext(),R.string.ride_reject_failed,Toast.LENGTH_SHORT).show();
                    // The 2000 ms delay leaves the toast visible before Ride_Requests opens and
                    // the service stops.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(ApiCallService.this, Ride_Requests.class);
                            startActivity(intent);
                            ApiCallService.this.stopSelf();
                        }
                    }, 2000);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                Toast.makeText(ApiCallService.this,
                        getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ApiCallService.this.stopSelf();
                        Intent intent = new Intent(ApiCallService.this, Ride_Requests.class);
                        startActivity(intent);
                    }
                }, 2000);
            }
        }
    }

    /**
     * Receives seven strings in this order: FCM token, user id, booking id, duration text, API
     * token, latitude and longitude.
     */
    private class AcceptAPICall extends AsyncTask<String, String, String> {
        String result = "";

        @Override
        protected String doInBackground(String... strings) {
            try {
                result = parsingData.acceptRideApiCall(strings[0], strings[1], strings[2], strings[3], strings[4],strings[5],strings[6]);
                Log.d(TAG, "APICall: " + result + " 123");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject lv_resposne = new JSONObject(result);
                String success = lv_resposne.getString("success");
                String message = lv_resposne.getString("message");
                String data = lv_resposne.getString("data");
                Log.d(TAG, "onPostExecute_drive_accept "+success+" "+message+" "+data+" 2");

                // Only this exact message paired with success "0" is treated as "already
                // occupied", which shows a toast with no navigation, and the service is not
                // stopped. Any other reply goes on to parse data.
                if(success.equals("0") && message.equals("You can not Accept Ride Requests,You are already occupied with another booking")){
                    Toast.makeText(ApiCallService.this, message, Toast.LENGTH_SHORT).show();
                }else{
                    // data holds a JSON string that is parsed a second time. It needs both the
                    // riderequest_info and user_details objects, so a missing key throws into the
                    // catch even when success is "0".
                    JSONObject json_root = new JSONObject(data);
                    JSONObject riderequest_info = json_root
                            .getJSONObject("riderequest_info");
                    // These are final locals so the delayed Runnable can copy them into the
                    // intent. They shadow the static fields with the same names, which stay
                    // unchanged.
                    final String booking_id = riderequest_info.getString("booking_id");
                    final String source_address = riderequest_info
                            .getString("source_address");
                    final String dest_address = riderequest_info
                            .getString("dest_address");
                    final String book_date = riderequest_info.getString("book_date");
                    final String book_time = riderequest_info.getString("book_time");
                    final String journey_date = riderequest_info
                            .getString("journey_date");
                    final String journey_time = riderequest_info
                            .getString("journey_time");
                    final String accept_status = riderequest_info
                            .getString("accept_status");

                    final String approx_timetoreach = riderequest_info
                            .getString("approx_timetoreach");

                    JSONObject riderequest_info2 = json_root
                            .getJSONObject("user_details");
                    final String user_id = riderequest_info2.getString("user_id");
                    final String user_name = riderequest_info2
                            .getString("user_name");
                    final String mobno = riderequest_info2.getString("mobno");
                    final String profile_pic = riderequest_info2
                            .getString("profile_pic");
                    Toast.makeText(ApiCallService.this, message, Toast.LENGTH_SHORT).show();
                    if (success.equals("1")) {
                        final Intent intent = new Intent(ApiCallService.this,
                                Driver_Ride_Accepted.class);
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service
                        // context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                // The extras are attached when the Runnable runs, two seconds
                                // after the toast, and the activity then starts with all thirteen
                                // values.
                                intent.putExtra("booking_id", booking_id);
                                intent.putExtra("source_address", source_address);
                                intent.putExtra("dest_address", dest_address);
                                intent.putExtra("book_date", book_date);
                                intent.putExtra("book_time", book_time);
                                intent.putExtra("journey_date", journey_date);
                                intent.putExtra("journey_time", journey_time);
                                intent.putExtra("accept_status", accept_status);
                                intent.putExtra("approx_timetoreach", approx_timetoreach);
                                intent.putExtra("user_id", user_id);
                                intent.putExtra("user_name", user_name);
                                intent.putExtra("mobno", mobno);
                                intent.putExtra("profile_pic", profile_pic);
                                ApiCallService.this.startActivity(intent);
                                ApiCallService.this.stopSelf();
                            }
                        }, 2000);
                    } else if (success.equals("0")) {
                        // A "0" reply with any other message still has to parse fully before it
                        // reaches this point, and it then returns to Ride_Requests after two
                        // seconds.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(ApiCallService.this, Ride_Requests.class);
                                startActivity(intent);
                                ApiCallService.this.stopSelf();
                            }
                        }, 2000);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                Toast.makeText(ApiCallService.this,
                        getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show();
                // Any parsing failure shows a generic toast and, after two seconds, stops the
                // service and opens Ride_Requests.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        ApiCallService.this.stopSelf();
                        Intent intent = new Intent(ApiCallService.this, Ride_Requests.class);
                        startActivity(intent);
                    }
                }, 2000);
            }
        }
    }

    /**
     * The field initialisers copy the static ride fields when the task is constructed in
     * onStartCommand, not when it runs.
     */
    private class FindDistance extends AsyncTask<Void, String, String> {
        private final String bookingId = booking_id;
        private String src = src_address;
        private String dest = dest_address;

        @Override
        protected String doInBackground(Void... params) {
            // Addresses are normalised for the query string. For example, " 12 Main St,
            // Springfield " becomes "12 Main St,Springfield" and then "12%20Main%20St,Springfield".
            // Everything except unreserved characters and commas is percent-encoded.
            src = src.trim();
            dest = dest.trim();
            src = src.replace(", ", ",");
            dest = dest.replace(", ", ",");
            src = Uri.encode(src, ",");
            dest = Uri.encode(dest, ",");
            src = src.trim();
            dest = dest.trim();
            // Origins and destinations are the encoded addresses, and the key comes from
            // URLConfig.
            String Url = "https://maps.googleapis.com/maps/api/distancematrix/json?origins="
                    + src
                    + "&destinations="
                    + dest + "&key=" + URLConfig.GOOGLE_API_KEY;
            Log.d(TAG, "doInBackground: " + Url + " 123");
            String pageContent = "";
            HttpEntity entity = null;
            try {
                // A new client wraps the shared single-connection manager. Any failure leaves
                // pageContent as "", and onPostExecute then reports an error.
                DefaultHttpClient httpclient = new DefaultHttpClient(mgr,
                        client.getParams());
                // The request is a POST with no body, so every parameter travels in the query
                // string.
                HttpPost httppost = new HttpPost(Url);
                HttpResponse response = httpclient.execute(httppost);
                entity = response.getEntity();
                pageContent = EntityUtils.toString(entity);

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d(TAG, "Dista" + pageContent);
            return pageContent;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d(TAG, "onPostExecute: " + result);
            try {
                // The reply is read through rows[0].elements. An empty reply, or one without rows,
                // throws JSONException.
                JSONObject jObj = new JSONObject(result);
                JSONArray array = jObj.getJSONArray("rows");
                JSONObject object = array.getJSONObject(0);
                JSONArray array2 = object.getJSONArray("elements");
                // The last element decides: its duration text when OK, otherwise "0.0".
                String run_distance = "";
                // For example, elements [{status OK, duration.text "12 mins"}] give "12 mins",
                // while [{OK, "12 mins"}, {NOT_FOUND}] give "0.0". An empty elements array leaves
                // "", which then fails the Km check in acceptRideAPICall.
                for (int i = 0; i < array2.length(); i++) {
                    String status = array2.getJSONObject(i).get("status").toString();
                    if (status.contains("OK")) {
                        run_distance = array2.getJSONObject(i)
                                .getJSONObject("duration").getString("text");
                    } else {
                        run_distance = "0.0";
                    }
                }

                // acceptRideAPICall reads the static booking_id, which a later start may have
                // overwritten, so this lookup's own copy is written back first.
                ApiCallService.booking_id = bookingId;
                acceptRideAPICall(run_distance);
            } catch (JSONException e1) {
                e1.printStackTrace();
                Toast.makeText(ApiCallService.this,
                        getResources().getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT).show();
                // After a parsing failure the accept request is never sent, and the service stops
                // without opening a screen.
                ApiCallService.this.stopSelf();
            }
        }
    }
}
