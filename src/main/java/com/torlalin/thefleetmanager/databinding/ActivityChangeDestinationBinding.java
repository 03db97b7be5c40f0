/*
 * Gives typed, final references to the 23 views of R.layout.activity_change_destination, plus
 * static factories that create or attach such a binding. A concrete subclass finds the views and
 * passes each one into the protected constructor, which stores them after the ViewDataBinding base
 * is set up. Callers either inflate the layout with an inflate overload or wrap an already
 * inflated root with bind. The non-deprecated overloads supply DataBindingUtil's default component
 * and forward to the deprecated ones, which call into ViewDataBinding.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.utils.DottedLineBlue;
import com.torlalin.thefleetmanager.utils.DottedLineGreen;

public abstract class ActivityChangeDestinationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addressesLayout;

  @NonNull
  public final ImageView backFromChangeDestination;

  /**
   * Typed as the app's own DottedLineBlue view, so code using this field can call that class's
   * methods without a cast.
   */
  @NonNull
  public final DottedLineBlue blueLine;

  @NonNull
  public final TextView destinationAddress;

  @NonNull
  public final LinearLayout destinationAddressLayout;

  @NonNull
  public final ImageView destinationIcon;

  @NonNull
  public final TextView destinationTitle;

  @NonNull
  public final DottedLineGreen greenLine;

  @NonNull
  public final ImageView imgUpdateRoute;

  @NonNull
  public final TextView newDestinationAddress;

  @NonNull
  public final LinearLayout newDestinationAddressLayout;

  @NonNull
  public final ImageView newDestinationIcon;

  @NonNull
  public final TextView newDestinationTitle;

  /**
   * Despite its name, this is a ConstraintLayout kept as a field; it is not the binding's root
   * view, which the base constructor receives separately as _root.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView setNewDestTitle;

  @NonNull
  public final TextView sourceAddress;

  @NonNull
  public final LinearLayout sourceAddressLayout;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceTitle;

  @NonNull
  public final TextView tvThisWillUpdateCurrentDest;

  @NonNull
  public final TextView txtUpdateRoute;

  @NonNull
  public final TextView updateDestinationTitle;

  @NonNull
  public final LinearLayout updateRouteLayout;

  /**
   * Views arrive in alphabetical field order, not layout order. Several share a type, so swapping
   * two TextViews would compile and silently bind the wrong view.
   */
  protected ActivityChangeDestinationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addressesLayout, ImageView backFromChangeDestination,
      DottedLineBlue blueLine, TextView destinationAddress,
      LinearLayout destinationAddressLayout, ImageView destinationIcon, TextView destinationTitle,
      DottedLineGreen greenLine, ImageView imgUpdateRoute, TextView newDestinationAddress,
      LinearLayout newDestinationAddressLayout, ImageView newDestinationIcon,
      TextView newDestinationTitle, ConstraintLayout parent, TextView setNewDestTitle,
      TextView sourceAddress, LinearLayout sourceAddressLayout, ImageView sourceIcon,
      TextView sourceTitle, TextView tvThisWillUpdateCurrentDest, TextView txtUpdateRoute,
      TextView updateDestinationTitle, LinearLayout updateRouteLayout) {
    // The base constructor runs first and records the component, the root view and the local field
    // count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressesLayout = addressesLayout;
    this.backFromChangeDestination = backFromChangeDestination;
    this.blueLine = blueLine;
    this.destinationAddress = destinationAddress;
    this.destinationAddressLayout = destinationAddressLayout;
    this.destinationIcon = destinationIcon;
    this.destinationTitle = destinationTitle;
    this.greenLine = greenLine;
    this.imgUpdateRoute = imgUpdateRoute;
    this.newDestinationAddress = newDestinationAddress;
    this.newDestinationAddressLayout = newDestinationAddressLayout;
    this.newDestinationIcon = newDestinationIcon;
    this.newDestinationTitle = newDestinationTitle;
    this.parent = parent;
    this.setNewDestTitle = setNewDestTitle;
    this.sourceAddress = sourceAddress;
    this.sourceAddressLayout = sourceAddressLayout;
    this.sourceIcon = sourceIcon;
    this.sourceTitle = sourceTitle;
    this.tvThisWillUpdateCurrentDest = tvThisWillUpdateCurrentDest;
    this.txtUpdateRoute = txtUpdateRoute;
    this.updateDestinationTitle = updateDestinationTitle;
    this.updateRouteLayout = updateRouteLayout;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set for the whole app.
   */
  @NonNull
  public static ActivityChangeDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot true the new
    // view is added to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityChangeDestinationBinding>inflateInternal(inflater, R.layout.activity_change_destination, root, attachToRoot, component);
  }

  /**
   * Use this when there is no parent: the view comes back detached, so the root element's layout_
   * attributes have no parent to apply to.
   */
  @NonNull
  public static ActivityChangeDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeDestinationBinding>inflateInternal(inflater, R.layout.activity_change_destination, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one.
   */
  public static ActivityChangeDestinationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityChangeDestinationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout id, and the cast assumes the result belongs
    // to this layout.
    return (ActivityChangeDestinationBinding)bind(component, view, R.layout.activity_change_destination);
  }
}
