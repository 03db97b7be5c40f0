/*
 * Gives typed access to the three views of one nav_drawer_list_item row: a ripple background, a
 * title text and an image. Instances come from the inflate overloads or from bind on an existing
 * row root. The overloads without a component add the library's default component and forward to
 * the deprecated overloads. Those name the layout and leave it to the data binding library to
 * build the concrete subclass.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skyfishjy.library.RippleBackground;
import com.torlalin.thefleetmanager.R;

/**
 * Typed views of the nav_drawer_list_item layout; the generated subclass fills each field once.
 */
public abstract class NavDrawerListItemBinding extends ViewDataBinding {
  @NonNull
  public final RippleBackground content;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView tvlistname;

  /**
   * Views arrive in alphabetical field order.
   */
  protected NavDrawerListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleBackground content, TextView itemTitle, ImageView tvlistname) {
    // The count of observed local fields goes to the base class. The three views are stored once
    // and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.itemTitle = itemTitle;
    this.tvlistname = tvlistname;
  }

  @NonNull
  public static NavDrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so every parented inflate reaches inflateInternal with
    // the same layout reference.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavDrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root. With false, root only informs the
    // inflation and the row stays detached.
    return ViewDataBinding.<NavDrawerListItemBinding>inflateInternal(inflater, R.layout.nav_drawer_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static NavDrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavDrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the returned root.
    return ViewDataBinding.<NavDrawerListItemBinding>inflateInternal(inflater, R.layout.nav_drawer_list_item, null, false, component);
  }

  public static NavDrawerListItemBinding bind(@NonNull View view) {
    // Entry point for a row view inflated elsewhere; forwards with the library's default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavDrawerListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a nav_drawer_list_item layout for the cast to hold.
    return (NavDrawerListItemBinding)bind(component, view, R.layout.nav_drawer_list_item);
  }
}
