/*
 * Gives typed references to the views of cancel_ride_layout: a message text, a close icon, a
 * reason spinner and a submit row with its text and icon. The static inflate and bind methods pass
 * the layout id to ViewDataBinding, which creates the concrete binding and supplies the found
 * views to the protected constructor. Each field is final and assigned once. The overloads without
 * a component use DataBindingUtil's default component.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public abstract class CancelRideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelRideMsg;

  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final ImageView imgSubmit;

  @NonNull
  public final Spinner reasonSpinner;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Callers must pass the views in this exact order. The base class receives the component, root
   * and local field count first.
   */
  protected CancelRideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelRideMsg, ImageView closePopup, ImageView imgSubmit, Spinner reasonSpinner,
      LinearLayout submitLayout, TextView txtSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelRideMsg = cancelRideMsg;
    this.closePopup = closePopup;
    this.imgSubmit = imgSubmit;
    this.reasonSpinner = reasonSpinner;
    this.submitLayout = submitLayout;
    this.txtSubmit = txtSubmit;
  }

  @NonNull
  public static CancelRideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null, because the new tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CancelRideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.cancel_ride_layout and returns the binding the library
    // creates.
    return ViewDataBinding.<CancelRideLayoutBinding>inflateInternal(inflater, R.layout.cancel_ride_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CancelRideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CancelRideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the tree detached, so the caller attaches getRoot() itself.
    return ViewDataBinding.<CancelRideLayoutBinding>inflateInternal(inflater, R.layout.cancel_ride_layout, null, false, component);
  }

  public static CancelRideLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an inflated cancel_ride_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelRideLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding is keyed by R.layout.cancel_ride_layout, and the cast depends on that layout's
    // binding being returned.
    return (CancelRideLayoutBinding)bind(component, view, R.layout.cancel_ride_layout);
  }
}
