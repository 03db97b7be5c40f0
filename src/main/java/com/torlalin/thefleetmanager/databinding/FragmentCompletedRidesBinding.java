/*
 * Gives typed access to the completed-rides layout, which exposes a single RecyclerView. Inflation
 * goes through ViewDataBinding.inflateInternal with R.layout.fragment_completed_rides, and binding
 * an existing view goes through ViewDataBinding's bind. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(), so both entry styles produce the same binding type.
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

public abstract class FragmentCompletedRidesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView completedRideList;

  /**
   * The RecyclerView is kept final, so one binding instance always refers to the same list view.
   * The local field count only sizes the base class's observer tracking.
   */
  protected FragmentCompletedRidesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView completedRideList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completedRideList = completedRideList;
  }

  @NonNull
  public static FragmentCompletedRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The root parameter may be null, but attachToRoot then
    // has no container to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletedRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompletedRidesBinding>inflateInternal(inflater, R.layout.fragment_completed_rides, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompletedRidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompletedRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null parent and attach set to false.
    return ViewDataBinding.<FragmentCompletedRidesBinding>inflateInternal(inflater, R.layout.fragment_completed_rides, null, false, component);
  }

  public static FragmentCompletedRidesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompletedRidesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id. A view inflated from another layout gives a binding of a
    // different type, and this cast then throws.
    return (FragmentCompletedRidesBinding)bind(component, view, R.layout.fragment_completed_rides);
  }
}
