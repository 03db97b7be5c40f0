/*
 * Runs the sign-up screen in one of two modes, chosen from the launching Intent: a plain
 * registration form, or a profile form prefilled from social-media extras. In plain mode, the
 * register controls validate the fields and run APICall. Its JSON response is saved through
 * DatabaseHandler and then used to sign in to, or create, a Firebase Auth account, whose uid keys
 * a write of the user to the realtime database before LoginScreen opens. In social mode, the same
 * controls validate the fields and hand them as extras to SocialMediaProfileSetup instead. The
 * static is_through_social_media flag, set in init and read by onClick and APICall, picks the
 * path, while the "FleetApp" preferences supply the FCM token, device token and country codes and
 * receive the registered user's fields.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.firebase.client.Firebase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.RegistrationScreenBinding;
import com.torlalin.thefleetmanager.user.model.User_Details;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mindrot.jbcrypt.BCrypt;

/**
 * The activity is its own click and focus listener, so onClick and onFocusChange dispatch on the
 * view ids of the registration_screen layout.
 */
public class RegistrationScreen extends AppCompatActivity implements View.OnClickListener,View.OnFocusChangeListener {

    private static final String TAG = "RegistrationScreen";


    /**
     * Every view access in this class goes through this binding, so onCreate must set it before
     * init runs.
     */
    private RegistrationScreenBinding binding;
    /**
     * Carries the server's success text through the asynchronous Firebase Auth listeners to
     * OnSignInUpResult. Inside APICall, a field of the same name shadows this one.
     */
    String message = "";
    private Animation animation;
    /**
     * Points at the realtime database node URLConfig.FBASE_USERDETAILS; each user is written under
     * a child named by their Firebase Auth uid.
     */
    private Firebase firebase_user_details;
    private static CustomString customString;
    private static DatabaseHandler databaseHandler;
    /**
     * State of the eye icons in the two password fields: 0 means the text is masked and 1 means it
     * is shown. Each tap on an icon flips its value.
     */
    private static int confirm_password_icon_val;
    private static int password_icon_val;

    private FirebaseAuth mAuth;
    private static final String DEVICE_TOKEN = "device_token";
    private static final String PREF_NAME = "FleetApp";
    /**
     * The launching Intent is read once in init to decide between the social-media and plain
     * layouts.
     */
    private static Intent get_intent;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ParsingData parsingData;

