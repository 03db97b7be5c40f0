/*
 * Exposes the nine views of the change_password layout: a back image, title texts, an old-password
 * EditText and a verify row made of a LinearLayout, text and image, with the root ConstraintLayout
 * as parent. inflate builds the tree and bind attaches to an existing one; both reach
 * ViewDataBinding helpers keyed by R.layout.change_password. The concrete subclass
 * ChangePasswordBindingImpl fills every field from the view array it maps out of the tree.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones.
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

public abstract class ChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromChangePswd;

  @NonNull
  public final TextView changePswdTitle;

  @NonNull
  public final TextView enterOldPswdTitle;

  @NonNull
  public final EditText etOldPassword;

  @NonNull
  public final ImageView imgVerify;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvJustBeVerifying;

  @NonNull
  public final TextView txtVerify;

  @NonNull
  public final LinearLayout verifyLayout;

  /**
   * Parameters come in alphabetical order of field name, not layout order; the subclass reorders
   * its mapped array to match, so a new view means changing this signature and the subclass call
   * together.
   */
  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFromChangePswd, TextView changePswdTitle, TextView enterOldPswdTitle,
      EditText etOldPassword, ImageView imgVerify, ConstraintLayout parent,
      TextView tvJustBeVerifying, TextView txtVerify, LinearLayout verifyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromChangePswd = backFromChangePswd;
    this.changePswdTitle = changePswdTitle;
    this.enterOldPswdTitle = enterOldPswdTitle;
    this.etOldPassword = etOldPassword;
    this.imgVerify = imgVerify;
    // parent receives the tree's root, the same view getRoot() returns.
    this.parent = parent;
    this.tvJustBeVerifying = tvJustBeVerifying;
    this.txtVerify = txtVerify;
    this.verifyLayout = verifyLayout;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the tree is added under root; with false, root
    // only gives the layout parameters.
    return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, R.layout.change_password, root, attachToRoot, component);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, R.layout.change_password, null, false, component);
  }

  public static ChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class comes from R.layout.change_password rather than from view, so view is
    // expected to be the root of a tree inflated from that layout.
    return (ChangePasswordBinding)bind(component, view, R.layout.change_password);
  }
}
