/*
 * Gives typed, final references to the 11 views of R.layout.activity_driver_login_screen,
 * including two EditText fields, plus static factories that create or attach such a binding. A
 * subclass locates the views and passes them to the protected constructor. The inflate overloads
 * without a component, and bind(View), supply DataBindingUtil's default component and forward to
 * their deprecated counterparts, which call into ViewDataBinding with this layout id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public abstract class ActivityDriverLoginScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  /**
   * etEmailId and etPassword are plain EditText references; reading their text or reacting to
   * input is left to the code that holds this binding.
   */
  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView imgLogin;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * A ConstraintLayout named parent, which is separate from the _root view given to the base
   * constructor.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvForDriverOnly;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvSignInTitle;

  @NonNull
  public final TextView txtLogin;

  /**
   * Parameters follow alphabetical field order. A caller must pass views in exactly this order,
   * because two same-typed views swapped would compile and bind the wrong way round.
   */
  protected ActivityDriverLoginScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView appLogo, EditText etEmailId, EditText etPassword,
      ImageView imgLogin, LinearLayout loginLayout, ConstraintLayout parent, TextView tvAppTitle,
      TextView tvForDriverOnly, TextView tvForgotPassword, TextView tvSignInTitle,
      TextView txtLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.etEmailId = etEmailId;
    this.etPassword = etPassword;
    this.imgLogin = imgLogin;
    this.loginLayout = loginLayout;
    this.parent = parent;
    this.tvAppTitle = tvAppTitle;
    this.tvForDriverOnly = tvForDriverOnly;
    this.tvForgotPassword = tvForgotPassword;
    this.tvSignInTitle = tvSignInTitle;
    this.txtLogin = txtLogin;
  }

  @NonNull
  public static ActivityDriverLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDriverLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the login layout through inflateInternal. attachToRoot decides whether the new view
    // is added to root or root only supplies layout parameters.
    return ViewDataBinding.<ActivityDriverLoginScreenBinding>inflateInternal(inflater, R.layout.activity_driver_login_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDriverLoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDriverLoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned view is detached.
    return ViewDataBinding.<ActivityDriverLoginScreenBinding>inflateInternal(inflater, R.layout.activity_driver_login_screen, null, false, component);
  }

  public static ActivityDriverLoginScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDriverLoginScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base bind with this layout id and casts the result to this binding type.
    return (ActivityDriverLoginScreenBinding)bind(component, view, R.layout.activity_driver_login_screen);
  }
}
