/*
 * Holds final references to the views of the ride_cancelled_dialog layout, set once through the
 * protected constructor by a concrete subclass. The static inflate overloads all end in
 * inflateInternal with R.layout.ride_cancelled_dialog, using DataBindingUtil.getDefaultComponent()
 * when no component is given. bind wraps a view already inflated from that layout.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public abstract class RideCancelledDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView bookedDate;

  @NonNull
  public final TextView cancelReason;

  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final TextView destAddress;

  @NonNull
  public final TextView dueTo;

  @NonNull
  public final TextView journeyDateTime;

  /**
   * Typed as plain View, so only View methods are reachable through it without a cast; line1 below
   * is the same.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView onTitle;

  @NonNull
  public final TextView rideCancelledTitle;

  @NonNull
  public final TextView srcAddress;

  @NonNull
  public final TextView txtOops;

  @NonNull
  public final LinearLayout upperLayout;

  /**
   * Parameters are positional: RideCancelledDialogBindingImpl passes the views in this order, and
   * reordering either side would put views in the wrong fields or fail a cast.
   */
  protected RideCancelledDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookedDate, TextView cancelReason, ImageView closePopup, TextView destAddress,
      TextView dueTo, TextView journeyDateTime, View line, View line1, TextView onTitle,
      TextView rideCancelledTitle, TextView srcAddress, TextView txtOops, LinearLayout upperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookedDate = bookedDate;
    this.cancelReason = cancelReason;
    this.closePopup = closePopup;
    this.destAddress = destAddress;
    this.dueTo = dueTo;
    this.journeyDateTime = journeyDateTime;
    this.line = line;
    this.line1 = line1;
    this.onTitle = onTitle;
    this.rideCancelledTitle = rideCancelledTitle;
    this.srcAddress = srcAddress;
    this.txtOops = txtOops;
    this.upperLayout = upperLayout;
  }

  @NonNull
  public static RideCancelledDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so only one overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ride_cancelled_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RideCancelledDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates ride_cancelled_dialog into root when attachToRoot is true; otherwise it only takes
    // root's layout parameters.
    return inflateInternal(inflater, R.layout.ride_cancelled_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RideCancelledDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ride_cancelled_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RideCancelledDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, leaving the caller to attach the returned root view.
    return inflateInternal(inflater, R.layout.ride_cancelled_dialog, null, false, component);
  }

  public static RideCancelledDialogBinding bind(@NonNull View view) {
    // Uses the default component when wrapping a view that already exists.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RideCancelledDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding for ride_cancelled_dialog, and the cast
    // narrows the general result to this type.
    return (RideCancelledDialogBinding)bind(component, view, R.layout.ride_cancelled_dialog);
  }
}
