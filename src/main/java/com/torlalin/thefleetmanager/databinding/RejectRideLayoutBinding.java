/*
 * Gives typed access to the five views of the reject_ride_layout layout: two ImageViews, two
 * TextViews and a LinearLayout. It also offers factories that inflate the layout or attach to an
 * already inflated copy. The factories end in ViewDataBinding.inflateInternal or bind, keyed by
 * R.layout.reject_ride_layout. The non-deprecated ones add DataBindingUtil.getDefaultComponent().
 * A subclass supplies the found views through the protected constructor, and they stay fixed in
 * final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public abstract class RejectRideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final LinearLayout confirmLayout;

  @NonNull
  public final ImageView imgConfirm;

  @NonNull
  public final TextView rejectRideMsg;

  @NonNull
  public final TextView txtConfirm;

  /**
   * Views must arrive in this alphabetical order of field name. Each one is copied once into its
   * final field.
   */
  protected RejectRideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closePopup, LinearLayout confirmLayout, ImageView imgConfirm,
      TextView rejectRideMsg, TextView txtConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePopup = closePopup;
    this.confirmLayout = confirmLayout;
    this.imgConfirm = imgConfirm;
    this.rejectRideMsg = rejectRideMsg;
    this.txtConfirm = txtConfirm;
  }

  /**
   * If attachToRoot is true the tree is added to root. If it is false, root, which may be null,
   * only provides layout parameters.
   */
  @NonNull
  public static RejectRideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RejectRideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RejectRideLayoutBinding>inflateInternal(inflater, R.layout.reject_ride_layout, root, attachToRoot, component);
  }

  /**
   * Inflates a detached tree. The caller decides where getRoot() is shown.
   */
  @NonNull
  public static RejectRideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RejectRideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RejectRideLayoutBinding>inflateInternal(inflater, R.layout.reject_ride_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static RejectRideLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned binding is cast to this type, and the lookup is keyed by
   * R.layout.reject_ride_layout.
   */
  @Deprecated
  public static RejectRideLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (RejectRideLayoutBinding)bind(component, view, R.layout.reject_ride_layout);
  }
}
