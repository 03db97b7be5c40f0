/*
 * Shows a place-search bottom sheet that picks either a trip source or a destination and hands the
 * chosen address and coordinates back to the main screen. setupDialog reads the "source" flag and,
 * for a source, the current coordinates from the arguments. It then configures the autocomplete
 * fragment found in the activity, tints the sheet green or blue and passes the layout to the
 * superclass. onDismiss and DismissFragment both remove that autocomplete fragment from the
 * activity's fragment manager. Several fields are static, so isSource, the content views and the
 * last chosen address are shared by every instance.
 */
package com.torlalin.thefleetmanager.user.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.user.activities.MainActivity;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AAH_FabulousFragment2;

import java.util.Arrays;

public class FabFragment extends AAH_FabulousFragment2 {
    private static boolean isSource;
    private static RelativeLayout rl_content;
    private static View contentView;
    private static String CURRENT_LAT = "current_latitude";
    private static String CURRENT_LONG = "current_longitude";
    private static String address = "";
    private LatLng latLng;
    private static final String TAG = "GOOGLEPLACEAPI";
    private PlacesClient mPlaceDetectionClient;
    private String Current_Lat;
    private String Current_Long;

    public static FabFragment newInstance() {
        return new FabFragment();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Cleared first so that a failed inflate leaves it null and the sizing block below is
        // skipped rather than reusing a previous instance's view.
        contentView = null;

        //inflating the layout here
        try {
            contentView = View.inflate(getActivity(), R.layout.fragment_fab, null);
        } catch (InflateException e) {
            Log.d(TAG, "setupDialog: Error");
            e.printStackTrace();
        }
        // The arguments must exist and carry "source"; a missing key reads as false and the sheet
        // acts as a destination picker.
        isSource = getArguments().getBoolean("source");
        Log.d(TAG, "Is_Source:" + isSource);
        if (isSource) {
            // Missing coordinates default to "". For a destination, Current_Lat and Current_Long
            // keep their earlier values, which are null on a fresh instance, and are passed on as
            // they are.
            Current_Lat = getArguments().getString(CURRENT_LAT, "");
            Current_Long = getArguments().getString(CURRENT_LONG, "");
            Log.d(TAG, "Current_LAT" + Current_Lat);
            Log.d(TAG, "Current_Long" + Current_Long);
        }
        try {
            // Places must be initialized with the API key before createClient is called.
            Places.initialize(getActivity().getApplicationContext(), URLConfig.GOOGLE_API_KEY);
            mPlaceDetectionClient = Places.createClient(getActivity());
            // The autocomplete fragment is looked up in the activity's manager, not this
            // fragment's. If it is absent, the NullPointerException on the next line is caught
            // below and the superclass setup is skipped.
            CustomPlaceAutoCompleteFragment2 autoCompleteFragment = (CustomPlaceAutoCompleteFragment2) getActivity().getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
            autoCompleteFragment.setCurrentLatLong(isSource, Current_Lat, Current_Long);
            autoCompleteFragment.setDialogContext(this);
            autoCompleteFragment.setImageSource(isSource);
            // Only the name and address fields are requested, so the Place handed to the listeners
            // carries those.
            autoCompleteFragment.setPlaceFields(Arrays.asList(Place.Field.NAME, Place.Field.ADDRESS));
            // Set up a PlaceSelectionListener to handle the response.
            autoCompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
                @Override
                public void onPlaceSelected(Place place) {
                    Log.i(TAG, "Place: " + place.getName() + " " + place.getAddress());
                    latLng = place.getLatLng();
                    address = place.getAddress();
                }

                @Override
                public void onError(Status status) {
                    Log.i(TAG, "An error occurred: " + status);
                }
            });
            // A second listener is registered after the one above. Both write the chosen place
            // into latLng and the shared static address.
            autoCompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {

                @Override
                public void onPlaceSelected(Place place) {
                    latLng = place.getLatLng();
                    address = place.getAddress();
                }

                @Override
                public void onError(Status status) {
                    Log.i(TAG, "autoCompleteFragment : An error occurred: " + status);
                }
            });
            if (contentView != null) {
                rl_content = contentView.findViewById(R.id.rl_content);
                if (isSource)
                    rl_content.setBackgroundColor(getResources().getColor(R.color.light_green));
                else
                    rl_content.setBackgroundColor(getResources().getColor(R.color.light_blue));

                //set the height of layout
                Rect currentWindowVisibleDisplayFrame = new Rect();
                contentView.getWindowVisibleDisplayFrame(currentWindowVisibleDisplayFrame);
                // This is the height of the visible display frame, not of the status bar. For a
                // frame with top 63 and bottom 1920 it gives 1857, which becomes the peek height
                // below; the width is only logged.
                int statusBarHieght = currentWindowVisibleDisplayFrame.bottom - currentWindowVisibleDisplayFrame.top;
                int suggestedWindowWidth = currentWindowVisibleDisplayFrame.right - currentWindowVisibleDisplayFrame.left;
                Log.d("WINDOWHIEGHTWIDTH",statusBarHieght +" "+suggestedWindowWidth+" ");

                //params to set
                setAnimationDuration(300);
                setPeekHeight(statusBarHieght);
                setCallbacks((Callbacks) getActivity());
                setAnimationListener((AnimationListener) getActivity());
                setViewMain(rl_content);
                setMainContentView(contentView);
                super.setupDialog(dialog, style);
            }
        }catch (Exception e){
            // Any failure in setup is only logged, so the dialog can be left without its content.
            Log.e(TAG,e.toString());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The autocomplete fragment belongs to the activity's manager, so dismissing this dialog
        // does not remove it on its own; it is removed here when present.
        super.onDismiss(dialog);
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(R.id.place_autocomplete_fragment);
            if (fragment != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment);
                ft.commit();
            }
        }
    }

    /**
     * Removes the autocomplete fragment and forwards the picked coordinates and address to
     * MainActivity.setLatLong. Unlike onDismiss, it does not check the fragment for null. Every
     * exception is logged and swallowed.
     */
    public void DismissFragment(LatLng latLng, String address) {
        Log.d("DismissFragment", "Address" + address);
        Log.d("DismissFragment", "LATLONG" + latLng);
        try {
            if (getActivity() != null) {
                Log.d("DismissFragment", "IngetActivity");
                FragmentManager fm = getActivity().getSupportFragmentManager();
                Fragment fragment = fm.findFragmentById(R.id.place_autocomplete_fragment);
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(fragment);
                ft.commit();
            }
            new MainActivity().setLatLong(latLng, address);
        }
        catch (Exception e) {
            Log.e("DismissFragment", e.toString());
        }
    }
}
