/*
 * Wraps one vehicle_type_list_item view tree and gives typed access to its icon, type name, seat
 * count and root LinearLayout. Static inflate methods build a new item under a parent or detached,
 * and static bind methods wrap an item that is already inflated. Each resolves a
 * DataBindingComponent, default unless passed, and lets ViewDataBinding return the binding for
 * R.layout.vehicle_type_list_item. Fields are final and set once by the constructor.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one vehicle_type_list_item: the vehicle icon, its name and its seat count.
 */
public abstract class VehicleTypeListItemBinding extends ViewDataBinding {
  /**
   * A TextView, so any seat count shown here has to be turned into text first.
   */
  @NonNull
  public final TextView noSeats;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, which must be present for
   * this class to load.
   */
  @NonNull
  public final CircleImageView vehicleIcon;

  @NonNull
  public final TextView vehicleType;

  /**
   * Filled from slot 0 by the subclass, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout vtype;

  /**
   * Takes the views in alphabetical field order; the subclass passes 0 observed fields.
   */
  protected VehicleTypeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noSeats, CircleImageView vehicleIcon, TextView vehicleType, LinearLayout vtype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noSeats = noSeats;
    this.vehicleIcon = vehicleIcon;
    this.vehicleType = vehicleType;
    this.vtype = vtype;
  }

  @NonNull
  public static VehicleTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null when no default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the item to root; with false, root only supplies layout params for
    // sizing the item.
    return ViewDataBinding.<VehicleTypeListItemBinding>inflateInternal(inflater, R.layout.vehicle_type_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static VehicleTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VehicleTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the item is returned detached and has no parent layout params.
    return ViewDataBinding.<VehicleTypeListItemBinding>inflateInternal(inflater, R.layout.vehicle_type_list_item, null, false, component);
  }

  public static VehicleTypeListItemBinding bind(@NonNull View view) {
    // The view must already be an inflated vehicle_type_list_item root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VehicleTypeListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (VehicleTypeListItemBinding)bind(component, view, R.layout.vehicle_type_list_item);
  }
}
