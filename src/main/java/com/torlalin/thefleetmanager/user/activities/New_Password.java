/*
 * Changes the signed-in user's password in three stages that run one after another: the app's
 * backend, then Firebase Authentication, then the user-details node in the Firebase Realtime
 * Database. Submitting checks both fields locally, then an AsyncTask sends the new password, user
 * id and API token read from DatabaseHandler. Only a "success" value of "1" moves on to
 * re-authenticating with the email and password kept in the "FleetApp" preferences. Successful
 * re-authentication calls updatePassword, whose success writes a BCrypt hash to the database. The
 * last stage saves the new password to preferences, clears the task and opens a screen chosen by
 * the stored user type.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.app.Dialog;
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
import com.google.firebase.database.DatabaseReference;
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

public class New_Password extends AppCompatActivity implements View.OnClickListener {

    private NewPasswordBinding binding;
    private static final String TAG = New_Password.class.getSimpleName();
    private FirebaseAuth mAuth;
    private Firebase firebase_user_details;
    private FirebaseUser fb_currentuser;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ParsingData parsingData;
    private static final String PREF_NAME = "FleetApp";
    private static String SIGNIN_RESULT = "signinresult";
    private DatabaseHandler databaseHandler;
    private static String USER_EMAIL = "user_email";
    private static String USER_PASSWORD = "password";
    private static String USER_TYPE = "user_type";
    /**
     * Read from preferences in init; the values "D" and "C" decide which screen opens after the
     * password change succeeds.
     */
    private static String user_type = "";
    private static CustomString customString;

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already run init, so mAuth is set here; the Firebase user is cached only
        // when someone is signed in.
        if(mAuth.getCurrentUser() != null){
            fb_currentuser = mAuth.getCurrentUser();
            Log.d(TAG,"CUR_UID:" + fb_currentuser.getUid());
            Log.d(TAG,"FBCurrentUser:" + fb_currentuser.getEmail());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this,R.layout.new_password);
        init();
    }

    private void init(){
        // The preferences and their editor opened here are used again later by ReauthenticateUser
        // and UpdatePasswordinFirebaseDB.
        mAuth = FirebaseAuth.getInstance();
        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);
        customString = new CustomString(this);
        sharedPreferences = getSharedPreferences(PREF_NAME,MODE_PRIVATE);
        editor = sharedPreferences.edit();
        user_type = sharedPreferences.getString(USER_TYPE,"");

        databaseHandler = new DatabaseHandler(New_Password.this);
        parsingData = new ParsingData();
        binding.backFromNewPswd.setOnClickListener(New_Password.this);
        binding.txtUpdate.setOnClickListener(New_Password.this);
        binding.imgUpdate.setOnClickListener(New_Password.this);
        binding.etNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    binding.etNewPassword.setBackground(getResources().getDrawable(R.drawable.back));
                }
                else{
                    binding.etNewPassword.setBackground(getResources().getDrawable(R.drawable.back2));
                }
            }
        });
        binding.etRetypeNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    binding.etRetypeNewPassword.setBackground(getResources().getDrawable(R.drawable.back));
                }
                else{
                    binding.etRetypeNewPassword.setBackground(getResources().getDrawable(R.drawable.back2));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_from_new_pswd:
                finish();
                break;

            case R.id.img_update:
            case R.id.txt_update:
                changePasswordAPICall();
                break;
        }
    }

    private void changePasswordAPICall(){

        String new_password = binding.etNewPassword.getText().toString();
        String retype_new_password = binding.etRetypeNewPassword.getText().toString();
        // The user id and API token come from the local database and go to the backend together
        // with the password, in the order password, id, token.
        String user_id = databaseHandler.fetchUserId();
        String api_token = databaseHandler.fetchUsrApiToken();
        // Both fields must pass CustomString, match each other, and an API token must exist; if
        // any of these fails the mismatch message is shown. Next the password must be longer than
        // 7 characters and match isValidPassword, otherwise the password-length message is shown.
        if(customString.isValidString(new_password) && customString.isValidString(retype_new_password) &&
                new_password.equals(retype_new_password) && customString.isValidString(api_token))
            if(new_password.length() > 7 && isValidPassword(new_password))
                new APICall().execute(new_password,user_id,api_token);
            else
                new ShowToast().showMessege(binding.parent,getResources().getString(R.string.password_length),New_Password.this);
        else
            new ShowToast().showMessege(binding.parent,getResources().getString(R.string.password_mismatch),New_Password.this);

    }

    private class APICall extends AsyncTask<String,String,String> {

        Dialog dialog;
        String result = "";
        /**
         * Keeps the submitted password so onPostExecute can pass the same value to Firebase after
         * the backend accepts it.
         */
        String new_password = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(New_Password.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);
            try{
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e){
                e.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try{
                // Saved before the network call, so the value is set even if the call throws.
                new_password = strings[0];
                result = parsingData.changePasswordApiCall(strings[0],strings[1],strings[2]);
                Log.d(TAG,"APICall: " + result + " 123");
            } catch (IOException e){
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(dialog != null && dialog.isShowing())
                dialog.dismiss();
            try{
                JSONObject object = new JSONObject(s);
                String str_status = object.getString("success");
                String message = object.getString("message");
                // The "data" key must be present: without it getString throws, the generic error
                // is shown instead of the server message, and Firebase is not touched.
                String data =  object.getString("data");
                new ShowToast().showMessege(binding.parent,message,New_Password.this);
                // Only the exact string "1" goes on to Firebase; any other status just shows the
                // server's message.
                if (str_status.equals("1")) {
                    ReauthenticateUser(new_password);
                }
            }
            catch (JSONException e){
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent,getResources().getString(R.string.something_went_wrong), New_Password.this);
            }
        }
    }

    public static boolean isValidPassword(final String password) {
        Pattern pattern;
        Matcher matcher;
        // Requires 8 to 20 characters with at least one digit, one lowercase letter, one uppercase
        // letter and one of @ # $ %. matches() tests the whole string, so "Abcdef1@" passes while
        // "abcdef1@" (no uppercase) and "Abcdefgh1" (no symbol) fail.
        final String PASSWORD_PATTERN =
                "((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%]).{8,20})";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();
    }

    private void ReauthenticateUser(final String newPassword){
        if(mAuth.getCurrentUser() != null)
            fb_currentuser = FirebaseAuth.getInstance().getCurrentUser();

        sharedPreferences = getSharedPreferences(PREF_NAME,MODE_PRIVATE);
        // These are the credentials saved in preferences under "user_email" and "password";
        // UpdatePasswordinFirebaseDB overwrites the password entry after each successful change.
        String email = sharedPreferences.getString(USER_EMAIL,"");
        String password = sharedPreferences.getString(USER_PASSWORD,"");
        Log.d(TAG,"EMail:" + email);
        // Re-authenticate with the stored credentials before the password can be changed
        AuthCredential credential =
                EmailAuthProvider.getCredential(email, password);

        // The call is asynchronous, and the listener moves on to UpdatePassword only on success;
        // on failure a generic error is shown and the chain stops.
        fb_currentuser.reauthenticate(credential)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "User re-authenticated.");
                            UpdatePassword(newPassword);
                        } else {
                            Log.d(TAG, "Re-authentication failed.");
                            new ShowToast().showMessege(binding.parent,getResources().getString(R.string.something_went_wrong), New_Password.this);
                        }
                    }
                });
    }

    private void UpdatePassword(final String newPassword){
        if(mAuth.getCurrentUser() != null)
            fb_currentuser = FirebaseAuth.getInstance().getCurrentUser();

        // On success the chain moves on to the database write; on failure the exception text is
        // logged and the generic error is shown.
        fb_currentuser.updatePassword(newPassword).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "Userpassword updated.");
                    UpdatePasswordinFirebaseDB(newPassword);
                } else {
                    Log.d(TAG, task.getException().toString());
                    new ShowToast().showMessege(binding.parent,getResources().getString(R.string.something_went_wrong), New_Password.this);
                }
            }
        });
    }

    private void UpdatePasswordinFirebaseDB(String newPassword) {
        DatabaseReference rdb;
        FirebaseAuth fauth;
        FirebaseUser fb_currentuser = null;
        fauth = FirebaseAuth.getInstance();
        if(fauth.getCurrentUser() != null){
            fb_currentuser = fauth.getCurrentUser();
            Log.d(TAG,"CUR_UID:" + fb_currentuser.getUid());
        }
        // The Firebase uid is the key of this user's entry under URLConfig.FBASE_USERDETAILS_NODE.
        String fb_curuserid = fb_currentuser.getUid();
        Log.d(TAG,"fb_curuserid:" +fb_curuserid);
        rdb = FirebaseDatabase.getInstance().getReference();
        // Stores a BCrypt hash with a freshly generated salt, so the same password gives a
        // different stored string each time; setValue is asynchronous and the screen does not wait
        // for it before leaving.
        rdb.child(URLConfig.FBASE_USERDETAILS_NODE).child(fb_curuserid).child("password").setValue(BCrypt.hashpw(newPassword, BCrypt.gensalt()));
        // The retyped text equals newPassword because changePasswordAPICall required both fields
        // to match. Storing it lets the next ReauthenticateUser build its credential from the
        // current password, and commit writes it synchronously.
        editor.putString(USER_PASSWORD,binding.etRetypeNewPassword.getText().toString());
        editor.commit();
        // Clears this task's activities before opening the home screen for the user type; a type
        // other than "D" or "C" opens no screen.
        finishAffinity();
        if(user_type.equals("D"))
            startActivity(new Intent(New_Password.this,Ride_Requests.class));
        else if(user_type.equals("C"))
            startActivity(new Intent(New_Password.this,Welcome.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the Firebase client created in init.
        firebase_user_details = null;
    }
}
