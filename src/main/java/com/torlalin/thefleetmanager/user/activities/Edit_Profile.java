/*
 * Edits the passenger's stored profile and posts it to the server. init loads the current values
 * from DatabaseHandler, the country codes from preferences, and the gender into the switch. The
 * switch, the two icons and its listener all go through setGender, so the switch alone holds the
 * chosen gender. onActivityResult stores a cached copy of a picked image in picked_pic_path.
 * editProfileAPICall validates the fields and hands them to APICall, which posts them, saves the
 * reply and reopens User_Profile.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.EditProfileBinding;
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
 * Passenger profile editor. It starts from the stored user row and edits name, email, phone code,
 * mobile number, gender and picture.
 */
public class Edit_Profile extends AppCompatActivity implements View.OnClickListener {
    /**
     * Log tag for picker failures and for the raw API reply.
     */
    private static final String TAG = Edit_Profile.class.getSimpleName();
    /**
     * Preferences file holding the cached country codes and the push token, shared with the driver
     * editor.
     */
    private static final String PREF_NAME = "FleetApp";
    /**
     * Request code matched in onActivityResult; results with any other code are ignored.
     */
    private static final int PICK_IMAGE = 12;

    private EditProfileBinding binding;
    private DatabaseHandler databaseHandler;
    private SharedPreferences sharedPreferences;
    private CustomString customString;
    private ParsingData parsingData;
    /**
     * Picture name from the stored row, sent back unchanged when no new picture was picked.
     */
    private String profile_pic = "";
    /**
     * Local copy of a newly picked picture. Empty while the user keeps the current picture.
     */
    private String picked_pic_path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before the content is set, as the platform requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.edit_profile);
        init();
    }

    private void init() {
        customString = new CustomString(this);
        parsingData = new ParsingData();
        databaseHandler = new DatabaseHandler(this);
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);

        // User_Profile passes no extras; the current values come from the stored user row.
        String phone_code = databaseHandler.fetchUserPhoneCode();
        profile_pic = databaseHandler.fetchProfilePic();
        binding.etUsername.setText(databaseHandler.fetchUserName());
        binding.etEmail.setText(databaseHandler.fetchUserEmailId());
        binding.etMobileNumber.setText(databaseHandler.fetchUserMobNo());
        // "0" = female, anything else is shown as male
        setGender("0".equals(databaseHandler.fetchchUsrGender()));

        // The stored name is appended to URLConfig.pre_url. The placeholder shows while loading,
        // and the error image appears if the load fails.
        if (customString.isValidString(profile_pic)) {
            Picasso.get()
                    .load(URLConfig.pre_url + profile_pic)
                    .placeholder(R.drawable.image_pace_holder)
                    .error(R.drawable.image_loading_error)
                    .fit().centerInside()
                    .into(binding.editProfileImage);
        }

        List<String> listData = new ArrayList<String>();
        try {
            // A missing preference does not parse as a JSON array, so the catch leaves the list
            // empty.
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString("country_codes", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                listData.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: a cached list of ["+1", "+91"] and a stored code of "+44" give ["+44", "+1",
        // "+91"], with "+44" selected at 0.
        if (customString.isValidString(phone_code) && !listData.contains(phone_code)) {
            listData.add(0, phone_code);
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_reg, listData);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        binding.countryCodes.setAdapter(arrayAdapter);
        // When phone_code failed the check and is absent, the spinner keeps its first item.
        if (listData.contains(phone_code)) {
            binding.countryCodes.setSelection(listData.indexOf(phone_code));
        }

        binding.backFromEditProfile.setOnClickListener(this);
        binding.editProfileImage.setOnClickListener(this);
        // The icons and the switch listener all end in setGender, so every one of them changes the
        // same state.
        binding.maleIcon.setOnClickListener(this);
        binding.femaleIcon.setOnClickListener(this);
        binding.txtSave.setOnClickListener(this);
        binding.imgSave.setOnClickListener(this);
        // The listener also fires for the setChecked call inside setGender. Trace: setGender(true)
        // with the switch off calls setChecked(true). The listener then calls setGender(true)
        // again, which finds the switch already checked and only updates the label and icons. The
        // recursion therefore stops after one level.
        binding.switchGender.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setGender(isChecked);
            }
        });
    }

    /**
     * The switch is checked for female, as on the registration screen.
     */
    private void setGender(boolean female) {
        // Checking first prevents a listener loop, since setChecked would call back into this
        // method.
        if (binding.switchGender.isChecked() != female) {
            binding.switchGender.setChecked(female);
        }
        binding.tvGenderLbl.setText(female ? "Female" : "Male");
        // Exactly one of the two icons shows its "on" image at a time.
        binding.maleIcon.setImageResource(female ? R.drawable.gender_male_off : R.drawable.gender_male_on);
        binding.femaleIcon.setImageResource(female ? R.drawable.gender_female_on : R.drawable.gender_female_off);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_from_edit_profile:
                finish();
                break;
            case R.id.edit_profile_image:
                // The reply comes back through onActivityResult with PICK_IMAGE.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
                break;
            case R.id.male_icon:
                setGender(false);
                break;
            case R.id.female_icon:
                setGender(true);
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
        // A cancelled pick or empty reply keeps any earlier picked path.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The upload needs a file path, so the picked content is copied into the cache first.
            try {
                // Each pick overwrites this single cache file, which has a different name from the
                // driver editor's file.
                File file = new File(getCacheDir(), "user_profile_pic.jpg");
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at end of stream. Only the n bytes read in each pass are
                    // written.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // Set only after the copy completes. A non-empty path tells editProfileAPICall
                // that a new picture exists.
                picked_pic_path = file.getAbsolutePath();
                // The URI is identical on every pick, so clearing it first makes the view decode
                // the new file.
                binding.editProfileImage.setImageURI(null);
                binding.editProfileImage.setImageURI(Uri.fromFile(file));
            } catch (Exception e) {
                Log.e(TAG, "onActivityResult: " + e);
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), this);
            }
        }
    }

    private void editProfileAPICall() {
        // Fields are read at save time, so all edits since init are included.
        String user_name = binding.etUsername.getText().toString().trim();
        String email_id = binding.etEmail.getText().toString().trim();
        String mobile_number = binding.etMobileNumber.getText().toString().trim();
        // With an empty country list there is no selected item. The empty code then fails
        // validation.
        String phone_code = binding.countryCodes.getSelectedItem() != null ? binding.countryCodes.getSelectedItem().toString() : "";
        // Checked sends "0" and unchecked sends "1", the same mapping init uses when reading the
        // stored gender.
        String gender = binding.switchGender.isChecked() ? "0" : "1";
        String fcm_id = sharedPreferences.getString("fcm_token_id", "");
        String user_id = databaseHandler.fetchUserId();
        String api_token = databaseHandler.fetchUsrApiToken();
        boolean is_pic_picked = !picked_pic_path.isEmpty();

        // Every value must pass. The name and email must be valid, and the email must match the
        // pattern. The mobile must be exactly 10 characters after trimming, so "9876543210" passes
        // and "+919876543210" (13) fails. The push token, user id and API token must also exist
        // locally.
        if (customString.isValidString(user_name) && !TextUtils.isEmpty(email_id) && Patterns.EMAIL_ADDRESS.matcher(email_id).matches()
                && customString.isValidString(mobile_number) && mobile_number.length() == 10
                && customString.isValidString(phone_code) && customString.isValidString(fcm_id)
                && customString.isValidString(user_id) && customString.isValidString(api_token)) {
            // Without a new picture no picture part is sent and the server keeps the stored one.
            new APICall(is_pic_picked).execute(fcm_id, user_id, user_name, mobile_number, phone_code, email_id,
                    is_pic_picked ? picked_pic_path : profile_pic, gender, "1", api_token);
        } else {
            // Every failed check produces the same message, which does not say which field was
            // wrong.
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), this);
        }
    }

    /**
     * On success the returned user record replaces the stored row and User_Profile is opened
     * again so it shows the new values.
     */
    private class APICall extends AsyncTask<String, String, String> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute. It is not cancelable while the
         * request runs.
         */
        Dialog dialog;
        /**
         * Returned unchanged when the call throws. It then fails to parse in onPostExecute, which
         * shows the generic error.
         */
        String result = "";
        /**
         * Fixed at construction and passed to the call, which uses it to know whether the picture
         * argument is a new local file.
         */
        final boolean is_pic_picked;

        APICall(boolean is_pic_picked) {
            this.is_pic_picked = is_pic_picked;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(Edit_Profile.this);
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
                // The ten strings follow the order given to execute: fcm_id, user_id, user_name,
                // mobile_number, phone_code, email_id, picture, gender, the constant "1",
                // api_token. is_pic_picked fills both trailing parameters.
                result = parsingData.editProfileApiCall(strings[0], strings[1], strings[2], strings[3], strings[4],
                        strings[5], strings[6], strings[7], strings[8], strings[9], is_pic_picked, is_pic_picked);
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
                // A missing success or message key throws and falls into the catch.
                JSONObject jsonObject = new JSONObject(s);
                String success = jsonObject.getString("success");
                String message = jsonObject.getString("message");
                // Any value other than "1" is a refusal, and its message is shown.
                if (success.equals("1")) {
                    // Same keys as the login reply's userinfo.
                    JSONObject info = new JSONObject(jsonObject.getString("data")).getJSONObject("userinfo");
                    // All keys are read before updateUserData runs. One missing key therefore
                    // skips the update and leaves the stored row unchanged.
                    databaseHandler.updateUserData(info.getString("user_id"), info.getString("user_type"),
                            info.getString("user_name"), info.getString("mobno"), info.getString("phone_code"),
                            info.getString("emailid"), info.getString("gender"), info.getString("profile_pic"),
                            info.getString("status"), info.getString("timestamp"));
                    new ShowToast().showMessege(binding.parent, message, Edit_Profile.this);
                    // The 2000 ms delay keeps the success message visible before the screen
                    // changes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // CLEAR_TOP finishes the old User_Profile and creates it again, so
                            // its init() reads the updated row.
                            Intent intent = new Intent(Edit_Profile.this, User_Profile.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }, 2000);
                } else {
                    // After a refusal the entered values stay on screen for a retry.
                    new ShowToast().showMessege(binding.parent, message, Edit_Profile.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Also reached for the empty result left by a failed call.
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Edit_Profile.this);
            }
        }
    }
}
