/*
 * Gives typed access to the close_popup ImageView of the success_dialog layout and offers static
 * ways to get a binding, either by inflating a new view tree or by wrapping a root that is already
 * inflated. Each entry point resolves a DataBindingComponent and hands it, with
 * R.layout.success_dialog, to ViewDataBinding. The component is the default one unless a component
 * is passed. ViewDataBinding then returns the binding built for that layout id.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Typed views of the success_dialog layout; the generated subclass fills each field once.
 */
public abstract class SuccessDialogBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor, so it always refers to the view in the tree this
   * binding was made from.
   */
  @NonNull
  public final ImageView closePopup;

  /**
   * Views arrive in alphabetical field order.
   */
  protected SuccessDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closePopup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePopup = closePopup;
  }

  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set through DataBindingUtil.setDefaultComponent,
    // or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<SuccessDialogBinding>inflateInternal(inflater, R.layout.success_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root is detached and gets no parent layout
    // params.
    return ViewDataBinding.<SuccessDialogBinding>inflateInternal(inflater, R.layout.success_dialog, null, false, component);
  }

  public static SuccessDialogBinding bind(@NonNull View view) {
    // The view must already be inflated; this wraps it rather than creating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuccessDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a success_dialog layout for the cast to hold.
    return (SuccessDialogBinding)bind(component, view, R.layout.success_dialog);
  }
}
