/*
 * Wraps the upcoming-rides layout so its RecyclerView is reachable as a typed field. All creation
 * goes through ViewDataBinding with R.layout.fragment_upcoming_rides: inflate creates new views,
 * and bind wraps views that already exist. Component-less overloads pass
 * DataBindingUtil.getDefaultComponent(), so callers normally never touch the deprecated forms.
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

public abstract class FragmentUpcomingRidesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView upcomingRideList;

  /**
   * This class is abstract, so only a subclass built by the binding lookup calls this constructor.
   * It passes the list view and the observed-field count.
   */
  protected FragmentUpcomingRidesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView upcomingRideList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.upcomingRideList = upcomingRideList;
  }

  @NonNull
  public static FragmentUpcomingRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A typical fragment passes its container with attachToRoot set to false, so the container
    // supplies layout params without the view being added twice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpcomingRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpcomingRidesBinding>inflateInternal(inflater, R.layout.fragment_upcoming_rides, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpcomingRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpcomingRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned root is detached, and it has no container layout params.
    return ViewDataBinding.<FragmentUpcomingRidesBinding>inflateInternal(inflater, R.layout.fragment_upcoming_rides, null, false, component);
  }

  public static FragmentUpcomingRidesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpcomingRidesBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view whose layout is this one. Otherwise the returned binding has a
    // different class and the cast throws.
    return (FragmentUpcomingRidesBinding)bind(component, view, R.layout.fragment_upcoming_rides);
  }
}
