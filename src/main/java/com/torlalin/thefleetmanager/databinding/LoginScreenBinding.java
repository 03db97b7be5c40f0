/*
 * Binds the login screen layout to seventeen typed public fields. These are image views, text
 * views, two EditTexts, two LinearLayouts, an inner ConstraintLayout, and a Facebook SDK
 * LoginButton. The fields are final and set once in the constructor, which only a subclass can
 * call. The inflate overloads and bind both delegate to ViewDataBinding with
 * R.layout.login_screen, and overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Reading text or handling clicks is left to the code that
 * holds the binding.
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

import com.facebook.login.widget.LoginButton;
import com.torlalin.thefleetmanager.R;

public abstract class LoginScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView driverLogin;

  @NonNull
  public final EditText etEmailId;

  @NonNull
  public final EditText etPassword;

  /**
   * Typed as the Facebook SDK LoginButton rather than a plain View, so callers can configure it
   * and register callbacks without casting.
   */
  @NonNull
  public final LoginButton facebookLoginButton;

  /**
   * Typed as an ImageView, so any sign-in click handling must be attached by the caller.
   */
  @NonNull
  public final ImageView googleSignInButton;

  @NonNull
  public final ImageView imgLogin;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * This field is an inner ConstraintLayout at slot 1, not the root. The root ScrollView is kept
   * only by the subclass.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvDontHaveAcc;

  @NonNull
  public final LinearLayout tvDontHaveAccLayout;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvSignInTitle;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView txtLogin;

  /**
   * The seventeen views arrive in alphabetical order of their field names. The subclass must cast
   * each array slot in exactly this order, or a view would land in the wrong field or fail its
   * cast.
   */
  protected LoginScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogo, TextView driverLogin, EditText etEmailId, EditText etPassword,
      LoginButton facebookLoginButton, ImageView googleSignInButton, ImageView imgLogin,
      LinearLayout loginLayout, ConstraintLayout parent, TextView tvAppTitle, TextView tvDontHaveAcc,
      LinearLayout tvDontHaveAccLayout, TextView tvForgotPassword, TextView tvOr,
      TextView tvSignInTitle, TextView tvSignUp, TextView txtLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.driverLogin = driverLogin;
    this.etEmailId = etEmailId;
    this.etPassword = etPassword;
    this.facebookLoginButton = facebookLoginButton;
    this.googleSignInButton = googleSignInButton;
    this.imgLogin = imgLogin;
    this.loginLayout = loginLayout;
    this.parent = parent;
    this.tvAppTitle = tvAppTitle;
    this.tvDontHaveAcc = tvDontHaveAcc;
    this.tvDontHaveAccLayout = tvDontHaveAccLayout;
    this.tvForgotPassword = tvForgotPassword;
    this.tvOr = tvOr;
    this.tvSignInTitle = tvSignInTitle;
    this.tvSignUp = tvSignUp;
    this.txtLogin = txtLogin;
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When root is non-null, the inflated ScrollView takes
    // its layout params from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the subclass that maps its views into the
    // fields above.
    return ViewDataBinding.<LoginScreenBinding>inflateInternal(inflater, R.layout.login_screen, root, attachToRoot, component);
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the views without a parent, so attaching and layout params are the caller's job.
    return ViewDataBinding.<LoginScreenBinding>inflateInternal(inflater, R.layout.login_screen, null, false, component);
  }

  public static LoginScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails the cast unless the view was inflated from this layout.
    return (LoginScreenBinding)bind(component, view, R.layout.login_screen);
  }
}
