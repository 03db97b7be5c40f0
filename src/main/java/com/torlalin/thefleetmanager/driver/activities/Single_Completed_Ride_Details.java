/*
 * Shows the full details of one completed ride, fetched from the server by booking id each time
 * the screen resumes. onCreate sets up the full-screen binding, and init reads the booking id from
 * the launching intent and creates the preferences, database and parser helpers. onResume then
 * checks the push token, user id, booking id and API token, and starts APICall. APICall shows a
 * blocking progress dialog and calls the parser off the main thread. Back on the main thread it
 * fills the ride, customer, review and fare views from the JSON reply, and a failed reply or
 * unparseable JSON shows a message and after two seconds returns to My_Rides.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.SingleCompletedRideDetailsBinding;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * booking_id, customString and currency_symbol are static, so every instance of this activity
 * shares them and a later launch overwrites the values an earlier one set.
 */
public class Single_Completed_Ride_Details extends AppCompatActivity {
    private SingleCompletedRideDetailsBinding binding;
    /**
     * Set by the constructor, so it stays null until the first instance is built.
     */
    private static String TAG;
    private DisplayImageOptions options1;
    /**
     * Name of the private preferences file from which the currency symbol and the push token are
     * read.
     */
    private static String PREF_NAME = "FleetApp";
    private SharedPreferences sharedPreferences;
    private static CustomString customString;
    private DatabaseHandler databaseHandler;
    /**
     * Filled from the launching intent in init, and null if the intent carries no "booking_id"
     * extra.
     */
    private static String booking_id ="";
    private ParsingData parsingData;
    private static String currency_symbol;

    public Single_Completed_Ride_Details() {
        TAG = Single_Completed_Ride_Details.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, which is why this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = DataBindingUtil.setContentView(this, R.layout.single_completed_ride_details);
        // init must run here in onCreate because onResume, which Android calls after onCreate,
        // uses the preferences, database handler and helpers it creates.
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen refetches the ride and shows the
        // progress dialog again.
        singleRideAPICall();
    }

