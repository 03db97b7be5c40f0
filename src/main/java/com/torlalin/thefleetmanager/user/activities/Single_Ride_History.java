/*
 * Shows the details of one past ride and lets the user post a review of its driver. init reads the
 * booking id from the intent and starts APICall in mode "1". onPostExecute parses the JSON into a
 * SingleRideHistoryClass and passes it to setData, which fills the layout and copies driver and
 * review values into static fields. onClick reads those fields to open the UserReviews sheet. The
 * review dialog runs APICall in mode "0" and closes the activity after the server answers. Most
 * state lives in static fields, so it is shared by every instance of this screen in the process.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.ShareReviewLayoutBinding;
import com.torlalin.thefleetmanager.databinding.SingleRideHistoryBinding;
import com.torlalin.thefleetmanager.user.fragments.UserReviews;
import com.torlalin.thefleetmanager.user.model.SingleRideHistoryClass;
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
 * Handles its own clicks for the back button, the driver photo and the share-review button, all
 * registered in init.
 */
public class Single_Ride_History extends AppCompatActivity implements View.OnClickListener {

    /**
     * Driver and fare values copied from the ride in setData. They are static, so they keep the
     * last loaded ride's values until another setData overwrites them, and onClick reads them when
     * it opens the reviews sheet.
     */
    private static String send_driver_id = "", send_driver_name = "", send_driver_ratings = "", send_driver_photo = "", send_ride_amount = "", send_extra_charges = "";
    /**
     * booking_id comes from the launching intent. is_single_ride_history is the mode flag passed
     * first to APICall: "1" loads the ride, "0" submits a review. ratings is filled by the
     * dialog's rating bar, and the send_user_review fields come from the ride_review object of the
     * response.
     */
    private static String booking_id = "", is_single_ride_history = "", review = "", ratings = "", set_user_pic = "", send_user_rating = "", send_user_review_date = "", send_user_review_text = "";
    private static String PREF_NAME = "FleetApp";
    private static CustomString customString;
    private SingleRideHistoryBinding binding;
    /**
     * Holds the ride last passed to setData, which reads each displayed value back from it.
     */
    private static SingleRideHistoryClass getSingleRideHistoryClass;
    /**
     * Set while parsing ride_review in onPostExecute and read in setData to choose between the
     * share button and the shared-review block.
     */
    private static boolean is_review_available = false;
    /**
     * Read from shared preferences in init, "$" when absent, and placed before the total charge.
     */
    private static String currency_symbol;
    private static final String TAG = "SingleRideHistory";
    private DisplayImageOptions options1;
    private SharedPreferences sharedPreferences;
    private DatabaseHandler databaseHandler;
    /**
     * Whole-number parts of the ride total and of the ride amount, both written in setData.
     */
    private Integer total_amount = 0, sub_total = 0;
    private ParsingData parsingData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before the content view is set, so this runs ahead of
        // setContentView. The flags hide the status bar.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // init and every later view access use binding, so the content view must be set before
        // init runs.
        binding = DataBindingUtil.setContentView(this, R.layout.single_ride_history);
        init();
    }

    /**
     * Sets up the helpers and listeners, then starts loading the ride. Both API methods use the
     * helpers created here, so init must run before any click.
     */
    private void init() {
        customString = new CustomString(Single_Ride_History.this);
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        currency_symbol = sharedPreferences.getString("currency_symbol", "$");
        databaseHandler = new DatabaseHandler(Single_Ride_History.this);
        parsingData = new ParsingData();
        booking_id = getIntent().getStringExtra("booking_id");
        // A placeholder rating that stays until setData sets the user's own rating or hides the
        // bar.
        binding.ratingStar.setRating(2.5f);
        binding.backFromSingleRideDetail.setOnClickListener(this);
        binding.driverPhoto.setOnClickListener(this);
        binding.shareYourReview.setOnClickListener(this);
        singleRideHistoryAPICall();
    }

    /**
     * Loads the ride only when the user id, push token, ride id and api token all pass
     * isValidString. Otherwise it shows the invalid_data message, makes no request, and leaves the
     * screen unfilled.
     */
    private void singleRideHistoryAPICall() {

        String fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        String user_id = databaseHandler.fetchUserId();
        String ride_id = booking_id;
        String api_token = databaseHandler.fetchUsrApiToken();

        if (customString.isValidString(user_id) && customString.isValidString(fcm_token_id) && customString.isValidString(ride_id) && customString.isValidString(api_token)) {
            is_single_ride_history = "1";
            // The arguments are positional: index 0 selects the mode, and doInBackground reads
            // indexes 1 to 4 in this order.
            new APICall().execute(is_single_ride_history, fcm_token_id, user_id, ride_id, api_token);
        } else {
            new ShowToast().showMessege(binding.parentLayout, getResources().getString(R.string.invalid_data), Single_Ride_History.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_from_single_ride_detail:
                finish();
                break;

            case R.id.share_your_review:
                ShowShareReviewDialog();
                break;

            // Opens the driver's reviews as a bottom sheet with the driver values saved by
            // setData. Before the ride has loaded, these are whatever the static fields hold, ""
            // at first.
            case R.id.driver_photo:
                final BottomSheetDialogFragment fragment = new UserReviews();
                Bundle bundle = new Bundle();
                bundle.putString("booking_id", booking_id);
                bundle.putString("driver_id", send_driver_id);
                bundle.putString("driver_name", send_driver_name);
                bundle.putString("driver_photo", send_driver_photo);
                bundle.putString("driver_ratings", send_driver_ratings);
                // The user's own review is passed only when its text, rating and date are all
                // valid, so a partial review sends none of the three.
                if (customString.isValidString(send_user_review_text) && customString.isValidString(send_user_rating) && customString.isValidString(send_user_review_date)) {
                    bundle.putString("user_review_text", send_user_review_text);
                    bundle.putString("user_rating", send_user_rating);
                    bundle.putString("user_review_date", send_user_review_date);
                }
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), fragment.getTag());
                break;
        }
    }

    /**
     * Builds and shows the review dialog. A rating and text entered here reach shareReviewAPICall
     * only through the two submit views.
     */
    private void ShowShareReviewDialog() {

        final ShareReviewLayoutBinding binding_dialog = DataBindingUtil.inflate(getLayoutInflater(), R.layout.share_review_layout, null, false);
        // Clears any rating left from an earlier opening, so submitting without touching the stars
        // fails the validity check in shareReviewAPICall.
        ratings = "";
        binding_dialog.driverName.setText(send_driver_name);
        // Tints the input background light green while it has focus and the faded white when it
        // loses focus.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(Single_Ride_History.this);
        builder.setView(binding_dialog.getRoot());
        final Dialog shareDialog = builder.create();
        // The window attributes are set before show, so the dialog animation and transparent
        // backing apply to this showing.
        shareDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        shareDialog.show();
        // With cancelling disabled, back presses and outside taps leave the dialog open. Only the
        // close button or a submit dismisses it.
        shareDialog.setCancelable(false);

        // Gives the close button a press effect. Down shrinks it to 70% over 200 ms; up grows it
        // back and dismisses the dialog when that animation ends. Returning true consumes the
        // events, so the view never receives a click.
        binding_dialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration(200);
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 1.0f, 0.7f),
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 1.0f, 0.7f)
                        );
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();
                        break;

                    case MotionEvent.ACTION_UP:
                        animatorSet = new AnimatorSet();
                        animatorSet.setDuration(200);
                        animatorSet.playTogether(
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 0.7f, 1.0f),
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 0.7f, 1.0f)
                        );
                        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
                        animatorSet.start();
                        // The dialog is dismissed only after the grow-back animation finishes, so
                        // the button is seen returning to full size first.
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                shareDialog.dismiss();

                            }
                        });
                        break;
                }
                return true;
            }
        });

        binding_dialog.txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both submit views behave the same. ratings is the static field, reset when the
                // dialog opens, so it stays "" until the bar changes.
                shareDialog.dismiss();
                // The dialog has already closed before any check runs. An empty text or missing
                // rating still closes it, and only the invalid_data message follows.
                review = binding_dialog.etTypeHere.getText().toString();
                shareReviewAPICall(ratings, review);
            }
        });

        binding_dialog.imgSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
                review = binding_dialog.etTypeHere.getText().toString();
                shareReviewAPICall(ratings, review);
            }
        });

        binding_dialog.ratingStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The chosen value is stored as text, e.g. 3.5 stars becomes "3.5", and is later
                // sent as the ratings argument.
                ratingBar.setRating(rating);
                ratings = String.valueOf(rating);
            }
        });
    }

    /**
     * Sends the review only when both arguments and the stored ids pass isValidString. Mode "0"
     * makes doInBackground read six values after the flag, with ratings at index 4 and comment at
     * index 5.
     */
    private void shareReviewAPICall(String ratings, String comment) {
        String fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        String user_id = databaseHandler.fetchUserId();
        String ride_id = booking_id;
        String api_token = databaseHandler.fetchUsrApiToken();
        Log.d(TAG, "shareReviewAPICall: "+user_id+" "+ride_id+" "+ratings+" "+comment+" 123");
        if (customString.isValidString(fcm_token_id) && customString.isValidString(user_id) && customString.isValidString(ride_id) && customString.isValidString(ratings)
                && customString.isValidString(comment) && customString.isValidString(api_token)) {
            is_single_ride_history = "0";

            new APICall().execute(is_single_ride_history, fcm_token_id, user_id, ride_id, ratings, comment, api_token);
        } else {
            new ShowToast().showMessege(binding.parentLayout, getResources().getString(R.string.invalid_data), Single_Ride_History.this);
        }
    }

    /**
     * Fills the layout from the parsed ride. It first stores the ride and copies driver, review
     * and fare values into the static fields, because the derived totals and later clicks read
     * them. A view is written only when its value is valid, so missing fields leave the layout's
     * own text. The user name, rating, review and photo views are hidden instead.
     */
    private void setData(SingleRideHistoryClass getSingleRideHistoryClass) {
        Single_Ride_History.getSingleRideHistoryClass = getSingleRideHistoryClass;
        String bookingDate = getSingleRideHistoryClass.getBook_date();
        String bookingTime = Single_Ride_History.getSingleRideHistoryClass.getBook_time();

        // Formatting is done by AccessDate. The formatted date is reused below as the prefix for
        // the start and end times.
        String date = new AccessDate().getJourneyBookinDate("0", bookingDate);
        String time = new AccessDate().getBookTime(bookingTime);

        send_driver_id = getSingleRideHistoryClass.getDriver_id();
        send_driver_name = getSingleRideHistoryClass.getDriver_name();
        send_driver_ratings = getSingleRideHistoryClass.getRatings();
        send_driver_photo = getSingleRideHistoryClass.getProfile_pic();
        send_user_review_text = getSingleRideHistoryClass.getSingle_review_text();
        send_user_rating = getSingleRideHistoryClass.getSingle_review_ratings();
        send_user_review_date = getSingleRideHistoryClass.getSingle_review_date();
        // The amount comes from rideinfo's amount, not from fare_breakdown's ride_amount. That
        // value is stored in the ride but is not read in setData.
        send_ride_amount = getSingleRideHistoryClass.getAmount();
        send_extra_charges = getSingleRideHistoryClass.getExtra_charges();
        // Both strings are decimal amounts: "150" and "20" give 170, "12.50" and "20" give
        // 32.50, and an empty value counts as zero. The integer fields keep the whole part.
        BigDecimal total = parseAmount(send_ride_amount).add(parseAmount(send_extra_charges));
        total_amount = total.intValue();
        Log.d(TAG, "TOTALAMOUNT:" + total_amount);

        sub_total = parseAmount(send_ride_amount).intValue();
        Log.d(TAG, "SubTotal:" + sub_total);

        // The date row is written only when both the formatted date and the formatted time are
        // valid.
        if (customString.isValidString(date) && customString.isValidString(time)) {
            binding.date.setText(date + " " + time);
        }

        // This local shadows the field; the text shown below is the sum from above, so "150"
        // plus "20" displays as "$ 170" while this string only gates whether it is shown.
        String total_amount = Single_Ride_History.getSingleRideHistoryClass.getAmount();
        if (customString.isValidString(total_amount)) {
            binding.totalCharge.setText(currency_symbol + " " +
                    total.toPlainString());
        }

        String ride_status = Single_Ride_History.getSingleRideHistoryClass.getRide_status();
        if (customString.isValidString(ride_status)) {
            binding.rideStatus.setText(ride_status);
        }

        String driver_name = Single_Ride_History.getSingleRideHistoryClass.getDriver_name();
        if (customString.isValidString(driver_name)) {
            binding.driverName.setText(driver_name);
        }
        // The photo is a path joined to URLConfig.pre_url. The options built here (memory and disk
        // caching, 300 ms fade) are reused for the user's own photo below.
        String photo = Single_Ride_History.getSingleRideHistoryClass.getProfile_pic();
        if (customString.isValidString(photo)) {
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

            ImageLoader.getInstance().displayImage(URLConfig.pre_url + photo, binding.driverPhoto, options1, new SimpleImageLoadingListener() {
            });
        }

        String ratings = Single_Ride_History.getSingleRideHistoryClass.getRatings();
        if (customString.isValidString(ratings)) {
            binding.driverRating.setText(ratings);
        }

        String source_address = Single_Ride_History.getSingleRideHistoryClass.getSource_address();
        if (customString.isValidString(source_address)) {
            binding.srcAddress.setText(source_address);
        }

        String dest_address = Single_Ride_History.getSingleRideHistoryClass.getDest_address();
        if (customString.isValidString(dest_address)) {
            binding.destAddress.setText(dest_address);
        }

        String source_time = Single_Ride_History.getSingleRideHistoryClass.getSource_time();
        if (customString.isValidString(source_time)) {
            // The start and end rows both use the booking date computed above, each with only its
            // own formatted time.
            String s_time = new AccessDate().getBookTime(source_time);
            binding.journeyStartDate.setText(date + " " + s_time);
        }

        String dest_time = Single_Ride_History.getSingleRideHistoryClass.getDest_time();
        if (customString.isValidString(dest_time)) {
            String destTime = new AccessDate().getBookTime(dest_time);
            binding.journeyEndDate.setText(date + " " + destTime);
        }

        String takenTime = Single_Ride_History.getSingleRideHistoryClass.getDriving_time();
        if (customString.isValidString(takenTime)) {
            // This new CustomString shadows the static one inside the block. formatString turns
            // the raw driving time into styled text.
            CustomString customString = new CustomString(Single_Ride_History.this);
            SpannableStringBuilder formattedString = customString.formatString(takenTime);
            binding.takenTime.setText(formattedString);
        }


        // The user's name comes from the local database, not from the response.
        String myname = databaseHandler.fetchUserName();
        if (customString.isValidString(myname)) {
            binding.userName.setText(myname);
        } else {
            binding.userName.setVisibility(View.GONE);
        }

        String rating = Single_Ride_History.getSingleRideHistoryClass.getSingle_review_ratings();
        if (customString.isValidString(rating)) {
            // The rating must be numeric text, e.g. "4" sets four stars. A non-numeric string
            // makes Float.parseFloat throw NumberFormatException.
            binding.ratingStar.setRating(Float.parseFloat(rating));
        } else {
            binding.ratingStar.setVisibility(View.GONE);
        }

        String userReview = Single_Ride_History.getSingleRideHistoryClass.getSingle_review_text();
        if (customString.isValidString(userReview)) {
            binding.userReview.setText(userReview);
        } else {
            binding.userReview.setVisibility(View.GONE);
        }

        // The picture path is kept in a static field, so the failure listener below can read it.
        set_user_pic = databaseHandler.fetchProfilePic();
        Log.d(TAG, set_user_pic);
        if (customString.isValidString(set_user_pic)) {
            // Try the stored picture as is first, then fall back to the server-relative path
            ImageLoader.getInstance().displayImage(set_user_pic, binding.userPhoto, options1, new SimpleImageLoadingListener() {

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    ImageLoader.getInstance().displayImage(URLConfig.pre_url + set_user_pic, binding.userPhoto, options1, new SimpleImageLoadingListener() {
                    });
                }
            });
        } else {
            binding.userPhoto.setVisibility(View.GONE);
        }

        // When the response held a review, the share button is hidden and the shared-review block
        // and user photo are shown. This applies even if the photo was hidden just above for
        // lacking a path.
        if (is_review_available) {

            binding.shareYourReview.setVisibility(View.GONE);
            binding.sharedDriverDetails.setVisibility(View.VISIBLE);
            binding.userPhoto.setVisibility(View.VISIBLE);
        }

        // The distance gets the same formatString styling as the driving time.
        String total_kms = Single_Ride_History.getSingleRideHistoryClass.getTotal_kms();
        if (customString.isValidString(total_kms)) {
            CustomString customString = new CustomString(Single_Ride_History.this);
            SpannableStringBuilder formattedString = customString.formatString(total_kms);
            binding.distance.setText(formattedString);
        }

        String base_fare = Single_Ride_History.getSingleRideHistoryClass.getBase_fare();
        if (customString.isValidString(base_fare)) {
            binding.baseFareVal.setText(base_fare);
        }

        // ride_amount stays "" unless the amount is valid, and the total row below depends on it.
        String ride_amount = "";
        if (customString.isValidString(send_ride_amount)) {
            binding.rideAmountVal.setText(send_ride_amount);
            // The raw amount goes to the ride-amount row and its Double form to the subtotal. For
            // example, "80" shows as "80" and "80.0", while "12.5" shows the same in both.
            ride_amount = String.valueOf(Double.parseDouble(send_ride_amount));
            binding.subTotalVal.setText(ride_amount);
        }

        String extra_charges = Single_Ride_History.getSingleRideHistoryClass.getExtra_charges();
        if (customString.isValidString(extra_charges)) {
            binding.extraChargesVal.setText(extra_charges);
        }

        // The total row is written only when both the ride amount and the extra charges are valid.
        // Otherwise it keeps the layout's text.
        if (customString.isValidString(ride_amount) && customString.isValidString(send_extra_charges)) {
            String.valueOf(Double.parseDouble(ride_amount) + Double.parseDouble(send_extra_charges));
            // The total row shows the sum computed at the top of setData, not a double, so
            // it reads "170" beside a subtotal of "150.0".
            binding.totalVal.setText(total.toPlainString());
        }
    }


    /**
     * Turns an amount string into a BigDecimal after trimming spaces, e.g. " 12.50 " gives 12.50.
     * A string that fails isValidString gives zero. A valid but non-numeric string makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    private BigDecimal parseAmount(String amount) {
        return customString.isValidString(amount) ? new BigDecimal(amount.trim()) : BigDecimal.ZERO;
    }

    /**
     * Runs both server calls off the main thread. The first argument picks the request,
     * doInBackground returns the raw response text, and onPostExecute parses it on the main
     * thread. A progress dialog covers the screen for the whole call.
     */
    private class APICall extends AsyncTask<String, String, String> {
        /**
         * Saved in doInBackground so onPostExecute knows which response shape to parse.
         */
        private String is_single_ride_history_called = "";
        /**
         * Starts as "" and is returned unchanged after an IOException. The JSON parse then fails
         * and takes the something_went_wrong path.
         */
        String result = "";
        Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new Dialog(Single_Ride_History.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            // The progress dialog can't be cancelled, so the user waits until onPostExecute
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
                is_single_ride_history_called = strings[0];

                // A flag other than "1" or "0" makes no request, and "" is returned.
                if (is_single_ride_history_called.equals("1")) {
                    String fcm_id = strings[1];
                    String user_id = strings[2];
                    String ride_id = strings[3];
                    String api_token = strings[4];

                    result = parsingData.singleRideHistoryApiCall(fcm_id, user_id, ride_id, api_token);
                } else if (is_single_ride_history_called.equals("0")) {
                    String fcm_id = strings[1];
                    String user_id = strings[2];
                    String ride_id = strings[3];
                    String ratings = strings[4];
                    String comment = strings[5];
                    String api_token = strings[6];
                    result = parsingData.shareRideReviewApiCall(fcm_id, user_id, ride_id, ratings, comment, api_token);
                }
                Log.d(TAG, "APICall: "+result+" 123");

            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed first, so it closes on every outcome, including a parse failure.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                SingleRideHistoryClass getSingleHistory = null;
                // success, message and data must all be present. A missing key throws
                // JSONException and lands in the catch below.
                JSONObject jsonObject = new JSONObject(s);
                String success = jsonObject.getString("success");
                String message = jsonObject.getString("message");
                String data = jsonObject.getString("data");

                if (is_single_ride_history_called.equals("1")) {
                    if (success.equals("1")) {
                        // Each key read here with getString or getJSONObject must exist, or the
                        // whole load fails through the catch. Only the keys inside ride_review are
                        // optional.
                        getSingleHistory = new SingleRideHistoryClass();
                        JSONObject jsonObject1 = new JSONObject(data);
                        JSONObject rideInfo = jsonObject1.getJSONObject("rideinfo");
                        getSingleHistory.setUser_id(rideInfo.getString("user_id"));
                        getSingleHistory.setBooking_id(rideInfo.getString("booking_id"));
                        getSingleHistory.setSource_address(rideInfo.getString("source_address"));
                        getSingleHistory.setDest_address(rideInfo.getString("dest_address"));
                        getSingleHistory.setSource_time(rideInfo.getString("source_time"));
                        getSingleHistory.setDest_time(rideInfo.getString("dest_time"));
                        getSingleHistory.setBook_date(rideInfo.getString("book_date"));
                        getSingleHistory.setBook_time(rideInfo.getString("book_time"));
                        getSingleHistory.setDriving_time(rideInfo.getString("driving_time"));
                        getSingleHistory.setTotal_kms(rideInfo.getString("total_kms"));
                        getSingleHistory.setAmount(rideInfo.getString("amount"));
                        getSingleHistory.setRide_status(rideInfo.getString("ride_status"));

                        JSONObject driverDetails = jsonObject1.getJSONObject("driver_details");
                        getSingleHistory.setDriver_id(driverDetails.getString("driver_id"));
                        getSingleHistory.setDriver_name(driverDetails.getString("driver_name"));
                        getSingleHistory.setProfile_pic(driverDetails.getString("profile_pic"));
                        getSingleHistory.setRatings(driverDetails.getString("ratings"));

                        JSONObject rideReview = jsonObject1.getJSONObject("ride_review");
                        // Each of the five key checks overwrites is_review_available, present or
                        // absent. After all of them, the flag follows only whether date exists.
                        if (rideReview.has("user_id")) {
                            getSingleHistory.setSingle_review_user_id(rideReview.getString("user_id"));
                            is_review_available = true;
                        } else {
                            is_review_available = false;
                        }
                        if (rideReview.has("booking_id")) {
                            getSingleHistory.setSingle_review_booking_id(rideReview.getString("booking_id"));
                            is_review_available = true;
                        } else {
                            is_review_available = false;
                        }
                        if (rideReview.has("ratings")) {
                            getSingleHistory.setSingle_review_ratings(rideReview.getString("ratings"));
                            is_review_available = true;
                        } else {
                            is_review_available = false;
                        }
                        if (rideReview.has("review_text")) {
                            is_review_available = true;
                            getSingleHistory.setSingle_review_text(rideReview.getString("review_text"));
                        } else {
                            is_review_available = false;
                        }
                        if (rideReview.has("date")) {
                            getSingleHistory.setSingle_review_date(rideReview.getString("date"));
                            is_review_available = true;

                        } else {
                            is_review_available = false;
                        }

                        JSONObject fareBreakdown = jsonObject1.getJSONObject("fare_breakdown");
                        getSingleHistory.setBase_fare(fareBreakdown.getString("base_fare"));
                        getSingleHistory.setRide_amount(fareBreakdown.getString("ride_amount"));
                        getSingleHistory.setExtra_charges(fareBreakdown.getString("extra_charges"));

                        // onPostExecute runs on the main thread, so setData can update the views
                        // here.
                        setData(getSingleHistory);

                    } else if (success.equals("0")) {
                        new ShowToast().showMessege(binding.parentLayout, message, Single_Ride_History.this);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                } else if (is_single_ride_history_called.equals("0")) {
                    // Both review outcomes show the server message and close the screen after 2
                    // seconds. A success also needs data.rideinfo with all four keys; without them
                    // it goes through the catch instead.
                    if (success.equals("1")) {

                        JSONObject jsonObject1 = new JSONObject(data);
                        JSONObject rideInfo = jsonObject1.getJSONObject("rideinfo");
                        String user_id = rideInfo.getString("user_id");
                        String booking_id = rideInfo.getString("booking_id");
                        String ratings = rideInfo.getString("ratings");
                        String comment = rideInfo.getString("review_text");

                        new ShowToast().showMessege(binding.parentLayout, message, Single_Ride_History.this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    } else {
                        new ShowToast().showMessege(binding.parentLayout, message, Single_Ride_History.this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2000);
                    }
                }

            } catch (JSONException e) {
                // An empty or malformed response shows a generic error and closes the screen after
                // 2 seconds.
                e.printStackTrace();
                new ShowToast().showMessege(binding.parentLayout, getResources().getString(R.string.something_went_wrong), Single_Ride_History.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }

        }
    }
}
