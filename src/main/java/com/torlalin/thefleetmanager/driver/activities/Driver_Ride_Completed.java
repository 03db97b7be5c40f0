/*
 * Shows the driver the summary of a finished ride and lets them confirm that the rider paid in
 * cash. On creation it clears the stored ongoing-ride flag, reads the trip, fare and review data
 * from the launching intent, and fills the layout's address, time, distance, fare and review
 * views. The confirm button opens a yes/close dialog, and a "yes" starts a background call whose
 * JSON reply switches the screen to its paid state. updateActivity lets a later review intent fill
 * the review block while the screen is open. The close button is the shown way out, because back
 * presses are ignored.
 */
package com.torlalin.thefleetmanager.driver.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.DriverRideCompletedBinding;
import com.torlalin.thefleetmanager.databinding.ReachedDestDialogBinding;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.util.URLConfig;
import com.torlalin.thefleetmanager.utils.AccessDate;
import com.torlalin.thefleetmanager.utils.CustomString;
import com.torlalin.thefleetmanager.utils.KillReceiver;
import com.torlalin.thefleetmanager.utils.ParsingData;
import com.torlalin.thefleetmanager.utils.ShowToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click handler for the confirm-payment and close buttons; the dialog's
 * own controls get separate listeners in ShowDialog.
 */
public class Driver_Ride_Completed extends AppCompatActivity implements View.OnClickListener {
  private DriverRideCompletedBinding binding;
  private static final String PREF_NAME = "FleetApp";
  private static final String TAG = Driver_Ride_Completed.class.getSimpleName();
  private SharedPreferences sharedPreferences;
  private SharedPreferences.Editor editor;
  private ParsingData parsingData;
  private DatabaseHandler databaseHandler;
  private static CustomString customString;
  private static Intent get_intent;
  /**
   * Each ride field starts as "" and is overwritten from the intent in init; getStringExtra gives
   * null for a key the intent lacks, so later checks go through isValidString.
   */
  private String get_booking_id = "";
  private String get_source_address = "";
  private String get_dest_address = "";
  private String get_source_timestamp = "";
  private String get_dest_timestamp = "";
  private String get_book_timestamp = "";
  private String get_ridestart_timestamp = "";
  private String get_driving_time = "";
  private String get_total_kms = "";
  private String get_amount = "";
  private String get_ride_status = "";
  private String get_user_id = "";
  private String get_user_name = "";
  private String get_profile_pic = "";
  private String get_ratings = "";
  private String get_review_text = "";
  private String get_date = "";
  private String get_base_fare = "";
  private String get_ride_amount = "";
  private String get_extra_charges = "";
  private String get_payment_mode = "";
  private String get_is_confirmed = "";