    private void init() {
        customString = new CustomString(this);
        booking_id = getIntent().getStringExtra("booking_id");
        sharedPreferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // Falls back to "$" when no symbol has been stored.
        currency_symbol = sharedPreferences.getString("currency_symbol","$");
        databaseHandler = new DatabaseHandler(this);
        parsingData = new ParsingData();
        binding.backFromSingleCompletedRideDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only this screen, going back to whatever opened it.
                finish();
            }
        });
    }
    private void singleRideAPICall() {
        String firebaseToken = sharedPreferences.getString("fcm_token_id", "");
        String user_id = databaseHandler.fetchUserId();
        // This local copy is used only for the check; the call below passes the static field,
        // which holds the same value.
        String booking_id = Single_Completed_Ride_Details.booking_id;
        String api_token = databaseHandler.fetchUsrApiToken();

        // All four values must pass isValidString before any request is made; otherwise only the
        // invalid-data message is shown and the views keep their layout contents.
        if (customString.isValidString(firebaseToken) && customString.isValidString(user_id) && customString.isValidString(booking_id) && customString.isValidString(api_token)) {
            // Argument order matters: doInBackground reads token, user id, booking id and API
            // token from strings[0] to strings[3].
            new APICall().execute(firebaseToken, user_id, Single_Completed_Ride_Details.booking_id, api_token);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data),this);
        }
    }
    private class APICall extends AsyncTask<String, String, String> {
        /**
         * Starts empty and is returned unchanged if the request throws IOException, which makes
         * the JSON parse in onPostExecute fail and sends the user back to My_Rides.
         */
        String result = "";
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new Dialog(Single_Completed_Ride_Details.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            // Not cancelable, so the user cannot dismiss it while the request runs; onPostExecute
            // dismisses it.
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
                result = parsingData.singleRideApiCall(strings[0], strings[1],strings[2],strings[3]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);
            // Dismissed before parsing so the dialog closes on both the success and the error
            // path.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                JSONObject object = new JSONObject(o);
                // The keys success, message and data are all required; a missing one throws
                // JSONException and takes the error path below.
                String success = object.getString("success");
                String message = object.getString("message");
                // data is read as text and parsed again as an object a few lines below.
                String data = object.getString("data");
                // Only the exact string "1" counts as success.
                if (success.equals("1")) {

                    JSONObject object1 = new JSONObject(data);

                    // rideinfo, user_details and fare_breakdown, and each field read from them,
                    // are required, while the ride_review fields below are optional and default to
                    // empty.
                    JSONObject object2 = object1.getJSONObject("rideinfo");
                    String booking_id = object2.getString("booking_id");
                    String source_address = object2.getString("source_address");
                    String dest_address = object2.getString("dest_address");
                    String source_timestamp = object2.getString("source_timestamp");
                    String dest_timestamp = object2.getString("dest_timestamp");
                    String book_timestamp = object2.getString("book_timestamp");
                    String ridestart_timestamp = object2.getString("ridestart_timestamp");
                    // Lower-cased before formatting, so "2 Hrs" is passed on as "2 hrs".
                    String driving_time = object2.getString("driving_time").toLowerCase();
                    String total_kms = object2.getString("total_kms");
                    String amount = object2.getString("amount");
                    String ride_status = object2.getString("ride_status");
                    String journey_date = object2.getString("journey_date");
                    String journey_time = object2.getString("journey_time");

                    JSONObject object3 = object1.getJSONObject("user_details");
                    String user_id = object3.getString("user_id");
                    String user_name = object3.getString("user_name");
                    String mobno = object3.getString("mobno");
                    String profile_pic = object3.getString("profile_pic");

                    JSONObject object4 = object1.getJSONObject("ride_review");
                    String ratings = "";
                    if (object4.has("ratings")) {
                         ratings = object4.getString("ratings");
                    }
                    String review_text = "";
                    if (object4.has("review_text")) {
                        review_text = object4.getString("review_text");
                    }
                    String review_date = "";
                    if (object4.has("date")) {
                        review_date = object4.getString("date");
                    }
                    JSONObject object5 = object1.getJSONObject("fare_breakdown");
                    String base_fare = object5.getString("base_fare");
                    String ride_amount = object5.getString("ride_amount");
                    String extra_charges = object5.getString("extra_charges");
                    String payment_mode = object5.getString("payment_mode");

                    // The date shown at the top comes from the booking timestamp, not from the
                    // start or end time.
                    String date = new AccessDate().getDate(book_timestamp);

                    // Both amounts are parsed as decimal numbers and added, so "40" and "5" give 45,
                    // shown below as the currency symbol, a space and "45".
                    BigDecimal totalAmount = new BigDecimal(ride_amount).add(new BigDecimal(extra_charges));
                    Log.d(TAG, "TOTALAMOUNT:"+totalAmount);

                    if (customString.isValidString(date)) {
                        binding.date.setText(date);
                    }
                    if (customString.isValidString(user_name)) {
                        binding.userName.setText(user_name);
                    }
                    // The check is on amount, but the text shown is the summed total, for example
                    // "$ 45".
                    if (customString.isValidString(amount)) {
                        binding.totalCharge.setText(currency_symbol+" "+totalAmount);
                    }
                    if (customString.isValidString(ride_status)) {
                        binding.rideStatus.setText(ride_status);
                    }
                    if (customString.isValidString(profile_pic)) {
                        // Uses a placeholder for an empty URI and an error image on failure,
                        // caches on disk and in memory, and decodes to RGB_565, which takes two
                        // bytes per pixel and keeps no alpha.
                        options1 = new DisplayImageOptions.Builder()
                                .showImageForEmptyUri(R.drawable.image_pace_holder)
                                .showImageOnFail(R.drawable.image_loading_error)
                                .resetViewBeforeLoading(true)
                                .cacheOnDisk(true)
                                .cacheInMemory(true)
                                .imageScaleType(ImageScaleType.EXACTLY)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .considerExifParams(true)
                                .displayer(new FadeInBitmapDisplayer(300))
                                .build();
                        // The first attempt loads profile_pic exactly as the server sent it.
                        ImageLoader.getInstance().displayImage(profile_pic, binding.userPic, options1, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                super.onLoadingFailed(imageUri, view, failReason);
                                // Retry with the server prefix in case the picture path is relative
                                ImageLoader.getInstance().displayImage(URLConfig.pre_url +profile_pic, binding.userPic, options1, new SimpleImageLoadingListener() {

                                });
                            }
                        });
                    }
                    if (customString.isValidString(driving_time)) {
                        // A fresh CustomString is made here and shadows the static field inside
                        // this block only; formatString returns styled text that the view shows as
                        // is.
                        CustomString customString = new CustomString(Single_Completed_Ride_Details.this);
                        SpannableStringBuilder formatted_driving_time = customString.formatString(driving_time);
                        binding.takenTime.setText(formatted_driving_time);
                    }
                    if (customString.isValidString(total_kms)) {
                        CustomString customString = new CustomString(Single_Completed_Ride_Details.this);
                        SpannableStringBuilder formatted_driving_time = customString.formatString(total_kms);
                        binding.distance.setText(formatted_driving_time);
                    }
                    if (customString.isValidString(source_address)) {
                        binding.srcAddress.setText(source_address);
                    }
                    if (customString.isValidString(dest_address)) {
                        binding.destAddress.setText(dest_address);
                    }
                    // Start and end dates come from the source and destination timestamps, and
                    // each is set only when AccessDate returns a valid string.
                    String startDate = new AccessDate().getDate(source_timestamp);
                    if (customString.isValidString(startDate)) {
                        binding.journeyStartDate.setText(startDate);
                    }
                    String endDate = new AccessDate().getDate(dest_timestamp);
                    if (customString.isValidString(endDate)) {
                        binding.journeyEndDate.setText(endDate);
                    }

                    // Passed as the first argument to getJourneyDate here and to
                    // getJourneyBookinDate for the review date.
                    String german2 = "1";
                    String currdateBooking = new AccessDate().getJourneyDate(german2, journey_date);

                    String journey_Time;
                    // A time containing "M", such as "10:30 PM", is taken as already formatted and
                    // shown unchanged; any other value, such as "22:30", goes through
                    // getJourneyTime.
                    if (journey_time.contains("M")) {
                        journey_Time = journey_time;
                    } else {
                        journey_Time = new AccessDate().getJourneyTime(journey_time);
                    }

                    // Set only when both raw values are valid, giving text like the formatted date
                    // followed by " at 10:30 PM"; currdateBooking above is computed either way.
                    if (customString.isValidString(journey_date) && customString.isValidString(journey_time)) {
                        binding.destDateTime.setText(currdateBooking + " at " + journey_Time);
                    }

                    // Ratings must be numeric text, so "4.5" sets the bar to 4.5; the bar is made
                    // read-only and its change listener removed so it only displays. Without a
                    // rating the bar is reset to zero and the section's visibility is not changed
                    // here.
                    if (customString.isValidString(ratings)) {
                        binding.customerReviewLayout.setVisibility(View.VISIBLE);
                        binding.ratingStar.setRating(Float.parseFloat(ratings));
                        binding.ratingStar.setIsIndicator(true);
                        binding.ratingStar.setOnRatingBarChangeListener(null);
                    } else {
                        binding.ratingStar.setRating(Float.parseFloat("0"));
                    }
                    // Any one of a rating, review text or a formatted review date is enough to
                    // make the review section visible.
                    if (customString.isValidString(review_text)) {
                        binding.customerReviewLayout.setVisibility(View.VISIBLE);
                        binding.review.setText(review_text);
                    }
                    Log.d(TAG, "ReviewDate:"+ review_date);
                    if (customString.isValidString(review_date)) {
                        String currdateBooking2 = new AccessDate().getJourneyBookinDate(german2, review_date);
                        if (customString.isValidString(currdateBooking2)) {
                            binding.customerReviewLayout.setVisibility(View.VISIBLE);
                            // Shown with an "On " prefix before the formatted date.
                            binding.reviewDate.setText("On "+currdateBooking2);

                        }
                    }
                    if (customString.isValidString(base_fare)) {
                        binding.baseFareVal.setText(base_fare);
                    }
                    if (customString.isValidString(ride_amount)) {
                        binding.rideAmountVal.setText(ride_amount);
                    }
                    // Stays empty unless both base_fare and ride_amount are valid, and while empty
                    // it also keeps the total below from being set.
                    String sub_total = "";
                    if (customString.isValidString(base_fare) && customString.isValidString(ride_amount)) {
                        // Only ride_amount goes into the subtotal, so "40" shows as "40.0";
                        // base_fare is checked but not added.
                        sub_total = String.valueOf(Double.parseDouble(ride_amount));
                        binding.subTotalVal.setText(sub_total);
                    }
                    if (customString.isValidString(extra_charges)) {
                        binding.extraChargesVal.setText(extra_charges);
                    }
                    if (customString.isValidString(sub_total) && customString.isValidString(extra_charges)) {
                        // Adds as doubles, so subtotal "40.0" and extra charges "5" give "45.0",
                        // while totalCharge above shows the BigDecimal sum "45".
                        String total = String.valueOf(Double.parseDouble(sub_total)+Double.parseDouble(extra_charges));
                        binding.totalVal.setText(total);
                    }

                    if (customString.isValidString(payment_mode)) {
                        // Adds a suffix, so "Cash" shows as "Cash Payment".
                        binding.mode.setText(payment_mode+" Payment");
                    }
                } else {
                    // Shows the server's message, then after 2000 ms opens My_Rides and finishes
                    // this screen so Back does not return to it.
                    new ShowToast().showMessege(binding.parent, message,Single_Completed_Ride_Details.this);
                    // Created on the main thread in onPostExecute, so the delayed runnable runs on
                    // that thread too.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Single_Completed_Ride_Details.this, My_Rides.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 2000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSON problem, including the empty result left by a failed request, gets the
                // generic message and the same delayed return to My_Rides.
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong),Single_Completed_Ride_Details.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Single_Completed_Ride_Details.this, My_Rides.class);
                        startActivity(intent);
                        finish();
                    }
                }, 2000);
            }
        }
    }
}
