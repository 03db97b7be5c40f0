/*
 * Holds typed references to the views of the driver_ride_accepted layout, including a Google Maps
 * MapView and three Buttons, and provides static factories that inflate the layout or attach to a
 * view already inflated from it. Factories without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to their deprecated twins, which pass
 * R.layout.driver_ride_accepted to ViewDataBinding. The protected constructor stores each supplied
 * view once in a final field.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract with a protected constructor, so callers get instances through inflate or bind.
 */
public abstract class DriverRideAcceptedBinding extends ViewDataBinding {
  @NonNull
  public final TextView bokkedOnDate;

  /**
   * This class attaches no listener to any of the three Button fields, so the caller must add
   * click handling.
   */
  @NonNull
  public final Button btnCancleRide;

  @NonNull
  public final Button btnStartRide;

  @NonNull
  public final Button btnToSource;

  @NonNull
  public final ImageView callIcon;

  /**
   * CircleImageView from the de.hdodenhof library extends ImageView, so ordinary ImageView
   * image-loading code works on it.
   */
  @NonNull
  public final CircleImageView driverProfile2;

  @NonNull
  public final ImageView driverRideAcceptedBackImageview;

  @NonNull
  public final TextView driverRideAcceptedDestAddress;

  @NonNull
  public final ImageView driverRideAcceptedDropoffCircle;

  @NonNull
  public final TextView driverRideAcceptedLabelDropoffAddress;

  @NonNull
  public final TextView driverRideAcceptedLabelJourneyDate;

  @NonNull
  public final TextView driverRideAcceptedLabelPickupAddress;

  @NonNull
  public final TextView driverRideAcceptedLabelTimeToReach;

  @NonNull
  public final ImageView driverRideAcceptedPickupCircle;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View driverRideAcceptedPickupDropoffView;

  @NonNull
  public final TextView driverRideAcceptedSrcAddress;

  @NonNull
  public final TextView driverRideStartedLayoutLabelBookedOn;

  @NonNull
  public final TextView journeyDate;

  /**
   * Only the reference is held here. A MapView renders only after the host forwards its lifecycle
   * calls to it, starting with onCreate.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView takenTime;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhoneno;

  /**
   * The twenty-three views follow _localFieldCount in field declaration order. Swapping two
   * parameters of the same type would compile but bind the wrong views.
   */
  protected DriverRideAcceptedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bokkedOnDate, Button btnCancleRide, Button btnStartRide, Button btnToSource,
      ImageView callIcon, CircleImageView driverProfile2, ImageView driverRideAcceptedBackImageview,
      TextView driverRideAcceptedDestAddress, ImageView driverRideAcceptedDropoffCircle,
      TextView driverRideAcceptedLabelDropoffAddress,
      TextView driverRideAcceptedLabelJourneyDate,
      TextView driverRideAcceptedLabelPickupAddress,
      TextView driverRideAcceptedLabelTimeToReach, ImageView driverRideAcceptedPickupCircle,
      View driverRideAcceptedPickupDropoffView, TextView driverRideAcceptedSrcAddress,
      TextView driverRideStartedLayoutLabelBookedOn, TextView journeyDate, MapView map,
      LinearLayout parent, TextView takenTime, TextView userName, TextView userPhoneno) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bokkedOnDate = bokkedOnDate;
    this.btnCancleRide = btnCancleRide;
    this.btnStartRide = btnStartRide;
    this.btnToSource = btnToSource;
    this.callIcon = callIcon;
    this.driverProfile2 = driverProfile2;
    this.driverRideAcceptedBackImageview = driverRideAcceptedBackImageview;
    this.driverRideAcceptedDestAddress = driverRideAcceptedDestAddress;
    this.driverRideAcceptedDropoffCircle = driverRideAcceptedDropoffCircle;
    this.driverRideAcceptedLabelDropoffAddress = driverRideAcceptedLabelDropoffAddress;
    this.driverRideAcceptedLabelJourneyDate = driverRideAcceptedLabelJourneyDate;
    this.driverRideAcceptedLabelPickupAddress = driverRideAcceptedLabelPickupAddress;
    this.driverRideAcceptedLabelTimeToReach = driverRideAcceptedLabelTimeToReach;
    this.driverRideAcceptedPickupCircle = driverRideAcceptedPickupCircle;
    this.driverRideAcceptedPickupDropoffView = driverRideAcceptedPickupDropoffView;
    this.driverRideAcceptedSrcAddress = driverRideAcceptedSrcAddress;
    this.driverRideStartedLayoutLabelBookedOn = driverRideStartedLayoutLabelBookedOn;
    this.journeyDate = journeyDate;
    this.map = map;
    this.parent = parent;
    this.takenTime = takenTime;
    this.userName = userName;
    this.userPhoneno = userPhoneno;
  }

  /**
   * With attachToRoot true the hierarchy is added to root; with false, root only supplies layout
   * parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static DriverRideAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverRideAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through data binding, so the result is this binding type
    // rather than a bare View.
    return ViewDataBinding.<DriverRideAcceptedBinding>inflateInternal(inflater, R.layout.driver_ride_accepted, root, attachToRoot, component);
  }

  @NonNull
  public static DriverRideAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverRideAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot return a detached hierarchy with no parent layout
    // parameters until getRoot() is added to a container.
    return ViewDataBinding.<DriverRideAcceptedBinding>inflateInternal(inflater, R.layout.driver_ride_accepted, null, false, component);
  }

  /**
   * Use this for a view already inflated from driver_ride_accepted; the default component is
   * fetched and forwarded.
   */
  public static DriverRideAcceptedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverRideAcceptedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, and the cast narrows the returned ViewDataBinding to this
    // type.
    return (DriverRideAcceptedBinding)bind(component, view, R.layout.driver_ride_accepted);
  }
}
