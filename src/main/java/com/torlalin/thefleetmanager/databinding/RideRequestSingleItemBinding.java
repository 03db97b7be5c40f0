/*
 * Exposes five views of one ride_request_single_item row as public final fields, and offers static
 * inflate and bind methods for that layout. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.ride_request_single_item. The bind overloads wrap
 * a view that was already inflated from that layout. RideRequestSingleItemBindingImpl finds the
 * views and passes them to the protected constructor.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Holds the views of one row of ride_request_single_item. parentCard is the root CardView.
 */
public abstract class RideRequestSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookedDate;

  @NonNull
  public final TextView destAddress;

  /**
   * Filled from slot 3, the dest_date_time view.
   */
  @NonNull
  public final TextView destDateTime;

  @NonNull
  public final CardView parentCard;

  @NonNull
  public final TextView srcAddress;

  /**
   * The views arrive in alphabetical field order, which the subclass must match. So bookedDate
   * comes first, even though its view sits in slot 4.
   */
  protected RideRequestSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookedDate, TextView destAddress, TextView destDateTime, CardView parentCard,
      TextView srcAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookedDate = bookedDate;
    this.destAddress = destAddress;
    this.destDateTime = destDateTime;
    this.parentCard = parentCard;
    this.srcAddress = srcAddress;
  }

  @NonNull
  public static RideRequestSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. root is the parent only when attachToRoot is
    // true; otherwise it only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RideRequestSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RideRequestSingleItemBinding>inflateInternal(inflater, R.layout.ride_request_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static RideRequestSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RideRequestSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the row is neither attached nor given parent layout params.
    return ViewDataBinding.<RideRequestSingleItemBinding>inflateInternal(inflater, R.layout.ride_request_single_item, null, false, component);
  }

  public static RideRequestSingleItemBinding bind(@NonNull View view) {
    // Expects the root of a ride_request_single_item layout, because the cast in the next overload
    // relies on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideRequestSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RideRequestSingleItemBinding)bind(component, view, R.layout.ride_request_single_item);
  }
}
