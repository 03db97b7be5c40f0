/*
 * Gives typed access to the views of the single_ride_history layout. Each view with an id gets a
 * public final field, set once by the constructor and never reassigned. Callers obtain an instance
 * only through the static inflate and bind methods. These pass R.layout.single_ride_history to
 * ViewDataBinding, which returns a concrete subclass whose constructor supplies the views. Every
 * overload without a component argument forwards to a component overload with
 * DataBindingUtil.getDefaultComponent(), so both paths reach the same inflateInternal or bind
 * call.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The class is abstract so that the views come from a subclass that has already located them in
 * the inflated tree. The fields carry no logic of their own; screens read and set text, images,
 * ratings and listeners directly through them.
 */
public abstract class SingleRideHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromSingleRideDetail;

  @NonNull
  public final LinearLayout baseFareLayout;

  @NonNull
  public final TextView baseFareTitle;

  @NonNull
  public final TextView baseFareVal;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView destAddress;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceInKms;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final CircleImageView driverPhoto;

  @NonNull
  public final TextView driverRating;

  @NonNull
  public final LinearLayout driverRatingLayout;

  @NonNull
  public final LinearLayout extraChargeLayout;

  @NonNull
  public final TextView extraChargesTitle;

  @NonNull
  public final TextView extraChargesVal;

  @NonNull
  public final TextView fareDetailsTitle;

  @NonNull
  public final View greenLine;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView journeyEndDate;

  @NonNull
  public final TextView journeyStartDate;

  @NonNull
  public final View line;

  /**
   * This is not the root view. The root is a ScrollView that SingleRideHistoryBindingImpl keeps
   * privately, and this ConstraintLayout sits at binding slot 1 inside it.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RatingBar ratingStar;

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
  public final Button shareYourReview;

  @NonNull
  public final RelativeLayout sharedDriverDetails;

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

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView totalCharge;

  @NonNull
  public final TextView totalTitle;

  @NonNull
  public final TextView totalVal;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CircleImageView userPhoto;

  @NonNull
  public final TextView userReview;

  /**
   * Receives each view already cast by the subclass, matched purely by position. Many parameters
   * share a type, such as the many TextViews and LinearLayouts. Reordering or inserting one here
   * without changing the subclass's call would still compile but would attach the wrong views to
   * fields.
   */
  protected SingleRideHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFromSingleRideDetail, LinearLayout baseFareLayout, TextView baseFareTitle,
      TextView baseFareVal, TextView date, TextView destAddress, LinearLayout detailsLayout,
      TextView distance, TextView distanceInKms, TextView driverName, CircleImageView driverPhoto,
      TextView driverRating, LinearLayout driverRatingLayout, LinearLayout extraChargeLayout,
      TextView extraChargesTitle, TextView extraChargesVal, TextView fareDetailsTitle,
      View greenLine, LinearLayout innerLayout, TextView journeyEndDate, TextView journeyStartDate,
      View line, ConstraintLayout parentLayout, RatingBar ratingStar,
      LinearLayout rideAmountLayout, TextView rideAmountTitle, TextView rideAmountVal,
      TextView rideDetailsTitle, TextView rideStatus, Button shareYourReview,
      RelativeLayout sharedDriverDetails, TextView srcAddress, LinearLayout subTotalLayout,
      TextView subTotalTitle, TextView subTotalVal, TextView takenTime, TextView takenTimeInMins,
      Toolbar toolbar, TextView totalCharge, TextView totalTitle, TextView totalVal,
      TextView userName, CircleImageView userPhoto, TextView userReview) {
    // _localFieldCount is the number of observable fields the base class tracks for change
    // listeners; SingleRideHistoryBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromSingleRideDetail = backFromSingleRideDetail;
    this.baseFareLayout = baseFareLayout;
    this.baseFareTitle = baseFareTitle;
    this.baseFareVal = baseFareVal;
    this.date = date;
    this.destAddress = destAddress;
    this.detailsLayout = detailsLayout;
    this.distance = distance;
    this.distanceInKms = distanceInKms;
    this.driverName = driverName;
    this.driverPhoto = driverPhoto;
    this.driverRating = driverRating;
    this.driverRatingLayout = driverRatingLayout;
    this.extraChargeLayout = extraChargeLayout;
    this.extraChargesTitle = extraChargesTitle;
    this.extraChargesVal = extraChargesVal;
    this.fareDetailsTitle = fareDetailsTitle;
    this.greenLine = greenLine;
    this.innerLayout = innerLayout;
    this.journeyEndDate = journeyEndDate;
    this.journeyStartDate = journeyStartDate;
    this.line = line;
    this.parentLayout = parentLayout;
    this.ratingStar = ratingStar;
    this.rideAmountLayout = rideAmountLayout;
    this.rideAmountTitle = rideAmountTitle;
    this.rideAmountVal = rideAmountVal;
    this.rideDetailsTitle = rideDetailsTitle;
    this.rideStatus = rideStatus;
    this.shareYourReview = shareYourReview;
    this.sharedDriverDetails = sharedDriverDetails;
    this.srcAddress = srcAddress;
    this.subTotalLayout = subTotalLayout;
    this.subTotalTitle = subTotalTitle;
    this.subTotalVal = subTotalVal;
    this.takenTime = takenTime;
    this.takenTimeInMins = takenTimeInMins;
    this.toolbar = toolbar;
    this.totalCharge = totalCharge;
    this.totalTitle = totalTitle;
    this.totalVal = totalVal;
    this.userName = userName;
    this.userPhoto = userPhoto;
    this.userReview = userReview;
  }

  /**
   * The usual choice inside a list adapter or fragment is to pass the parent with attachToRoot
   * false. The root then gets layout params from the parent, while the caller decides when to add
   * it.
   */
  @NonNull
  public static SingleRideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Using the default component means any component set globally through DataBindingUtil applies
    // here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleRideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.single_ride_history under root and returns its binding.
    // The explicit type argument lets the result be returned without a cast.
    return ViewDataBinding.<SingleRideHistoryBinding>inflateInternal(inflater, R.layout.single_ride_history, root, attachToRoot, component);
  }

  @NonNull
  public static SingleRideHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, so the view is inflated with no parent and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleRideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the returned binding's root view is detached and has
    // no layout params from a container. The caller must add it, for example through
    // setContentView.
    return ViewDataBinding.<SingleRideHistoryBinding>inflateInternal(inflater, R.layout.single_ride_history, null, false, component);
  }

  /**
   * For a view already inflated from single_ride_history, builds a binding over its existing views
   * instead of inflating new ones.
   */
  public static SingleRideHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleRideHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call selects the binding by the layout id R.layout.single_ride_history. The
    // cast depends on that binding being a SingleRideHistoryBinding subclass.
    return (SingleRideHistoryBinding)bind(component, view, R.layout.single_ride_history);
  }
}
