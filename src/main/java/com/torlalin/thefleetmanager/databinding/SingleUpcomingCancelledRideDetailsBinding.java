/*
 * Gives typed access to fourteen views of single_upcoming_cancelled_ride_details, and static ways
 * to inflate or bind that layout. The fields hold the back arrow and the date. They also hold the
 * user's photo, name and call icon, both addresses and the destination time. The rest are the
 * start and cancel buttons, the cancellation reason and the layouts that group them.
 * SingleUpcomingCancelledRideDetailsBindingImpl finds each view and passes it to the protected
 * constructor; it keeps the root ScrollView itself, so the root has no field here.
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

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of single_upcoming_cancelled_ride_details. buttonLayout serves an upcoming
 * ride and cancelledLayout a cancelled one; the map is a fragment found by R.id.map.
 */
public abstract class SingleUpcomingCancelledRideDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromSingleUpcomingCancelledRideDetail;

  /**
   * Filled from the btn_cancle_ride view, in slot 12.
   */
  @NonNull
  public final Button btnCancleRide;

  @NonNull
  public final Button btnStartRide;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView callUser;

  @NonNull
  public final TextView cancellationReason;

  @NonNull
  public final LinearLayout cancelledLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView destAddress;

  @NonNull
  public final TextView destDateTime;

  /**
   * A LinearLayout taken from slot 1; it sits inside the root and is not the root itself.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView srcAddress;

  @NonNull
  public final TextView userName;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, not as a plain ImageView.
   */
  @NonNull
  public final CircleImageView userProfilePic;

  /**
   * Fourteen views in alphabetical order follow the three base arguments. A subclass that passed
   * them out of order would put the wrong view into a field.
   */
  protected SingleUpcomingCancelledRideDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backFromSingleUpcomingCancelledRideDetail,
      Button btnCancleRide, Button btnStartRide, LinearLayout buttonLayout, ImageView callUser,
      TextView cancellationReason, LinearLayout cancelledLayout, TextView date,
      TextView destAddress, TextView destDateTime, LinearLayout parent, TextView srcAddress,
      TextView userName, CircleImageView userProfilePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromSingleUpcomingCancelledRideDetail = backFromSingleUpcomingCancelledRideDetail;
    this.btnCancleRide = btnCancleRide;
    this.btnStartRide = btnStartRide;
    this.buttonLayout = buttonLayout;
    this.callUser = callUser;
    this.cancellationReason = cancellationReason;
    this.cancelledLayout = cancelledLayout;
    this.date = date;
    this.destAddress = destAddress;
    this.destDateTime = destDateTime;
    this.parent = parent;
    this.srcAddress = srcAddress;
    this.userName = userName;
    this.userProfilePic = userProfilePic;
  }

  @NonNull
  public static SingleUpcomingCancelledRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The view goes into root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleUpcomingCancelledRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.single_upcoming_cancelled_ride_details and returns the
    // binding for its root.
    return ViewDataBinding.<SingleUpcomingCancelledRideDetailsBinding>inflateInternal(inflater, R.layout.single_upcoming_cancelled_ride_details, root, attachToRoot, component);
  }

  @NonNull
  public static SingleUpcomingCancelledRideDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleUpcomingCancelledRideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleUpcomingCancelledRideDetailsBinding>inflateInternal(inflater, R.layout.single_upcoming_cancelled_ride_details, null, false, component);
  }

  public static SingleUpcomingCancelledRideDetailsBinding bind(@NonNull View view) {
    // The view must be the root inflated from single_upcoming_cancelled_ride_details, or the cast
    // in the next overload fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleUpcomingCancelledRideDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SingleUpcomingCancelledRideDetailsBinding)bind(component, view, R.layout.single_upcoming_cancelled_ride_details);
  }
}
