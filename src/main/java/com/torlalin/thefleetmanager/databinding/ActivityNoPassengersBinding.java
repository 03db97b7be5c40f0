/*
 * Holds typed references to the five views of the activity_no_passengers layout and gives static
 * factories that create a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_no_passengers. The overloads without a
 * component argument first add DataBindingUtil.getDefaultComponent(). The bind pair goes the same
 * way through ViewDataBinding.bind for a view that is already inflated. The subclass fills the
 * final fields once through the protected constructor, so they are set before any caller gets the
 * binding.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Typed views of the activity_no_passengers layout; the generated subclass fills each field once.
 */
public abstract class ActivityNoPassengersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromNoPassengers;

  @NonNull
  public final EditText etNoPersons;

  @NonNull
  public final ImageView imgProceed;

  @NonNull
  public final LinearLayout passngrsParent;

  @NonNull
  public final TextView txtProceed;

  /**
   * Views arrive in alphabetical field order.
   */
  protected ActivityNoPassengersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFromNoPassengers, EditText etNoPersons, ImageView imgProceed,
      LinearLayout passngrsParent, TextView txtProceed) {
    // _localFieldCount is the number of observed fields to track, and the subclass in this package
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromNoPassengers = backFromNoPassengers;
    this.etNoPersons = etNoPersons;
    this.imgProceed = imgProceed;
    this.passngrsParent = passngrsParent;
    this.txtProceed = txtProceed;
  }

  @NonNull
  public static ActivityNoPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component and forwards to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is not added to root, which may be null.
    return ViewDataBinding.<ActivityNoPassengersBinding>inflateInternal(inflater, R.layout.activity_no_passengers, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityNoPassengersBinding>inflateInternal(inflater, R.layout.activity_no_passengers, null, false, component);
  }

  public static ActivityNoPassengersBinding bind(@NonNull View view) {
    // For a view that is already inflated, as opposed to the inflate overloads, which build a new
    // view tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoPassengersBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_no_passengers layout for the cast to hold.
    return (ActivityNoPassengersBinding)bind(component, view, R.layout.activity_no_passengers);
  }
}
