/*
 * Lets a signed-in user choose a new password and pushes it to three places in sequence. Once both
 * fields pass local checks, a background task sends the password, stored user id and API token to
 * the backend. Only when its JSON reply has success "1" does the chain go on: re-authenticate the
 * Firebase user with the email and password saved in shared preferences, update the Firebase Auth
 * password, then write a BCrypt hash to the user-details node of the Realtime Database. Each step
 * starts from the previous step's success callback, so a failure shows a toast and stops the
 * chain; the last step clears the task and opens a home screen chosen by the saved user type.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.firebase.client.Firebase;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.NewPasswordBinding;
import com.torlalin.thefleetmanager.driver.activities.Ride_Requests;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.mindrot.jbcrypt.BCrypt;

/**
 * The activity is its own click listener, so onClick tells the back and update views apart by view
 * id.
 */
public class Set_Password extends AppCompatActivity implements View.OnClickListener {
    private DatabaseHandler databaseHandler;
    private static CustomString customString;
    private FirebaseAuth mAuth;
    private FirebaseUser fb_currentuser;
    /**
     * These keys read the FleetApp preferences: email and password feed re-authentication, and the
     * password entry is rewritten after a successful change.
     */
    private static String USER_EMAIL = "user_email";
    private static String USER_PASSWORD = "password";
    private static String SIGNIN_RESULT = "signinresult";
    private static final String TAG = Set_Password.class.getSimpleName();
    private Firebase firebase_user_details;
    private ParsingData parsingData;
    private NewPasswordBinding binding;
    private SharedPreferences sharedPreferences;
    private static final String PREF_NAME = "FleetApp";
    private static String USER_TYPE = "user_type";
    private SharedPreferences.Editor editor;
    /**
     * Loaded once in init; "D" opens Ride_Requests and "C" opens Welcome, while any other value,
     * including the empty default, starts nothing after finishAffinity.
     */
    private static String user_type = "";


