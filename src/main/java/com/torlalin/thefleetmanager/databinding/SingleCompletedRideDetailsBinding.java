/*
 * Holds direct references to the 47 views of the completed ride details layout and offers static
 * factories that inflate or bind that layout. The constructor only stores the views it is given
 * and checks none of them for null; SingleCompletedRideDetailsBindingImpl fills them from its slot
 * array. The inflate overloads that take no component use DataBindingUtil's default one, and all
 * of them reach ViewDataBinding.inflateInternal with R.layout.single_completed_ride_details. bind
 * goes through ViewDataBinding.bind with the same layout id.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Left abstract; SingleCompletedRideDetailsBindingImpl supplies the id-to-slot mapping and the
 * dirty-flag handling.
 */
public abstract class SingleCompletedRideDetailsBinding extends ViewDataBinding {
  /**
   * Filled from slot 16 of the subclass's bindings array, yet passed as the first constructor
   * argument.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final ImageView backFromSingleCompletedRideDetail;

  @NonNull
  public final LinearLayout baseFareLayout;

  @NonNull
  public final TextView baseFareTitle;

  @NonNull
  public final TextView baseFareVal;

  @NonNull
  public final RelativeLayout customerReviewLayout;

  @NonNull
  public final TextView customerReviewTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView destAddress;

  @NonNull
  public final TextView destDateTime;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceInKms;

  @NonNull
  public final LinearLayout extraChargeLayout;

  @NonNull
  public final TextView extraChargesTitle;

  @NonNull
  public final TextView extraChargesVal;

  @NonNull
  public final TextView fareDetailsTitle;

  /**
   * Typed as plain View, like line and line1, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View greenLine;

  @NonNull
  public final TextView journeyEndDate;

  @NonNull
  public final TextView journeyStartDate;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView mode;

  @NonNull
  public final TextView modeTitle;

  @NonNull
  public final TextView onTitle;

  /**
   * A ConstraintLayout from slot 1, not the root; the root is a ScrollView the subclass keeps
   * privately.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * Slot 26; the only RatingBar here, so a swapped argument of this type would fail to compile.
   */
  @NonNull
  public final RatingBar ratingStar;

  @NonNull
  public final TextView review;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final LinearLayout rideAmountLayout;

  @NonNull
  public final TextView rideAmountTitle;

  @NonNull
  public final TextView rideAmountVal;

  @NonNull
  public final TextView rideDetailsTitle;

  @NonNull
  public final TextView rideStatus;

  @NonNull
  public final TextView srcAddress;

  @NonNull
  public final LinearLayout subTotalLayout;

  @NonNull
  public final TextView subTotalTitle;

  @NonNull
  public final TextView subTotalVal;

  @NonNull
  public final TextView takenTime;

  @NonNull
  public final TextView takenTimeInMins;

  /**
   * The AppCompat Toolbar from slot 2, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Slot 6, separate from totalVal in slot 45 even though both name a total.
   */
  @NonNull
  public final TextView totalCharge;

  @NonNull
  public final LinearLayout totalLayout;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final TextView totalVal;

  @NonNull
  public final TextView userName;

  /**
   * Slot 8; its CircleImageView type ties this class to the de.hdodenhof circleimageview library.
   */
  @NonNull
  public final CircleImageView userPic;

