/*
 * Wraps the cancelled-rides layout in a typed binding whose only exposed view is a RecyclerView.
 * Both inflate paths and bind delegate to ViewDataBinding with R.layout.fragment_cancelled_rides,
 * which returns the binding class registered for that id. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalin.thefleetmanager.R;

public abstract class FragmentCancelledRidesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cancelledRideList;

  /**
   * The base class receives the local field count and keeps one observer slot per field. The list
   * view is stored for callers, who must give it an adapter and a layout manager before it shows
   * rows.
   */
  protected FragmentCancelledRidesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView cancelledRideList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelledRideList = cancelledRideList;
  }

  @NonNull
  public static FragmentCancelledRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as false leaves attaching to the caller, while root is still used to
    // build layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCancelledRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCancelledRidesBinding>inflateInternal(inflater, R.layout.fragment_cancelled_rides, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCancelledRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCancelledRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root is neither attached nor given a container's layout params.
    return ViewDataBinding.<FragmentCancelledRidesBinding>inflateInternal(inflater, R.layout.fragment_cancelled_rides, null, false, component);
  }

  public static FragmentCancelledRidesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCancelledRidesBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. A view from any other
    // layout makes the cast fail.
    return (FragmentCancelledRidesBinding)bind(component, view, R.layout.fragment_cancelled_rides);
  }
}
