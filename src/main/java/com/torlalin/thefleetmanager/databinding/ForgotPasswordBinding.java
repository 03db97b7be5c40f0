/*
 * Exposes the five views of the forgot_password layout as final, non-null fields and provides
 * static inflate and bind factories for it. The overloads without a component fetch
 * DataBindingUtil's default one and delegate. Every path ends in inflateInternal or the base bind
 * with R.layout.forgot_password.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Typed views of the forgot_password layout; the generated subclass fills each field once.
 */
public abstract class ForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromForgotPswd;

  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final ImageView imgSubmit;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView txtSubmit;

  /**
   * Views arrive in alphabetical field order.
   */
  protected ForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFromForgotPswd, EditText etEmailId, ImageView imgSubmit, LinearLayout parent,
      TextView txtSubmit) {
    // _localFieldCount tells the base class how many observable fields to track. The views are
    // then stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromForgotPswd = backFromForgotPswd;
    this.etEmailId = etEmailId;
    this.imgSubmit = imgSubmit;
    this.parent = parent;
    this.txtSubmit = txtSubmit;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is left
   * unattached.
   */
  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through to inflateInternal as an untyped Object.
    return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.forgot_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ForgotPasswordBinding>inflateInternal(inflater, R.layout.forgot_password, null, false, component);
  }

  /**
   * Binds a view already inflated from forgot_password, using the default component.
   */
  public static ForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a forgot_password layout for the cast to hold.
    return (ForgotPasswordBinding)bind(component, view, R.layout.forgot_password);
  }
}
