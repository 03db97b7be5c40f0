/*
 * Asks how many passengers will ride and lets the user continue to MainActivity only when that
 * count is within the vehicle's maximum capacity stored in preferences. init reads the sign-in
 * value and the capacity from the "FleetApp" preferences and clears the selected vehicle type.
 * Either proceed view then parses the typed count and compares it with the capacity. The typed
 * text and the sign-in value are passed to MainActivity as intent extras.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ActivityNoPassengersBinding;
import com.torlalin.thefleetmanager.util.CheckInternetConnection;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ShowToast;

public class No_Passengers extends AppCompatActivity implements View.OnClickListener {

    private ActivityNoPassengersBinding binding;
    private static final String TAG = No_Passengers.class.getSimpleName();
    private CheckInternetConnection chkinc;
    private static String max_cap_vehicle = "";
    private static String no_passengers = "";
    private static String signin = "";
    private static final String PREF_NAME = "FleetApp";
    private SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static String SIGNIN = "signin";
    private static String NOPERSONS = "no_persons";
    private static String MAX_CAP_VEHICLE = "max_capacity_vehicle";
    private static String SEL_VEHTYPE = "selected_vtype";
    private static CustomString customString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_no_passengers);
        chkinc = new CheckInternetConnection(this);
        init();
    }

    private void init(){
        sharedPreferences = getSharedPreferences(PREF_NAME,MODE_PRIVATE);
        editor = sharedPreferences.edit();
        signin = sharedPreferences.getString(SIGNIN,"");
        // Defaults to "0" when no capacity was saved, in which case only a count of zero or less
        // passes the check.
        max_cap_vehicle = sharedPreferences.getString(MAX_CAP_VEHICLE,"0");
        // The selected vehicle type is cleared each time this screen is created, so any earlier
        // choice is gone before MainActivity runs.
        editor.putString(SEL_VEHTYPE,"");
        editor.commit();
        customString = new CustomString(this);
        binding.backFromNoPassengers.setOnClickListener(this);
        binding.txtProceed.setOnClickListener(this);
        binding.imgProceed.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_from_no_passengers:
                finish();
                break;

            case R.id.img_proceed:
            case R.id.txt_proceed:
                OpenMainActivity();
                break;
        }
    }

    private void OpenMainActivity(){
        no_passengers = binding.etNoPersons.getText().toString();
        Log.d(TAG,"NOPersons:" + no_passengers);
        Integer vmax_cap_count = Integer.parseInt(max_cap_vehicle);
        Log.d(TAG,"MAX_Capacity:" + vmax_cap_count);
        int vno_passengers;
        // Empty or non-numeric input such as "two" is only logged, and the method returns without
        // showing any message.
        try {
            vno_passengers = Integer.parseInt(no_passengers);
        } catch (NumberFormatException e) {
            Log.d(TAG,"Invalid NOPersons:" + no_passengers);
            return;
        }
        // The limit is inclusive: with a capacity of 4, an entry of 4 proceeds and an entry of 5
        // shows the capacity-exceeded toast.
        if(vno_passengers <= vmax_cap_count) {
            Intent intent = new Intent(No_Passengers.this, MainActivity.class);
            intent.putExtra(SIGNIN, signin);
            // Passes the typed text rather than the parsed int, so MainActivity receives the count
            // as a String under "no_persons", for example "03" stays "03".
            intent.putExtra(NOPERSONS, no_passengers);
            startActivity(intent);
        }
        else {
            new ShowToast().showMessege(binding.passngrsParent, getResources().getString(R.string.max_capveh_exceeds), No_Passengers.this);
        }
    }
}
