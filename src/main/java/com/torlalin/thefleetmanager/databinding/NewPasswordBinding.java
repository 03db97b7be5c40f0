/*
 * Gives typed access to the new_password screen: two password entry fields, an update label and
 * image, a back image, and the LinearLayout that holds them. Instances come from the inflate
 * overloads or from bind on an existing root view. Overloads without a component parameter pass
 * the library's default component to the deprecated overloads. Those carry the layout reference
 * and let the data binding library construct the concrete subclass with its views.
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
 * Typed views of the new_password layout; the generated subclass fills each field once.
 */
public abstract class NewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromNewPswd;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etRetypeNewPassword;

  @NonNull
  public final ImageView imgUpdate;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView txtUpdate;

  /**
   * Views arrive in alphabetical field order.
   */
  protected NewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFromNewPswd, EditText etNewPassword, EditText etRetypeNewPassword,
      ImageView imgUpdate, LinearLayout parent, TextView txtUpdate) {
    // Passes the observed-field count to the base class before storing the six final view
    // references.
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromNewPswd = backFromNewPswd;
    this.etNewPassword = etNewPassword;
    this.etRetypeNewPassword = etRetypeNewPassword;
    this.imgUpdate = imgUpdate;
    this.parent = parent;
    this.txtUpdate = txtUpdate;
  }

  @NonNull
  public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. The caller decides attachment: with attachToRoot true
    // the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All parented inflation of new_password goes through this call. The detached overload names
    // the same layout, so a change of layout must be made in both places.
    return ViewDataBinding.<NewPasswordBinding>inflateInternal(inflater, R.layout.new_password, root, attachToRoot, component);
  }

  @NonNull
  public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the detached overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent and no attachment, so the caller must place the returned root.
    return ViewDataBinding.<NewPasswordBinding>inflateInternal(inflater, R.layout.new_password, null, false, component);
  }

  public static NewPasswordBinding bind(@NonNull View view) {
    // Binds a view inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a new_password layout for the cast to hold.
    return (NewPasswordBinding)bind(component, view, R.layout.new_password);
  }
}
