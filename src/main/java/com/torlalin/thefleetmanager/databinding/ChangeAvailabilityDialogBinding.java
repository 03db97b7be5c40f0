/*
 * Keeps final references to the four views of the change_availability_dialog layout: an image, a
 * linear layout and two text views, the second tied to going to the profile. The inflate overloads
 * build the tree from R.layout.change_availability_dialog, and the bind overloads attach to one
 * that already exists. All of them funnel into ViewDataBinding helpers that pass the work to
 * DataBindingUtil, which chooses the concrete subclass for the layout id. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent(), so one deprecated overload of each kind
 * does the real work.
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

public abstract class ChangeAvailabilityDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView changeAvailabilityDialogImageview;

  @NonNull
  public final LinearLayout changeAvailabilityDialogLinearLayout;

  @NonNull
  public final TextView changeAvailabilityDialogTextview;

  @NonNull
  public final TextView changeAvailabilityDialogTextviewGoToProfile;

  /**
   * Protected so only a subclass supplies the views; after the base constructor stores component,
   * root and field count, the four references are fixed for the binding's life.
   */
  protected ChangeAvailabilityDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView changeAvailabilityDialogImageview,
      LinearLayout changeAvailabilityDialogLinearLayout, TextView changeAvailabilityDialogTextview,
      TextView changeAvailabilityDialogTextviewGoToProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeAvailabilityDialogImageview = changeAvailabilityDialogImageview;
    this.changeAvailabilityDialogLinearLayout = changeAvailabilityDialogLinearLayout;
    this.changeAvailabilityDialogTextview = changeAvailabilityDialogTextview;
    this.changeAvailabilityDialogTextviewGoToProfile = changeAvailabilityDialogTextviewGoToProfile;
  }

  @NonNull
  public static ChangeAvailabilityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeAvailabilityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the new tree is added under root; with false,
    // root only lends layout parameters.
    return ViewDataBinding.<ChangeAvailabilityDialogBinding>inflateInternal(inflater, R.layout.change_availability_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeAvailabilityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeAvailabilityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no layout parameters from any
    // container until the caller adds it.
    return ViewDataBinding.<ChangeAvailabilityDialogBinding>inflateInternal(inflater, R.layout.change_availability_dialog, null, false, component);
  }

  public static ChangeAvailabilityDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeAvailabilityDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The helper looks up the binding class by R.layout.change_availability_dialog rather than by
    // the view, so view is expected to be the root of a tree inflated from that layout.
    return (ChangeAvailabilityDialogBinding)bind(component, view, R.layout.change_availability_dialog);
  }
}
