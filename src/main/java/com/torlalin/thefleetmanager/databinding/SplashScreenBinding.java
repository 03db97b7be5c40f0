/*
 * Exposes the five views of the splash_screen layout as public final fields, and offers static
 * inflate and bind methods for it. Every inflate overload reaches ViewDataBinding.inflateInternal
 * with R.layout.splash_screen. The bind overloads wrap a view that was already inflated from that
 * layout. SplashScreenBindingImpl finds the views and passes them to the protected constructor,
 * taking constraintLayout from slot 0, the root.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Typed views of the splash_screen layout; the generated subclass fills each field once.
 */
public abstract class SplashScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  /**
   * The root view of the layout, taken from slot 0.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView fleetManagerTitle;

  /**
   * Held as a plain View, taken from slot 2.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView vehicalMgmtSystem;

  /**
   * Views arrive in alphabetical field order.
   */
  protected SplashScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogo, ConstraintLayout constraintLayout, TextView fleetManagerTitle, View line,
      TextView vehicalMgmtSystem) {
    // _localFieldCount tells the base class how many observed fields to track; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.constraintLayout = constraintLayout;
    this.fleetManagerTitle = fleetManagerTitle;
    this.line = line;
    this.vehicalMgmtSystem = vehicalMgmtSystem;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root is the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.splash_screen, root, attachToRoot, component);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SplashScreenBinding>inflateInternal(inflater, R.layout.splash_screen, null, false, component);
  }

  public static SplashScreenBinding bind(@NonNull View view) {
    // Does the lookup with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a splash_screen layout for the cast to hold.
    return (SplashScreenBinding)bind(component, view, R.layout.splash_screen);
  }
}
