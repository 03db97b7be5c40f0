/*
 * Gives typed, final references to the views of the ride_accepted layout, so callers can reach
 * them without looking each one up by id. A concrete subclass finds the views and hands them to
 * the protected constructor, which stores each one in the field of the same name. Every static
 * inflate overload ends in inflateInternal with R.layout.ride_accepted. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). The bind overloads wrap a view
 * that was already inflated from that layout instead of inflating a new one.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so only a subclass that knows how the views were found can build it; callers get
 * instances through inflate or bind.
 */
public abstract class RideAcceptedBinding extends ViewDataBinding {

  @NonNull
  public final TextView arrivingInTitle;

  @NonNull
  public final TextView arrivingInVal;

  @NonNull
  public final CoordinatorLayout bgLayout;

  @NonNull
  public final NestedScrollView bottomSheet1;

  @NonNull
  public final ImageView drawerHamburger;

  /**
   * RideAcceptedBindingImpl fills this from bindings[0], the layout's root view; every other field
   * comes from a view listed by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView driverCall;

  @NonNull
  public final TextView driverCarName;

  @NonNull
  public final TextView driverCarNumber;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final CircleImageView driverProfilePic;

  @NonNull
  public final TextView driverRating;

  @NonNull
  public final ImageView driverShare;

  @NonNull
  public final ListView lstMenuItems;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ConstraintLayout srcDestSelectionLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The view parameters are positional, so their order must match the order of the casts in a
   * subclass's super call. _localFieldCount tells ViewDataBinding how many observable fields to
   * track, and RideAcceptedBindingImpl passes 0.
   */
  protected RideAcceptedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arrivingInTitle, TextView arrivingInVal, CoordinatorLayout bgLayout,
      NestedScrollView bottomSheet1, ImageView drawerHamburger, DrawerLayout drawerLayout,
      ImageView driverCall, TextView driverCarName, TextView driverCarNumber, TextView driverName,
      CircleImageView driverProfilePic, TextView driverRating, ImageView driverShare,
      ListView lstMenuItems, FrameLayout mapLayout, NavigationView navigationView,
      LinearLayout parent, ConstraintLayout srcDestSelectionLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrivingInTitle = arrivingInTitle;
    this.arrivingInVal = arrivingInVal;
    this.bgLayout = bgLayout;
    this.bottomSheet1 = bottomSheet1;
    this.drawerHamburger = drawerHamburger;
    this.drawerLayout = drawerLayout;
    this.driverCall = driverCall;
    this.driverCarName = driverCarName;
    this.driverCarNumber = driverCarNumber;
    this.driverName = driverName;
    this.driverProfilePic = driverProfilePic;
    this.driverRating = driverRating;
    this.driverShare = driverShare;
    this.lstMenuItems = lstMenuItems;
    this.mapLayout = mapLayout;
    this.navigationView = navigationView;
    this.parent = parent;
    this.srcDestSelectionLayout = srcDestSelectionLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static RideAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which stays null unless the app sets one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ride_accepted, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RideAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for the new root view.
    return inflateInternal(inflater, R.layout.ride_accepted, root, attachToRoot, component);
  }

  @NonNull
  public static RideAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.ride_accepted, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RideAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a parent, and the caller
    // must add it to a hierarchy itself.
    return inflateInternal(inflater, R.layout.ride_accepted, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one; the layout id passed on is ride_accepted, so
   * the view should come from that layout.
   */
  public static RideAcceptedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RideAcceptedBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, and the cast narrows it
    // to this type.
    return (RideAcceptedBinding)bind(component, view, R.layout.ride_accepted);
  }
}
