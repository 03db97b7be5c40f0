/*
 * Shows the signed-in user's locally stored profile and leads to profile editing, password change
 * or sign-out. onCreate sets up a full-screen data-bound layout and calls init. init reads the
 * "is_smlogin" preference and the profile fields from DatabaseHandler, fills the views, and makes
 * this activity the click listener for four controls. onStart keeps the Firebase current user in
 * fb_currentuser, which UserLogout later reads. onClick dispatches by view id. Logging out signs
 * out of Firebase and AccountManager, then after two seconds closes the task and opens
 * LoginScreen.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.firebase.client.Firebase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.UserProfileBinding;
import com.torlalin.thefleetmanager.util.CheckInternetConnection;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AccountManager;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.picasso.Picasso;

public class User_Profile extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = User_Profile.class.getSimpleName();
    /**
     * Read from the "FleetApp" preferences in init; when true, the change-password row and its
     * divider line are hidden.
     */
    Boolean is_smlogin = false;
    public static final int PERMISSION_REQUEST_CODE = 101;
    private static String PREF_NAME = "FleetApp";
    private static String SIGNIN_RESULT = "signinresult";
    private static String IS_SMLOGIN = "is_smlogin";
    private static CustomString customString;
    private AccountManager accountManager;
    private CheckInternetConnection chkinc;
    private UserProfileBinding binding;
    private DatabaseHandler databaseHandler;
    private DisplayImageOptions options1;
    /**
     * Static, so the values outlive this instance; init overwrites each of them from
     * DatabaseHandler every time the screen is created.
     */
    private static String user_name = "", user_email_id = "", user_mob_no = "", user_phone_code = "";
    private static String profile_pic = "", user_gender = "";
    private Firebase firebase_user_details;
    private FirebaseAuth mAuth;
    private FirebaseUser fb_currentuser;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below; Android rejects a feature
        // request once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.user_profile);
        chkinc = new CheckInternetConnection(this);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mAuth is assigned in init during onCreate, which always runs before onStart, so it is
        // set by this point.
        if (mAuth.getCurrentUser() != null) {
            fb_currentuser = mAuth.getCurrentUser();
            Log.d(TAG, "CUR_UID:" + fb_currentuser.getUid());
            Log.d(TAG, "FBCurrentUser:" + fb_currentuser.getEmail());
        }
    }

    private void init() {
        accountManager = new AccountManager(getApplicationContext());
        customString = new CustomString(this);
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // The camera permission is requested only on API 33 (TIRAMISU) and newer; older versions
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
        }

        // Defaults to false when the key was never written, so the change-password option is
        // shown.
        is_smlogin = sharedPreferences.getBoolean(IS_SMLOGIN, false);
        Log.d(TAG, "is_smlogon:" + is_smlogin);
        if (is_smlogin) {
            binding.changePassword.setVisibility(View.GONE);
            binding.line4.setVisibility(View.GONE);
        } else {
            binding.changePassword.setVisibility(View.VISIBLE);
            binding.line4.setVisibility(View.VISIBLE);
        }
        mAuth = FirebaseAuth.getInstance();
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
        databaseHandler = new DatabaseHandler(this);
        user_name = databaseHandler.fetchUserName();
        user_email_id = databaseHandler.fetchUserEmailId();
        user_mob_no = databaseHandler.fetchUserMobNo();
        user_phone_code = databaseHandler.fetchUserPhoneCode();
        profile_pic = databaseHandler.fetchProfilePic();
        user_gender = databaseHandler.fetchchUsrGender();
        Log.d(TAG, "init_profile_pic " + profile_pic);
        if (customString.isValidString(user_name)) {
            binding.userName.setText(user_name);
        }
        if (customString.isValidString(user_email_id)) {
            binding.userEmailAddress.setText(user_email_id);
        }
        // The phone line is built only when both parts are valid, e.g. code "+1" and number
        // "5550100" gives "+1 - 5550100".
        if (customString.isValidString(user_mob_no) && customString.isValidString(user_phone_code)) {
            binding.userPhoneNumber.setText(user_phone_code + " - " + user_mob_no);
            Log.d(TAG, "init_user_phone " + user_phone_code + " " + user_mob_no);
        }

        // "0" = female, "1" = male
        if (user_gender.equals("0")) {
            // Any gender value other than "0" or "1" leaves the layout's default image in place.
            binding.userGender.setImageResource(R.drawable.gender_female_on);
        } else if (user_gender.equals("1")) {
            binding.userGender.setImageResource(R.drawable.gender_male_on);
        }

        // The image URL is URLConfig.pre_url followed by the stored relative path. Picasso shows
        // the placeholder while loading and the error drawable on failure. fit() waits for the
        // view to be measured, then scales the bitmap to fit inside it.
        if (customString.isValidString(profile_pic)) {
            Picasso.get()
                    .load(URLConfig.pre_url + profile_pic)
                    .placeholder(R.drawable.image_pace_holder)
                    .error(R.drawable.image_loading_error)
                    .fit().centerInside()
                    .into(binding.userProfileImage);
            // The request is asynchronous, so this scale type is already set when the fitted
            // bitmap arrives and is drawn cropped to fill the view.
            binding.userProfileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        binding.backFromUserProfile.setOnClickListener(this);
        binding.editProfile.setOnClickListener(this);
        binding.changePassword.setOnClickListener(this);
        binding.logOut.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_from_user_profile:
                finish();
                break;
            case R.id.change_password:
                startActivity(new Intent(User_Profile.this, Change_Password.class));
                break;
            case R.id.edit_profile:
                startActivity(new Intent(User_Profile.this, Edit_Profile.class));
                break;
            case R.id.log_out:
                UserLogout();
                break;
            default:
                break;
        }

    }

    /**
     * Does nothing when there is no connectivity or the current user has no email. Otherwise it
     * signs out of Firebase, then clears the local account through AccountManager before the
     * delayed navigation.
     */
    public void UserLogout() {
        if (chkinc.CheckInternetConnection()) {
            if (fb_currentuser.getEmail() != null) {
                FirebaseAuth.getInstance().signOut();
                accountManager.AccountLogout();

                // The no-argument Handler binds to the calling thread's looper, here the main
                // thread, since this runs from onClick.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // finishAffinity closes this screen and the activities beneath it in the
                        // task, and the CLEAR_TOP|NEW_TASK intent then opens LoginScreen as the
                        // start of navigation.
                        finishAffinity();
                        Toast.makeText(User_Profile.this, R.string.logged_out, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), LoginScreen.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, 2000);
            }
        }
    }
}