    /**
     * Routing flag: "0" is plain registration, while "1" and "2" are the two social-media sources.
     * init resets it to "0" on each launch and takes the Intent's value only when the social
     * extras are present.
     */
    private static String is_through_social_media="0";
    /**
     * Filled from the Intent extras in init and read by startProfileScreen when the user proceeds
     * in social mode.
     */
    private static String social_media_profile_id="";
    private static String social_media_profile_pic="";
    private static String social_media_user_name="";
    private static String social_media_email_id="";
    private static String social_media_gender="";
    /**
     * Preference keys: SIGNIN_RESULT records whether the last Firebase Auth step succeeded, and
     * FIREBASEAUTH_UID the uid from a successful sign-in.
     */
    private static String SIGNIN_RESULT="signinresult";
    private static String FIREBASEAUTH_UID="firebaseauth_uid";
    /**
     * Non-cancelable progress dialog, kept open across the Auth sign-in and, if that fails, the
     * create-user call; the listener that finishes dismisses it.
     */
    Dialog fbsignindialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before the content view is set below, because
        // the window rejects feature requests made afterwards.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.registration_screen);
        // Keeps the soft keyboard hidden when the screen opens, even though the form is full of
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        init();

    }

    /**
     * Chooses the layout mode from the Intent, prefills fields in social mode, creates the shared
     * helpers, and wires every listener. The helpers created here (database reference,
     * preferences, editor, parser, FirebaseAuth) must exist before any click reaches
     * registrationAPICall or startProfileScreen.
     */
    private void init() {

        customString = new CustomString(this);

        get_intent=getIntent();
        // Resetting here keeps a flag value left in the static field by an earlier social launch
        // from routing a plain registration to the profile screen.
        is_through_social_media="0";
        try {
            // Social mode needs the flag, picture, user name and email extras. The profile id and
            // gender extras are read but not required for this check.
            if(get_intent!=null && get_intent.hasExtra("is_through_social_media") && get_intent.hasExtra("social_profile_pic") && get_intent.hasExtra("social_user_name") && get_intent.hasExtra("social_email_id")){
                 social_media_profile_id=get_intent.getStringExtra("social_profile_id");
                 social_media_profile_pic=get_intent.getStringExtra("social_profile_pic");
                 social_media_user_name=get_intent.getStringExtra("social_user_name");
                 social_media_email_id=get_intent.getStringExtra("social_email_id");
                 social_media_gender=get_intent.getStringExtra("social_gender");
                 is_through_social_media=get_intent.getStringExtra("is_through_social_media");
                Log.d("RegistrationScreen", "init: "+social_media_profile_pic+"  "+social_media_user_name+" "+social_media_gender+"  123");

                Log.d("RegistrationScreen", "init: Gender  "+social_media_gender+"  Gen");
                Log.d("RegistrationScreen", "init: "+social_media_profile_id+"  "+social_media_email_id+" "+is_through_social_media+"  123");
                // Switches to the profile layout, which has no password fields, since a social
                // account supplies its own identity.
                setProfileVisibility();
                if (customString.isValidString(social_media_user_name))
                    binding.etUsername.setText(social_media_user_name);
                if (customString.isValidString(social_media_email_id)){
                    binding.etEmail.setText(social_media_email_id);
                    // The social email is locked because startProfileScreen uses the social value
                    // over whatever the field holds.
                    binding.etEmail.setEnabled(false);
                }
                // Gender code "0" selects the checked (female) switch state and "1" the unchecked
                // (male) state; any other value leaves the switch as laid out.
                if(!social_media_gender.isEmpty()){
                    if(social_media_gender.equals("0")){ //Female
                        binding.switchGender.setChecked(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            binding.switchGender.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#5ef783")));
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            binding.switchGender.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#08c354")));
                        }
                        binding.maleIcon.setImageResource(R.drawable.gender_male_off);
                        binding.femaleIcon.setImageResource(R.drawable.gender_female_on);
                        binding.tvGenderLbl.setText("Female");
                    }
                    else if(social_media_gender.equals("1")){ //Male
                        binding.switchGender.setChecked(false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            binding.switchGender.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#5ef783")));
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            binding.switchGender.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#08c354")));
                        }
                        binding.tvGenderLbl.setText("Male");
                        binding.maleIcon.setImageResource(R.drawable.gender_male_on);
                        binding.femaleIcon.setImageResource(R.drawable.gender_female_off);
                    }
                }
                // In social mode the button leads to profile setup rather than registering, so its
                // label changes.
                binding.txtRegister.setText("Proceed");
            }
            else {
                setRegistrationVisibility();
            }

        }catch (Exception e){
            Log.e("Init RegScreen",e.toString());
        }
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
        databaseHandler = new DatabaseHandler(this);
        sharedPreferences= getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        editor = sharedPreferences.edit();
        parsingData=new ParsingData();
        mAuth=FirebaseAuth.getInstance();
        // Loading the animation
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                binding.imgRegister.startAnimation(animation);
            }
        },1000);

        // Set onclick listeners
        binding.txtRegister.setOnClickListener(this);
        // The text and image register controls lead to the same action in onClick.
        binding.imgRegister.setOnClickListener(this);
        binding.tvSignIn.setOnClickListener(this);

        binding.etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable (left, top, right,
                // bottom), where the eye icon sits.
                final int DRAWABLE_RIGHT=2;
                if(event.getAction()==MotionEvent.ACTION_UP) {
                    // A tap counts as an icon tap only within the icon's width of the right edge.
                    // For example, with a right edge of 600 and a 48-wide icon, only x values of
                    // 552 or more toggle visibility.
                    if(event.getRawX()>=(binding.etPassword.getRight() - binding.etPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        if(password_icon_val==0){
                            // Means need to show password

                            binding.etPassword.setTransformationMethod(null);
                            binding.etPassword.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.password_visible_icon, 0 );
                            binding.etPassword.setCompoundDrawablePadding(10);
                            password_icon_val=1;


                        }
                        else {
                            binding.etPassword.setTransformationMethod(new PasswordTransformationMethod());
                            binding.etPassword.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.password_hide_icon, 0 );
                            binding.etPassword.setCompoundDrawablePadding(10);
                            password_icon_val=0;
                        }
                        // Returning true consumes the icon tap so it does not also move the
                        // cursor; other touches return false and reach the EditText normally.
                        return true;
                    }
                }
                return false;
            }
        });


        // Same icon-tap toggle as the password field, tracked separately through
        // confirm_password_icon_val.
        binding.etConfirmPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final int DRAWABLE_RIGHT=2;
                if(event.getAction()==MotionEvent.ACTION_UP) {
                    if(event.getRawX()>=(binding.etConfirmPassword.getRight() - binding.etConfirmPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {


                        if(confirm_password_icon_val==0){
                            // Means need to show password

                            binding.etConfirmPassword.setTransformationMethod(null);
                            binding.etConfirmPassword.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.password_visible_icon, 0 );
                            binding.etConfirmPassword.setCompoundDrawablePadding(10);
                            confirm_password_icon_val=1;


                        }
                        else {
                            binding.etConfirmPassword.setTransformationMethod(new PasswordTransformationMethod());
                            binding.etConfirmPassword.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.password_hide_icon, 0 );
                            binding.etConfirmPassword.setCompoundDrawablePadding(10);
                            confirm_password_icon_val=0;
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // Country codes are stored in preferences as a JSON array string under "country_codes". A
        // missing entry yields "", which fails to parse, is caught, and leaves the spinner with no
        // items.
        List<String> listData = new ArrayList<String>();
        try {
            JSONArray jsonArray = new JSONArray(sharedPreferences.getString("country_codes",""));

            for (int i = 0; i < jsonArray.length(); i++) {
                listData.add(jsonArray.get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The spinner's selected item becomes phone_code in both registrationAPICall and
        // startProfileScreen.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this,R.layout.simple_spinner_item_reg,listData);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        binding.countryCodes.setAdapter(arrayAdapter);

        // All five text fields share onFocusChange, which swaps their background between focused
        // and unfocused drawables.
        binding.etUsername.setOnFocusChangeListener(this);
        binding.etEmail.setOnFocusChangeListener(this);
        binding.etMobileNumber.setOnFocusChangeListener(this);
        binding.etPassword.setOnFocusChangeListener(this);
        binding.etConfirmPassword.setOnFocusChangeListener(this);


        // setChecked fires the switch listener only when the state actually changes, so the icon
        // handlers also set the label and icons directly.
        binding.maleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.switchGender.setChecked(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.switchGender.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#5ef783")));
                    binding.switchGender.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#08c354")));
                }
                binding.tvGenderLbl.setText("Male");
                binding.maleIcon.setImageResource(R.drawable.gender_male_on);
                binding.femaleIcon.setImageResource(R.drawable.gender_female_off);
            }
        });
        binding.femaleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.switchGender.setChecked(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.switchGender.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#5ef783")));
                    binding.switchGender.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#08c354")));
                }
                binding.tvGenderLbl.setText("Female");
                binding.maleIcon.setImageResource(R.drawable.gender_male_off);
                binding.femaleIcon.setImageResource(R.drawable.gender_female_on);
            }
        });
        // Checked means female and unchecked means male, which matches the gender codes "0" and
        // "1" derived from isChecked in both submit paths.
        binding.switchGender.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        binding.switchGender.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#5ef783")));
                        binding.switchGender.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#08c354")));
                    }
                    binding.tvGenderLbl.setText("Female");
                    binding.maleIcon.setImageResource(R.drawable.gender_male_off);
                    binding.femaleIcon.setImageResource(R.drawable.gender_female_on);
                }
                else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        binding.switchGender.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#5ef783")));
                        binding.switchGender.setThumbTintList(ColorStateList.valueOf(Color.parseColor("#08c354")));
                    }
                    binding.tvGenderLbl.setText("Male");
                    binding.maleIcon.setImageResource(R.drawable.gender_male_on);
                    binding.femaleIcon.setImageResource(R.drawable.gender_female_off);
                }
            }
        });

    }

    /**
     * Plain registration layout: shows the password fields and the sign-in link, and hides the
     * parent2 section used only in social mode.
     */
    private void setRegistrationVisibility() {
        Log.d("RegistrationScreen","InsetRegistrationVisibility");
        binding.parent2.setVisibility(View.GONE);
        binding.parent3.setVisibility(View.VISIBLE);
        binding.mainParent.setVisibility(View.VISIBLE);
        binding.etPassword.setVisibility(View.VISIBLE);
        binding.etConfirmPassword.setVisibility(View.VISIBLE);
        binding.tvHaveAcc.setVisibility(View.VISIBLE);
        binding.tvSignIn.setVisibility(View.VISIBLE);
    }

    /**
     * Social layout: hides the password fields and the sign-in link, and shows parent2; parent3
     * stays visible in both modes.
     */
    private void setProfileVisibility() {
        Log.d("RegistrationScreen","InsetProfileVisibility");
        binding.mainParent.setVisibility(View.GONE);
        binding.etPassword.setVisibility(View.GONE);
        binding.etConfirmPassword.setVisibility(View.GONE);
        binding.tvHaveAcc.setVisibility(View.GONE);
        binding.tvSignIn.setVisibility(View.GONE);

        binding.parent2.setVisibility(View.VISIBLE);
        binding.parent3.setVisibility(View.VISIBLE);

    }


    /**
     * Clears and cancels the blink started by init's delayed runnable, if it has run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.imgRegister.clearAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_register:
                    // Flag "0" registers through the API. Flag "1" passes "1" and flag "2" passes
                    // "0" to startProfileScreen, which maps them back to the same flag.
                    if(is_through_social_media.equals("0")){
                        registrationAPICall();
                    }
                    else if(is_through_social_media.equals("1") || is_through_social_media.equals("2")){
                        startProfileScreen(is_through_social_media.equals("1")?"1":"0");
                    }
                break;
            case R.id.tv_sign_in:
                // The sign-in link replaces this screen with LoginScreen, and finish removes it
                // from the back stack.
                Intent i = new Intent(this, LoginScreen.class);
                startActivity(i);
                finish();
                break;

            case R.id.txt_register :
                if(is_through_social_media.equals("0")){
                    registrationAPICall();
                }
                else if(is_through_social_media.equals("1") || is_through_social_media.equals("2")){
                    startProfileScreen(is_through_social_media.equals("1")?"1":"0");
                }
                break;

        }

    }

    /**
     * Gathers the form and social values, checks them, and hands them to SocialMediaProfileSetup
     * as extras; no network call happens here. On failed checks it shows only the generic
     * invalid_data message.
     */
    private void startProfileScreen(String is_google_login) {
        Log.d("SM_Profileid",">"+social_media_profile_id);
        String socialmedia_uid=social_media_profile_id;
        String user_name = binding.etUsername.getText().toString();

        String mobile_number = binding.etMobileNumber.getText().toString();
        String phone_code = binding.countryCodes.getSelectedItem().toString();
        // The social email wins when CustomString accepts it; the text field is used only
        // otherwise.
        String email_id = customString.isValidString(social_media_email_id)?social_media_email_id:binding.etEmail.getText().toString();
        // Checked switch (female) gives "0" and unchecked (male) gives "1".
        String gender=binding.switchGender.isChecked()?"0":"1";
        String profile_pic = social_media_profile_pic;
        String fcm_id=sharedPreferences.getString("fcm_token_id","");
        // Trace: flag "1" arrives as "1" and stays "1"; flag "2" arrives as "0" and becomes "2"
        // again.
        is_through_social_media=is_google_login.equals("0")?"2":"1";
        String device_token=sharedPreferences.getString(DEVICE_TOKEN,"");
        Log.d(TAG, "socialMediaLoginAPICall: "+socialmedia_uid+" "+user_name+" "+mobile_number+" "+email_id+" "+gender+" 1 " +fcm_id+" 1 " +device_token+" 123");
        // Besides the form fields, the FCM token and the device token must already be in
        // preferences. The mobile number must be exactly 10 characters, so "987654321" fails.
        if (customString.isValidString(socialmedia_uid) && customString.isValidString(user_name)
                && customString.isValidString(mobile_number) && mobile_number.length() == 10
                && customString.isValidString(phone_code)&& customString.isValidString(email_id)
                && customString.isValidString(gender) && customString.isValidString("1")
                && customString.isValidString(fcm_id) && customString.isValidString(device_token)) {

            Intent intent=new Intent(this,SocialMediaProfileSetup.class);
            intent.putExtra("is_through_social_media",is_through_social_media);
            intent.putExtra("socialmedia_uid",socialmedia_uid);
            intent.putExtra("username",user_name);
            intent.putExtra("mobile_number",mobile_number);
            intent.putExtra("phone_code",phone_code);
            intent.putExtra("email_id",email_id);
            intent.putExtra("gender",gender);
            intent.putExtra("profile_pic",profile_pic);
            intent.putExtra("fcm_id",fcm_id);
            // is_sm_connected is always "1" on this path, since it runs only when the screen was
            // opened with social extras.
            intent.putExtra("is_sm_connected","1");
            intent.putExtra("device_token",device_token);
            startActivity(intent);
        }
        else {
            Log.d("RegSrn_startProfilescrn", "IN");
            new ShowToast().showMessege(binding.svMain,getResources().getString(R.string.invalid_data),this);
        }
    }

    /**
     * Thin wrapper so registrationAPICall reads as a validation step; the check itself is in
     * isValidEmail.
     */
    private boolean validateEmail(String email) {

       return isValidEmail(email);

    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void registrationAPICall() {

        // Forces the plain-registration flag so APICall takes the registrationApiCall branch.
        is_through_social_media="0";
        String user_name = binding.etUsername.getText().toString();

        String mobile_number = binding.etMobileNumber.getText().toString();
        String phone_code = binding.countryCodes.getSelectedItem().toString();
        String email_id = binding.etEmail.getText().toString();
        boolean validedEmail= validateEmail(email_id);
        String password = binding.etPassword.getText().toString();
        String confirm_password = binding.etConfirmPassword.getText().toString();
        String gender=binding.switchGender.isChecked()?"0":"1";
        String fcm_id=sharedPreferences.getString("fcm_token_id","");
        // Status "1" is sent with every plain registration.
        String status = "1";
        String device_token=sharedPreferences.getString(DEVICE_TOKEN,"");

        // Passwords must be equal and the mobile number exactly 10 characters ("9876543210"
        // passes). The email must also match the pattern, and the FCM and device tokens must be
        // present in preferences.
        if (password.equals(confirm_password) && customString.isValidString(user_name)
                && customString.isValidString(mobile_number) && customString.isValidString(phone_code)
                && mobile_number.length() == 10 && customString.isValidString(email_id) && validedEmail
                && customString.isValidString(password) && customString.isValidString(gender)
                && customString.isValidString("0") && customString.isValidString(fcm_id)
                && customString.isValidString("1") && customString.isValidString(device_token)) {

            Log.d("BeforeAPiTask", "Execute");
            // Order matters: doInBackground reads them by position. Index 0 is the flag; 1 to 6
            // are name, mobile, phone code, email, password and gender; 7 is "0"; 8 and 9 are
            // empty; 10 to 12 are FCM id, status and device token.
            new APICall().execute(
                    is_through_social_media,
                    user_name,
                    mobile_number,
                    phone_code,
                    email_id,
                    password,
                    gender,
                    "0",
                    "",
                    "",
                    fcm_id,
                    status,
                    device_token
            );

        } else {
            // Any failed check shows the same invalid_data message without naming the field.
            new ShowToast().showMessege(binding.svMain,getResources().getString(R.string.invalid_data),this);
        }

    }

    /**
     * Focused fields get the back drawable and unfocused ones back2. Views not listed here are
     * ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_username:
                if (hasFocus) {
                    binding.etUsername.setBackground(getResources().getDrawable(R.drawable.back));
                } else {
                    binding.etUsername.setBackground(getResources().getDrawable(R.drawable.back2));
                }
                break;

            case R.id.et_mobile_number:
                if (hasFocus) {
                    binding.etMobileNumber.setBackground(getResources().getDrawable(R.drawable.back));
                } else {
                    binding.etMobileNumber.setBackground(getResources().getDrawable(R.drawable.back2));
                }
                break;

            case R.id.et_email:
                if (hasFocus) {
                    binding.etEmail.setBackground(getResources().getDrawable(R.drawable.back));
                } else {
                    binding.etEmail.setBackground(getResources().getDrawable(R.drawable.back2));
                }
                break;

            case R.id.et_password:
                if (hasFocus) {
                    binding.etPassword.setBackground(getResources().getDrawable(R.drawable.back));
                } else {
                    binding.etPassword.setBackground(getResources().getDrawable(R.drawable.back2));
                }
                break;

            case R.id.et_confirm_password:
                if (hasFocus) {
                    binding.etConfirmPassword.setBackground(getResources().getDrawable(R.drawable.back));
                } else {
                    binding.etConfirmPassword.setBackground(getResources().getDrawable(R.drawable.back2));
                }
                break;

        }
    }

    /**
     * The empty override ignores the back key. The screen is left only through the sign-in link or
     * by finishing registration.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Shows the progress dialog, then tries to sign in to Firebase Auth with the registered email
     * and password; if sign-in fails, it falls back to creating the account. Both routes end in
     * OnSignInUpResult on success.
     */
    private Boolean addinFirebaseAuth(final String emailid , final String password, final String msg, final User_Details u_details){
        message=msg;
        fbsignindialog= new Dialog(RegistrationScreen.this);
        fbsignindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fbsignindialog.setContentView(R.layout.dialog);
        fbsignindialog.setCancelable(false);
        try {
            fbsignindialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); }
        catch (Exception e) {
            e.printStackTrace();
        }

        fbsignindialog.show();
        // Trying sign-in first lets an existing Auth account with the same email be reused; only a
        // failed sign-in leads to creating one.
        mAuth.signInWithEmailAndPassword(emailid, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithEmail:success");
                            FirebaseUser user = task.getResult().getUser();
                            Log.d(TAG, "SignIn-FB_EmailId:" + user.getEmail());
                            Log.d(TAG, "AUTH_UID" + user.getUid());
                            // commit writes the flag and uid synchronously before the dialog
                            // closes and OnSignInUpResult continues.
                            editor.putBoolean(SIGNIN_RESULT,true);
                            editor.putString(FIREBASEAUTH_UID,user.getUid());
                            editor.commit();
                            fbsignindialog.dismiss();
                            OnSignInUpResult(user.getUid(),u_details,message);

                        } else {
                            // Sign in failed, so try creating the Firebase user instead
                            Log.w(TAG, "signInWithEmail:failure", task.getException());
                            // Sign-in failure hands over to account creation; the dialog stays
                            // open for it.
                            createFirebaseAuthUser(emailid,password,message,u_details);
                        }

                    }
                });


        // Read when the call is made. The listeners above finish later and update the stored flag
        // for later reads.
        return sharedPreferences.getBoolean(SIGNIN_RESULT,false);
    }

    /**
     * Creates the Firebase Auth account. On success it stores only the success flag and goes on to
     * OnSignInUpResult; on failure it closes the dialog, shows fbauth_failed, and records false.
     */
    private void createFirebaseAuthUser(String emailid, String password, final String msg, final User_Details u_details) {

        message=msg;
        mAuth.createUserWithEmailAndPassword(emailid, password)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "createUserWithEmail:success");
                            FirebaseUser user = task.getResult().getUser();
                            Log.d(TAG, "SignUp-FB_EmailId:" + user.getEmail());
                            Log.d(TAG, "AUTH_UID" + user.getUid());
                            // Only a non-null uid continues, because it is the child key for the
                            // database write.
                            if (user.getUid() != null) {
                                editor.putBoolean(SIGNIN_RESULT, true);
                                editor.commit();
                                fbsignindialog.dismiss();
                                OnSignInUpResult(user.getUid(), u_details, message);

                            }
                        } else {
                            // On failure the local database row from APICall stays, and the user
                            // remains on this screen.
                            fbsignindialog.dismiss();
                            new ShowToast().showMessege(binding.svMain,getResources().getString(R.string.fbauth_failed),RegistrationScreen.this);
                            editor.putBoolean(SIGNIN_RESULT, false);
                            editor.commit();
                        }
                    }
                });

    }


    /**
     * Stamps the Auth uid on the user record, stores it in the realtime database under that uid,
     * copies the contact fields into preferences, shows the server message, and opens LoginScreen.
     */
    private void OnSignInUpResult(String uid, User_Details u_details, String msg) {

        u_details.setFirebase_authid(uid);
        Log.d(TAG, "FireBaseAuthSignIn_AUTHID:" + uid);
        // The realtime database keeps a salted hash of the password, never the password itself.
        u_details.setPassword(BCrypt.hashpw(u_details.getPassword(), BCrypt.gensalt()));
        // The write goes under the user's uid, so a second registration with the same uid replaces
        // the earlier record.
        firebase_user_details.child(uid).setValue(u_details);
        editor.putString("mobile_number",u_details.getMobno());
        editor.putString("phone_code",u_details.getPhone_code());
        editor.putString("email_id",u_details.getEmailid());
        editor.putString("gender",u_details.getGender());
        editor.putString("password",binding.etPassword.getText().toString());
        editor.commit();

        new ShowToast().showMessege(binding.svMain,msg,this);
        // The 2000 ms delay leaves the message visible before LoginScreen, opened with signin
        // "simple", replaces this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(RegistrationScreen.this,LoginScreen.class);
                i.putExtra("signin","simple");
                startActivity(i);
                finish();

            }
        },2000);
    }
    /**
     * Runs the registration or social-login request off the main thread while a blocking dialog
     * shows. The parsed JSON response decides between the Firebase Auth flow and an error message.
     */
    private class APICall extends AsyncTask<String, String, String> {

        Dialog dialog;
        String result = "";
        /**
         * Copied from params[0] in doInBackground and read again in onPostExecute to choose how
         * the response is handled.
         */
        String is_social_media_login="";
        String success ="" ,
                message = "",
                data = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so the form stays blocked until onPostExecute
            // dismisses it.
            dialog = new Dialog(RegistrationScreen.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            dialog.show();
        }
        @Override
        protected String doInBackground(String... params) {
            try {
                Log.d("Before API Call", params.toString());
                is_social_media_login=params[0];
                if(is_social_media_login.equals("0")){
                    result = parsingData.registrationApiCall(params[1],  params[2],  params[3],  params[4], params[5], params[6],  params[7], params[8], params[9], params[10], params[11], params[12]);
                }
                else if(is_social_media_login.equals("1") || is_social_media_login.equals("2")){
                    // The social branch sends the first ten fields plus false, so no password goes
                    // with that request.
                    Boolean needToSendPassword=false;
                    result = parsingData.socialMediaLoginApiCall(params[1],  params[2],  params[3],  params[4], params[5], params[6],  params[7], params[8], params[9], params[10], needToSendPassword);
                }

                Log.d("DOINBG",result);
                Log.d(TAG, "APICall: "+result+" 123");
            } catch (IOException e) {
                e.printStackTrace();
                message = getResources().getString(R.string.something_went_wrong);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            try {
                // Expects success, message and data as string fields. If parsing fails, success
                // stays "", so the else branch shows whatever message holds.
                JSONObject jsonObject=new JSONObject(result);
                success=jsonObject.getString("success");
                message=jsonObject.getString("message");
                data=jsonObject.getString("data");

            } catch (JSONException e) { e.printStackTrace(); }

            if(success.equals("1")){

                // A success response triggers local storage and the Auth step only for plain
                // registration.
                if(is_social_media_login.equals("0")){ // Non social media login
                    try {
                        // The data field is itself a JSON string whose userinfo object holds the
                        // saved user.
                        JSONObject ujsonobj =new JSONObject(data);
                        JSONObject jsonObject=ujsonobj.getJSONObject("userinfo");
                        String userId=jsonObject.getString("user_id");

                        User_Details userDetails = new User_Details();
                        userDetails.setUser_id(jsonObject.getString("user_id"));
                        userDetails.setApi_token(jsonObject.getString("api_token"));
                        userDetails.setFcm_id(jsonObject.getString("fcm_id"));
                        userDetails.setDevice_token(jsonObject.getString("device_token"));
                        userDetails.setSocialmedia_uid(jsonObject.getString("socialmedia_uid"));
                        userDetails.setUser_name(jsonObject.getString("user_name"));
                        // Fields the registration response does not carry are set to empty strings
                        // before the record is stored.
                        userDetails.setUser_type("");
                        userDetails.setMobno(jsonObject.getString("mobno"));
                        userDetails.setPhone_code(jsonObject.getString("phone_code"));
                        userDetails.setEmailid(jsonObject.getString("emailid"));
                        userDetails.setGender(jsonObject.getString("gender"));
                        // The password comes from the form field, and it stays plain until
                        // OnSignInUpResult hashes it for the realtime database.
                        userDetails.setPassword( binding.etPassword.getText().toString());
                        userDetails.setProfile_pic(jsonObject.getString("profile_pic"));
                        userDetails.setAddress("");
                        userDetails.setId_proof("");
                        userDetails.setId_proof_type("");
                        userDetails.setVehicle_number("");
                        userDetails.setAvailability("");
                        userDetails.setStatus(jsonObject.getString("status"));
                        userDetails.setTimestamp(jsonObject.getString("timestamp"));

                        // The user is inserted locally and then looked up by user_id. Only a
                        // successful lookup lets the Firebase Auth step start.
                        databaseHandler.insertUser_Data(userDetails);
                        Boolean is_inserted = databaseHandler.fetchUserDetails(userId);
                        if (is_inserted) {
                            // The server's success message is passed along so it can be shown once
                            // the Auth step finishes.
                            addinFirebaseAuth(userDetails.getEmailid(), userDetails.getPassword(), message,userDetails);
                        } else {
                            new ShowToast().showMessege(binding.svMain,getResources().getString(R.string.something_went_wrong),RegistrationScreen.this);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        new ShowToast().showMessege(binding.svMain,getResources().getString(R.string.something_went_wrong),RegistrationScreen.this);
                    }
                }

            } else{
                // Shows the server's error message, or the stored message when parsing failed.
                new ShowToast().showMessege(binding.svMain,message,RegistrationScreen.this);
            }
        }
    }
}
