/*
 * Shows the driver's stored details and posts the editable ones back to the server. init fills the
 * views from the launching intent and builds the country-code list from shared preferences.
 * onClick routes taps to the image picker or to editProfileAPICall. onActivityResult copies a
 * picked image into the cache and records its path in picked_pic_path. editProfileAPICall reads
 * that field to choose between the new file and the existing picture name. APICall then shows a
 * blocking dialog, calls ParsingData off the main thread and, on success, stores the returned
 * record and goes back to Driver_Profile.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.DriverEditProfileBinding;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the driver change the email, phone code, mobile number and picture. Name, vehicle number,
 * id proof and address come from Driver_Profile's extras and are shown read-only.
 */
public class Driver_Edit_Profile extends AppCompatActivity implements View.OnClickListener {

    /**
     * Log tag for picker failures and for the raw API reply.
     */
    private static final String TAG = "DriverEditProfile";
    /**
     * Preferences file holding the cached country codes and the push token. Edit_Profile reads the
     * same name.
     */
    private static final String PREF_NAME = "FleetApp";
    /**
     * Request code for the image picker; onActivityResult ignores any result that carries a
     * different code.
     */
    private static final int PICK_IMAGE = 11;

    private DriverEditProfileBinding binding;
    private DatabaseHandler databaseHandler;
    private SharedPreferences sharedPreferences;
    private CustomString customString;
    private ParsingData parsingData;

