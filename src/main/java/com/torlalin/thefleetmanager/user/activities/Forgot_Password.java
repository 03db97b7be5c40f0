/*
 * Lets a user ask for a password reset for the email address already stored on the device. Either
 * submit view checks the typed address against the stored one. When online, it runs an AsyncTask
 * that calls the reset endpoint through ParsingData off the main thread. The task shows a
 * non-cancelable progress dialog and then reports the server's message, or a generic error when
 * the reply can't be parsed. Two seconds later it clears the task and opens LoginScreen, while the
 * back view simply closes the screen.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ForgotPasswordBinding;
import com.torlalin.thefleetmanager.util.CheckInternetConnection;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Forgot_Password extends AppCompatActivity implements View.OnClickListener {

    private ForgotPasswordBinding binding;
    private static final String TAG = "ForgotPassword";
    private CheckInternetConnection chkinc;
    private ParsingData parsingData;
    private DatabaseHandler databaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The no-title and fullscreen window features have to be requested before any content is
        // set, so these calls come before the binding inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this,R.layout.forgot_password);
        chkinc = new CheckInternetConnection(this);
        init();
    }

    private void init(){
        databaseHandler = new DatabaseHandler(Forgot_Password.this);
        parsingData = new ParsingData();
        binding.backFromForgotPswd.setOnClickListener(Forgot_Password.this);
        binding.txtSubmit.setOnClickListener(Forgot_Password.this);
        binding.imgSubmit.setOnClickListener(Forgot_Password.this);
        // Swaps the email field between two background drawables so the focused state is visible.
        binding.etEmailId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    binding.etEmailId.setBackground(getResources().getDrawable(R.drawable.back));
                }
                else{
                    binding.etEmailId.setBackground(getResources().getDrawable(R.drawable.back2));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The image and text submit views share one case, so tapping either one sends the same
        // request.
        switch (v.getId()){
            case R.id.back_from_forgot_pswd:
                finish();
                break;

            case R.id.img_submit:
            case R.id.txt_submit:
                forgotPasswordAPICall();
                break;
        }
    }

    private void forgotPasswordAPICall(){

        String email_id = binding.etEmailId.getText().toString();
        String fetch_email_id = databaseHandler.fetchUserEmailId();
        // When the connection check fails, nothing else happens: no toast is shown and no request
        // is sent.
        if(chkinc.CheckInternetConnection()){
            if(!email_id.isEmpty())
                if(fetch_email_id.equals(email_id))
                    new APICall().execute(email_id);
                else
                    new ShowToast().showMessege(binding.parent,getResources().getString(R.string.invalid_email_id),Forgot_Password.this);
            else
                new ShowToast().showMessege(binding.parent,getResources().getString(R.string.invalid_data),Forgot_Password.this);
        }
    }

    private class APICall extends AsyncTask<String,String,String>{

        Dialog dialog;
        /**
         * Starts out empty, so if the network call throws IOException, doInBackground returns this
         * value and onPostExecute takes the JSON error path.
         */
        String result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(Forgot_Password.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            // Non-cancelable so the user can't dismiss the spinner while the request is in flight.
            dialog.setCancelable(false);
            try{
                // A transparent window background lets the custom dialog layout show without the
                // default frame; a failure here is only logged and the dialog is still shown.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e){
                e.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try{
                // Runs on the background thread; strings[0] is the email handed to execute().
                result = parsingData.forgotPasswordApiCall(strings[0]);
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
                // Expects a JSON object with "success" and "message" keys. A missing key or a body
                // that isn't JSON throws JSONException, and the user sees the generic error toast
                // instead of the server message.
                JSONObject object = new JSONObject(s);
                String str_stat = object.getString("success");
                String message = object.getString("message");
                new ShowToast().showMessege(binding.parent,message,Forgot_Password.this);
            }
            catch (JSONException e){
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent,getResources().getString(R.string.something_went_wrong),Forgot_Password.this);
            }
            // This is scheduled in both the success path and the error path, so the user is sent
            // back to login after two seconds. finishAffinity runs first so that back does not
            // return to this screen or to the ones below it in the task.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishAffinity();
                    Intent intent = new Intent(Forgot_Password.this,LoginScreen.class);
                    startActivity(intent);
                }
            },2000);
        }
    }
}
