/*
 * Gives typed, final references to 40 views of R.layout.activity_main, plus static factories that
 * inflate that layout or bind an already inflated root. The views include a DrawerLayout with a
 * NavigationView, a menu ListView, a Toolbar, a RecyclerView, two NestedScrollViews, two
 * FloatingActionButtons, two Buttons and many TextViews, plus custom MarkerSeekBar and
 * RippleBackground views. A subclass does the view lookup and passes everything through the
 * protected constructor. The factory methods forward to ViewDataBinding with this layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.utils.MarkerSeekBar;
import com.skyfishjy.library.RippleBackground;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Typed as the app's own MarkerSeekBar, so callers reach its methods without casting.
   */
  @NonNull
  public final MarkerSeekBar bar2;

  @NonNull
  public final CoordinatorLayout bgLayout;

  @NonNull
  public final NestedScrollView bottomSheet1;

  @NonNull
  public final Button btnBookLater;

  @NonNull
  public final Button btnBookNow;

  /**
   * content and content2 are both RippleBackground views and are kept as separate fields of the
   * same type.
   */
  @NonNull
  public final RippleBackground content;

  @NonNull
  public final RippleBackground content2;

  @NonNull
  public final TextView destAddress;

  @NonNull
  public final LinearLayout destAddressLayout;

  /**
   * destSelection here and srcSelection further down share the FloatingActionButton type, so their
   * constructor positions must not be swapped.
   */
  @NonNull
  public final FloatingActionButton destSelection;

  @NonNull
  public final TextView destTitle;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final TextView distanceVal;

  @NonNull
  public final ImageView drawerHamburger;

  /**
   * Typed as DrawerLayout, so callers can use drawer methods such as openDrawer and closeDrawer
   * directly.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameParent;

  /**
   * Typed only as View, so any view class fits and no subclass methods are reachable without a
   * cast.
   */
  @NonNull
  public final View line;

  /**
   * This ListView and the RecyclerView below are both list containers, and each needs its own
   * adapter set by the caller before it shows items.
   */
  @NonNull
  public final ListView lstMenuItems;

  @NonNull
  public final RecyclerView lstVehicleTypes;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView noPassengersVal;

  @NonNull
  public final TextView priceTitle;

  @NonNull
  public final TextView priceVal;

  @NonNull
  public final TextView srcAddress;

  @NonNull
  public final LinearLayout srcAddressLayout;

  @NonNull
  public final ConstraintLayout srcDestSelectionLayout;

  @NonNull
  public final FloatingActionButton srcSelection;

  @NonNull
  public final TextView srcTitle;

  @NonNull
  public final LinearLayout titlesTimeDistance;

  /**
   * An androidx.appcompat Toolbar, the type AppCompatActivity's setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView travelTimeTitle;

  @NonNull
  public final TextView travelTimeVal;

  @NonNull
  public final TextView tvNoPassengers;

  @NonNull
  public final TextView tvVtype;

  @NonNull
  public final LinearLayout valsTimeDistance;

  @NonNull
  public final LinearLayout vehicleTypebg;

  /**
   * A second NestedScrollView alongside bottomSheet1. Because both share a type, their order in
   * the constructor matters.
   */
  @NonNull
  public final NestedScrollView vehitypeBottomsheet;

  @NonNull
  public final TextView vehtypeVal;

  /**
   * Forty views arrive in alphabetical field order after the three base arguments. Many of them
   * are TextViews, so a misplaced argument still compiles and binds the wrong view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarkerSeekBar bar2, CoordinatorLayout bgLayout, NestedScrollView bottomSheet1,
      Button btnBookLater, Button btnBookNow, RippleBackground content, RippleBackground content2,
      TextView destAddress, LinearLayout destAddressLayout, FloatingActionButton destSelection,
      TextView destTitle, LinearLayout detailLayout, TextView distanceTitle, TextView distanceVal,
      ImageView drawerHamburger, DrawerLayout drawerLayout, FrameLayout frameParent, View line,
      ListView lstMenuItems, RecyclerView lstVehicleTypes, FrameLayout mapLayout,
      NavigationView navigationView, TextView noPassengersVal, TextView priceTitle,
      TextView priceVal, TextView srcAddress, LinearLayout srcAddressLayout,
      ConstraintLayout srcDestSelectionLayout, FloatingActionButton srcSelection, TextView srcTitle,
      LinearLayout titlesTimeDistance, Toolbar toolbar, TextView travelTimeTitle,
      TextView travelTimeVal, TextView tvNoPassengers, TextView tvVtype,
      LinearLayout valsTimeDistance, LinearLayout vehicleTypebg,
      NestedScrollView vehitypeBottomsheet, TextView vehtypeVal) {
    // The base constructor runs first and records the component, the root and the local field
    // count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bar2 = bar2;
    this.bgLayout = bgLayout;
    this.bottomSheet1 = bottomSheet1;
    this.btnBookLater = btnBookLater;
    this.btnBookNow = btnBookNow;
    this.content = content;
    this.content2 = content2;
    this.destAddress = destAddress;
    this.destAddressLayout = destAddressLayout;
    this.destSelection = destSelection;
    this.destTitle = destTitle;
    this.detailLayout = detailLayout;
    this.distanceTitle = distanceTitle;
    this.distanceVal = distanceVal;
    this.drawerHamburger = drawerHamburger;
    this.drawerLayout = drawerLayout;
    this.frameParent = frameParent;
    this.line = line;
    this.lstMenuItems = lstMenuItems;
    this.lstVehicleTypes = lstVehicleTypes;
    this.mapLayout = mapLayout;
    this.navigationView = navigationView;
    this.noPassengersVal = noPassengersVal;
    this.priceTitle = priceTitle;
    this.priceVal = priceVal;
    this.srcAddress = srcAddress;
    this.srcAddressLayout = srcAddressLayout;
    this.srcDestSelectionLayout = srcDestSelectionLayout;
    this.srcSelection = srcSelection;
    this.srcTitle = srcTitle;
    this.titlesTimeDistance = titlesTimeDistance;
    this.toolbar = toolbar;
    this.travelTimeTitle = travelTimeTitle;
    this.travelTimeVal = travelTimeVal;
    this.tvNoPassengers = tvNoPassengers;
    this.tvVtype = tvVtype;
    this.valsTimeDistance = valsTimeDistance;
    this.vehicleTypebg = vehicleTypebg;
    this.vehitypeBottomsheet = vehitypeBottomsheet;
    this.vehtypeVal = vehtypeVal;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, which is null unless one was set, and forwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. attachToRoot true adds the view
    // to root; false lets root supply layout parameters only.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view comes back detached, and its root element gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // For a view already inflated from activity_main, supplying the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout id, and the cast assumes that binding
    // belongs to activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
