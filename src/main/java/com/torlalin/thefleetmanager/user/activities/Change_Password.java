/*
 * Asks the signed-in user to type the current password again before moving on to the screen for
 * choosing a new one. onCreate inflates the layout, creates the connectivity checker and runs
 * init, which reads the app preferences, gets the FirebaseAuth instance and wires the click and
 * focus listeners; onStart then logs the current Firebase user. The typed text is compared with
 * the value stored under the password preference key, and a match starts New_Password.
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

import com.firebase.client.Firebase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ChangePasswordBinding;
import com.torlalin.thefleetmanager.util.CheckInternetConnection;
import com.torlalin.thefleetmanager.util.URLConfig;
import org.mindrot.jbcrypt.BCrypt;
import com.torlalin.thefleetmanager.utils.ShowToast;

import javax.crypto.Cipher;

public class Change_Password extends AppCompatActivity implements View.OnClickListener {

    private ChangePasswordBinding binding;
    private CheckInternetConnection chkinc;
    private SharedPreferences sharedPreferences;
    private static String PREF_NAME = "FleetApp";
    private static String SIGNIN_RESULT = "signinresult";
    private FirebaseUser fb_currentuser;
    private FirebaseAuth mAuth;
    private Cipher Bcrypt;
    private static final String TAG = Change_Password.class.getSimpleName();
    private Firebase firebase_user_details;

    @Override
    protected void onStart() {
        super.onStart();

        // Depends on init having set mAuth; in the activity lifecycle onCreate always runs before
        // onStart.
        if(mAuth.getCurrentUser() != null)
        {
            fb_currentuser = mAuth.getCurrentUser();
            Log.d(TAG,"CUR_UID:"+fb_currentuser.getUid());
        }
        // The field is only assigned when a user exists, so it can still hold a user from an
        // earlier onStart.
        if(fb_currentuser != null)
        {
            Log.d(TAG,"FBCurrentUser:"+fb_currentuser.getEmail());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this,R.layout.change_password);
        chkinc = new CheckInternetConnection(this);
        init();
    }

    private void init() {

        sharedPreferences = getSharedPreferences(PREF_NAME,MODE_PRIVATE);
        mAuth = FirebaseAuth.getInstance();

        firebase_user_details = new Firebase(URLConfig.FBASE_USERDETAILS);

        binding.backFromChangePswd.setOnClickListener(this);
        binding.txtVerify.setOnClickListener(this);
        binding.imgVerify.setOnClickListener(this);

        // Swaps the field's background between two drawables as focus enters and leaves.
        binding.etOldPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus)
                {
                    binding.etOldPassword.setBackground(getResources().getDrawable(R.drawable.back));
                }
                else
                {
                    binding.etOldPassword.setBackground(getResources().getDrawable(R.drawable.back2));
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Read before the switch so both verify controls share one empty check.
        String pass = binding.etOldPassword.getText().toString();
        switch (v.getId())
        {
            // The text and image controls run the same logic: empty input shows the invalid-data
            // message, otherwise Verify runs.
            case R.id.txt_verify:
                if(pass.isEmpty())
                {
                    new ShowToast().showMessege(binding.parent,getResources().getString(R.string.invalid_data),Change_Password.this);
                }
                else
                {
                    Verify(pass);
                }
                break;
            case R.id.img_verify:
                if(pass.isEmpty())
                {
                    new ShowToast().showMessege(binding.parent,getResources().getString(R.string.invalid_data),Change_Password.this);
                }
                else
                {
                    Verify(pass);
                }
                break;
            case R.id.back_from_change_pswd:
                finish();
                break;
        }
    }

    /**
     * With no connection nothing happens and no message is shown, even though the comparison
     * itself is local. A mismatch shows the incorrect-password message; a match opens New_Password
     * and leaves this screen on the back stack.
     */
    private void Verify(String pass) {

        // A missing key yields an empty string, and because onClick rejects empty input, no entry
        // can match in that case.
        String c = sharedPreferences.getString("password","");


        if(chkinc.CheckInternetConnection()) {
            if (!pass.equals(c))
            {
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.incorrect_password), Change_Password.this);
            }
            else
            {
                Log.d(TAG, "Success");
                Intent i = new Intent(Change_Password.this,New_Password.class);
                startActivity(i);
            }
        }
    }

    private void checkPass(String pass_Entered, String hashPassword) {
        
        boolean is_matched = BCrypt.checkpw(pass_Entered,hashPassword);
        Log.d(TAG,"IS_Matched:"+is_matched);
    }

}
