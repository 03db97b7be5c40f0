/*
 * Exposes the views of the driver_ride_started_layout as non-null typed fields and gives static
 * entry points that inflate that layout or bind an existing view to it. The inflate overloads
 * without a component argument fetch DataBindingUtil's default component and delegate to
 * deprecated overloads, which call inflateInternal with the layout id. The bind overloads do the
 * same through ViewDataBinding.bind. The protected constructor only stores the views a subclass
 * passes in, in the parameter order shown.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torlalin.thefleetmanager.R;

/**
 * Abstract, so a subclass must find the nineteen views and pass them to the constructor.
 */
public abstract class DriverRideStartedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView destAddress;

  @NonNull
  public final TextView distanceElapsedDriver;

  /**
   * Despite its name, the field is a LinearLayoutCompat, so drawer-specific calls are not
   * available on it.
   */
  @NonNull
  public final LinearLayoutCompat drawerLayout;

  @NonNull
  public final ImageView driverRideStartedLayoutBackImageview;

  @NonNull
  public final ImageView driverRideStartedLayoutDropoffCircle;

  /**
   * A Material FloatingActionButton, the only button-type view this binding exposes.
   */
  @NonNull
  public final FloatingActionButton driverRideStartedLayoutFab;

  @NonNull
  public final TextView driverRideStartedLayoutLabelBookedOn;

  @NonNull
  public final TextView driverRideStartedLayoutLabelDropoffAddress;

  @NonNull
  public final TextView driverRideStartedLayoutLabelPickupAddress;

  @NonNull
  public final TextView driverRideStartedLayoutLabelTimeToReach;

  @NonNull
  public final ImageView driverRideStartedLayoutPickupCircle;

  /**
   * A plain View, typed without a more specific widget class.
   */
  @NonNull
  public final View driverRideStartedLayoutPickupDropoffView;

  /**
   * Typed as ConstraintLayout, not RelativeLayout, whatever its name says. Code that casts it to
   * RelativeLayout would fail.
   */
  @NonNull
  public final ConstraintLayout driverRideStartedLayoutRelativeLayoutPickupDropff;

  @NonNull
  public final TextView driverRideStartedLayoutTxtBookedOn;

  @NonNull
  public final TextView driverRideStartedLayoutTxtTimeToReach;

  /**
   * The binding only holds the Google Maps MapView reference. No lifecycle call is forwarded to it
   * by this class.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView srcAddress;

  @NonNull
  public final TextView timeElapsedDriver;

  /**
   * Positional parameters, ordered by field name. A subclass must keep this order, because many
   * neighbours share the TextView type and a swap would still compile.
   */
  protected DriverRideStartedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView destAddress, TextView distanceElapsedDriver, LinearLayoutCompat drawerLayout,
      ImageView driverRideStartedLayoutBackImageview, ImageView driverRideStartedLayoutDropoffCircle,
      FloatingActionButton driverRideStartedLayoutFab, TextView driverRideStartedLayoutLabelBookedOn,
      TextView driverRideStartedLayoutLabelDropoffAddress,
      TextView driverRideStartedLayoutLabelPickupAddress,
      TextView driverRideStartedLayoutLabelTimeToReach, ImageView driverRideStartedLayoutPickupCircle,
      View driverRideStartedLayoutPickupDropoffView,
      ConstraintLayout driverRideStartedLayoutRelativeLayoutPickupDropff,
      TextView driverRideStartedLayoutTxtBookedOn, TextView driverRideStartedLayoutTxtTimeToReach,
      MapView map, LinearLayout parent, TextView srcAddress, TextView timeElapsedDriver) {
    // The local field count is handed to ViewDataBinding first, as Java requires. The views are
    // assigned after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.destAddress = destAddress;
    this.distanceElapsedDriver = distanceElapsedDriver;
    this.drawerLayout = drawerLayout;
    this.driverRideStartedLayoutBackImageview = driverRideStartedLayoutBackImageview;
    this.driverRideStartedLayoutDropoffCircle = driverRideStartedLayoutDropoffCircle;
    this.driverRideStartedLayoutFab = driverRideStartedLayoutFab;
    this.driverRideStartedLayoutLabelBookedOn = driverRideStartedLayoutLabelBookedOn;
    this.driverRideStartedLayoutLabelDropoffAddress = driverRideStartedLayoutLabelDropoffAddress;
    this.driverRideStartedLayoutLabelPickupAddress = driverRideStartedLayoutLabelPickupAddress;
    this.driverRideStartedLayoutLabelTimeToReach = driverRideStartedLayoutLabelTimeToReach;
    this.driverRideStartedLayoutPickupCircle = driverRideStartedLayoutPickupCircle;
    this.driverRideStartedLayoutPickupDropoffView = driverRideStartedLayoutPickupDropoffView;
    this.driverRideStartedLayoutRelativeLayoutPickupDropff = driverRideStartedLayoutRelativeLayoutPickupDropff;
    this.driverRideStartedLayoutTxtBookedOn = driverRideStartedLayoutTxtBookedOn;
    this.driverRideStartedLayoutTxtTimeToReach = driverRideStartedLayoutTxtTimeToReach;
    this.map = map;
    this.parent = parent;
    this.srcAddress = srcAddress;
    this.timeElapsedDriver = timeElapsedDriver;
  }

  @NonNull
  public static DriverRideStartedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component, which is null unless one has been set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriverRideStartedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and not attached, so the returned view has no parent until the caller adds
    // it.
    return ViewDataBinding.<DriverRideStartedLayoutBinding>inflateInternal(inflater, R.layout.driver_ride_started_layout, null, false, component);
  }

  @NonNull
  public static DriverRideStartedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice, and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriverRideStartedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate path reaches inflateInternal with R.layout.driver_ride_started_layout. The
    // generic type argument fixes the return type.
    return ViewDataBinding.<DriverRideStartedLayoutBinding>inflateInternal(inflater, R.layout.driver_ride_started_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DriverRideStartedLayoutBinding bind(@NonNull View view) {
    // For a view that already exists, for example one set as content without the inflate methods
    // above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DriverRideStartedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding is created for the view. The cast to this type assumes
    // the view really came from driver_ride_started_layout.
    return (DriverRideStartedLayoutBinding)bind(component, view, R.layout.driver_ride_started_layout);
  }
}
