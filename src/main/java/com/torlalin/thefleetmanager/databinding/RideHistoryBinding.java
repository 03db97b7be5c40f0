/*
 * Gives typed access to the six views of the ride_history screen. Instances come from the inflate
 * overloads or from bind on an existing root view. Overloads without a component pass the
 * library's default component to the deprecated overloads. Those name the ride_history layout and
 * let the data binding library build the concrete subclass, which hands the located views to the
 * protected constructor.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalin.thefleetmanager.R;

/**
 * Holds the views of the ride_history screen: the drawer, its menu list, the toolbar and the list
 * of past rides.
 */
public abstract class RideHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drawerHamburger;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView lstMenuItems;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView travelHistoryList;

  /**
   * Views arrive in alphabetical field order, not layout order. The six references are final, so
   * they cannot be swapped after construction.
   */
  protected RideHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drawerHamburger, DrawerLayout drawerLayout, ListView lstMenuItems,
      LinearLayout parent, Toolbar toolbar, RecyclerView travelHistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerHamburger = drawerHamburger;
    this.drawerLayout = drawerLayout;
    this.lstMenuItems = lstMenuItems;
    this.parent = parent;
    this.toolbar = toolbar;
    this.travelHistoryList = travelHistoryList;
  }

  @NonNull
  public static RideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so every parented inflate names the layout in one
    // place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root. With false it stays detached, and root
    // only informs inflation.
    return ViewDataBinding.<RideHistoryBinding>inflateInternal(inflater, R.layout.ride_history, root, attachToRoot, component);
  }

  @NonNull
  public static RideHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the detached overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always detached, because the root is null and attachToRoot is false; the caller must place
    // the returned root itself.
    return ViewDataBinding.<RideHistoryBinding>inflateInternal(inflater, R.layout.ride_history, null, false, component);
  }

  public static RideHistoryBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a ride_history layout.
    return (RideHistoryBinding)bind(component, view, R.layout.ride_history);
  }
}
