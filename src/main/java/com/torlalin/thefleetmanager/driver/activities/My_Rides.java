/*
 * Shows a driver's rides in three tabs (upcoming, completed and cancelled) behind a navigation
 * drawer. On creation the activity builds the drawer and its menu, then starts a background
 * request with the stored FCM token, user id and API token, and a dialog the user cannot dismiss
 * stays up until the response arrives. The response is parsed into three lists held in a
 * Driver_Rides_Class, and each list is handed to its own fragment through a Bundle. Only after a
 * successful response are the view pager, the tab layout and the custom tab titles built.
 * Destroying the activity cancels the request and dismisses the dialog.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.MyRidesBinding;
import com.torlalin.thefleetmanager.driver.fragments.Fragment_Cancelled_Rides;
import com.torlalin.thefleetmanager.driver.fragments.Fragment_Completed_Rides;
import com.torlalin.thefleetmanager.driver.fragments.Fragment_Upcoming_Rides;
import com.torlalin.thefleetmanager.driver.model.Cancelled_Ride_Class;
import com.torlalin.thefleetmanager.driver.model.Completed_Ride_Class;
import com.torlalin.thefleetmanager.driver.model.Driver_Rides_Class;
import com.torlalin.thefleetmanager.driver.model.Upcoming_Ride_Class;
import com.torlalin.thefleetmanager.user.activities.About_Us;
import com.torlalin.thefleetmanager.user.activities.Support_Screen;
import com.torlalin.thefleetmanager.user.adapter.CustomMenuAdapter;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_Rides extends AppCompatActivity
{
    private final static String TAG = "Driver_MyRides";
    private static final boolean IS_CUSTOMER = false;
    private TextView upcoming_rides, completed_rides, cancelled_rides;
    private static Intent intent;
    private static Driver_Rides_Class driver_rides_class;

    private static CustomString customString;
    private static List<Upcoming_Ride_Class> upcoming_ride_classes;
    private static List<Completed_Ride_Class> completed_ride_classes;
    private static List<Cancelled_Ride_Class> cancelled_ride_classes;

    private ActionBar actionBar;
    private static MyRidesBinding binding;
    private DatabaseHandler databaseHandler;
    private SharedPreferences sharedPreferences;
    private ParsingData parsingData;
    private static String currency_symbol;
    private static final String CURRENCY_SYMBOL = "currency_symbol";
    private ActionBarDrawerToggle mDrawerToggle;
    private APICall apiCall;

    /**
     * Read from preferences in init and passed to the menu adapter; should_blink_second is never
     * changed here, so it stays false.
     */
    private static boolean should_blink_first = false, should_blink_second = false;

    /**
     * Name of the preferences file that holds the currency symbol, the FCM token and the
     * ongoing-ride flags read below.
     */
    private static String PREF_NAME = "FleetApp";
    private static String IS_NEWONGOINGRIDE = "is_new_ongoing_ride";
    private static String ONGOING_RIDEDATA = "ongoing_ride_data";
    private static boolean is_new_ongoing_ride = false;
    private static String ongoing_ridedata = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before the content view is set, so these two calls
        // have to stay ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.my_rides);
        setSupportActionBar(binding.toolbar);

        actionBar = getSupportActionBar();
        // getSupportActionBar only returns the toolbar after setSupportActionBar has run, which is
        // why that call comes first.
        actionBar.setHomeAsUpIndicator(R.drawable.right_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // init also starts the network request, so all views and preferences must be ready by this
        // point.
        init();
    }

    @Override
    protected void onDestroy() {
        // cancel(false) lets a running background call finish, but onPostExecute is then skipped,
        // so the dialog would never be dismissed there; it is closed here instead.
        if (apiCall != null) {
            apiCall.cancel(false);
            if (apiCall.dialog != null && apiCall.dialog.isShowing()) {
                apiCall.dialog.dismiss();
            }
        }
        super.onDestroy();
    }

    private void init()
    {
        // The three lists are created fresh here, so each new activity instance starts empty
        // before the response appends to them.
        customString = new CustomString(My_Rides.this);
        upcoming_ride_classes = new ArrayList<>();
        completed_ride_classes = new ArrayList<>();
        cancelled_ride_classes = new ArrayList<>();
        sharedPreferences = getSharedPreferences(PREF_NAME,MODE_PRIVATE);
        // Falls back to "$" when no symbol has been saved; the value is later passed only to the
        // completed-rides fragment.
        currency_symbol = sharedPreferences.getString(CURRENCY_SYMBOL, "$");

        databaseHandler = new DatabaseHandler(My_Rides.this);
        parsingData = new ParsingData();

        // Both open and close rebuild the options menu so the toolbar reflects the drawer state.
        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            public void onDrawerClosed(View drawerView) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // At half open or less the custom hamburger button stays visible; beyond half it
                // is hidden. For example, an offset of 0.3 shows it and 0.8 hides it.
                if (slideOffset <= 0.5) {
                    binding.drawerHamburger.setVisibility(View.VISIBLE);
                } else {
                    binding.drawerHamburger.setVisibility(View.INVISIBLE);
                }
            }

        };
        binding.drawerHamburger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the button right away avoids it showing while the drawer animates open;
                // onDrawerSlide then keeps it in step.
                binding.drawerLayout.openDrawer(Gravity.START);
                binding.drawerHamburger.setVisibility(View.INVISIBLE);
            }
        });
        binding.drawerLayout.addDrawerListener(mDrawerToggle);
        // Aligns the toggle's indicator with whether the drawer is open at this moment.
        mDrawerToggle.syncState();

        should_blink_first = sharedPreferences.getBoolean("ongoing_ride", false);
        // The ongoing_ride preference decides whether the menu shows its first highlight; the same
        // flag is passed in two argument positions.
        binding.lstMenuItems.setAdapter(new CustomMenuAdapter(My_Rides.this, should_blink_first, should_blink_second, IS_CUSTOMER,should_blink_first));
        binding.lstMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The drawer closes on every tap, including positions that do nothing.
                binding.drawerLayout.closeDrawers();
                switch (position) {
                    // Resumes an ongoing ride. It needs both the is_new_ongoing_ride flag and a
                    // valid saved JSON string. If the flag is set but the string is invalid,
                    // nothing happens and no message is shown.
                    case 1:
                        try {
                            is_new_ongoing_ride = sharedPreferences.getBoolean(IS_NEWONGOINGRIDE, false);

                            if (is_new_ongoing_ride) {
                                ongoing_ridedata = sharedPreferences.getString(ONGOING_RIDEDATA, "");
                                if(customString.isValidString(ongoing_ridedata))
                                {
                                    Log.d(TAG, "ongoingRideData:"+ongoing_ridedata);
                                    String ongoingRideData = ongoing_ridedata;
                                    // Each key is read with getString, so a saved record that
                                    // lacks any of these seven keys throws, gets logged, and no
                                    // screen opens.
                                    JSONObject rideDetails = new JSONObject(ongoingRideData);
                                    String book_id = rideDetails.getString("booking_id");
                                    String source_address = rideDetails.getString("source_address");
                                    String dest_address = rideDetails.getString("dest_address");
                                    String user_profile = rideDetails.getString("user_profile");
                                    String user_name = rideDetails.getString("user_name");
                                    String approx_timetoreach = rideDetails.getString("approx_timetoreach");
                                    String ridestart_timestamp = rideDetails.getString("ridestart_timestamp");

                                    intent = new Intent(My_Rides.this, Driver_Ride_Started.class);
                                    // CLEAR_TOP removes any activities above an existing
                                    // Driver_Ride_Started instance rather than stacking a second
                                    // one.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("booking_id", book_id);
                                    intent.putExtra("source_address", source_address);
                                    intent.putExtra("user_profile", user_profile);
                                    intent.putExtra("dest_address", dest_address);
                                    intent.putExtra("user_name", user_name);
                                    intent.putExtra("approx_timetoreach", approx_timetoreach);
                                    intent.putExtra("ridestart_timestamp", ridestart_timestamp);
                                    intent.putExtra(IS_NEWONGOINGRIDE, true);
                                    startActivity(intent);
                                }
                            } else {
                                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.no_ongoingride), My_Rides.this);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                        break;

                    // This activity finishes before Ride_Requests starts, so Back from there will
                    // not return here. Positions 0 and 3, and any unknown position, fall to
                    // default and do nothing.
                    case 2:
                        finish();
                        intent = new Intent(My_Rides.this, Ride_Requests.class);
                        startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(My_Rides.this, Driver_Profile.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(My_Rides.this, Support_Screen.class);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(My_Rides.this, About_Us.class);
                        startActivity(intent);
                        break;
                        default:
                            break;
                }
            }
        });
        driverRidesAPICall();
    }

    private void setTabTitles(){
        // Each title is a view inflated from custom_tab_text with no parent, and it is kept in a
        // field so setColor can recolour it later.
        upcoming_rides = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
        upcoming_rides.setText(R.string.upcoming_title);
        upcoming_rides.setTextSize(18);
        // Only the first tab starts highlighted, which matches the selected page after setup and
        // the state setColor(0) produces.
        upcoming_rides.setTextColor(getResources().getColor(R.color.green_with15));
        // getTabAt only finds tabs after setupWithViewPager has created them from the adapter, so
        // this method must run after that call.
        binding.tabs.getTabAt(0).setCustomView(upcoming_rides);

        completed_rides = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
        completed_rides.setText(R.string.completed_title);
        completed_rides.setTextSize(18);
        binding.tabs.getTabAt(1).setCustomView(completed_rides);

        cancelled_rides = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
        cancelled_rides.setText(R.string.cancelled_title);
        cancelled_rides.setTextSize(18);
        binding.tabs.getTabAt(2).setCustomView(cancelled_rides);
    }

    private void driverRidesAPICall() {
        // Missing values come back as an empty string, which fails the validity check below.
        String fcm_token = sharedPreferences.getString("fcm_token_id", "");
        String user_id = databaseHandler.fetchUserId();
        String api_token = databaseHandler.fetchUsrApiToken();

        // The request runs only when all three values are valid. Otherwise a toast is shown and
        // the pager and tabs are never built, so the screen stays empty.
        if(customString.isValidString(fcm_token) && customString.isValidString(user_id) &&customString.isValidString(api_token))
        {
            apiCall = new APICall();
            // Argument order matters: doInBackground reads token, user id and API token by index
            // 0, 1 and 2.
            apiCall.execute(fcm_token, user_id, api_token);
        }else{
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), My_Rides.this);
        }
    }

    /** Highlights the tab title at the given position. */
    public void setColor(int position) {
        // Only positions 0 to 2 change anything. The null checks cover calls that come before a
        // successful response has built the tab views.
        if (position == 0) {
            if (upcoming_rides != null)
                upcoming_rides.setTextColor(getResources().getColor(R.color.green_with15));

            if (completed_rides != null)
                completed_rides.setTextColor(getResources().getColor(R.color.white_with25));

            if (cancelled_rides != null)
                cancelled_rides.setTextColor(getResources().getColor(R.color.white_with25));
        } else if (position == 1) {
            if (upcoming_rides != null)
                upcoming_rides.setTextColor(getResources().getColor(R.color.white_with25));

            if (completed_rides != null)
                completed_rides.setTextColor(getResources().getColor(R.color.green_with15));

            if (cancelled_rides != null)
                cancelled_rides.setTextColor(getResources().getColor(R.color.white_with25));
        } else if (position == 2) {
            if(upcoming_rides != null)
                upcoming_rides.setTextColor(getResources().getColor(R.color.white_with25));

            if (completed_rides != null)
                completed_rides.setTextColor(getResources().getColor(R.color.white_with25));

            if(cancelled_rides != null)
                cancelled_rides.setTextColor(getResources().getColor(R.color.green_with15));
        }
    }

    private void setupViewPager()
    {
        // Fragments and titles are added in the same order as the tabs: upcoming, completed,
        // cancelled.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        Fragment_Upcoming_Rides fragment1 = new Fragment_Upcoming_Rides();
        Bundle bundle1 = new Bundle();
        //Upcoming
        bundle1.putParcelableArrayList("upcoming_data", (ArrayList<? extends Parcelable>) driver_rides_class.getUpcoming_ride_classes());
        fragment1.setArguments(bundle1);

        //completed
        Fragment_Completed_Rides fragment2 = new Fragment_Completed_Rides();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelableArrayList("completed_data", (ArrayList<? extends Parcelable>) driver_rides_class.getCompleted_ride_classes());
        // Only the completed fragment gets the currency symbol, since only completed rides carry
        // an amount.
        bundle2.putString("currency_symbol",currency_symbol);
        fragment2.setArguments(bundle2);

        //cancelled
        Fragment_Cancelled_Rides fragment3 = new Fragment_Cancelled_Rides();
        Bundle bundle3 = new Bundle();
        bundle3.putParcelableArrayList("cancelled_data", (ArrayList<? extends Parcelable>) driver_rides_class.getCancelled_ride_classes());
        fragment3.setArguments(bundle3);

        adapter.addFragment(fragment1,"Upcoming");
        adapter.addFragment(fragment2,"Completed");
        adapter.addFragment(fragment3,"Cancelled");
        // The adapter is replaced as a whole each time this runs; the tab layout is linked to it
        // after this call.
        binding.viewpager.setAdapter(adapter);
    }

    /**
     * Fragments and titles sit in two parallel lists, so index i of one always belongs with index
     * i of the other. addFragment is the only way to add to them and keeps both in step.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager uses these titles for the tabs' text until setTabTitles swaps in
            // custom views.
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Fetches the ride lists off the main thread and parses them on the main thread. The three
     * ride fields hold only the item being built in the current loop step.
     */
    private class APICall extends AsyncTask<String, String, String> {
        Dialog dialog;
        /**
         * Starts as an empty string, so it is still empty if the network call throws.
         */
        String result = "";
        Upcoming_Ride_Class upcoming_ride_class;
        Completed_Ride_Class completed_ride_class;
        Cancelled_Ride_Class cancelled_ride_class;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog=new Dialog(My_Rides.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            // The dialog cannot be cancelled, so the screen is blocked until onPostExecute or
            // onDestroy dismisses it.
            dialog.setCancelable(false);

            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }

            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // An IOException is only printed, and the empty result then fails JSON parsing in
                // onPostExecute, which shows the generic error toast.
                result = parsingData.driverRidesApiCall(strings[0], strings[1], strings[2]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            JSONObject obj = null;
            try {
                // message and data are read before the success check, so a reply missing either
                // key lands in the catch and shows the generic toast, not the server's message.
                obj = new JSONObject(result);
                String success_status = obj.getString("success");
                String message = obj.getString("message");
                String data = obj.getString("data");

                // success is compared as text, so only the value "1" counts as success.
                if (success_status.equals("1")) {
                    driver_rides_class = new Driver_Rides_Class();

                    //Upcoming
                    JSONObject upcomingobj = new JSONObject(data);
                    JSONArray upcoming_rides = upcomingobj.getJSONArray("upcoming_rides");
                    // Walking from the last index to the first stores rides in reverse of the
                    // server's order. For example, a server array of A, B, C gives the list C, B,
                    // A. The other two loops do the same.
                    for (int i = upcoming_rides.length()-1; i >= 0; i--)
                    {
                        upcoming_ride_class = new Upcoming_Ride_Class();
                        JSONObject rides = upcoming_rides.getJSONObject(i);
                        // Every key is required; if one ride lacks any of them, a JSONException
                        // stops all parsing, no tabs are built and the generic toast appears.
                        upcoming_ride_class.setBooking_id(rides.getString("booking_id"));
                        upcoming_ride_class.setBook_date(rides.getString("book_date"));
                        upcoming_ride_class.setBook_time(rides.getString("book_time"));
                        upcoming_ride_class.setSource_address(rides.getString("source_address"));
                        upcoming_ride_class.setDest_address(rides.getString("dest_address"));
                        upcoming_ride_class.setJourney_date(rides.getString("journey_date"));
                        upcoming_ride_class.setJourney_time(rides.getString("journey_time"));
                        upcoming_ride_class.setRide_status(rides.getString("ride_status"));
                        // Items are appended to the shared list from init, not to a new one, and
                        // the same list object is then stored in driver_rides_class.
                        upcoming_ride_classes.add(upcoming_ride_class);
                    }
                    driver_rides_class.setUpcoming_ride_classes(upcoming_ride_classes);

                    //completed
                    JSONArray completed_rides = upcomingobj.getJSONArray("completed_rides");
                    for (int i = completed_rides.length()-1; i >= 0; i--)
                    {
                        completed_ride_class = new Completed_Ride_Class();
                        JSONObject rides = completed_rides.getJSONObject(i);
                        completed_ride_class.setBooking_id(rides.getString("booking_id"));
                        completed_ride_class.setBook_date(rides.getString("book_date"));
                        completed_ride_class.setBook_time(rides.getString("book_time"));
                        completed_ride_class.setSource_address(rides.getString("source_address"));
                        completed_ride_class.setSource_time(rides.getString("source_time"));
                        completed_ride_class.setDest_address(rides.getString("dest_address"));
                        completed_ride_class.setDest_time(rides.getString("dest_time"));
                        completed_ride_class.setDriving_time(rides.getString("driving_time"));
                        completed_ride_class.setTotal_kms(rides.getString("total_kms"));
                        completed_ride_class.setAmount(rides.getString("amount"));
                        completed_ride_class.setJourney_date(rides.getString("journey_date"));
                        completed_ride_class.setJourney_time(rides.getString("journey_time"));
                        completed_ride_class.setRide_status(rides.getString("ride_status"));
                        completed_ride_classes.add(completed_ride_class);
                    }
                    driver_rides_class.setCompleted_ride_classes(completed_ride_classes);

                    //cancelled
                    JSONArray cancelled_rides = upcomingobj.getJSONArray("cancelled_rides");
                    for (int i = cancelled_rides.length()-1; i >= 0; i--)
                    {
                        cancelled_ride_class = new Cancelled_Ride_Class();
                        // Logs the whole cancelled array once for each element, not just the
                        // current ride.
                        Log.d(TAG,"CancelledRides:"+cancelled_rides.toString());
                        JSONObject rides = cancelled_rides.getJSONObject(i);
                        cancelled_ride_class.setBooking_id(rides.getString("booking_id"));
                        cancelled_ride_class.setBook_date(rides.getString("book_date"));
                        cancelled_ride_class.setBook_time(rides.getString("book_time"));
                        cancelled_ride_class.setSource_address(rides.getString("source_address"));
                        cancelled_ride_class.setDest_address(rides.getString("dest_address"));
                        cancelled_ride_class.setJourney_date(rides.getString("journey_date"));
                        cancelled_ride_class.setJourney_time(rides.getString("journey_time"));
                        cancelled_ride_class.setRide_status(rides.getString("ride_status"));
                        cancelled_ride_classes.add(cancelled_ride_class);
                    }
                    driver_rides_class.setCancelled_ride_classes(cancelled_ride_classes);

                    // Order matters: the pager needs its adapter before the tabs can be linked to
                    // it, and the tabs must exist before their custom titles can be attached.
                    setupViewPager();
                    binding.tabs.setupWithViewPager(binding.viewpager);
                    setTabTitles();
                } else {
                    // On any non-"1" status the server's message is shown as it is and the tabs
                    // stay unbuilt.
                    new ShowToast().showMessege(binding.parent,message, My_Rides.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent,getResources().getString(R.string.something_went_wrong), My_Rides.this);
            }
        }
    }
}