  /**
   * Parameters are in alphabetical field order, and most neighbours share the TextView type.
   * Swapping two of those arguments still compiles and stores views under the wrong names, so keep
   * this order and the subclass's casts in step.
   */
  protected SingleCompletedRideDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addressLayout,
      ImageView backFromSingleCompletedRideDetail, LinearLayout baseFareLayout,
      TextView baseFareTitle, TextView baseFareVal, RelativeLayout customerReviewLayout,
      TextView customerReviewTitle, TextView date, TextView destAddress, TextView destDateTime,
      LinearLayout detailsLayout, TextView distance, TextView distanceInKms,
      LinearLayout extraChargeLayout, TextView extraChargesTitle, TextView extraChargesVal,
      TextView fareDetailsTitle, View greenLine, TextView journeyEndDate, TextView journeyStartDate,
      View line, View line1, TextView mode, TextView modeTitle, TextView onTitle,
      ConstraintLayout parent, RatingBar ratingStar, TextView review, TextView reviewDate,
      LinearLayout rideAmountLayout, TextView rideAmountTitle, TextView rideAmountVal,
      TextView rideDetailsTitle, TextView rideStatus, TextView srcAddress,
      LinearLayout subTotalLayout, TextView subTotalTitle, TextView subTotalVal,
      TextView takenTime, TextView takenTimeInMins, Toolbar toolbar, TextView totalCharge,
      LinearLayout totalLayout, TextView totalTitle, TextView totalVal, TextView userName,
      CircleImageView userPic) {
    // The subclass passes 0 for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.backFromSingleCompletedRideDetail = backFromSingleCompletedRideDetail;
    this.baseFareLayout = baseFareLayout;
    this.baseFareTitle = baseFareTitle;
    this.baseFareVal = baseFareVal;
    this.customerReviewLayout = customerReviewLayout;
    this.customerReviewTitle = customerReviewTitle;
    this.date = date;
    this.destAddress = destAddress;
    this.destDateTime = destDateTime;
    this.detailsLayout = detailsLayout;
    this.distance = distance;
    this.distanceInKms = distanceInKms;
    this.extraChargeLayout = extraChargeLayout;
    this.extraChargesTitle = extraChargesTitle;
    this.extraChargesVal = extraChargesVal;
    this.fareDetailsTitle = fareDetailsTitle;
    this.greenLine = greenLine;
    this.journeyEndDate = journeyEndDate;
    this.journeyStartDate = journeyStartDate;
    this.line = line;
    this.line1 = line1;
    this.mode = mode;
    this.modeTitle = modeTitle;
    this.onTitle = onTitle;
    this.parent = parent;
    this.ratingStar = ratingStar;
    this.review = review;
    this.reviewDate = reviewDate;
    this.rideAmountLayout = rideAmountLayout;
    this.rideAmountTitle = rideAmountTitle;
    this.rideAmountVal = rideAmountVal;
    this.rideDetailsTitle = rideDetailsTitle;
    this.rideStatus = rideStatus;
    this.srcAddress = srcAddress;
    this.subTotalLayout = subTotalLayout;
    this.subTotalTitle = subTotalTitle;
    this.subTotalVal = subTotalVal;
    this.takenTime = takenTime;
    this.takenTimeInMins = takenTimeInMins;
    this.toolbar = toolbar;
    this.totalCharge = totalCharge;
    this.totalLayout = totalLayout;
    this.totalTitle = totalTitle;
    this.totalVal = totalVal;
    this.userName = userName;
    this.userPic = userPic;
  }

  @NonNull
  public static SingleCompletedRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot false, the parent still supplies
    // layout params, but the caller must add the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleCompletedRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout into the given parent and returns the binding for the
    // new view.
    return ViewDataBinding.<SingleCompletedRideDetailsBinding>inflateInternal(inflater, R.layout.single_completed_ride_details, root, attachToRoot, component);
  }

  @NonNull
  public static SingleCompletedRideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and its XML layout_ params have no
    // parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleCompletedRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as above, but with a caller-supplied component and a fixed null parent and false
    // attach flag.
    return ViewDataBinding.<SingleCompletedRideDetailsBinding>inflateInternal(inflater, R.layout.single_completed_ride_details, null, false, component);
  }

  public static SingleCompletedRideDetailsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; binds with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleCompletedRideDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view must come from
    // R.layout.single_completed_ride_details.
    return (SingleCompletedRideDetailsBinding)bind(component, view, R.layout.single_completed_ride_details);
  }
}
