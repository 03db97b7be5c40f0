/*
 * Support screen with three routes: an FAQ link opened in an external viewer, an email chooser
 * addressed to the support address, and an in-app message dialog. Submitting the dialog checks
 * connectivity, then validates the message together with the stored FCM token, user id and API
 * token before sending them through APICall. APICall shows a blocking progress dialog and posts
 * the message on a background thread. It then shows the server's message or a generic error, and
 * two seconds later clears the task and opens Welcome whatever the outcome.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.MessageUsLayoutBinding;
import com.torlalin.thefleetmanager.databinding.SupportScreenBinding;
import com.torlalin.thefleetmanager.util.CheckInternetConnection;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Support_Screen extends AppCompatActivity implements View.OnClickListener {
    private SupportScreenBinding binding;
    private final static String PREF_NAME = "FleetApp";
    private SharedPreferences sharedPreferences;
    private CheckInternetConnection chkinc;
    private static final String TAG = "TESTINGFLEET";
    private static CustomString customString;
    private DatabaseHandler databaseHandler;
    private ParsingData parsingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.support_screen);
        chkinc = new CheckInternetConnection(this);
        init();
    }

    private void init() {

        customString = new CustomString(this);
        databaseHandler = new DatabaseHandler(this);
        parsingData = new ParsingData();
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);

        binding.backFromSupport.setOnClickListener(this);
        binding.msgIcon.setOnClickListener(this);
        binding.msgUsTitle.setOnClickListener(this);
        binding.emailIcon.setOnClickListener(this);
        binding.emailUsTitle.setOnClickListener(this);

        // The HTML makes the word FAQs bold and coloured, and SPANNABLE keeps the styled text as
        // spans. Tapping anywhere on the line opens URLConfig.faqs_url with ACTION_VIEW.
        binding.immidiateSolutionTitle.setText(Html.fromHtml("You may find Immediate Solutions from Our <b><font color='#4D009126'>FAQs</font></b> Page."), TextView.BufferType.SPANNABLE);
        binding.immidiateSolutionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = URLConfig.faqs_url;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The icon and the title of each row share one action, so both ids lead to the same
        // handler; other ids are ignored.
        switch (view.getId()) {

            case R.id.back_from_support:
                finish();
                break;
            case R.id.msg_icon:
                ShowMessegageUsDialog();
                break;
            case R.id.msg_us_title:
                ShowMessegageUsDialog();
                break;
            case R.id.email_icon:
                ShowEmailUsDialog();
                break;
            case R.id.email_us_title:
                ShowEmailUsDialog();
                break;
        }
    }

    private void ShowEmailUsDialog() {

        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The recipient
        // comes from EXTRA_EMAIL and the subject is a fixed string.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        String[] to = {URLConfig.support_email};

        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "My subject");
        startActivity(Intent.createChooser(emailIntent, "Email via..."));
    }

    private void ShowMessegageUsDialog() {


        // Inflated with no parent because the AlertDialog supplies the container.
        MessageUsLayoutBinding binding_dialog = DataBindingUtil.inflate(getLayoutInflater(), R.layout.message_us_layout, null, false);
        // Tints the input's background light green while it has focus and the white_with35 colour
        // otherwise.
        binding_dialog.etTypeHere.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding_dialog.etTypeHere.getBackground().setColorFilter(getResources().getColor(R.color.light_green), PorterDuff.Mode.SRC_ATOP);
                } else {

                    binding_dialog.etTypeHere.getBackground().setColorFilter(getResources().getColor(R.color.white_with35), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(binding_dialog.getRoot());

        final Dialog d = builder.create();
        // The window attributes are set before show so the animation style and the transparent
        // background apply from the first display.
        d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.show();

        // Called after show, and it still takes effect: Back and outside taps no longer close the
        // dialog, so only the close button or a submit button does.
        d.setCancelable(false);

        // Returning true consumes every touch on the close icon, so it needs no click listener.
        // ACTION_DOWN shrinks it to 70% in 200 ms, and ACTION_UP grows it back and dismisses the
        // dialog when that animation ends. Other actions only return true.
        binding_dialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        AnimatorSet s = new AnimatorSet();
                        s.setDuration(200);
                        s.playTogether(
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 1f, 0.7f),
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 1f, 0.7f)
                        );
                        s.setInterpolator(new AccelerateDecelerateInterpolator());
                        s.start();
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        AnimatorSet s = new AnimatorSet();
                        s.setDuration(200);
                        s.playTogether(
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 0.7f, 1f),
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 0.7f, 1f)
                        );
                        s.setInterpolator(new AccelerateDecelerateInterpolator());
                        s.start();

                        s.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                d.dismiss();
                            }
                        });

                    }
                }
                return true;
            }
        });

        // The text and image submit buttons behave the same. The dialog closes before the
        // connectivity check, so with no connection the typed message is not sent or kept.
        binding_dialog.txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                String message = binding_dialog.etTypeHere.getText().toString();
                if (chkinc.CheckInternetConnection()) {
                    messageUsAPICall(message);
                }

            }
        });

        binding_dialog.imgSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                d.dismiss();
                String message = binding_dialog.etTypeHere.getText().toString();
                if (chkinc.CheckInternetConnection()) {
                    messageUsAPICall(message);
                }
            }
        });

    }

    /**
     * Takes the FCM token the splash screen saved under "fcm_token_id" (empty when none was
     * stored) plus the user id and API token from the local database. All four must pass
     * isValidString, or only the invalid-data message is shown.
     */
    private void messageUsAPICall(String message) {

        String fcm_id = sharedPreferences.getString("fcm_token_id","");
        String userID = databaseHandler.fetchUserId();
        String api_token = databaseHandler.fetchUsrApiToken();
        if (customString.isValidString(message) && customString.isValidString(userID) && customString.isValidString(fcm_id) && customString.isValidString(api_token)) {
            APICall myAsyncTasks = new APICall();
            // Order matters: doInBackground passes strings[0] to strings[3] by position to
            // messageUsApiCall as token, user id, message and API token.
            myAsyncTasks.execute(fcm_id, userID, message, api_token);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data),this);
        }

    }

    private class APICall extends AsyncTask<String, String, String> {
        String result = "";

        Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog cannot be cancelled, so it blocks input until onPostExecute
            // dismisses it after the background call returns.
            dialog = new Dialog(Support_Screen.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);
            try {
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                result = parsingData.messageUsApiCall(strings[0], strings[1], strings[2], strings[3]);
                Log.d(TAG, "APICall: " + result + " 123");

            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Dismissed first, whether the call succeeded or failed, and only if it is still
            // showing.
            if (dialog != null && dialog.isShowing()) {

                dialog.dismiss();
            }
            try {
                // A reply carrying all three keys shows the server's message whatever success
                // holds; a missing key throws JSONException and the generic message is shown
                // instead.
                JSONObject jsonObject = new JSONObject(s);
                String success = jsonObject.getString("success");
                String message = jsonObject.getString("message");
                String data = jsonObject.getString("data");
                new ShowToast().showMessege(binding.parent, message,Support_Screen.this);

            } catch (JSONException e) {
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong),Support_Screen.this);
            }

            // Runs in both cases: after 2 s, finishAffinity closes this activity and those below
            // it in the same task, then Welcome is started.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    finishAffinity();
                    Intent i = new Intent(Support_Screen.this,Welcome.class);
                    startActivity(i);
                }
            }, 2000);

        }
    }
}
