/*
 * Gives typed access to the 36 views of the ride_started layout: a DrawerLayout root, a
 * CoordinatorLayout, a Toolbar, a FrameLayout, source and destination address rows with floating
 * action buttons, and two NestedScrollView sheets whose views carry User or Driver suffixes. It
 * also covers a NavigationView with a ListView. The static inflate and bind methods give the
 * layout id to the data binding library, which builds the concrete subclass. That subclass locates
 * every view and passes it to the protected constructor. No variables are bound, so screens read
 * and change the views directly through these fields.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class RideStartedBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout bgLayout;

  @NonNull
  public final NestedScrollView bottomSheetDriver;

  @NonNull
  public final NestedScrollView bottomSheetUser;

  @NonNull
  public final Button btnReachedDestinationDriver;

  @NonNull
  public final ConstraintLayout burgerLayout;

  @NonNull
  public final LinearLayout changeDestinationLayoutUser;

  @NonNull
  public final TextView changeDestinationUser;

  @NonNull
  public final TextView dateDriver;

  @NonNull
  public final TextView destAddress;

  @NonNull
  public final FloatingActionButton destSelection;

  @NonNull
  public final TextView destTitle;

  @NonNull
  public final ConstraintLayout destinationReachedLayoutDriver;

  @NonNull
  public final TextView distanceElapsedDriver;

  @NonNull
  public final TextView distanceElapsedTitleUser;

  @NonNull
  public final TextView distanceElapsedUser;

  @NonNull
  public final ImageView drawerHamburger;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ConstraintLayout driverDestReachedLayoutDriver;

  @NonNull
  public final ImageView imgUpdateUser;

  /**
   * A bare View rather than a widget, so only View methods such as setVisibility are available
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final ListView lstMenuItems;

  /**
   * A FrameLayout container. Any children it has in the layout carry no ids, so they are not
   * reachable through this binding.
   */
  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView srcAddress;

  @NonNull
  public final ConstraintLayout srcDestSelectionLayoutUser;

  @NonNull
  public final FloatingActionButton srcSelection;

  @NonNull
  public final TextView srcTitle;

  @NonNull
  public final TextView timeDriver;

  @NonNull
  public final TextView timeElapsedDriver;

  @NonNull
  public final TextView timeElapsedTitleUser;

  @NonNull
  public final TextView timeElapsedUser;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userNameDriver;

  /**
   * Typed as the library's CircleImageView, so the layout must declare that class or a subclass
   * for this id, or the cast in the concrete subclass fails.
   */
  @NonNull
  public final CircleImageView userProfileDriver;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order, and the
   * subclass passes them by position. Many share a type, TextView above all, so swapping two
   * arguments still compiles but binds the wrong view, for example srcAddress receiving the view
   * meant for srcTitle. The subclass passes 0 for _localFieldCount because nothing is observed.
   */
  protected RideStartedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout bgLayout, NestedScrollView bottomSheetDriver,
      NestedScrollView bottomSheetUser, Button btnReachedDestinationDriver,
      ConstraintLayout burgerLayout, LinearLayout changeDestinationLayoutUser,
      TextView changeDestinationUser, TextView dateDriver, TextView destAddress,
      FloatingActionButton destSelection, TextView destTitle,
      ConstraintLayout destinationReachedLayoutDriver, TextView distanceElapsedDriver,
      TextView distanceElapsedTitleUser, TextView distanceElapsedUser, ImageView drawerHamburger,
      DrawerLayout drawerLayout, ConstraintLayout driverDestReachedLayoutDriver,
      ImageView imgUpdateUser, View line, View line2, ListView lstMenuItems, FrameLayout mapLayout,
      NavigationView navigationView, LinearLayout parent, TextView srcAddress,
      ConstraintLayout srcDestSelectionLayoutUser, FloatingActionButton srcSelection,
      TextView srcTitle, TextView timeDriver, TextView timeElapsedDriver,
      TextView timeElapsedTitleUser, TextView timeElapsedUser, Toolbar toolbar,
      TextView userNameDriver, CircleImageView userProfileDriver) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLayout = bgLayout;
    this.bottomSheetDriver = bottomSheetDriver;
    this.bottomSheetUser = bottomSheetUser;
    this.btnReachedDestinationDriver = btnReachedDestinationDriver;
    this.burgerLayout = burgerLayout;
    this.changeDestinationLayoutUser = changeDestinationLayoutUser;
    this.changeDestinationUser = changeDestinationUser;
    this.dateDriver = dateDriver;
    this.destAddress = destAddress;
    this.destSelection = destSelection;
    this.destTitle = destTitle;
    this.destinationReachedLayoutDriver = destinationReachedLayoutDriver;
    this.distanceElapsedDriver = distanceElapsedDriver;
    this.distanceElapsedTitleUser = distanceElapsedTitleUser;
    this.distanceElapsedUser = distanceElapsedUser;
    this.drawerHamburger = drawerHamburger;
    this.drawerLayout = drawerLayout;
    this.driverDestReachedLayoutDriver = driverDestReachedLayoutDriver;
    this.imgUpdateUser = imgUpdateUser;
    this.line = line;
    this.line2 = line2;
    this.lstMenuItems = lstMenuItems;
    this.mapLayout = mapLayout;
    this.navigationView = navigationView;
    this.parent = parent;
    this.srcAddress = srcAddress;
    this.srcDestSelectionLayoutUser = srcDestSelectionLayoutUser;
    this.srcSelection = srcSelection;
    this.srcTitle = srcTitle;
    this.timeDriver = timeDriver;
    this.timeElapsedDriver = timeElapsedDriver;
    this.timeElapsedTitleUser = timeElapsedTitleUser;
    this.timeElapsedUser = timeElapsedUser;
    this.toolbar = toolbar;
    this.userNameDriver = userNameDriver;
    this.userProfileDriver = userProfileDriver;
  }

  @NonNull
  public static RideStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called. This makes the call match the four-argument
    // overload given that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root, which must then be non-null. With false,
    // a non-null root only supplies LayoutParams for the top view, and the caller adds the view
    // later.
    return ViewDataBinding.<RideStartedBinding>inflateInternal(inflater, R.layout.ride_started, root, attachToRoot, component);
  }

  @NonNull
  public static RideStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the top view's layout_ attributes are not applied until a container
    // adds the view with its own params.
    return ViewDataBinding.<RideStartedBinding>inflateInternal(inflater, R.layout.ride_started, null, false, component);
  }

  public static RideStartedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideStartedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a tree already inflated from ride_started and returns its binding. The library picks
    // the binding class by the layout id given here.
    return (RideStartedBinding)bind(component, view, R.layout.ride_started);
  }
}
