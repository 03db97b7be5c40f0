/*
 * Gives typed access to the views of the single_ride_request layout. These include a DrawerLayout
 * with a NavigationView holding a ListView, a toolbar, a map FrameLayout, and a NestedScrollView
 * holding date TextViews and two buttons. Fields are public final and set once by the constructor
 * from views the subclass has already found and cast. The static inflate and bind methods hand
 * R.layout.single_ride_request to ViewDataBinding. The overloads without a component forward to
 * the component ones with DataBindingUtil.getDefaultComponent().
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.utils.MarkerSeekBar;

/**
 * The class is abstract so the views come from the subclass's mapped array. Screens reach every
 * widget, including the custom MarkerSeekBar in bar2, only through these fields.
 */
public abstract class SingleRideRequestBinding extends ViewDataBinding {
  @NonNull
  public final MarkerSeekBar bar2;

  @NonNull
  public final CoordinatorLayout bgLayout;

  @NonNull
  public final TextView bookedDate;

  @NonNull
  public final NestedScrollView bottomSheet1;

  @NonNull
  public final Button btnAcceptRide;

  @NonNull
  public final Button btnRejectRide;

  @NonNull
  public final ImageView drawerHamburger;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This is the layout's root. The subclass passes slot 0, the root slot, into this parameter, so
   * no separate root field exists.
   */
  @NonNull
  public final FrameLayout frameParent;

  @NonNull
  public final TextView journeyDate;

  @NonNull
  public final TextView journeyDateTitle;

  @NonNull
  public final View line;

  @NonNull
  public final ListView lstMenuItems;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * SingleRideRequestBindingImpl matches these parameters by position. Several share a type (two
   * Buttons, three TextViews, two FrameLayouts), so swapping two of them would compile but would
   * bind the wrong views.
   */
  protected SingleRideRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarkerSeekBar bar2, CoordinatorLayout bgLayout, TextView bookedDate,
      NestedScrollView bottomSheet1, Button btnAcceptRide, Button btnRejectRide,
      ImageView drawerHamburger, DrawerLayout drawerLayout, FrameLayout frameParent,
      TextView journeyDate, TextView journeyDateTitle, View line, ListView lstMenuItems,
      FrameLayout mapLayout, NavigationView navigationView, Toolbar toolbar) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bar2 = bar2;
    this.bgLayout = bgLayout;
    this.bookedDate = bookedDate;
    this.bottomSheet1 = bottomSheet1;
    this.btnAcceptRide = btnAcceptRide;
    this.btnRejectRide = btnRejectRide;
    this.drawerHamburger = drawerHamburger;
    this.drawerLayout = drawerLayout;
    this.frameParent = frameParent;
    this.journeyDate = journeyDate;
    this.journeyDateTitle = journeyDateTitle;
    this.line = line;
    this.lstMenuItems = lstMenuItems;
    this.mapLayout = mapLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static SingleRideRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleRideRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.single_ride_request under root, attaching it only when attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<SingleRideRequestBinding>inflateInternal(inflater, R.layout.single_ride_request, root, attachToRoot, component);
  }

  @NonNull
  public static SingleRideRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleRideRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the result is a detached view with no layout params
    // from a parent.
    return ViewDataBinding.<SingleRideRequestBinding>inflateInternal(inflater, R.layout.single_ride_request, null, false, component);
  }

  public static SingleRideRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleRideRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call selects the binding by R.layout.single_ride_request, and the cast depends
    // on that being a SingleRideRequestBinding subclass.
    return (SingleRideRequestBinding)bind(component, view, R.layout.single_ride_request);
  }
}
