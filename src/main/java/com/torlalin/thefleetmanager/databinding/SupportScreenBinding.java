/*
 * Holds typed references to the back button, the message and email icons with their titles, a
 * heading text and the root LinearLayout of the support_screen layout. The static inflate methods
 * build a new view tree, and the static bind methods wrap a root that is already inflated. Each
 * passes a DataBindingComponent, the default one unless a component is given, with
 * R.layout.support_screen to ViewDataBinding, which returns the binding for that layout. All
 * fields are final and filled once, so a binding never switches to another view tree.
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

/**
 * Typed views of the support_screen layout; the generated subclass fills each field once.
 */
public abstract class SupportScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromSupport;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView emailUsTitle;

  @NonNull
  public final TextView immidiateSolutionTitle;

  @NonNull
  public final ImageView msgIcon;

  @NonNull
  public final TextView msgUsTitle;

  /**
   * Filled from slot 0 by the subclass, so it is the same object as getRoot(), not a child view.
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * Views arrive in alphabetical field order.
   */
  protected SupportScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFromSupport, ImageView emailIcon, TextView emailUsTitle,
      TextView immidiateSolutionTitle, ImageView msgIcon, TextView msgUsTitle,
      LinearLayout parent) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromSupport = backFromSupport;
    this.emailIcon = emailIcon;
    this.emailUsTitle = emailUsTitle;
    this.immidiateSolutionTitle = immidiateSolutionTitle;
    this.msgIcon = msgIcon;
    this.msgUsTitle = msgUsTitle;
    this.parent = parent;
  }

  @NonNull
  public static SupportScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent may return null when no default component was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; with false, root only supplies layout params.
    return ViewDataBinding.<SupportScreenBinding>inflateInternal(inflater, R.layout.support_screen, root, attachToRoot, component);
  }

  @NonNull
  public static SupportScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SupportScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and false, so the new root is detached and has no parent layout
    // params.
    return ViewDataBinding.<SupportScreenBinding>inflateInternal(inflater, R.layout.support_screen, null, false, component);
  }

  public static SupportScreenBinding bind(@NonNull View view) {
    // The view must already be inflated from support_screen; this wraps it rather than inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SupportScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a support_screen layout for the cast to hold.
    return (SupportScreenBinding)bind(component, view, R.layout.support_screen);
  }
}