    /**
     * All start empty, and init replaces them with non-null values through valueOf. After init
     * fills the views, only profile_pic is read again, as the picture sent when the driver has not
     * picked a new one.
     */
    private String driver_name = "", vehicle_number = "", mobile_number = "", phone_code = "", email_address = "", address = "", id_proof = "", profile_pic = "";
    /**
     * Local copy of a newly picked picture. Empty while the driver keeps the current picture.
     */
    private String picked_pic_path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before content is set, so this call comes before the
        // binding inflates the layout.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // init reads binding, so it must run after the layout is set.
        binding = DataBindingUtil.setContentView(this, R.layout.driver_edit_profile);
        init();
    }

    private void init() {
        customString = new CustomString(this);
        parsingData = new ParsingData();
        databaseHandler = new DatabaseHandler(this);
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);

        // Driver_Profile passes the values it loaded from the local database.
        Intent get_intent = getIntent();
        // A missing extra becomes an empty string, so the setText calls and later checks never see
        // null.
        driver_name = valueOf(get_intent.getStringExtra("driver_name"));
        vehicle_number = valueOf(get_intent.getStringExtra("vehicle_number"));
        mobile_number = valueOf(get_intent.getStringExtra("mobile_number"));
        phone_code = valueOf(get_intent.getStringExtra("phone_code"));
        email_address = valueOf(get_intent.getStringExtra("email_address"));
        address = valueOf(get_intent.getStringExtra("address"));
        id_proof = valueOf(get_intent.getStringExtra("id_proof"));
        profile_pic = valueOf(get_intent.getStringExtra("profile_pic"));

        binding.driverName.setText(driver_name);
        binding.driverTaxiNumber.setText(vehicle_number);
        binding.etDriverEmail.setText(email_address);
        binding.etDriverPhoneNumber.setText(mobile_number);
        binding.adharcardNumber.setText(id_proof);
        binding.driverAddress.setText(address);

        // "0" is female and "1" is male, as on Driver_Profile.
        String gender = databaseHandler.fetchchUsrGender();
        // With the literal on the left, a null gender from the database does not throw. Any value
        // other than "0" or "1" leaves whatever icon the layout declares.
        if ("0".equals(gender)) {
            binding.maleFemaleIcon.setImageResource(R.drawable.gender_female_on);
        } else if ("1".equals(gender)) {
            binding.maleFemaleIcon.setImageResource(R.drawable.gender_male_on);
        }
        // The stored picture name is appended to URLConfig.pre_url. The placeholder shows while
        // loading, and the error image appears if the load fails.
        if (customString.isValidString(profile_pic)) {
            Picasso.get().load(URLConfig.pre_url + profile_pic).placeholder(R.drawable.image_pace_holder)
                    .error(R.drawable.image_loading_error).fit().centerInside().into(binding.editDriverProfileImage);
        }

        // The country codes cached by the splash screen, with the driver's own code preselected.
        List<String> listData = new ArrayList<String>();
        try {
            // If the preference is missing, its default does not parse as a JSON array. The catch
            // then leaves listData empty instead of failing the screen.
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString("country_codes", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                listData.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: a cached list of ["+1", "+91"] and a stored code of "+44" give ["+44", "+1",
        // "+91"]. The driver's own code is then listed and selected at position 0, even when the
        // cache lacks it.
        if (customString.isValidString(phone_code) && !listData.contains(phone_code)) {
            listData.add(0, phone_code);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_reg, listData);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        binding.countryCodes.setAdapter(arrayAdapter);
        // If phone_code failed the check and is absent from the list, no selection is made and the
        // spinner keeps its first item.
        if (listData.contains(phone_code)) {
            binding.countryCodes.setSelection(listData.indexOf(phone_code));
        }

        // Save is reachable from both the text and the icon, and onClick handles them in one
        // shared case.
        binding.backFromDriverEditProfile.setOnClickListener(this);
        binding.editDriverProfileImage.setOnClickListener(this);
        binding.txtSave.setOnClickListener(this);
        binding.imgSave.setOnClickListener(this);
    }

    /**
     * Null-to-empty conversion used for every intent extra.
     */
    private static String valueOf(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_from_driver_edit_profile:
                finish();
                break;
            case R.id.edit_driver_profile_image:
                // The picker reply arrives in onActivityResult under PICK_IMAGE, not here.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
                break;
            case R.id.txt_save:
            case R.id.img_save:
                editProfileAPICall();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a reply without a URI leaves picked_pic_path as it was, so an
        // earlier successful pick still counts.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The upload needs a file path, so the picked content is copied into the cache first.
            try {
                // Every pick reuses this one cache file, so a second pick overwrites the first and
                // the recorded path always refers to the latest copy.
                File file = new File(getCacheDir(), "driver_profile_pic.jpg");
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at end of stream, which ends the loop. Each pass writes only
                    // the n bytes actually read.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // Recorded only after the copy completes. editProfileAPICall treats any non-empty
                // path as a new picture.
                picked_pic_path = file.getAbsolutePath();
                // The file URI is identical on every pick, so the view is cleared first to make it
                // decode the new content.
                binding.editDriverProfileImage.setImageURI(null);
                binding.editDriverProfileImage.setImageURI(Uri.fromFile(file));
            } catch (Exception e) {
                Log.e(TAG, "onActivityResult: " + e);
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), this);
            }
        }
    }

    private void editProfileAPICall() {
        // Values are read at save time, so edits made after init are what get sent.
        String email = binding.etDriverEmail.getText().toString().trim();
        String mobile = binding.etDriverPhoneNumber.getText().toString().trim();
        // With an empty country list there is no selected item. The resulting empty code then
        // fails validation.
        String code = binding.countryCodes.getSelectedItem() != null ? binding.countryCodes.getSelectedItem().toString() : "";
        String fcm_id = sharedPreferences.getString("fcm_token_id", "");
        String user_id = databaseHandler.fetchUserId();
        String api_token = databaseHandler.fetchUsrApiToken();
        boolean is_pic_picked = !picked_pic_path.isEmpty();

        // Every value must pass. The mobile number must be exactly 10 characters after trimming,
        // so "9876543210" passes and "+91 9876543210" (14 characters) is refused. The push token,
        // user id and API token must also be present locally.
        if (customString.isValidString(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
                && customString.isValidString(mobile) && mobile.length() == 10 && customString.isValidString(code)
                && customString.isValidString(fcm_id) && customString.isValidString(user_id) && customString.isValidString(api_token)) {
            // Without a new picture no picture part is sent and the server keeps the stored one.
            new APICall(is_pic_picked).execute(fcm_id, user_id, mobile, code, email,
                    is_pic_picked ? picked_pic_path : profile_pic, "1", api_token);
        } else {
            // Every failed check produces the same message; nothing tells the driver which field
            // was wrong.
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), this);
        }
    }

    /**
     * Sends the changes, and on success writes the returned driver record into the local user
     * table and reopens Driver_Profile so it reads the new values.
     */
    private class APICall extends AsyncTask<String, String, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute. It is not cancelable, so the
         * driver cannot dismiss it while the request runs.
         */
        Dialog dialog;
        /**
         * Keeps its initial value when the call throws. That value does not parse as JSON, so
         * onPostExecute shows the generic error.
         */
        String result = "";
        /**
         * Fixed at construction, so the background call knows whether the picture argument is a
         * freshly picked local file.
         */
        final boolean is_pic_picked;

        APICall(boolean is_pic_picked) {
            this.is_pic_picked = is_pic_picked;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(Driver_Edit_Profile.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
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
                // The eight strings arrive in the order given to execute: fcm_id, user_id, mobile,
                // code, email, picture, the constant "1", api_token. is_pic_picked fills both
                // trailing parameters.
                result = parsingData.driverEditProfileApiCall(strings[0], strings[1], strings[2], strings[3], strings[4],
                        strings[5], strings[6], strings[7], is_pic_picked, is_pic_picked);
                Log.d(TAG, "APICall: " + result + " 123");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before parsing, so the dialog closes whatever the reply contains.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                // getString throws for a missing key, so a reply without success or message falls
                // into the catch.
                JSONObject jsonObject = new JSONObject(s);
                String success = jsonObject.getString("success");
                String message = jsonObject.getString("message");
                // Any value other than "1" counts as a refusal, and its message is shown.
                if (success.equals("1")) {
                    // Same keys as the driver login reply.
                    JSONObject info = new JSONObject(jsonObject.getString("data")).getJSONObject("userinfo");
                    // Every key is read before updateDriverData is called. One missing key
                    // therefore throws first, skips the update and leaves the local row unchanged.
                    databaseHandler.updateDriverData(info.getString("user_id"), info.getString("user_name"),
                            info.getString("user_type"), info.getString("mobno"), info.getString("phone_code"),
                            info.getString("emailid"), info.getString("gender"), info.getString("password"),
                            info.getString("profile_pic"), info.getString("status"), info.getString("address"),
                            info.getString("id-proof"), info.getString("id-proof-type"), info.getString("vehicle-number"),
                            info.getString("availability"), info.getString("timestamp"));
                    new ShowToast().showMessege(binding.parent, message, Driver_Edit_Profile.this);
                    // The 2000 ms delay lets the success message stay visible before the screen
                    // changes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // CLEAR_TOP finishes the old Driver_Profile and creates it again, so
                            // its init() reloads the updated row.
                            Intent intent = new Intent(Driver_Edit_Profile.this, Driver_Profile.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }, 2000);
                } else {
                    // On a refusal the entered values stay on screen, so the driver can correct
                    // them and save again.
                    new ShowToast().showMessege(binding.parent, message, Driver_Edit_Profile.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Reached for an unparsable reply, including the empty result of a failed call.
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Driver_Edit_Profile.this);
            }
        }
    }
}
