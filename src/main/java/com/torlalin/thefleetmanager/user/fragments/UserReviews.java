/*
 * Shows a bottom sheet with a driver's photo, name and rating, the current user's own review when
 * one was passed in, and a list of that driver's reviews loaded from the server. setupDialog reads
 * the driver and booking details from the arguments, creates fresh review lists and, when a driver
 * id is present, calls driverReviewsAPICall. That starts the APICall task, which fetches in the
 * background, parses the reply on the main thread into the lists, and attaches a ReviewListAdapter
 * that reads them by position. The binding, the lists and the argument values are static, so they
 * are shared across instances and reset on each setupDialog.
 */
package com.torlalin.thefleetmanager.user.fragments;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.databinding.SingleUserReviewListItemBinding;
import com.torlalin.thefleetmanager.databinding.UserReviewsBinding;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserReviews extends BottomSheetDialogFragment {

    private static final String TAG = "UserReviews";
    private static String PREF_NAME = "FleetApp";
    private SharedPreferences sharedPreferences;
    private DatabaseHandler databaseHandler;
    private ParsingData parsingData;
    private static List<String> user_id_list, user_name_list, profile_pic_list, booking_id_list, ratings_list, review_text_list, date_list;
    private static String booking_id = "", driver_id = "", driver_name = "", driver_photo = "", driver_ratings="", user_rating="", user_review_date="", user_review_text="";
    private static UserReviewsBinding binding;
    private static CustomString customString;

    /**
     * Dismisses the fragment once the sheet is swiped fully hidden, so the dialog does not stay
     * open with nothing visible.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent; dialog.setContentView below attaches the root inside the
        // bottom sheet container.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.user_reviews, null, false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(binding.getRoot());
        // Must run after setContentView, because only then does the root have the sheet container
        // as its parent, whose CoordinatorLayout params hold the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        // A window background and a container background that are both transparent let the
        // layout's own background show at the edges.
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((View) binding.getRoot().getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        customString = new CustomString(getActivity());
        sharedPreferences = getActivity().getSharedPreferences(PREF_NAME, 0);
        databaseHandler = new DatabaseHandler(getActivity());
        parsingData = new ParsingData();
        Log.d(TAG, "setupDialog -  Log is here");

        // getString returns null for missing keys. driver_id must still be supplied, because
        // isEmpty is called on it below.
        booking_id = getArguments().getString("booking_id");
        driver_id = getArguments().getString("driver_id");
        driver_name = getArguments().getString("driver_name");
        driver_ratings = getArguments().getString("driver_ratings");
        driver_photo = getArguments().getString("driver_photo");
        user_review_text = getArguments().getString("user_review_text");
        user_rating = getArguments().getString("user_rating");
        user_review_date = getArguments().getString("user_review_date");
        // New lists are created on every setup because they are static and APICall only appends to
        // them. Without this, reviews from an earlier sheet would be repeated.
        user_id_list = new ArrayList<>();
        user_name_list = new ArrayList<>();
        profile_pic_list = new ArrayList<>();
        booking_id_list = new ArrayList<>();
        ratings_list = new ArrayList<>();
        review_text_list = new ArrayList<>();
        date_list = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.bsUserReviewList.setLayoutManager(linearLayoutManager);
        binding.bsUserReviewList.setItemAnimator(new DefaultItemAnimator());

        // An empty driver id skips the network call and leaves the list empty.
        if (!driver_id.isEmpty())
            driverReviewsAPICall(driver_id);

        if (customString.isValidString(driver_photo)) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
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
            // driver_photo is a path relative to URLConfig.pre_url. The options show a placeholder
            // for an empty URI and an error image on failure, cache in memory and on disk, and
            // fade in over 300 ms.
            ImageLoader.getInstance().displayImage(URLConfig.pre_url + driver_photo, binding.bsDriverPhoto, options, new SimpleImageLoadingListener() {

            });
        }
        Log.d(TAG, "setupDialog_name "+driver_name);
        if (customString.isValidString(driver_name)) {
            binding.bsDriverName.setText(driver_name);
        }

        if (customString.isValidString(driver_ratings)) {
            binding.bsDriverRating.setText(driver_ratings);
        }

        // The user's own review is shown only when text, rating and date are all valid; otherwise
        // all four views, including the title, are hidden. The rating must parse as a float, for
        // example "4.5".
        if (customString.isValidString(user_review_text) && customString.isValidString(user_rating) && customString.isValidString(user_review_date)) {
            binding.bsUserRiview.setText(user_review_text);
            binding.bsRatingStar.setRating(Float.parseFloat(user_rating));
            AccessDate accessDate = new AccessDate();
            user_review_date = accessDate.getJourneyDate("0", user_review_date);
            binding.bsRiviewDate.setText("On " + user_review_date);
        } else {
            binding.bsUserRiview.setVisibility(View.GONE);
            binding.bsRatingStar.setVisibility(View.GONE);
            binding.bsRiviewDate.setVisibility(View.GONE);
            binding.bsYourReviewTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The user id and API token come from the local database and the booking id from the
     * arguments. All four values must pass isValidString, or a toast reports invalid data and no
     * request is made.
     */
    private void driverReviewsAPICall(String send_driver_id) {
        String send_user_id = databaseHandler.fetchUserId();
        String send_booking_id = booking_id;
        String send_token_id = databaseHandler.fetchUsrApiToken();
        if (customString.isValidString(send_user_id) && customString.isValidString(send_driver_id) && customString.isValidString(send_booking_id) && customString.isValidString(send_token_id)) {
            // Parameter order matters: APICall reads user, driver, booking and token from indexes
            // 0 to 3.
            new APICall().execute(send_user_id, send_driver_id, send_booking_id, send_token_id);
        } else {
            new ShowToast().showMessege(binding.parent, getResources().getString(R.string.invalid_data), getActivity());
        }
    }

    private class APICall extends AsyncTask<String, String, String> {
        String result = "";
        Dialog dialog;
        private String user_id = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Builds an untitled dialog with R.layout.dialog that cannot be cancelled;
            // onPostExecute dismisses it only if it is showing.
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog);
            dialog.setCancelable(false);

            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The user id is kept in the task for the adapter; only driver, booking and token
                // go to the request.
                user_id = strings[0];
                result = parsingData.getDriverReviews(strings[1], strings[2], strings[3]);
                Log.d(TAG, "APICall: " + result + " 123");
            } catch (IOException e) {
                // On an IOException, result stays "". The JSONObject constructor in onPostExecute
                // then throws, which ends in the "something went wrong" toast.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // A sheet closed before the reply came has no activity or resources to show it with.
            if (!isAdded()) {
                return;
            }

            String success = "", message = "", data = "";
            try {
                JSONObject jsonObject = new JSONObject(s);
                success = jsonObject.getString("success");
                message = jsonObject.getString("message");
                // data is read as a string. For a nested object that gives its JSON text, which is
                // parsed again on the next line to reach driver_reviews.
                data = jsonObject.getString("data");
                if (success.equals("1")) {
                    JSONArray jsonArrayReviews = new JSONObject(data).getJSONArray("driver_reviews");

                    // Walks the array from last to first, so reviews [A, B, C] land in the lists
                    // as C, B, A. A review missing any key throws JSONException, and the reviews
                    // added before it stay in the lists.
                    for (int i = jsonArrayReviews.length() - 1; i >= 0; i--) {
                        JSONObject jsonObjectReviews = jsonArrayReviews.getJSONObject(i);
                        String user_id = jsonObjectReviews.getString("user_id");
                        user_id_list.add(user_id);
                        String user_name = jsonObjectReviews.getString("user_name");
                        user_name_list.add(user_name);
                        String profile_pic = jsonObjectReviews.getString("profile_pic");
                        profile_pic_list.add(profile_pic);
                        String booking_id = jsonObjectReviews.getString("booking_id");
                        booking_id_list.add(booking_id);
                        String ratings = jsonObjectReviews.getString("ratings");
                        ratings_list.add(ratings);
                        String review_text = jsonObjectReviews.getString("review_text");
                        review_text_list.add(review_text);
                        String date = jsonObjectReviews.getString("date");
                        date_list.add(date);
                    }

                    // Here user_id is the task's field set in doInBackground, because the loop's
                    // local of the same name is out of scope. The adapter keeps the same static
                    // list objects.
                    binding.bsUserReviewList.setAdapter(new ReviewListAdapter(user_id, user_id_list, user_name_list, profile_pic_list, booking_id_list, ratings_list, review_text_list, date_list));
                } else {
                    new ShowToast().showMessege(binding.parent, message, getActivity());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                new ShowToast().showMessege(binding.parent, getResources().getString(R.string.something_went_wrong), getActivity());
            }
        }
    }

    /**
     * Holds a row's binding so onBindViewHolder can write into that row's own views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        SingleUserReviewListItemBinding v;

        public MyViewHolder(SingleUserReviewListItemBinding itemView) {
            super(itemView.getRoot());
            v = itemView;
        }
    }

    /**
     * Shows one review per position. The seven lists grow together in APICall's loop, so they have
     * equal sizes and the same index refers to the same review in each.
     */
    private class ReviewListAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<String> user_id_list, user_name_list, profile_pic_list, booking_id_list, ratings_list, review_text_list, date_list;
        private String user_id = "";
        private SingleUserReviewListItemBinding binding_dialog;
        private DisplayImageOptions options1;
        private int pos;

        public ReviewListAdapter(String user_id, List<String> user_id_list, List<String> user_name_list, List<String> profile_pic_list, List<String> booking_id_list, List<String> ratings_list, List<String> review_text_list, List<String> date_list) {
            this.user_id = user_id;
            this.user_id_list = user_id_list;
            this.user_name_list = user_name_list;
            this.profile_pic_list = profile_pic_list;
            this.booking_id_list = booking_id_list;
            this.ratings_list = ratings_list;
            this.review_text_list = review_text_list;
            this.date_list = date_list;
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
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached; RecyclerView
            // attaches the row itself.
            binding_dialog = DataBindingUtil.inflate(getLayoutInflater(), R.layout.single_user_review_list_item, parent, false);
            return new MyViewHolder(binding_dialog);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // bind into the holder's own views, not the last inflated row
            final SingleUserReviewListItemBinding itemBinding = holder.v;
            String user_name_last = user_name_list.get(position);
            // Names longer than 10 characters are cut to 10 and marked with "..": "Christopher"
            // (11 characters) becomes "Christophe..".
            if (user_name_last.length() > 10) {
                user_name_last = user_name_last.substring(0, 10) + "..";
            }
            itemBinding.userName.setText(user_name_last);
            itemBinding.review.setText(review_text_list.get(position));
            // The rating text must parse as a float, or binding this row throws
            // NumberFormatException.
            itemBinding.ratingStar.setRating(Float.parseFloat(ratings_list.get(position)));
            AccessDate accessDate = new AccessDate();
            String etRequestBookingDate = accessDate.getJourneyBookinDate("0", date_list.get(position));
            itemBinding.reviewDate.setText(etRequestBookingDate);
            Log.d(TAG, "USERPICURL:" + URLConfig.pre_url + profile_pic_list.get(position));
            ImageLoader.getInstance().displayImage(URLConfig.pre_url + profile_pic_list.get(position), itemBinding.userPhoto, options1, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    // On failure the same URL is requested once more with the same options. The
                    // retry's listener does not override failure handling, so it never retries
                    // again.
                    ImageLoader.getInstance().displayImage(URLConfig.pre_url + profile_pic_list.get(position), itemBinding.userPhoto, options1, new SimpleImageLoadingListener() {
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            // The user id list sets the row count; it has the same size as the other lists.
            return user_id_list.size();
        }
    }
}
