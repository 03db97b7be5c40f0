/*
 * Holds typed, non-null references to the views of the driver_ride_completed layout, and offers
 * static ways to inflate or bind that layout. Every inflate overload ends in inflateInternal with
 * R.layout.driver_ride_completed. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins. Both bind overloads go through
 * ViewDataBinding.bind and cast the result to this type. Subclasses supply the views positionally
 * through the protected constructor, which only stores them.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so instances come from a subclass that finds the views and passes them to the
 * constructor below.
 */
public abstract class DriverRideCompletedBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView baseFareTitle;

  @NonNull
  public final TextView baseFareVal;

  @NonNull
  public final TextView billAmount;

  @NonNull
  public final TextView bookedOnDate;

  @NonNull
  public final TextView bookedOnTitle;

  @NonNull
  public final ImageView closeDriverRideCompleted;

  @NonNull
  public final Button confirmPayment;

  @NonNull
  public final TextView destinationAddress;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceInKm;

  /**
   * A RatingBar rather than a TextView. Its rating value is read or set directly on this
   * reference.
   */
  @NonNull
  public final RatingBar dratingStar;

  @NonNull
  public final TextView extraChargesTitle;

  @NonNull
  public final TextView extraChargesVal;

  @NonNull
  public final TextView fareDetailsTitle;

  @NonNull
  public final TextView journeyEndDate;

  @NonNull
  public final TextView journeyStartDate;

  /**
   * line1, line2 and space are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * A LinearLayout, typed separately from the ScrollView root, which is not exposed as a field.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView paymentMode;

  @NonNull
  public final TextView receivedThrough;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView rideAmountTitle;

  @NonNull
  public final TextView rideAmountVal;

  @NonNull
  public final TextView rideCompletedTitle;

  @NonNull
  public final TextView rideStartedDate;

  @NonNull
  public final TextView rideStartedTitle;

  @NonNull
  public final TextView sourceAddress;

  @NonNull
  public final View space;

  @NonNull
  public final TextView subTotalTitle;

  @NonNull
  public final TextView subTotalVal;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeInMinsHours;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final TextView totalVal;

  @NonNull
  public final TextView userName;

  /**
   * Its type comes from the de.hdodenhof circleimageview library, so callers need that library on
   * the classpath.
   */
  @NonNull
  public final CircleImageView userPhoto;

  @NonNull
  public final RelativeLayout userReviewDetails;

  /**
   * Parameters are positional and follow the field names alphabetically. A subclass that swaps two
   * arguments of the same type, such as baseFareTitle and baseFareVal, would compile but point the
   * fields at the wrong views.
   */
  protected DriverRideCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountTitle, TextView baseFareTitle, TextView baseFareVal, TextView billAmount,
      TextView bookedOnDate, TextView bookedOnTitle, ImageView closeDriverRideCompleted,
      Button confirmPayment, TextView destinationAddress, TextView distance, TextView distanceInKm,
      RatingBar dratingStar, TextView extraChargesTitle, TextView extraChargesVal,
      TextView fareDetailsTitle, TextView journeyEndDate, TextView journeyStartDate, View line1,
      View line2, LinearLayout parent, TextView paymentMode, TextView receivedThrough,
      TextView reviewText, TextView rideAmountTitle, TextView rideAmountVal,
      TextView rideCompletedTitle, TextView rideStartedDate, TextView rideStartedTitle,
      TextView sourceAddress, View space, TextView subTotalTitle, TextView subTotalVal, TextView time,
      TextView timeInMinsHours, TextView totalTitle, TextView totalVal, TextView userName,
      CircleImageView userPhoto, RelativeLayout userReviewDetails) {
    // _localFieldCount goes to ViewDataBinding and sizes its table of observed fields. The fields
    // are assigned after this call, since super must come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTitle = amountTitle;
    this.baseFareTitle = baseFareTitle;
    this.baseFareVal = baseFareVal;
    this.billAmount = billAmount;
    this.bookedOnDate = bookedOnDate;
    this.bookedOnTitle = bookedOnTitle;
    this.closeDriverRideCompleted = closeDriverRideCompleted;
    this.confirmPayment = confirmPayment;
    this.destinationAddress = destinationAddress;
    this.distance = distance;
    this.distanceInKm = distanceInKm;
    this.dratingStar = dratingStar;
    this.extraChargesTitle = extraChargesTitle;
    this.extraChargesVal = extraChargesVal;
    this.fareDetailsTitle = fareDetailsTitle;
    this.journeyEndDate = journeyEndDate;
    this.journeyStartDate = journeyStartDate;
    this.line1 = line1;
    this.line2 = line2;
    this.parent = parent;
    this.paymentMode = paymentMode;
    this.receivedThrough = receivedThrough;
    this.reviewText = reviewText;
    this.rideAmountTitle = rideAmountTitle;
    this.rideAmountVal = rideAmountVal;
    this.rideCompletedTitle = rideCompletedTitle;
    this.rideStartedDate = rideStartedDate;
    this.rideStartedTitle = rideStartedTitle;
    this.sourceAddress = sourceAddress;
    this.space = space;
    this.subTotalTitle = subTotalTitle;
    this.subTotalVal = subTotalVal;
    this.time = time;
    this.timeInMinsHours = timeInMinsHours;
    this.totalTitle = totalTitle;
    this.totalVal = totalVal;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.userReviewDetails = userReviewDetails;
  }

  @NonNull
  public static DriverRideCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component DataBindingUtil currently holds as its default, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriverRideCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give a detached view. So no parent's layout parameters
    // are applied to the root.
    return ViewDataBinding.<DriverRideCompletedBinding>inflateInternal(inflater, R.layout.driver_ride_completed, null, false, component);
  }

  @NonNull
  public static DriverRideCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Unlike the one-argument form, this passes the caller's parent. With attachToRoot true, the
    // inflated view is added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriverRideCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the overload above, with the same layout id. So
    // changing the layout resource needs only these two lines changed.
    return ViewDataBinding.<DriverRideCompletedBinding>inflateInternal(inflater, R.layout.driver_ride_completed, root, attachToRoot, component);
  }

  @NonNull
  public static DriverRideCompletedBinding bind(@NonNull View view) {
    // Works on a view inflated without data binding, taking the default component as in the
    // inflate forms.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriverRideCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view. The cast is
    // unchecked at compile time, so a view from another layout would fail here or inside bind.
    return (DriverRideCompletedBinding)bind(component, view, R.layout.driver_ride_completed);
  }
}
