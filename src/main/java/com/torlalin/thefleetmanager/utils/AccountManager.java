/*
 * Signs the user out of whichever provider the stored "signin" preference names ("google",
 * "facebook" or "simple") and resets login flags in the "FleetApp" shared preferences. The
 * constructor reads that provider and the stored user key once and builds the Google sign-in
 * client, so the sign-out methods rely on a constructed instance. The preferences and editor are
 * static and are replaced by each new instance, and staged edits reach storage only when a
 * sign-out method calls commit.
 */
package com.torlalin.thefleetmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.torlalin.thefleetmanager.user.activities.MainActivity;

public class AccountManager {
    private String login_using;
    private static String PREF_NAME = "FleetApp";
    private static String LOGINUSING = "signin" ;
    private static String ISGOOGLELOGGEDIN = "is_google_logged_in";
    private static String ISFACEBOOKLOGGEDIN = "is_fb_logged_in";
    private static String ISSIMPLELOGGEDIN = "is_simple_logged_in";
    private static String ISUPDATELOCATIONSERVICE = "is_update_loc_service";
    private static String ISAVAILDRIVERSERVICE = "is_avail_driver_service";
    private static String FBASE_USERKEY = "firebase_user_key";

    /**
     * Static, so all instances share the editor made by the latest constructor; uncommitted puts
     * from one instance are written by the next commit from any of them.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;
    private static Boolean is_signout = false;
    private Boolean IsUpdateLocSerivce,IsAvailDriverService;
    private GoogleSignInClient mGoogleSignInClient;
    Context context;
    private String fbase_userkey;
    private MainActivity mainActivity;

    public AccountManager(Context context) {
        this.context = context;
        this.mainActivity = new MainActivity();
        prefs = this.context.getSharedPreferences(PREF_NAME, 0);
        editor =  prefs.edit();
         // A snapshot taken at construction; later changes to the stored value are not seen by
         // this instance.
         login_using = prefs.getString(LOGINUSING, "");
        Log.d("AccountManager","LoginUSING"+login_using);

         fbase_userkey = prefs.getString(FBASE_USERKEY, "");
        Log.d("LoginUserKey",fbase_userkey+"");


        buildGoogleApiClient();
    }

    /**
     * The empty user key is only staged here; the chosen sign-out commits it. Matching ignores
     * case, and a value that matches no provider leaves the edit staged but unwritten.
     */
    public void AccountLogout() {
        editor.putString(FBASE_USERKEY,"");
        if(login_using.equalsIgnoreCase("google")) {
            GsignOut();
        }
        if(login_using.equalsIgnoreCase("facebook")){
            FbsignOut();
        }
        if(login_using.equalsIgnoreCase("simple")){
            SimplesignOut();
        }
    }

    public Boolean GsignOut(){
        Log.d("AccountManager","GsignOut"+login_using);

        // signOut is asynchronous, so the return below reads the static flag before this callback
        // runs. On a first sign-out it returns false unless an earlier sign-out already set the
        // flag.
        mGoogleSignInClient.signOut()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        editor.putBoolean(ISGOOGLELOGGEDIN, false);
                        editor.putString("starting_address","");
                        editor.commit();
                        StopBgServices();
                        is_signout = true;
                    }
                });
        return is_signout;
    }

    public Boolean FbsignOut(){
        Log.d("AccountManager","FbsignOut"+login_using);
        LoginManager.getInstance().logOut();
        editor.putBoolean(ISFACEBOOKLOGGEDIN, false);
        editor.putString("starting_address","");
        editor.commit();
        StopBgServices();
        is_signout = true;
        return is_signout;
    }

    public Boolean SimplesignOut(){
        Log.d("AccountManager","SimplesignOut"+login_using);
        editor.putBoolean(ISSIMPLELOGGEDIN,false);
        editor.putString("starting_address","");
        editor.commit();
        StopBgServices();
        is_signout = true;
        return is_signout;
    }

    /**
     * Beyond the simple sign-out, this also sets isOnline to false and clears the user key in the
     * same commit. It does not call StopBgServices.
     */
    public Boolean DriversignOut() {
        Log.d("AccountManager", "DriversignOut" + login_using);
        editor.putBoolean(ISSIMPLELOGGEDIN, false);
        editor.putString("starting_address", "");
        editor.putBoolean("isOnline", false);
        editor.putString(FBASE_USERKEY, "");
        is_signout = true;
        editor.commit();
        return is_signout;
    }

    /**
     * Runs from the constructor so that mGoogleSignInClient exists before GsignOut uses it. It
     * asks for email on top of the default sign-in.
     */
    protected synchronized void buildGoogleApiClient() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
    }

    public void StopBgServices(){
        mainActivity.StopBackgroundServices(context);
    }
}
