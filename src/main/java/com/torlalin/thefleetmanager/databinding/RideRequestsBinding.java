/*
 * Gives typed access to the views of the ride_requests layout: a DrawerLayout root, a Toolbar, a
 * LinearLayout, a RelativeLayout, an ImageView, a title TextView, a RecyclerView, a NavigationView
 * and a ListView. The static inflate and bind methods pass the layout id to the data binding
 * library, which builds the concrete subclass. That subclass finds each view and hands it to the
 * protected constructor, which stores it in a final field. No variables or expressions are bound,
 * so callers work only through the fields, for example by setting an adapter on rideRequests.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.torlalin.thefleetmanager.R;

public abstract class RideRequestsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drawerHamburger;

  /**
   * Root of the inflated layout. The concrete subclass fills it from slot 0 of the mapped views,
   * the slot kept for the root.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView lstMenuItems;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rideRequests;

  @NonNull
  public final TextView rideRequestsTitle;

  @NonNull
  public final RelativeLayout srcDestSelectionLayout;

  @NonNull
  public final Toolbar toolbar1;

  /**
   * _localFieldCount is the number of observed objects, and the subclass passes 0 because nothing
   * is observed. Each field is set once here and never reassigned.
   */
  protected RideRequestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drawerHamburger, DrawerLayout drawerLayout, ListView lstMenuItems,
      NavigationView navigationView, LinearLayout parent, RecyclerView rideRequests,
      TextView rideRequestsTitle, RelativeLayout srcDestSelectionLayout, Toolbar toolbar1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerHamburger = drawerHamburger;
    this.drawerLayout = drawerLayout;
    this.lstMenuItems = lstMenuItems;
    this.navigationView = navigationView;
    this.parent = parent;
    this.rideRequests = rideRequests;
    this.rideRequestsTitle = rideRequestsTitle;
    this.srcDestSelectionLayout = srcDestSelectionLayout;
    this.toolbar1 = toolbar1;
  }

  @NonNull
  public static RideRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root, which must then be non-null. With
    // false, a non-null root only supplies LayoutParams for the top view.
    return ViewDataBinding.<RideRequestsBinding>inflateInternal(inflater, R.layout.ride_requests, root, attachToRoot, component);
  }

  @NonNull
  public static RideRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the top view's layout_ attributes are not turned into LayoutParams
    // until a container adds the view.
    return ViewDataBinding.<RideRequestsBinding>inflateInternal(inflater, R.layout.ride_requests, null, false, component);
  }

  public static RideRequestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideRequestsBinding bind(@NonNull View view, @Nullable Object component) {
    return (RideRequestsBinding)bind(component, view, R.layout.ride_requests);
  }
}
