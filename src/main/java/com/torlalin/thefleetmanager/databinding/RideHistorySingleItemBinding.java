/*
 * Gives typed access to the ten views of one ride_history_single_item card, and the static ways to
 * get such an object. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.ride_history_single_item. The bind overloads wrap a view that was already inflated from
 * that layout. RideHistorySingleItemBindingImpl finds the views and passes them to the protected
 * constructor, and callers then read the public final fields to fill in the card.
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
 * Holds the views of one ride_history_single_item card: status, booking date, addresses, dates,
 * time, distance and charge.
 */
public abstract class RideHistorySingleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookedDate;

  @NonNull
  public final TextView destAddress;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView journeyEndDate;

  @NonNull
  public final TextView journeyStartDate;

  @NonNull
  public final TextView journeyStatus;

  /**
   * The card at the layout's root, which RideHistorySingleItemBindingImpl takes from binding slot
   * 0.
   */
  @NonNull
  public final CardView parentCard;

  @NonNull
  public final TextView srcAddress;

  @NonNull
  public final TextView takenTime;

  @NonNull
  public final TextView totalCharge;

  /**
   * The views come in alphabetical field order, not layout order, so a subclass must pass each one
   * in the matching position. The subclass passes 0 for _localFieldCount, since this layout has no
   * observed fields.
   */
  protected RideHistorySingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookedDate, TextView destAddress, TextView distance, TextView journeyEndDate,
      TextView journeyStartDate, TextView journeyStatus, CardView parentCard, TextView srcAddress,
      TextView takenTime, TextView totalCharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookedDate = bookedDate;
    this.destAddress = destAddress;
    this.distance = distance;
    this.journeyEndDate = journeyEndDate;
    this.journeyStartDate = journeyStartDate;
    this.journeyStatus = journeyStatus;
    this.parentCard = parentCard;
    this.srcAddress = srcAddress;
    this.takenTime = takenTime;
    this.totalCharge = totalCharge;
  }

  /**
   * Uses the default binding component. The card is added to root only when attachToRoot is true;
   * otherwise root only supplies layout params.
   */
  @NonNull
  public static RideHistorySingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideHistorySingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<RideHistorySingleItemBinding>inflateInternal(inflater, R.layout.ride_history_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static RideHistorySingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is neither attached nor given parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideHistorySingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RideHistorySingleItemBinding>inflateInternal(inflater, R.layout.ride_history_single_item, null, false, component);
  }

  /**
   * Expects the root view of a ride_history_single_item layout, because the cast in the
   * two-argument overload depends on it.
   */
  public static RideHistorySingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideHistorySingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RideHistorySingleItemBinding)bind(component, view, R.layout.ride_history_single_item);
  }
}
