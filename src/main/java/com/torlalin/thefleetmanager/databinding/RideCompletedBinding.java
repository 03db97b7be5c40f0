/*
 * Exposes typed, final references to the views of the ride_completed layout, set once by a
 * subclass through the protected constructor. Callers get instances from the static methods. The
 * inflate overloads end in inflateInternal with R.layout.ride_completed, supplying
 * DataBindingUtil.getDefaultComponent() when no component is passed. The bind overloads wrap a
 * view already inflated from that layout. Nothing here fills the views with content; callers set
 * their text and values through the fields.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so only a subclass that has found the views can construct it.
 */
public abstract class RideCompletedBinding extends ViewDataBinding {

  @NonNull
  public final TextView baseFareTitle;

  @NonNull
  public final TextView baseFareVal;

  @NonNull
  public final TextView billAmount;

  @NonNull
  public final ImageView closeRideCompleted;

  @NonNull
  public final TextView destinationAddress;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView driverName;

  /**
   * Typed as the hdodenhof CircleImageView rather than a plain ImageView, so its own methods are
   * reachable without a cast.
   */
  @NonNull
  public final CircleImageView driverPhoto;

  @NonNull
  public final TextView experienceTitle;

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
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView paymentMode;

  @NonNull
  public final TextView receivedThrough;

  /**
   * Typed as RatingBar, giving direct access to its rating value and rating-change listener.
   */
  @NonNull
  public final RatingBar reviewRatings;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final TextView rideAmountTitle;

  @NonNull
  public final TextView rideAmountVal;

  @NonNull
  public final TextView rideCompletedTitle;

  /**
   * Typed as Button rather than View, so TextView methods such as setText apply directly.
   */
  @NonNull
  public final Button share;

  @NonNull
  public final TextView sourceAddress;

  @NonNull
  public final TextView subTotalTitle;

  @NonNull
  public final TextView subTotalVal;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final TextView totalVal;

  @NonNull
  public final TextView yourBillTitle;

  /**
   * Takes the thirty-one views positionally, in alphabetical field order. A subclass must pass
   * them in exactly this order, or views end up in the wrong fields or fail a cast.
   * _localFieldCount goes to ViewDataBinding as the number of observable fields it tracks.
   */
  protected RideCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView baseFareTitle, TextView baseFareVal, TextView billAmount, ImageView closeRideCompleted,
      TextView destinationAddress, TextView distance, TextView driverName,
      CircleImageView driverPhoto, TextView experienceTitle, TextView extraChargesTitle,
      TextView extraChargesVal, TextView fareDetailsTitle, TextView journeyEndDate,
      TextView journeyStartDate, View line2, LinearLayout parent, TextView paymentMode,
      TextView receivedThrough, RatingBar reviewRatings, TextView reviewText, TextView rideAmountTitle,
      TextView rideAmountVal, TextView rideCompletedTitle, Button share, TextView sourceAddress,
      TextView subTotalTitle, TextView subTotalVal, TextView time, TextView totalTitle,
      TextView totalVal, TextView yourBillTitle) {
    // super must come first in a Java constructor, so ViewDataBinding is set up before any field
    // is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.baseFareTitle = baseFareTitle;
    this.baseFareVal = baseFareVal;
    this.billAmount = billAmount;
    this.closeRideCompleted = closeRideCompleted;
    this.destinationAddress = destinationAddress;
    this.distance = distance;
    this.driverName = driverName;
    this.driverPhoto = driverPhoto;
    this.experienceTitle = experienceTitle;
    this.extraChargesTitle = extraChargesTitle;
    this.extraChargesVal = extraChargesVal;
    this.fareDetailsTitle = fareDetailsTitle;
    this.journeyEndDate = journeyEndDate;
    this.journeyStartDate = journeyStartDate;
    this.line2 = line2;
    this.parent = parent;
    this.paymentMode = paymentMode;
    this.receivedThrough = receivedThrough;
    this.reviewRatings = reviewRatings;
    this.reviewText = reviewText;
    this.rideAmountTitle = rideAmountTitle;
    this.rideAmountVal = rideAmountVal;
    this.rideCompletedTitle = rideCompletedTitle;
    this.share = share;
    this.sourceAddress = sourceAddress;
    this.subTotalTitle = subTotalTitle;
    this.subTotalVal = subTotalVal;
    this.time = time;
    this.totalTitle = totalTitle;
    this.totalVal = totalVal;
    this.yourBillTitle = yourBillTitle;
  }

  @NonNull
  public static RideCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so the four-argument overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ride_completed, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RideCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the caller adds the view
    // later.
    return inflateInternal(inflater, R.layout.ride_completed, root, attachToRoot, component);
  }

  @NonNull
  public static RideCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same delegation as above, for inflating without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ride_completed, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RideCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root view gets no layout parameters from a parent.
    return inflateInternal(inflater, R.layout.ride_completed, null, false, component);
  }

  public static RideCompletedBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RideCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for R.layout.ride_completed and returns a general
    // ViewDataBinding, which the cast narrows to this type.
    return (RideCompletedBinding)bind(component, view, R.layout.ride_completed);
  }
}
