/*
 * Gives typed access to the seven views of the my_rides layout: a drawer with a list menu, a
 * toolbar with a hamburger image, and tabs over a pager. Callers get an instance from one of the
 * inflate overloads, or from bind on an existing root view. Either way the data binding library
 * builds the concrete subclass and passes the located views into the protected constructor. The
 * overloads without a component parameter add the library's default component and forward to the
 * deprecated overloads, which carry the layout reference.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torlalin.thefleetmanager.R;

/**
 * Holds the views of the my_rides layout: the drawer, the toolbar, and the tabs over their pager.
 */
public abstract class MyRidesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drawerHamburger;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView lstMenuItems;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Parameters after the count follow the alphabetical order of the fields, not layout order. A
   * subclass must pass views in this order, or a view lands in the wrong field. The fields are
   * final, so the set of views is fixed for the life of the binding.
   */
  protected MyRidesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drawerHamburger, DrawerLayout drawerLayout, ListView lstMenuItems,
      LinearLayout parent, TabLayout tabs, Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerHamburger = drawerHamburger;
    this.drawerLayout = drawerLayout;
    this.lstMenuItems = lstMenuItems;
    this.parent = parent;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static MyRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so every parented inflate reaches inflateInternal with
    // the same layout reference.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree. A root with attachToRoot true
    // adds the inflated tree to that root.
    return ViewDataBinding.<MyRidesBinding>inflateInternal(inflater, R.layout.my_rides, root, attachToRoot, component);
  }

  @NonNull
  public static MyRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached: the root is null and attachToRoot is false, so the caller must add
    // the returned root view to a parent itself.
    return ViewDataBinding.<MyRidesBinding>inflateInternal(inflater, R.layout.my_rides, null, false, component);
  }

  public static MyRidesBinding bind(@NonNull View view) {
    // Wraps a view inflated elsewhere, using the library's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyRidesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a my_rides layout.
    return (MyRidesBinding)bind(component, view, R.layout.my_rides);
  }
}
