/*
 * Holds final references to the views of the change_availability layout: two text views, a close
 * image and two radio buttons, one per availability state. An instance comes either from an
 * inflate overload, which builds the view tree, or from bind, which attaches to a tree already
 * inflated. Both routes end in a ViewDataBinding static helper keyed by
 * R.layout.change_availability, and DataBindingUtil picks the concrete subclass registered for
 * that id. The overloads without a component argument fetch DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones that take it.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public abstract class ChangeAvailabilityBinding extends ViewDataBinding {
  @NonNull
  public final TextView availabilityMsg;

  @NonNull
  public final TextView availabilityTitle;

  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final RadioButton offline;

  @NonNull
  public final RadioButton online;

  /**
   * Only a subclass can call this; the base constructor records component, root and local field
   * count first, then each view reference is set once.
   */
  protected ChangeAvailabilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView availabilityMsg, TextView availabilityTitle, ImageView closePopup,
      RadioButton offline, RadioButton online) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availabilityMsg = availabilityMsg;
    this.availabilityTitle = availabilityTitle;
    this.closePopup = closePopup;
    this.offline = offline;
    this.online = online;
  }

  @NonNull
  public static ChangeAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go unchanged to the inflater: with a non-null root and false, root
    // only supplies layout parameters and the caller adds the view itself.
    return ViewDataBinding.<ChangeAvailabilityBinding>inflateInternal(inflater, R.layout.change_availability, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view carries no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ChangeAvailabilityBinding>inflateInternal(inflater, R.layout.change_availability, null, false, component);
  }

  public static ChangeAvailabilityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeAvailabilityBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is resolved from the layout id passed here, not from view, so view is
    // expected to be the root of a change_availability tree.
    return (ChangeAvailabilityBinding)bind(component, view, R.layout.change_availability);
  }
}