    @Override
    protected void onStart() {
        super.onStart();
        // Only caches and logs the user when one is signed in; ReauthenticateUser and
        // UpdatePassword fetch the current user again before they use it.
        if (mAuth.getCurrentUser() != null) {
            fb_currentuser = mAuth.getCurrentUser();
            Log.d(TAG, "CUR_UID:" + fb_currentuser.getUid());
            Log.d(TAG, "FBCurrentUser:" + fb_currentuser.getEmail());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // init has to run after this line because it attaches listeners to the bound views.
        binding = DataBindingUtil.setContentView(Set_Password.this, R.layout.new_password);
        init();
    }

    private void init() {
        //FB Instance
        mAuth = FirebaseAuth.getInstance();
        //instatnce
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
        //CUstom String
        customString = new CustomString(Set_Password.this);
        //Shared Preference
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The editor is kept as a field so UpdatePasswordinFirebaseDB can store the new password
        // at the end of the chain.
        editor = sharedPreferences.edit();
        user_type = sharedPreferences.getString(USER_TYPE, "");
        //Data Base
        databaseHandler = new DatabaseHandler(Set_Password.this);
        //Parsing
        parsingData = new ParsingData();
        binding.backFromNewPswd.setOnClickListener(Set_Password.this);
        binding.txtUpdate.setOnClickListener(Set_Password.this);
        binding.imgUpdate.setOnClickListener(Set_Password.this);
        // Swaps the field background between the back drawable while focused and back2 otherwise;
        // the retype field below does the same.
        binding.etNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.etNewPassword.setBackground(getResources().getDrawable(R.drawable.back));
                } else {
                    binding.etNewPassword.setBackground(getResources().getDrawable(R.drawable.back2));
                }
            }
        });
        binding.etRetypeNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.etRetypeNewPassword.setBackground(getResources().getDrawable(R.drawable.back));
                } else {
                    binding.etRetypeNewPassword.setBackground(getResources().getDrawable(R.drawable.back2));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_from_new_pswd:
                finish();
                break;
            case R.id.txt_update:
                // Both update views, text and image, start the same validation and call.
                changePasswordAPICall();
                break;
            case R.id.img_update:
                changePasswordAPICall();
                break;

        }
    }

    private void changePasswordAPICall() {
        String password = binding.etNewPassword.getText().toString();
        String retype_password = binding.etRetypeNewPassword.getText().toString();
        String user_id = databaseHandler.fetchUserId();
        String api_token = databaseHandler.fetchUsrApiToken();
        // The mismatch message covers every failure here: an invalid field, unequal fields or a
        // missing stored API token. The user id is not checked.
        if (customString.isValidString(password) && customString.isValidString(retype_password)
                && password.equals(retype_password) && customString.isValidString(api_token)) {
            // The regex enforces 8 to 20 characters with a digit, lowercase, uppercase and one of
            // @#$%. For example "Abcdef1@" passes, "abcdefg1@" lacks uppercase, and a 21-character
            // value fails the regex despite length > 7.
            if(password.length() > 7 && isValidPassword(password)) {
                // Argument order matters because doInBackground reads password, user id and token
                // by index 0, 1 and 2.
                new APICall().execute(password, user_id, api_token);
            } else {
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.password_length), Set_Password.this);
            }
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.password_mismatch), Set_Password.this);
        }
    }

    /**
     * Each lookahead requires one character class somewhere in the string, and matches() makes the
     * whole input fit 8 to 20 characters.
     */
    public static boolean isValidPassword(final String password) {
        final String PASSWORD_PATTERN =
                "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{8,20})";
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * Runs the backend call off the main thread and keeps the new password so onPostExecute can
     * hand it to the Firebase steps.
     */
    private class APICall extends AsyncTask<String, String, String> {
        /**
         * If the call throws IOException, result stays "" and new JSONObject("") in onPostExecute
         * throws JSONException, which ends in the generic error toast.
         */
        String result = "";
        String new_password = "";
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(Set_Password.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            // A non-cancelable dialog blocks input until onPostExecute dismisses it, whatever the
            // outcome.
            dialog.setCancelable(false);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                new_password = params[0];
                result = parsingData.changePasswordApiCall(params[0], params[1], params[2]);
                Log.d(TAG, "APICall: " + result + " 123");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed before parsing, so the JSON error path also clears the dialog.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                JSONObject object = new JSONObject(s);
                String result = object.getString("success");
                String message = object.getString("message");
                // The value is discarded, but a reply without a data key throws JSONException and
                // is handled as a failure.
                object.getString("data");
                // The server's message is shown whether or not the change succeeded.
                new ShowToast().showMessege(binding.parent, message, Set_Password.this);
                // Only the exact string "1" continues; a reply with success "0" stops after the
                // toast.
                if (result.equals("1")) {
                    //Firebase Upadation
                    ReauthenticateUser(new_password);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Set_Password.this);
            }
        }
    }

    /**
     * Firebase can reject updatePassword when the last sign-in is not recent, so the user signs in
     * again first with the credentials stored at login.
     */
    private void ReauthenticateUser(final String newPassword) {

        if(mAuth.getCurrentUser()!=null)
        {
            fb_currentuser = FirebaseAuth.getInstance().getCurrentUser();
        }

        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Missing entries default to empty strings; credentials that don't match make
        // reauthenticate fail, which shows the generic error.
        String email = sharedPreferences.getString(USER_EMAIL, "");
        String password = sharedPreferences.getString(USER_PASSWORD, "");

        Log.d(TAG, "EMail:" + email);
        // Re-authenticate with the email and password stored at sign-in
        AuthCredential credential = EmailAuthProvider.getCredential(email, password);
        fb_currentuser.reauthenticate(credential).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "User re-authenticated.");
                    // The password update runs only inside the success branch, after
                    // re-authentication has completed.
                    UpdatePassword(newPassword);
                } else {
                    Log.d(TAG, "User re-authentication failed.");
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Set_Password.this);
                }
            }
        });
    }

    private void UpdatePassword(final String newPassword) {
        if(mAuth.getCurrentUser()!=null) {
            fb_currentuser = FirebaseAuth.getInstance().getCurrentUser();
        }

        fb_currentuser.updatePassword(newPassword).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "Userpassword updated.");
                    // The database copy is written only after Firebase Auth has accepted the new
                    // password.
                    UpdatePasswordinFirebaseDB(newPassword);
                } else {
                    Log.d(TAG, String.valueOf(task.getException()));
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Set_Password.this);
                }
            }
        });
    }

    private void UpdatePasswordinFirebaseDB(String newPassword) {
        FirebaseAuth fbAuth = FirebaseAuth.getInstance();
        FirebaseUser fbcurrentuser = null;
        if(fbAuth.getCurrentUser()!=null) {
            fbcurrentuser = fbAuth.getCurrentUser();
            Log.d(TAG, "CUR_UID:" + fbcurrentuser.getUid());
        }
        // Reached only from the successful updatePassword callback, where a user is signed in.
        String fb_curuserid = fbcurrentuser.getUid();
        Log.d(TAG, "fb_curuserid:" + fb_curuserid);
        // Stores a BCrypt hash with a fresh salt under the user's uid. setValue is not awaited, so
        // navigation below goes ahead without waiting for the write.
        FirebaseDatabase.getInstance().getReference()
                .child(URLConfig.FBASE_USERDETAILS_NODE)
                .child(fb_curuserid)
                .child("password")
                .setValue(BCrypt.hashpw(newPassword, BCrypt.gensalt()));

        // The retyped value equals the new password by the check in changePasswordAPICall, so the
        // next re-authentication uses the new credentials.
        editor.putString(USER_PASSWORD,binding.etRetypeNewPassword.getText().toString());
        // commit writes synchronously, so the value is saved before the activity stack is cleared.
        editor.commit();

        // Finishes this activity and those below it in the task, so Back cannot return to the
        // password screen.
        finishAffinity();
        if(user_type.equals("D"))
        {
            startActivity(new Intent(Set_Password.this, Ride_Requests.class));
        }
        else if(user_type.equals("C"))
        {
            startActivity(new Intent(Set_Password.this, Welcome.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the Firebase reference created in init when the activity is destroyed.
        firebase_user_details = null;
    }
}