  /**
   * Static, so the value is shared by every instance of this screen in the process rather than
   * held per instance.
   */
  private static boolean is_from_notifi = false;
  private static boolean is_review_in_activity = false;
  private DisplayImageOptions options1;
  private static KillReceiver clearActivityStack2;
  private static String currency_symbol;
  /**
   * Sum of the ride amount and the extra charges, computed once in init; it stays 0 when either
   * value is not a whole number.
   */
  private Integer total_amount = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The window feature must be requested before setContentView runs, which is why binding comes
    // after these two calls.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    );
    binding = DataBindingUtil.setContentView(this, R.layout.driver_ride_completed);
    init();
  }

  private void init() {
    clearActivityStack2 = new KillReceiver(this);
    // A broadcast with action "clearStackActivity" and MIME type "text/plain" reaches
    // clearActivityStack2; onDestroy unregisters it.
    registerReceiver(clearActivityStack2, IntentFilter.create("clearStackActivity", "text/plain"));
    customString = new CustomString(this);
    sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    // Falls back to "$" when no currency symbol has been stored.
    currency_symbol = sharedPreferences.getString("currency_symbol", "$");
    editor = sharedPreferences.edit();
    // Reaching this screen marks the ride as no longer ongoing; commit writes synchronously before
    // the rest of init runs.
    editor.putBoolean("ongoing_ride", false);
    editor.commit();
    databaseHandler = new DatabaseHandler(this);
    parsingData = new ParsingData();
    get_intent = getIntent();
    Log.d(TAG, "get_intent:" + get_intent.getExtras());
    // Chooses between two sets of intent keys: a plain launch uses keys such as "book_timestamp"
    // and "dest_timestamp", while a launch marked "from_notifi" uses "book_time", "dest_time" and
    // "book_date".
    if (get_intent != null && !get_intent.hasExtra("from_notifi")) {
      get_booking_id = get_intent.getStringExtra("booking_id");
      get_source_address = get_intent.getStringExtra("source_address");
      get_dest_address = get_intent.getStringExtra("dest_address");
      Log.d(TAG, "DestinationAddrs:" + get_dest_address);
      get_source_timestamp = get_intent.getStringExtra("source_timestamp");
      get_dest_timestamp = get_intent.getStringExtra("dest_timestamp");
      get_book_timestamp = get_intent.getStringExtra("book_timestamp");
      get_ridestart_timestamp = get_intent.getStringExtra("ridestart_timestamp");
      get_driving_time = get_intent.getStringExtra("driving_time");
      get_total_kms = get_intent.getStringExtra("total_kms");
      get_amount = get_intent.getStringExtra("amount");
      get_ride_status = get_intent.getStringExtra("ride_status");
      get_user_id = get_intent.getStringExtra("user_id");
      get_user_name = get_intent.getStringExtra("user_name");
      get_profile_pic = get_intent.getStringExtra("profile_pic");
      get_ratings = get_intent.getStringExtra("ratings");
      get_review_text = get_intent.getStringExtra("review_text");
      get_date = get_intent.getStringExtra("date");
      get_base_fare = get_intent.getStringExtra("base_fare");
      get_ride_amount = get_intent.getStringExtra("ride_amount");
      get_extra_charges = get_intent.getStringExtra("extra_charges");
    } else if (get_intent != null && get_intent.hasExtra("from_notifi")) {
      // When the extra is present but false, nothing is read and every ride field keeps its ""
      // default.
      is_from_notifi = get_intent.getBooleanExtra("from_notifi", false);
      if (is_from_notifi) {
        get_user_id = get_intent.getStringExtra("user_id");
        get_user_name = get_intent.getStringExtra("user_name");
        get_profile_pic = get_intent.getStringExtra("profile_pic");
        get_booking_id = get_intent.getStringExtra("booking_id");
        get_ratings = get_intent.getStringExtra("ratings");
        get_review_text = get_intent.getStringExtra("review_text");
        get_dest_address = get_intent.getStringExtra("dest_address");
        get_amount = get_intent.getStringExtra("amount");
        get_book_timestamp = get_intent.getStringExtra("book_time");
        get_source_timestamp = get_intent.getStringExtra("source_time");
        get_driving_time = get_intent.getStringExtra("driving_time");
        get_source_address = get_intent.getStringExtra("source_address");
        get_total_kms = get_intent.getStringExtra("total_kms");
        get_dest_timestamp = get_intent.getStringExtra("dest_time");
        get_date = get_intent.getStringExtra("book_date");
        get_ride_status = get_intent.getStringExtra("ride_status");
        // In this path the ride-start time is read from the same "source_time" key as the journey
        // start, so both dates show the same value.
        get_ridestart_timestamp = get_intent.getStringExtra("source_time");
        get_base_fare = get_intent.getStringExtra("base_fare");
        get_ride_amount = get_intent.getStringExtra("ride_amount");
        get_extra_charges = get_intent.getStringExtra("extra_charges");
        // Payment mode and confirmation state are read only in this path, so a plain launch always
        // shows the unconfirmed layout.
        get_payment_mode = get_intent.getStringExtra("payment_mode");
        get_is_confirmed = get_intent.getStringExtra("is_confirmed");
        // An "is_confirmed" of "1" puts the screen into the same paid state that a successful
        // confirm reply sets: the payment label and mode appear and the confirm button is hidden.
        if(get_is_confirmed.equals("1")) {
          binding.receivedThrough.setVisibility(View.VISIBLE);
          binding.paymentMode.setVisibility(View.VISIBLE);
          if(customString.isValidString(get_payment_mode)) {
            // Adds the word " Payment" to the mode, so "Cash" shows as "Cash Payment".
            binding.paymentMode.setText(get_payment_mode + " Payment");
          }
          binding.space.setVisibility(View.VISIBLE);
          binding.confirmPayment.setVisibility(View.GONE);
        }
        Log.d(TAG, "from_notifiExtras:" + get_intent.getExtras());
      }
    } else if (get_intent != null && get_intent.hasExtra("is_review_in_activity")) {
      Log.d(TAG, "is_review_in_activity");
      Log.d(TAG, "INREVIEWExtras:" + get_intent.getExtras());
      is_review_in_activity = get_intent.getBooleanExtra("is_review_in_activity", false);
      if (is_review_in_activity) {
        get_user_name = get_intent.getStringExtra("user_name");
        get_profile_pic = get_intent.getStringExtra("profile_pic");
        get_ratings = get_intent.getStringExtra("ratings");
        get_review_text = get_intent.getStringExtra("review_text");
      }
    }
    // Both extras are parsed as whole numbers; one that does not parse leaves both amounts at 0.
    // For example, a ride amount of 120 and extra charges of 30 give a bill of 150.
    Integer new_amount = 0;
    try {
      total_amount = Integer.parseInt(get_ride_amount) + Integer.parseInt(get_extra_charges);
      new_amount = Integer.parseInt(get_ride_amount);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    Log.d(TAG, "TOTALAMOUNT:" + total_amount);
    if (customString.isValidString(total_amount.toString())) {
      binding.billAmount.setText(currency_symbol + " " + total_amount);
    }
    if (customString.isValidString(get_book_timestamp)) {
      // Each timestamp is formatted by AccessDate before display; a field that fails isValidString
      // leaves its view unchanged.
      String book_date = new AccessDate().getDate(get_book_timestamp);
      binding.bookedOnDate.setText(book_date);
    }
    if (customString.isValidString(get_ridestart_timestamp)) {
      String ride_started_date = new AccessDate().getDate(get_ridestart_timestamp);
      binding.rideStartedDate.setText(ride_started_date);
    }
    if (customString.isValidString(get_source_address)) {
      binding.sourceAddress.setText(get_source_address);
    }
    if (customString.isValidString(get_dest_address)) {
      binding.destinationAddress.setText(get_dest_address);
    }
    if (customString.isValidString(get_source_timestamp)) {
      String journey_start_date = new AccessDate().getDate(get_source_timestamp);
      binding.journeyStartDate.setText(journey_start_date);
    }
    if (customString.isValidString(get_dest_timestamp)) {
      String journey_end_date = new AccessDate().getDate(get_dest_timestamp);
      binding.journeyEndDate.setText(journey_end_date);
    }
    if (customString.isValidString(get_profile_pic)) {
      // Images are decoded as RGB_565, scaled exactly to the view, cached in memory and on disk,
      // and faded in over 300 ms; an empty URI shows the placeholder and a failed load shows the
      // error image.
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
      // The picture path is appended to URLConfig.pre_url to form the full address.
      ImageLoader.getInstance().displayImage(URLConfig.pre_url + get_profile_pic, binding.userPhoto, options1, new SimpleImageLoadingListener() {
        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
          super.onLoadingFailed(imageUri, view, failReason);
          // A failed load is retried once with the same URL and options; the retry's listener has
          // no overrides, so a second failure is not retried.
          ImageLoader.getInstance().displayImage(URLConfig.pre_url + get_profile_pic, binding.userPhoto, options1, new SimpleImageLoadingListener() {
          });
        }
      });
    }
    if (customString.isValidString(get_driving_time)) {
      // Lowercased before CustomString.formatString builds the styled text shown in the time view.
      get_driving_time = get_driving_time.toLowerCase();
      SpannableStringBuilder biggerText = new CustomString(this).formatString(get_driving_time);
      binding.time.setText(biggerText);
    }
    if (customString.isValidString(get_total_kms)) {
      SpannableStringBuilder biggerText =
          new CustomString(this).formatString(get_total_kms);
      binding.distance.setText(biggerText);
    }
    // The review block needs name, rating and text; unlike updateActivity, the profile picture is
    // not required here.
    if (customString.isValidString(get_user_name) && customString.isValidString(get_ratings) && customString.isValidString(get_review_text)) {
      binding.userReviewDetails.setVisibility(View.VISIBLE);
      String cpy_get_user_name = get_user_name;
      // Names longer than 10 characters are cut to their first 10 plus "..", so "Christopher"
      // shows as "Christophe..".
      if (get_user_name.length() > 10) {
        cpy_get_user_name = get_user_name.substring(0, 10) + "..";
      }
      binding.userName.setText(cpy_get_user_name);
      // The rating string is parsed as a float for the star bar; indicator mode and the removed
      // listener make the bar display-only.
      binding.dratingStar.setRating(Float.parseFloat(get_ratings));
      binding.reviewText.setText(get_review_text);
      binding.dratingStar.setIsIndicator(true);
      binding.dratingStar.setOnRatingBarChangeListener(null);
    }
    if (customString.isValidString(get_base_fare)) {
      binding.baseFareVal.setText(get_base_fare);
    }
    if (customString.isValidString(get_ride_amount)) {
      binding.rideAmountVal.setText(get_ride_amount);
      // The subtotal shows the ride amount alone and the total adds the extra charges, so 120 and
      // 30 give a subtotal of 120 and a total of 150; if the extra charges do not parse, both show
      // 0 while the ride amount line still shows its raw text.
      binding.subTotalVal.setText(new_amount.toString());
      binding.totalVal.setText(total_amount.toString());
    }
    if (customString.isValidString(get_extra_charges)) {
      binding.extraChargesVal.setText(get_extra_charges);
    }
    binding.confirmPayment.setOnClickListener(this);
    binding.closeDriverRideCompleted.setOnClickListener(this);
  }

  private void ShowDialog() {
    // Inflated with a null parent, because the AlertDialog supplies the container through setView.
    final ReachedDestDialogBinding binding_dialog = DataBindingUtil.inflate(
        getLayoutInflater(), R.layout.reached_dest_dialog, null, false
    );
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(binding_dialog.getRoot());
    final Dialog dialog = builder.create();
    // The animation style and transparent background are set on the dialog's window; the
    // transparent background lets the layout's own shape show.
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();
    // After this call, touches outside the dialog and the back key no longer close it, so it
    // closes only through the close control or a "yes" choice.
    dialog.setCancelable(false);
    binding_dialog.reachedDestMsg.setText("Have you Received CASH Payment for this Ride ? ");
    binding_dialog.closePopup.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Pressing shrinks the close control to 70% over 200 ms, and releasing grows it back; the
        // dialog is dismissed only when the grow-back animation ends.
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            AnimatorSet scale_down = new AnimatorSet();
            scale_down.setDuration(200);
            scale_down.playTogether(
                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 1, 0.7f),
                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 1, 0.7f)
            );
            scale_down.setInterpolator(new AccelerateDecelerateInterpolator());
            scale_down.start();
            break;
          case MotionEvent.ACTION_UP:
            AnimatorSet scale_up = new AnimatorSet();
            scale_up.setDuration(200);
            scale_up.playTogether(
                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleX", 0.7f, 1),
                ObjectAnimator.ofFloat(binding_dialog.closePopup, "scaleY", 0.7f, 1)
            );
            scale_up.setInterpolator(new AccelerateDecelerateInterpolator());
            scale_up.start();
            // The listener is attached right after start, which still works because the end
            // callback fires 200 ms later.
            scale_up.addListener(new AnimatorListenerAdapter() {
                                   @Override
                                   public void onAnimationEnd(Animator animation) {
                                     super.onAnimationEnd(animation);
                                     dialog.dismiss();
                                   }
                                 }
            );
            break;
        }
        // Returning true consumes every touch event, so the close control depends on this handler
        // for its press and release behavior.
        return true;
      }
    });
    binding_dialog.txtYes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the network call starts, so the call's own loading dialog
        // is the only one showing.
        dialog.dismiss();
        confirmPaymentAPICall();
      }
    });
    // The text and the image "yes" controls run the same action.
    binding_dialog.imgYes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        confirmPaymentAPICall();
      }
    });
  }

  /**
   * The empty body swallows the back key.
   */
  @Override
  public void onBackPressed() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.close_driver_ride_completed:
        // Waits 500 ms before leaving; finishAffinity finishes this screen and the screens below
        // it in the same task, and then the ride-requests screen starts fresh.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            finishAffinity();
            Intent intent = new Intent(Driver_Ride_Completed.this, Ride_Requests.class);
            startActivity(intent);
          }
        }, 500);
        break;
      case R.id.confirm_payment:
        ShowDialog();
        break;
    }
  }

  /**
   * Collects the four values the confirm call needs and runs it only when each passes
   * isValidString; otherwise it shows the invalid-data message and no request is sent.
   */
  private void confirmPaymentAPICall() {
    String fcm_token_id = sharedPreferences.getString("fcm_token_id", "");
    String user_id = databaseHandler.fetchUserId();
    String booking_id = get_booking_id;
    String api_token = databaseHandler.fetchUsrApiToken();
    if (customString.isValidString(user_id) && customString.isValidString(fcm_token_id) && customString.isValidString(booking_id) && customString.isValidString(api_token)) {
      // Argument order matters, because doInBackground passes strings[0] to strings[3] by position
      // into confirmPaymentApiCall.
      new APICall().execute(
          fcm_token_id, user_id, booking_id, api_token
      );
    } else {
      new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data),
          this);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    try {
      // Wrapped in try because unregisterReceiver throws if the receiver is not registered with
      // this context.
      unregisterReceiver(clearActivityStack2);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Called with a review intent while this screen is open. The review block and photo are filled
   * only when name, picture, rating and text are all non-empty. The loader is dismissed either
   * way.
   */
  public void updateActivity(Intent intent) {
    // Shows the same non-cancelable loading layout that APICall uses, built here on the UI thread.
    final Dialog dialog = new Dialog(Driver_Ride_Completed.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    //set content
    dialog.setContentView(R.layout.dialog);
    dialog.setCancelable(false);
    try {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    } catch (Exception e) {
      e.printStackTrace();
    }
    dialog.show();
    String get_user_name1 = intent.getStringExtra("user_name");
    String get_profile_pic1 = intent.getStringExtra("profile_pic");
    String get_ratings1 = intent.getStringExtra("ratings");
    String get_review_text1 = intent.getStringExtra("review_text");
    if (customString.isValidString(get_profile_pic1) && customString.isValidString(get_user_name1)
        && customString.isValidString(get_ratings1)
        && customString.isValidString(get_review_text1)) {
      binding.userReviewDetails.setVisibility(View.VISIBLE);
      // Uses the same 10-character cut as init, so "Christopher" becomes "Christophe..".
      if (get_user_name1.length() > 10) {
        get_user_name1 = get_user_name1.substring(0, 10) + "..";
      }
      binding.userName.setText(get_user_name1);
      binding.dratingStar.setRating(Float.parseFloat(get_ratings1));
      binding.reviewText.setText(get_review_text1);
      binding.dratingStar.setIsIndicator(true);
      binding.dratingStar.setOnRatingBarChangeListener(null);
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
      // Unlike init, this load has no retry on failure; the error drawable from the options is
      // shown instead.
      ImageLoader.getInstance().displayImage(URLConfig.pre_url + get_profile_pic1, binding.userPhoto, options1, new SimpleImageLoadingListener() {
      });
      new ShowToast().showMessege(binding.parent, "Customer has Shared Review !", this);
    }
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * Runs the confirm-payment request off the UI thread, with a blocking loader shown while it is
   * in flight. The three callbacks run in order: onPreExecute and onPostExecute on the UI thread,
   * and doInBackground in between on a worker thread.
   */
  private class APICall extends AsyncTask<String, String, String> {
    /**
     * Stays "" when the request throws IOException, and that empty string is what onPostExecute
     * receives.
     */
    String result = "";
    Dialog dialog;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      dialog = new Dialog(Driver_Ride_Completed.this);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      //set content
      dialog.setContentView(R.layout.dialog);
      // Non-cancelable, so the user cannot close the loader before the reply arrives.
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
        // Returns the raw response body as a string, which onPostExecute parses as JSON.
        result = parsingData.confirmPaymentApiCall(
            strings[0], strings[1], strings[2], strings[3]
        );
        Log.d(TAG, "APICall: " + result + " 123");
      } catch (IOException e) {
        e.printStackTrace();
      }
      return result;
    }

    @Override
    protected void onPostExecute(String s) {
      super.onPostExecute(s);
      // The loader is dismissed first so that it closes on every outcome, including a parse
      // failure.
      if (dialog != null) {
        if (dialog.isShowing()) {
          dialog.dismiss();
        }
      }
      try {
        // An empty or non-JSON reply makes the constructor throw JSONException, which leads to the
        // generic error message below.
        JSONObject jsonObject = new JSONObject(s);
        // getString throws when a key is missing, so a reply without "success", "message" or
        // "data" also ends in the catch block.
        String str_success = jsonObject.getString("success");
        String str_message = jsonObject.getString("message");
        String data = jsonObject.getString("data");
        // Only the string "1" counts as success; any other value shows the server's message
        // without changing the screen.
        if (str_success.equals("1") ){
          JSONObject object = new JSONObject(data);
          // The returned values are unused, but a missing "booking_id" or "payment_status" still
          // throws and sends control to the catch block.
          object.getString("booking_id");
          object.getString("payment_status");
          String str_payment_mode = object.getString("payment_mode");
          // A non-empty payment mode puts the screen into the paid state, the same one init uses
          // when "is_confirmed" is "1", and the confirm button is hidden.
          if (customString.isValidString(str_payment_mode)) {
            binding.receivedThrough.setVisibility(View.VISIBLE);
            binding.paymentMode.setVisibility(View.VISIBLE);
            binding.paymentMode.setText(str_payment_mode + " Payment");
            binding.space.setVisibility(View.VISIBLE);
            binding.confirmPayment.setVisibility(View.GONE);
          }
          // The server's message is shown on both branches.
          new ShowToast().showMessege(binding.parent, str_message, Driver_Ride_Completed.this);
        } else {
          new ShowToast().showMessege(binding.parent, str_message, Driver_Ride_Completed.this);
        }
      } catch (JSONException e) {
        e.printStackTrace();
        // Parse errors show the generic something-went-wrong string instead of any server text.
        new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), Driver_Ride_Completed.this);
      }
    }
  }
}
