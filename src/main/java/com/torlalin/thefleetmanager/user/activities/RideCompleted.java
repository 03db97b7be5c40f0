/*
 * Shows the summary of a finished ride: fare breakdown, time, distance, addresses, dates, driver
 * photo, name and any stored rating. The values come from the launching intent's extras and are
 * copied into static fields. On creation the screen clears the in-progress ride preferences,
 * cancels ride notifications and registers a stack-clearing receiver. It then fills the views
 * through setData, but only when the intent carries from_notifi; with confirm_payment it also
 * shows the payment mode and a success dialog, and updateActivity does the same for a later
 * intent. The share button opens a review dialog whose stars and text pass through
 * shareReviewAPICall to an AsyncTask, which posts them and, on success, swaps the share button for
 * the submitted rating and review.
 */
package com.torlalin.thefleetmanager.user.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.RideCompletedBinding;
import com.torlalin.thefleetmanager.databinding.ShareReviewLayoutBinding;
import com.torlalin.thefleetmanager.databinding.SuccessDialogBinding;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.KillReceiver;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RideCompleted extends AppCompatActivity {
    /**
     * Id of the notification cancelled in init; setData separately cancels id 0 when the screen is
     * opened from a notification.
     */
    private static final int RIDE_STARTED_NOTIFI_ID = 54;
    private static final String TAG = RideCompleted.class.getSimpleName();

    /**
     * Ride values copied from intent extras by setData. Being static, they outlive this instance
     * and stay visible to any later instance in the same process until overwritten. getStringExtra
     * returns null for a missing extra, so each can hold null, and the reads below test them with
     * isValidString before use.
     */
    private static String get_amount = "", get_base_fare = "", get_book_timestamp = "", get_booking_id = "", get_date = "";
    private static String get_dest_address = "", get_dest_timestamp = "", get_driver_id = "", get_driver_name = "";
    private static String get_driving_time = "", get_extra_charges = "", get_payment_mode = "";
    private static String get_payment_status = "", get_profile_pic = "", get_ratings = "", get_review_text = "";
    private static String get_ride_amount = "";
    private static String get_ride_status = "", get_ridestart_timestamp = "", get_source_address = "", get_source_timestamp = "";
    private static String get_total_kms = "", get_user_id = "", get_user_name = "", get_user_profile_pic = "";
    /**
     * ratings is written only by the review dialog's star listener, and review only by its submit
     * buttons; signin is read from preferences in init.
     */
    private static String ratings = "", review = "", signin = "";
    /**
     * Name of the private preferences file read and edited in init, followed by the keys removed
     * from it or read from it.
     */
    private static String PREF_NAME = "FleetApp";
    private static String ISRIDE_COMPLETE = "is_ride_complete";
    private static String SIGNIN = "signin";
    private static CustomString customString;
    private static Intent get_intent;
    /**
     * Flags from the launching intent, or from a later one via updateActivity; is_confrim_payment
     * decides whether the payment mode and the success dialog appear.
     */
    private static boolean is_confrim_payment, is_from_notifi;
    /**
     * Prefix for the bill amount text, read from preferences in init.
     */
    private static String currency_symbol;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private RideCompletedBinding binding;
    private ParsingData parsingData;
    private DatabaseHandler databaseHandler;
    /**
     * Ride amount plus extra charges, computed in setData; stays 0 when setData does not run or
     * the ride amount fails to parse.
     */
    private Integer total_amount = 0;

    /**
     * Registered in init and unregistered in onDestroy.
     */
    private static KillReceiver clearActivityStack2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so these calls come before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The binding has to exist before init, since init and setData write straight into its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.ride_completed);
        init();
    }

    /**
     * Shows a non-cancelable confirmation dialog; only releasing a touch on its close icon
     * dismisses it, after a 200 ms grow-back animation.
     */
    private void ShowSuccessDialog() {

        final SuccessDialogBinding binding_dialog = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.success_dialog, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(binding_dialog.getRoot());
        final Dialog d = builder.create();
        // The window animation and transparent background are applied to the created dialog before
        // show, so it opens with them.
        d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        d.show();
        d.setCancelable(false);
        // A press shrinks the icon to 70 percent; the release scales it back to full size and
        // dismisses the dialog once that animation ends. Returning true consumes every event, so
        // no click handler on the icon would also run.
        binding_dialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnimatorSet scaleDown = new AnimatorSet();
                        scaleDown.setDuration(200);
                        scaleDown.playTogether(
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 1f, 0.7f),
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 1f, 0.7f));
                        scaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleDown.start();
                        break;

                    case MotionEvent.ACTION_UP:
                        AnimatorSet scaleDownAgain = new AnimatorSet();
                        scaleDownAgain.setDuration(200);
                        scaleDownAgain.playTogether(
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 0.7f, 1f),
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 0.7f, 1f));
                        scaleDownAgain.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleDownAgain.start();
                        scaleDownAgain.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                d.dismiss();

                            }
                        });
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Runs once from onCreate after the binding exists. Order: cancel the ride notification,
     * register the receiver, create the helpers, load and reset preferences, fill the views from
     * the intent, then wire the close and share buttons.
     */
    private void init() {
        customString = new CustomString(this);
        try {
            // Both the service lookup and the cancel call are wrapped, so a failure here does not
            // stop the screen from loading.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            try {
                notificationManager.cancel(RIDE_STARTED_NOTIFI_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        clearActivityStack2 = new KillReceiver(this);
        // Matches broadcasts with action clearStackActivity and MIME type text/plain; an intent
        // without that data type does not reach KillReceiver.
        IntentFilter intentFilter2 = IntentFilter.create("clearStackActivity", "text/plain");
        registerReceiver(clearActivityStack2, intentFilter2);

        databaseHandler = new DatabaseHandler(RideCompleted.this);
        parsingData = new ParsingData();
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The default "$" is used when no currency_symbol has been stored.
        currency_symbol = sharedPreferences.getString("currency_symbol", "$");
        signin = sharedPreferences.getString(SIGNIN, "");
        editor = sharedPreferences.edit();
        // Marks the ride as no longer in progress and clears its starting address and completion
        // flag. commit writes synchronously, so these values are stored before the intent is read
        // below.
        editor.putBoolean("ongoing_ride", false);
        editor.putString("starting_address", "");
        editor.remove(ISRIDE_COMPLETE);
        editor.commit();
        get_intent = getIntent();
        // Without a from_notifi extra, setData is skipped and every view keeps its layout default.
        if (get_intent != null) {
            if (get_intent.hasExtra("from_notifi")) {
                is_from_notifi = get_intent.getBooleanExtra("from_notifi", false);
                is_confrim_payment = get_intent.getBooleanExtra("confirm_payment", false);
                setData(is_from_notifi, is_confrim_payment);
            }
        }
        binding.closeRideCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a 500 ms delay, finishAffinity closes this activity and those below it in
                // the task, then Ride_History is started.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finishAffinity();
                        Intent intent = new Intent(RideCompleted.this, Ride_History.class);
                        startActivity(intent);
                    }
                }, 500);
            }
        });

        binding.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSharreReviewDialog();
            }
        });
    }

    /**
     * Copies the ride from the intent into the static fields and fills the views, but only when
     * opened from a notification. The confirm-payment branch also reads payment_mode and
     * payment_status. The other branch reads user_name and user_profile_pic instead.
     */
    private void setData(boolean is_from_notifi, boolean is_confrim_payment) {
        // Notification id 0 is cancelled here, in addition to id 54 cancelled in init.
        if (is_from_notifi) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            try {
                notificationManager.cancel(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fields that the chosen branch does not read keep whatever value an earlier call left
            // in them, because they are static.
            if (is_confrim_payment) {
                get_extra_charges = get_intent.getStringExtra("extra_charges");
                get_base_fare = get_intent.getStringExtra("base_fare");
                get_ride_amount = get_intent.getStringExtra("ride_amount");
                get_driver_name = get_intent.getStringExtra("driver_name");
                get_driver_id = get_intent.getStringExtra("driver_id");
                get_profile_pic = get_intent.getStringExtra("profile_pic");
                get_ratings = get_intent.getStringExtra("ratings");
                get_review_text = get_intent.getStringExtra("review_text");
                get_date = get_intent.getStringExtra("date");
                get_amount = get_intent.getStringExtra("amount");
                get_payment_mode = get_intent.getStringExtra("payment_mode");
                get_source_timestamp = get_intent.getStringExtra("source_timestamp");
                get_driving_time = get_intent.getStringExtra("driving_time");
                get_payment_status = get_intent.getStringExtra("payment_status");
                get_total_kms = get_intent.getStringExtra("total_kms");
                get_booking_id = get_intent.getStringExtra("booking_id");
                get_dest_address = get_intent.getStringExtra("dest_address");
                get_user_id = get_intent.getStringExtra("user_id");
                get_dest_timestamp = get_intent.getStringExtra("dest_timestamp");
                get_source_address = get_intent.getStringExtra("source_address");
                get_ridestart_timestamp = get_intent.getStringExtra("ridestart_timestamp");
                get_book_timestamp = get_intent.getStringExtra("book_timestamp");
                get_ride_status = get_intent.getStringExtra("ride_status");
            } else {
                get_extra_charges = get_intent.getStringExtra("extra_charges");
                get_base_fare = get_intent.getStringExtra("base_fare");
                get_ride_amount = get_intent.getStringExtra("ride_amount");
                get_driver_name = get_intent.getStringExtra("driver_name");
                get_driver_id = get_intent.getStringExtra("driver_id");
                get_ratings = get_intent.getStringExtra("ratings");
                get_profile_pic = get_intent.getStringExtra("profile_pic");
                get_user_id = get_intent.getStringExtra("user_id");
                get_user_name = get_intent.getStringExtra("user_name");
                get_user_profile_pic = get_intent.getStringExtra("user_profile_pic");
                get_review_text = get_intent.getStringExtra("review_text");
                get_date = get_intent.getStringExtra("date");
                get_booking_id = get_intent.getStringExtra("booking_id");
                get_dest_address = get_intent.getStringExtra("dest_address");
                get_amount = get_intent.getStringExtra("amount");
                get_source_timestamp = get_intent.getStringExtra("source_timestamp");
                get_dest_timestamp = get_intent.getStringExtra("dest_timestamp");
                get_driving_time = get_intent.getStringExtra("driving_time");
                get_source_address = get_intent.getStringExtra("source_address");
                get_ridestart_timestamp = get_intent.getStringExtra("ridestart_timestamp");
                get_total_kms = get_intent.getStringExtra("total_kms");
                get_book_timestamp = get_intent.getStringExtra("book_timestamp");
                get_ride_status = get_intent.getStringExtra("ride_status");
            }

            // Both extras are parsed as whole numbers. A missing or unparsable extra_charges value
            // leaves the total at the ride amount, and an unparsable ride amount leaves both at 0.
            // Example: ride_amount "120" plus extra_charges "30" gives 150.
            Integer subAmount = 0;
            try {
                subAmount = Integer.parseInt(get_ride_amount);
                total_amount = subAmount;
                total_amount = subAmount + Integer.parseInt(get_extra_charges);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            Log.d(TAG, "TOTALAMOUNT:" + total_amount);
            // The bill shows the computed total with the currency prefix, for example "$ 150", but
            // only when the separate amount extra is valid; otherwise it shows "--".
            if (customString.isValidString(get_amount)) {
                binding.billAmount.setText(currency_symbol + " " + total_amount);
            } else {
                binding.billAmount.setText("--");
            }
            if (customString.isValidString(get_driving_time)) {
                // The styled text from formatString is shown as returned; a new CustomString is
                // built for this call rather than reusing customString.
                SpannableStringBuilder ss = (new CustomString(RideCompleted.this).formatString(get_driving_time));
                binding.time.setText(ss);
            } else {
                binding.time.setText("--");
            }
            if (customString.isValidString(get_total_kms)) {
                SpannableStringBuilder ss = (new CustomString(RideCompleted.this).formatString(get_total_kms));
                binding.distance.setText(ss);
            } else {
                binding.distance.setText("--");
            }
            if (customString.isValidString(get_source_address)) {
                binding.sourceAddress.setText(get_source_address);
            } else {
                binding.sourceAddress.setText("--");
            }
            if (customString.isValidString(get_dest_address)) {
                binding.destinationAddress.setText(get_dest_address);
            } else {
                binding.destinationAddress.setText("--");
            }
            if (customString.isValidString(get_source_timestamp)) {
                // AccessDate turns the raw timestamp string into the displayed date text.
                String journey_start_date = new AccessDate().getDate(get_source_timestamp);
                binding.journeyStartDate.setText(journey_start_date);
            } else {
                binding.journeyStartDate.setText("--");
            }
            if (customString.isValidString(get_dest_timestamp)) {
                String journey_end_date = new AccessDate().getDate(get_dest_timestamp);
                binding.journeyEndDate.setText(journey_end_date);
            } else {
                binding.journeyEndDate.setText("--");
            }

            // There is no else branch, so with no valid picture path the photo view keeps its
            // layout drawable. The path is appended to URLConfig.pre_url, and a failed load shows
            // image_loading_error. Images are cached in memory and on disk, decoded as RGB_565 and
            // faded in over 300 ms. ImageLoader's singleton must already be initialized before
            // displayImage is called.
            if (customString.isValidString(get_profile_pic)) {
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.image_pace_holder)
                        .showImageOnFail(R.drawable.image_loading_error)
                        .resetViewBeforeLoading(true).cacheOnDisk(true)
                        .cacheInMemory(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .considerExifParams(true)
                        .displayer(new FadeInBitmapDisplayer(300))
                        .build();
                ImageLoader
                        .getInstance()
                        .displayImage(URLConfig.pre_url + get_profile_pic, binding.driverPhoto, options,
                                new SimpleImageLoadingListener() {

                                }
                        );
            }
            if (customString.isValidString(get_driver_name)) {
                binding.driverName.setText(get_driver_name);
            } else {
                binding.driverName.setText("--");
            }
            // A ride that already has a rating, review text and date hides the share button and
            // shows the stored rating; parseFloat turns "4.5" into 4.5 stars.
            if (customString.isValidString(get_ratings) && customString.isValidString(get_review_text) &&
                    customString.isValidString(get_date)) {
                binding.share.setVisibility(View.GONE);
                binding.reviewRatings.setVisibility(View.VISIBLE);
                binding.reviewRatings.setRating(Float.parseFloat(get_ratings));
                binding.reviewRatings.setOnRatingBarChangeListener(null);
            }

            if (customString.isValidString(get_base_fare)) {
                binding.baseFareVal.setText(get_base_fare);
            } else {
                binding.baseFareVal.setText("--");
            }
            if (customString.isValidString(get_ride_amount)) {
                binding.rideAmountVal.setText(get_ride_amount);
            } else {
                binding.rideAmountVal.setText("--");
            }
            if (customString.isValidString(get_ride_amount)) {
                // Sub total is the parsed ride amount, not the raw string: ride_amount "120" shows
                // 120, while "120.5" fails parseInt and shows 0.
                binding.subTotalVal.setText(subAmount.toString());
            } else {
                binding.subTotalVal.setText("--");
            }
            if (customString.isValidString(get_extra_charges)) {
                binding.extraChargesVal.setText(get_extra_charges);
            } else {
                binding.extraChargesVal.setText("--");
            }
            if (customString.isValidString(get_extra_charges)) {
                // Total is shown only when extra charges are present; ride_amount "80" with
                // extra_charges "20" reads 100.
                binding.totalVal.setText(total_amount.toString());
            } else {
                binding.totalVal.setText("--");
            }

            Log.d(TAG, "init: " + is_confrim_payment + " ");
            // Payment confirmation adds a label such as "Card Payment" built from payment_mode and
            // opens the success dialog; without confirm_payment neither appears.
            if (is_confrim_payment) {
                if (customString.isValidString(get_payment_mode)) {
                    binding.receivedThrough.setVisibility(View.VISIBLE);
                    binding.paymentMode.setVisibility(View.VISIBLE);
                    binding.paymentMode.setText(get_payment_mode + " Payment");
                }
                ShowSuccessDialog();
            }
        }
    }

    /**
     * Builds the review dialog: driver photo and name from the static ride fields, a star bar that
     * feeds ratings, a text box read on submit, and a close icon. Either submit button checks both
     * values, dismisses the dialog and calls shareReviewAPICall.
     */
    private void ShowSharreReviewDialog() {
        final ShareReviewLayoutBinding binding_dialog = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.share_review_layout, null, false);

        // Tints the text box background light green while it has focus and a translucent white
        // otherwise; SRC_ATOP draws the color over the existing drawable.
        binding_dialog.etTypeHere.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding_dialog.etTypeHere.getBackground().setColorFilter(getResources().getColor(R.color.light_green),
                            PorterDuff.Mode.SRC_ATOP);
                } else {
                    binding_dialog.etTypeHere.getBackground().setColorFilter(getResources().getColor(R.color.white_with35),
                            PorterDuff.Mode.SRC_ATOP);

                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(binding_dialog.getRoot());
        final Dialog d = builder.create();
        d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        d.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        d.show();
        d.setCancelable(false);
        // Uses the same image options and fallback images as the driver photo on the main screen.
        if (customString.isValidString(get_profile_pic)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.image_pace_holder)
                    .showImageOnFail(R.drawable.image_loading_error)
                    .resetViewBeforeLoading(true).cacheOnDisk(true)
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
            ImageLoader
                    .getInstance()
                    .displayImage(URLConfig.pre_url + get_profile_pic, binding_dialog.driverPhoto, options,
                            new SimpleImageLoadingListener() {

                            }
                    );
        }
        if (customString.isValidString(get_driver_name)) {
            binding_dialog.driverName.setText(get_driver_name);
        } else {
            binding_dialog.driverName.setText("--");
        }
        // Same press-and-release scaling as in ShowSuccessDialog; closing this way sends nothing.
        binding_dialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AnimatorSet scaleDown = new AnimatorSet();
                        scaleDown.setDuration(200);
                        scaleDown.playTogether(
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 1f, 0.7f),
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 1f, 0.7f));
                        scaleDown.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleDown.start();
                        break;

                    case MotionEvent.ACTION_UP:
                        AnimatorSet scaleDownAgain = new AnimatorSet();
                        scaleDownAgain.setDuration(200);
                        scaleDownAgain.playTogether(
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 0.7f, 1f),
                                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 0.7f, 1f));
                        scaleDownAgain.setInterpolator(new AccelerateDecelerateInterpolator());
                        scaleDownAgain.start();
                        scaleDownAgain.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                d.dismiss();

                            }
                        });
                        break;
                }
                return true;
            }
        });

        // The dialog stays open with a toast when the rating or the review text is missing.
        binding_dialog.txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at click time. ratings comes from the static field, so a star
                // value chosen in an earlier dialog still counts if no new star is picked.
                review = binding_dialog.etTypeHere.getText().toString();
                if (!customString.isValidString(ratings) || !customString.isValidString(review)) {
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), RideCompleted.this);
                    return;
                }
                d.dismiss();
                Log.d(TAG, "onClick: " + ratings + "  " + review + " ");
                shareReviewAPICall(ratings, review);
            }
        });

        // Second submit control with the same checks and the same call as txtSubmit, without the
        // log line.
        binding_dialog.imgSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                review = binding_dialog.etTypeHere.getText().toString();
                if (!customString.isValidString(ratings) || !customString.isValidString(review)) {
                    new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), RideCompleted.this);
                    return;
                }
                d.dismiss();
                shareReviewAPICall(ratings, review);
            }
        });

        // Stores the chosen value as text for the submit buttons to read; 3.5 stars becomes "3.5".
        binding_dialog.ratingStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingBar.setRating(rating);
                ratings = String.valueOf(rating);
            }
        });
    }

    /**
     * booking_id is this ride's, from the intent. All six values must pass isValidString, or a
     * toast is shown and no request is sent.
     */
    private void shareReviewAPICall(String ratings, String review) {
        // fcm_token_id comes from preferences, while the user id and API token come from the local
        // database.
        String fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
        String userId = databaseHandler.fetchUserId();
        String booking_id = get_booking_id;
        String api_token = databaseHandler.fetchUsrApiToken();
        Log.d(TAG, "shareReviewAPICall: " + userId + " " +
                "" + booking_id + " " + ratings + " " + review + " ");
        if (customString.isValidString(fcm_token_id) && customString.isValidString(userId) && customString.isValidString(booking_id)
                && customString.isValidString(ratings) && customString.isValidString(review) && customString.isValidString(api_token)) {
            // The parameter order must match the indexes read in doInBackground: token id, user
            // id, booking id, ratings, review, API token.
            new APICall().execute(
                    new String[]{fcm_token_id, userId, booking_id, ratings, review, api_token}
            );
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), this);
        }
    }

    /**
     * Posts the review off the main thread. onPreExecute shows a blocking progress dialog,
     * doInBackground sends the request, and onPostExecute dismisses the dialog, parses the reply
     * and updates the review area.
     */
    private class APICall extends AsyncTask<String, String, String> {
        Dialog dialog;
        /**
         * Stays empty when the request throws IOException; parsing that empty reply then fails
         * with JSONException and ends in the something_went_wrong toast.
         */
        String result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built on the activity and made non-cancelable, so the user waits until onPostExecute
            // dismisses it.
            dialog = new Dialog(RideCompleted.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        android.graphics.Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Runs on a worker thread; the returned string is the server reply that
                // onPostExecute parses.
                result = parsingData.shareRideReviewApiCall(params[0], params[1], params[2], params[3], params[4], params[5]);
                Log.d(TAG, "APICall: " + result + " 123");
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The isShowing check avoids dismissing a dialog that is no longer on screen.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            String success = "", message = "", data = "";
            JSONObject jsonObject;
            String user_id = "", ratings = "", review_text = "", booking_id = "";
            try {
                // The reply is expected to be an object with success, message and data. data is
                // read with getString, so a nested object comes back as its JSON text and is
                // parsed again below when success is "1".
                JSONObject jsonObject1 = new JSONObject(s);
                success = jsonObject1.getString("success");
                message = jsonObject1.getString("message");
                data = jsonObject1.getString("data");
                // success is compared as the string "1"; both branches show the server's message
                // in a toast.
                if (success.equals("1")) {
                    jsonObject = new JSONObject(data);
                    // rideinfo supplies the stored rating and review text used to fill the review
                    // area below; these locals shadow the ratings field.
                    JSONObject rideInfo = jsonObject.getJSONObject("rideinfo");
                    user_id = rideInfo.getString("user_id");
                    booking_id = rideInfo.getString("booking_id");
                    ratings= rideInfo.getString("ratings");
                    review_text= rideInfo.getString("review_text");
                    new ShowToast().showMessege(binding.parent, message, RideCompleted.this);
                } else {
                    new ShowToast().showMessege(binding.parent, message, RideCompleted.this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), RideCompleted.this);
            }
            // Runs only on success. The share button is hidden and the review area shown; after a
            // failure the share button stays so the user can try again.
            if (success.equals("1")) {
                binding.share.setVisibility(View.GONE);
                binding.experienceTitle.setVisibility(View.GONE);
                binding.reviewRatings.setVisibility(View.VISIBLE);
                binding.reviewText.setVisibility(View.VISIBLE);
                // An empty ratings value leaves the bar unchanged instead of passing "" to
                // parseFloat.
                if (!ratings.isEmpty()) {
                    binding.reviewRatings.setRating(Float.parseFloat(ratings));
                }
                binding.reviewText.setText(review_text);
                // The bar becomes display-only, so touch can no longer change the shown rating.
                binding.reviewRatings.setIsIndicator(true);
                binding.reviewRatings.setOnRatingBarChangeListener(null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from unregisterReceiver, such as for a receiver that is not registered, are
        // caught so destruction continues.
        try {
            unregisterReceiver(clearActivityStack2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads only the two flags and payment_mode from a new intent; setData is not called, so
     * the other views and ride fields keep their current values. With confirm_payment it shows the
     * payment label and the success dialog just as setData does.
     */
    public void updateActivity(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("from_notifi")) {
                is_from_notifi = intent.getBooleanExtra("from_notifi", false);
                is_confrim_payment = intent.getBooleanExtra("confirm_payment", false);
                get_payment_mode = intent.getStringExtra("payment_mode");
                if (is_confrim_payment) {
                    if (customString.isValidString(get_payment_mode)) {
                        binding.receivedThrough.setVisibility(View.VISIBLE);
                        binding.paymentMode.setVisibility(View.VISIBLE);
                        binding.paymentMode.setText(get_payment_mode + " Payment");
                    }
                    ShowSuccessDialog();
                }
            }
        }
    }

    /**
     * Because super is not called, a back press never finishes this screen; the close button's
     * delayed finishAffinity is the way to leave it.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
