/*
 * Converts between street addresses and map coordinates in both directions. getLocationFromAddress
 * runs the nested FindLatLng task, which POSTs the address to the Google Geocoding web service
 * through the connection manager set up in the constructor, and then reads latitude and longitude
 * from the first match. getCompleteAddressString goes the other way through the platform Geocoder.
 * The constructor must run before FindLatLng executes, because the task reads the static client
 * and manager it creates; those statics, like result and latLng, are shared by every instance and
 * replaced whenever a new instance is built.
 */
package com.torlalin.thefleetmanager.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.torlalin.thefleetmanager.util.URLConfig;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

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
import org.json.JSONException;
import org.json.JSONObject;

public class ConvertLocationData {
    private static final String TAG = "TESTINGFLEET";
    /**
     * Static and reassigned by every constructor call; FindLatLng only borrows its parameters and
     * builds its own client for each request.
     */
    private static DefaultHttpClient client = null;
    private static LatLng latLng;
    /**
     * The registry behind this manager knows only the https scheme on port 443, so requests routed
     * through it need https URLs.
     */
    private static SingleClientConnManager mgr;
    public ConvertLocationData() {
        X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        client = new DefaultHttpClient();
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
        ((SSLSocketFactory) socketFactory).setHostnameVerifier(hostnameVerifier);
        registry.register(new Scheme("https", (org.apache.http.conn.scheme.SocketFactory) socketFactory, 443));
        mgr = new SingleClientConnManager(client.getParams(), registry);
    }

    /**
     * Holds the raw JSON text of the latest lookup; being static, each lookup from any instance
     * overwrites it.
     */
    private static String result = "";

    /**
     * Written by FindLatLng on its background thread while it builds the encoded address.
     */
    private String source_address;

    /**
     * Blocks the calling thread until FindLatLng returns, then reads results[0].geometry.location.
     * On a JSON error null is returned.
     */
    public LatLng getLocationFromAddress(Context context, String strAddress) throws ExecutionException, InterruptedException {
        // get() rethrows a failure inside the task as ExecutionException; a request that failed
        // inside doInBackground instead yields an empty string, which the JSONObject constructor
        // rejects, so the method returns null.
        result = new FindLatLng().execute(strAddress).get();
        try {
            Log.d(TAG, "getLocationFromAddress:" + result);
            JSONObject jsonObject = new JSONObject(result);
            // Only the first match is used; an empty results array throws JSONException here and
            // the method returns null.
            JSONObject obj = jsonObject.getJSONArray("results")
                    .getJSONObject(0).getJSONObject("geometry").getJSONObject("location");
            // getString hands back the numeric field as text, which parseDouble turns back into a
            // number.
            Double lat = Double.parseDouble(obj.getString("lat"));
            Double lng = Double.parseDouble(obj.getString("lng"));
            latLng = new LatLng(lat, lng);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return latLng;
    }

    private class FindLatLng extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            source_address = strings[0];
            // Example: "12 Main St, Springfield" becomes "12 Main St,Springfield", then
            // "12+Main+St,Springfield"; Uri.encode leaves '+' and ',' as they are and escapes
            // other reserved characters.
            source_address = source_address.replace(", ", ",");
            source_address = source_address.replace(" ", "+");
            source_address = source_address.trim();
            source_address = Uri.encode(source_address, "+,");
            String url = "https://maps.googleapis.com/maps/api/geocode/json?address=" + source_address + "&key=" + URLConfig.GOOGLE_API_KEY;
            // the API key is left out of the log
            Log.d(TAG, "doInBackground: https://maps.googleapis.com/maps/api/geocode/json?address=" + source_address + " 123");
            HttpPost post = new HttpPost(url);
            String result = "";
            try {
                // A fresh client per request, built on the shared single-connection manager and
                // the parameters of the constructor's client.
                DefaultHttpClient client = new DefaultHttpClient(mgr, ConvertLocationData.client.getParams());
                HttpResponse response = client.execute(post);
                HttpEntity entity = response.getEntity();
                // Any exception leaves result as the empty string, which is logged and returned as
                // the task's value.
                result = EntityUtils.toString(entity);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Log.d(TAG, "FindLatLng" + result);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.d(TAG, "onPostExecute: " + s);

        }
    }

    /**
     * Asks Geocoder for at most one address and joins its lines, each followed by a newline. With
     * no match it returns "lat,lng", for example 12.5 and 77.25 give "12.5,77.25"; if the lookup
     * throws it returns the empty string.
     */
    public String getCompleteAddressString(Context context, double LATITUDE, double LONGITUDE) {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder();
                // The bound is inclusive because getMaxAddressLineIndex returns the highest index;
                // a value of -1 skips the loop and yields an empty string.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
                Log.w("MyCurrentloctionaddress", strReturnedAddress.toString());
            } else {
                strAdd = LATITUDE + "," + LONGITUDE;
                Log.w("MyCurrentloctionaddress", "No Address returned! : " + strAdd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("MyCurrentloctionaddress", "Canont get Address!" + e.toString());
        }
        return strAdd;
    }
}
