/*
 * Runs the home screen. onCreate hides the title bar, goes full screen, binds the layout and sets
 * up the toolbar. It then calls init(), which loads preferences and Firebase, builds the
 * navigation drawer and wires its menu. onStart logs the signed-in Firebase user. Drawer rows 1 to
 * 6 open the booking, ongoing ride, ride history, profile, support and about screens, and the
 * booking and ongoing-ride rows read ride state from the "FleetApp" preferences. The two shortcut
 * icons on the page reach booking and ride history through onClick. init() must run inside
 * onCreate because onStart and every listener use the fields it sets.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.firebase.client.Firebase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ActivityWelcomeBinding;
import com.torlalin.thefleetmanager.user.adapter.CustomMenuAdapter;
import com.torlalin.thefleetmanager.util.CheckInternetConnection;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ShowToast;

import org.json.JSONObject;

public class Welcome extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "Welcome";
    private static ActivityWelcomeBinding binding;
    private ActionBar actionBar;
    private ActionBarDrawerToggle mDrawerToggle;
    private CheckInternetConnection chkinc;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Names the same "FleetApp" preferences file that VehicleTypeAdapter writes its vehicle
     * selection into.
     */
    private static String PREF_NAME = "FleetApp";
    private static String SIGNIN = "signin";
    private static String ONGOING_RIDEDATA = "ongoing_ride_data";
    private static String IS_NEWONGOINGRIDE = "is_new_ongoing_ride";
    /**
     * Set once in init() from preferences and handed to CustomMenuAdapter. Nothing in this class
     * refreshes them, so the drawer highlights show the state as it was during onCreate.
     */
    private static boolean should_blink_first;
    private static boolean should_blink_second;
    private static boolean is_new_ongoing_ride;
    private static final boolean IS_CUSTOMER = true;
    private static String ongoing_ridedata = "";
    private static String signin = "";
    public static final int PERMISSION_REQUEST_CODE = 101;
    private FirebaseUser fb_currentuser;
    private Firebase firebase_user_details;
    private FirebaseAuth mAuth;
    private static CustomString customString;
    /**
     * Each branch that uses this field assigns a fresh Intent before startActivity, so extras from
     * one tap never carry over to the next.
     */
    private static Intent intent;

    @Override
    protected void onStart() {
        // mAuth is assigned in init() during onCreate, which Android always runs before onStart,
        // so it is non-null here. When nobody is signed in, fb_currentuser keeps its previous
        // value.
        super.onStart();
        if (mAuth.getCurrentUser() != null) {
            fb_currentuser = mAuth.getCurrentUser();
            Log.d(TAG, "CUR_UID:" + fb_currentuser.getUid());
            Log.d(TAG, "FBCurrentDrivers:" + fb_currentuser.getEmail());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView on the lines below, because Android
        // rejects feature requests once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // DataBindingUtil inflates activity_welcome, sets it as the content view and returns the
        // generated binding that every view lookup below uses.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);

        chkinc = new CheckInternetConnection(this);
        setSupportActionBar(binding.toolbar);
        actionBar = getSupportActionBar();
        // Replaces the up arrow with the right_menu drawable, and taps on it reach
        // onOptionsItemSelected.
        actionBar.setHomeAsUpIndicator(R.drawable.right_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // init() reads binding and the toolbar, so it must follow setContentView and
        // setSupportActionBar.
        init();
        binding.bookrideIcon.setOnClickListener(this);
        binding.viewriddesIcon.setOnClickListener(this);
    }

    private void init() {
        customString = new CustomString(this);
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        //Initialize FireBase Authentication
        mAuth = FirebaseAuth.getInstance();
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
        // On Android 13 and later, image access is requested on every onCreate, and older versions
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(Welcome.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, PERMISSION_REQUEST_CODE);
        }
        signin = sharedPreferences.getString(SIGNIN, "");

        // Both the open and close callbacks call invalidateOptionsMenu, so the toolbar menu is
        // rebuilt for the new drawer state.
        mDrawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }

            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The separate hamburger button stays visible while the drawer is at most half
                // open. For example, an offset of 0.3 shows it and 0.7 hides it.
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
                // Hides the button at once instead of waiting for the slide callback to pass the
                // halfway mark.
                binding.drawerLayout.openDrawer(Gravity.START);
                binding.drawerHamburger.setVisibility(View.INVISIBLE);
            }
        });
        binding.drawerLayout.addDrawerListener(mDrawerToggle);

        // Aligns the toggle's indicator with the drawer's current open or closed state after the
        // listener is attached.
        mDrawerToggle.syncState();
        // A missing "ride_history_count" key also reads as 0, so a fresh install makes the Book
        // Taxi row ripple too.
        should_blink_first = sharedPreferences.getInt("ride_history_count", 0) == 0; // 0 means first ride yet to come
        should_blink_second = sharedPreferences.getBoolean("ongoing_ride", false);
        // should_blink_second is passed twice: once as the ripple flag for the Ongoing Ride row
        // and once as the flag that picks its active or inactive icon. The true argument selects
        // the customer menu.
        binding.lstMenuItems.setAdapter(new CustomMenuAdapter(this, should_blink_first, should_blink_second, true,should_blink_second));

        binding.lstMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Every tap closes the drawer first. Position 0 is the back row and no case
                // handles it, so tapping it only closes the drawer.
                binding.drawerLayout.closeDrawers();
                switch (position) {
                    case 1:
                        // Book Taxi
                        is_new_ongoing_ride = sharedPreferences.getBoolean(IS_NEWONGOINGRIDE, false);
                        // While a new ongoing ride is flagged, booking is refused with a message
                        // instead of opening No_Passengers.
                        if (is_new_ongoing_ride) {
                            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.ongoingride), Welcome.this);
                        } else {
                            intent = new Intent(Welcome.this, No_Passengers.class);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        try {
                            //Ongoing rides
                            is_new_ongoing_ride = sharedPreferences.getBoolean(IS_NEWONGOINGRIDE, false);
                            if (is_new_ongoing_ride) {
                                ongoing_ridedata = sharedPreferences.getString(ONGOING_RIDEDATA, "");
                                // If the flag is set but the stored text fails isValidString,
                                // neither a screen nor a message appears.
                                if (customString.isValidString(ongoing_ridedata)) {
                                    // The ride is stored flat. Any missing key throws
                                    // JSONException. The catch below logs it and no screen opens.
                                    JSONObject ride_info = new JSONObject(ongoing_ridedata);
                                    String booking_id = ride_info.getString("booking_id");
                                    String dest_address = ride_info.getString("dest_address");
                                    String start_long = ride_info.getString("start_long");
                                    String user_id = ride_info.getString("user_id");
                                    String source_address = ride_info.getString("source_address");
                                    String start_lat = ride_info.getString("start_lat");
                                    String ridestart_timestamp = ride_info.getString("ridestart_timestamp");
                                    intent = new Intent(Welcome.this, Ride_Started.class);
                                    // CLEAR_TOP reuses a Ride_Started already in the task and
                                    // drops any activities above it, instead of stacking a second
                                    // copy.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("booking_id", booking_id);
                                    intent.putExtra("dest_address", dest_address);
                                    intent.putExtra("start_long", start_long);
                                    intent.putExtra("user_id", user_id);
                                    intent.putExtra("source_address", source_address);
                                    intent.putExtra("start_lat", start_lat);
                                    intent.putExtra("ridestart_timestamp", ridestart_timestamp);
                                    intent.putExtra(IS_NEWONGOINGRIDE, true);
                                    startActivity(intent);
                                }
                            } else {
                                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.no_ongoingride), Welcome.this);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.toString());
                        }
                        break;
                    case 3:
                        // This branch starts Ride_History only when the connection check returns
                        // true.
                        if (chkinc.CheckInternetConnection()) {
                            //Ride History
                            intent = new Intent(Welcome.this, Ride_History.class);
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        intent = new Intent(Welcome.this, User_Profile.class);
                        startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(Welcome.this, Support_Screen.class);
                        startActivity(intent);
                        break;
                    case 6:
                        intent = new Intent(Welcome.this, About_Us.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The drawer toggle gets the first chance at the item, and the home case opens the drawer
        // only when the toggle declines it.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (id) {
            case android.R.id.home:
                binding.drawerLayout.openDrawer(Gravity.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bookride_icon:
                // Unlike drawer row 1, this shortcut does not check for an ongoing ride. It also
                // finishes Welcome, so Back from booking does not return here.
                startActivity(new Intent(Welcome.this, No_Passengers.class));
                finish();
                break;
            case R.id.viewriddes_icon:
                // Applies the same connectivity rule as drawer row 3.
                if (chkinc.CheckInternetConnection()) {
                    //Ride History
                    intent = new Intent(Welcome.this, Ride_History.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
