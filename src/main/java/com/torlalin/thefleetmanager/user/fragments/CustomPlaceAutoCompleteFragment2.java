/*
 * Provides an address search box with live place suggestions, and hands a chosen address and its
 * coordinates either to a FabFragment or to a ChangeDestination. Typing triggers the inner
 * adapter's filter, which queries the Google Places autocomplete web service on a worker thread
 * and publishes the returned descriptions as dropdown rows. Picking a suggestion turns its text
 * into latLng through ConvertLocationData. Tapping the my-location icon fills the same
 * address-and-coordinate pair from coordinates given earlier through setCurrentLatLong. The add
 * button forwards that pair only if the field still shows searched_address, and the setup methods
 * need the binding that onCreateView creates.
 */
package com.torlalin.thefleetmanager.user.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.PlaceAutocompleteCustomViewBinding;
import com.torlalin.thefleetmanager.user.activities.ChangeDestination;
import com.torlalin.thefleetmanager.util.CheckInternetConnection;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.ConvertLocationData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomPlaceAutoCompleteFragment2 extends AutocompleteSupportFragment {
    /**
     * Each instance keeps its own adapter, binding, address and point.
     */
    private String searched_address="";
    private NetworkInfo networkInfo;
    private GooglePlacesAutocompleteAdapter dataAdapter;
    private PlaceAutocompleteCustomViewBinding binding;
    /**
     * Every listener consults this connectivity helper before acting. It is separate from this
     * fragment's own CheckInternetConnection method.
     */
    private CheckInternetConnection chkinc;
    private LatLng current_LatLng,latLng;

   /**
    * Only setImageSource1 turns this on. It decides whether a confirmed pick goes to a new
    * ChangeDestination instead of dismissing fabFragment.
    */
   private boolean isChangeDestination=false;
    private ChangeDestination changeDestination;
    private ConnectivityManager connectivityManager;
    private FabFragment fabFragment;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private Location mCurrentLocation;
    private final static String CURRENT_LAT = "current_latitude";
    private final static String CURRENT_LONG = "current_longitude";
    private static final String TAG= CustomPlaceAutoCompleteFragment2.class.getSimpleName();
    /**
     * Coordinates kept as strings from setCurrentLatLong. They stay null until a source-mode call,
     * and while null the my-location tap shows the unavailable message.
     */
    private String Current_Lat=null,Current_Long = null,Current_LatLong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent and attachToRoot false, so the root comes back unattached
        // and its XML layout parameters are not resolved against any container.
        binding = DataBindingUtil.inflate(inflater,R.layout.place_autocomplete_custom_view,null,false);

        // Relaxes every StrictMode thread check on the calling thread, so blocking work started
        // from these listeners on the main thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        chkinc = new CheckInternetConnection(getActivity());
        // One adapter per fragment, inflating custom_suggestion_layout for each row. It is only
        // attached to the field on the first keystroke that passes the checks below.
        dataAdapter = new GooglePlacesAutocompleteAdapter(getActivity(),R.layout.custom_suggestion_layout);
        binding.etSearchAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The keyboard is hidden only when some view holds focus; the window token is
                // taken from the clicked row.
                if (getActivity().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                try{
                    // Reads the field text, which holds the chosen description once the pick
                    // completes, rather than using the row position. If the conversion throws,
                    // searched_address is already updated while latLng keeps its earlier value.
                    searched_address = binding.etSearchAddress.getText().toString();
                    latLng= new ConvertLocationData().getLocationFromAddress(getActivity(), searched_address);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        binding.etSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty text or a missing connection skips the request and leaves the earlier
                // suggestions in the adapter.
                if(charSequence.length() != 0 && chkinc.CheckInternetConnection()){
                    Log.d("getFilters", "Connected");

                    // filter() is asynchronous: performFiltering runs on a worker thread and
                    // publishResults on the UI thread. A newer call drops earlier requests that
                    // have not started yet.
                    dataAdapter.getFilter().filter(charSequence.toString());

                    // Because the adapter is set here and not in onCreateView, no dropdown can
                    // appear before the first request.
                    binding.etSearchAddress.setAdapter(dataAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Sends latLng and searched_address as they were last set by a suggestion pick or a
        // my-location tap. The text in the field must be non-empty and match searched_address.
        binding.addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(chkinc.CheckInternetConnection()) {
                    Log.d("CheckingInternet", "Connected");
                    Log.d(TAG, "addAddress:latlng " + String.valueOf(latLng));
                    Log.d(TAG, "addAddress:saddress " + String.valueOf(searched_address));
                    try {
                        // All three must hold. Example: picking "Park Road" sets both fields, but
                        // if the user then edits one letter, the equals check fails and the
                        // invalid-data message shows instead.
                        if(!binding.etSearchAddress.getText().toString().isEmpty()
                                && binding.etSearchAddress.getText().toString().equals(searched_address)
                                && latLng != null) {
                            // In the default mode this closes the dialog given to setDialogContext
                            // and forwards the pair through a freshly built FabFragment. In
                            // change-destination mode it passes the pair to a new
                            // ChangeDestination.
                            if (!isChangeDestination) {
                                fabFragment.dismiss();
                                Log.e(TAG, "NotinChangeDestination");
                                Log.d(TAG, "NotinChangeDestination:latlng " + String.valueOf(latLng));
                                Log.d(TAG, "NotinChangeDestination:saddress " + String.valueOf(searched_address));
                                new FabFragment().DismissFragment(latLng, searched_address);
                            } else {
                                changeDestination = new ChangeDestination();
                                changeDestination.setNewAddress(latLng, searched_address);
                            }
                        }
                        else{
                            new ShowToast().showMessege(binding.parent,getResources().getString(R.string.invalid_data),getActivity());
                        }
                    } catch (Exception e) {
                        // Exceptions from the forwarding calls are only logged, so the user sees
                        // no message.
                        Log.e(TAG, "addAddress:Error" + e.toString());
                    }
                }
            }
        });



        binding.mylocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("ClickedonMyLoc","Getting Current Location");
                // Both strings must be non-null and non-empty. Double.valueOf then parses them, so
                // "12.5" and "77.25" become a LatLng of (12.5, 77.25).
                if(Current_Lat != null && Current_Long != null && !Current_Lat.isEmpty() && !Current_Long.isEmpty()){
                   Double lat = Double.valueOf(Current_Lat);
                   Double lng = Double.valueOf(Current_Long);
                   // The address lookup overwrites searched_address and latLng, while the text
                   // field itself is left unchanged.
                   searched_address = new ConvertLocationData().getCompleteAddressString(getActivity(),lat, lng);
                   latLng = new LatLng(lat, lng);
                   Log.d("mylocationClick","Address"+ String.valueOf(searched_address));
                   Log.d("mylocationClick","LATLONG"+ String.valueOf(latLng));


                    // Forwarding needs both a connection and a non-null address. Otherwise the tap
                    // only updates the stored pair and shows no message.
                    if (chkinc.CheckInternetConnection()&searched_address!=null) {
                        Log.d("CheckingInternet", "Connected");

                        if (!isChangeDestination) {
                            Log.d(TAG, "INMainActivity");
                            fabFragment.dismiss();
                            new FabFragment().DismissFragment(latLng, searched_address);
                        } else {
                            changeDestination = new ChangeDestination();
                            changeDestination.setNewAddress(latLng, searched_address);
                        }
                    }
                }
                else{
                            new ShowToast().showMessege(binding.parent,getResources().getString(R.string.curloc_unavailable),getActivity());
                }
            }
        });
        return binding.getRoot();
    }

    /**
     * Stores coordinates only for the source search box. Calls with isSource false are ignored, so
     * a destination box never gets a current position.
     */
    public void setCurrentLatLong(boolean isSource,String clat,String clong){
        if (isSource) {
            Current_Lat=clat;
            Current_Long=clong;
        }
    }

    /**
     * Source mode shows the my-location row with the source hint and icon, while destination mode
     * hides that row, so the my-location path is reachable only in a source box. onCreateView must
     * have run first, because this dereferences binding.
     */
    public void setImageSource(boolean isSource) {
        if (isSource) {
            binding.etSearchAddress.setHint("Type Source Address Here...");
            binding.searchIcon.setImageResource(R.drawable.search_src_icon);
            binding.mylocationIcon.setVisibility(View.VISIBLE);
            binding.tvMylocation.setVisibility(View.VISIBLE);
            binding.mylocLayout.setVisibility(View.VISIBLE);

        } else {
            binding.etSearchAddress.setHint("Type Destination Address Here...");
            binding.searchIcon.setImageResource(R.drawable.search_dest_icon);
            binding.mylocationIcon.setVisibility(View.GONE);
            binding.tvMylocation.setVisibility(View.GONE);
            binding.mylocLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches this instance into change-destination mode, which no shown code resets, and
     * restyles the field, icons and colours. It needs binding from onCreateView.
     */
    public void setImageSource1() {
        isChangeDestination=true;
        binding.etSearchAddress.setHint("Type Address Here...");
        binding.searchIcon.setImageResource(R.drawable.menu6);
        binding.addAddress.setImageResource(R.drawable.add_place_blue);
        binding.etSearchAddress.setBackground(getResources().getDrawable(R.drawable.search_et_back2));
        binding.etSearchAddress.setHintTextColor(getResources().getColor(R.color.white_with40));
        binding.etSearchAddress.setTextColor(getResources().getColor(R.color.white_with40));
        binding.searchIcon.setBackground(null);
        binding.mylocationIcon.setImageResource(R.drawable.menu6);


    }

    /**
     * This is the dialog that both confirm paths dismiss in the default mode, so it must be set
     * before either click happens.
     */
    public void setDialogContext(FabFragment context) {
        this.fabFragment = context;
    }

    /**
     * Adapter whose items are plain description strings from the autocomplete response. resultList
     * is replaced wholesale each time a filter result is published.
     */
    public class GooglePlacesAutocompleteAdapter extends ArrayAdapter implements Filterable {
        private ArrayList<String> resultList;
        private Context context = null;
        private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place";
        private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
        private static final String OUT_JSON = "/json";
        private static final String LOG_TAG = "GooglePlaceAutocomplete";
        private String loc_search_restriction="";
        private Filter filter;

        public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            this.context = context;
        }

        @Override
        public int getCount() {
            // resultList is null before the first result and after a failed request; both cases
            // report zero rows.
            return resultList != null ? resultList.size() : 0;
        }

        @Override
        public String getItem(int position) {
            // Any position outside 0 to size minus one yields an empty string instead of throwing.
            if (resultList.size() > 0 && position != resultList.size() && position < resultList.size()) {
                return resultList.get(position);
            } else
                return "";
        }

        /**
         * Blocking HTTP GET that relies on the filter's worker thread to stay off the main thread.
         * It returns null for a bad URL or an I/O failure. On a JSON error it returns null if the
         * predictions array is missing, or the descriptions read so far if one entry lacks a
         * description.
         */
        public ArrayList<String> autocomplete(String input) {
            HttpURLConnection conn = null;

            StringBuilder jsonResults = new StringBuilder();
            try {
                loc_search_restriction = "";
                Log.d(TAG,"loc_search_restriction:"+loc_search_restriction);
                // Example: the input "main st" gives a query ending in "&input=main+st", because
                // URLEncoder turns spaces into plus signs.
                StringBuilder sb = new StringBuilder(PLACES_API_BASE + TYPE_AUTOCOMPLETE + OUT_JSON);

                sb.append("?key=" + URLConfig.GOOGLE_API_KEY);
                if(loc_search_restriction!="" )
                {
                    sb.append("&components=");
                }
                sb.append("&input=" + URLEncoder.encode(input, "utf8"));

                URL url = new URL(sb.toString());
                // The logged request has the key replaced by asterisks.
                Log.d("REQUESTURLAPI",sb.toString().replace("?key=" + URLConfig.GOOGLE_API_KEY, "?key=***"));
                conn = (HttpURLConnection) url.openConnection();
                InputStreamReader in = new InputStreamReader(conn.getInputStream());


                // Load the results into a StringBuilder
                int read;
                // Reads the response body in 1024-character chunks until read returns -1 at end of
                // stream.
                char[] buff = new char[1024];
                while ((read = in.read(buff)) != -1) {
                    jsonResults.append(buff, 0, read);
                }
            } catch (MalformedURLException e) {
                Log.e(LOG_TAG, "Error processing Places API URL", e);
                return null;
            } catch (IOException e) {
                Log.e(LOG_TAG, "Error connecting to Places API", e);
                return null;
            } finally {
                // The finally block disconnects on success and after both caught errors.
                if (conn != null) {
                    conn.disconnect();
                }
            }

            ArrayList<String> resultList = null;
            try {
                // Create a JSON object hierarchy from the results
                Log.d("yo", jsonResults.toString());
                JSONObject jsonObj = new JSONObject(jsonResults.toString());
                // Only the "predictions" array is read; if the body has no such array, a
                // JSONException is thrown here and resultList stays null.
                JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

                // Extract the Place descriptions from the results
                ArrayList<String> jsonList = new ArrayList<>(predsJsonArray.length());
                resultList = new ArrayList<String>(predsJsonArray.length());
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    jsonList.add(predsJsonArray.getJSONObject(i).toString());
                    resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
                }
            } catch (JSONException e) {
                Log.e(LOG_TAG, "Cannot process JSON results", e);
            }

            return resultList;
        }

        @Override
        public Filter getFilter() {
            // The filter is created lazily on first use and then reused for every keystroke.
            if (filter == null) filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();

                    ArrayList<String> aa;
                    // A null or empty constraint yields an empty list without any network call.
                    if (constraint != null && constraint.length() > 0) {
                        aa = autocomplete(constraint.toString());

                    } else {
                        aa = new ArrayList<String>();

                    }
                    // Assign the data to the FilterResults
                    filterResults.values = aa;
                    filterResults.count = aa.size();
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Replaces the backing list, then notifies the view: changed when rows exist,
                    // or invalidated when the count is zero so the dropdown clears.
                    resultList = (ArrayList<String>) results.values;
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }
    }


    /**
     * Returns true only when an active network exists and is in the CONNECTED state. An active
     * network in any other state returns false silently, and no active network returns false after
     * showing a non-cancelable dialog.
     */
    public Boolean CheckInternetConnection() {
        boolean HaveConnectedWifi = false;
        connectivityManager =  (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo =  connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                HaveConnectedWifi = true;
            }
        }
        else{
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity(), 4);
            builder1.setTitle("No Internet Connection");
            builder1.setIcon(R.mipmap.ic_launcher);
            builder1.setMessage("Do You Want To Connect To The Internet ?");
            builder1.setCancelable(false);
            // The "Close" handler is empty; the dialog dismisses itself after any button press.
            builder1.setPositiveButton("Close",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) { }
                    });
            builder1.setNegativeButton("Settings",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Opens the system settings screen 2000 ms after Settings is pressed,
                            // using request code 0.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                                }
                            }, 2000);
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
        return HaveConnectedWifi;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
