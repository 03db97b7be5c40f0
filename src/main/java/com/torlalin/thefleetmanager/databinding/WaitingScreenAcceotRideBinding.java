/*
 * Declares the binding type for the waiting layout and the static entry points that create one.
 * Each entry point either inflates the layout or wraps a view that is already inflated, and each
 * ends in the data binding library, which returns the concrete binding class.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Holds the views of waiting_screen_acceot_ride: the blinking icon shown while a driver is sought.
 */
public abstract class WaitingScreenAcceotRideBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the library found in the layout.
   */
  @NonNull
  public final ImageView loadingIcon2;

  protected WaitingScreenAcceotRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loadingIcon2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIcon2 = loadingIcon2;
  }

  /**
   * The overloads without a component pass the default component from DataBindingUtil, so the
   * deprecated forms do the actual work.
   */
  @NonNull
  public static WaitingScreenAcceotRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WaitingScreenAcceotRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WaitingScreenAcceotRideBinding>inflateInternal(inflater, R.layout.waiting_screen_acceot_ride, root, attachToRoot, component);
  }

  @NonNull
  public static WaitingScreenAcceotRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * view tree itself.
   */
  @NonNull
  @Deprecated
  public static WaitingScreenAcceotRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WaitingScreenAcceotRideBinding>inflateInternal(inflater, R.layout.waiting_screen_acceot_ride, null, false, component);
  }

  /**
   * Looks the binding up by the waiting layout's id, so the view passed in must have been inflated
   * from that layout.
   */
  public static WaitingScreenAcceotRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WaitingScreenAcceotRideBinding bind(@NonNull View view, @Nullable Object component) {
    return (WaitingScreenAcceotRideBinding)bind(component, view, R.layout.waiting_screen_acceot_ride);
  }
}
