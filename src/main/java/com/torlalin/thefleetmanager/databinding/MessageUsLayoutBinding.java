/*
 * Binds a message form layout to seven typed public fields: a close image and a submit image, an
 * EditText for input, two title texts, a submit row, and its label. The constructor stores each
 * view once in a final field, and subclasses supply the views. Inflation and binding delegate to
 * ViewDataBinding using R.layout.message_us_layout, with DataBindingUtil.getDefaultComponent()
 * filled in when no component is passed. Any reading of input or click handling is left to the
 * code that holds the binding.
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

public abstract class MessageUsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closePopup;

  /**
   * The user's text is read from this EditText, and the binding itself does not track or store it.
   */
  @NonNull
  public final EditText etTypeHere;

  @NonNull
  public final ImageView imgSubmit;

  @NonNull
  public final TextView issueTitle;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView typeHereTitle;

  /**
   * The views arrive in alphabetical order of field names, and each is assigned to the field of
   * the same name. A subclass passing them out of order would put views into the wrong fields or
   * fail its casts.
   */
  protected MessageUsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closePopup, EditText etTypeHere, ImageView imgSubmit, TextView issueTitle,
      LinearLayout submitLayout, TextView txtSubmit, TextView typeHereTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePopup = closePopup;
    this.etTypeHere = etTypeHere;
    this.imgSubmit = imgSubmit;
    this.issueTitle = issueTitle;
    this.submitLayout = submitLayout;
    this.txtSubmit = txtSubmit;
    this.typeHereTitle = typeHereTitle;
  }

  @NonNull
  public static MessageUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot set to false lets root supply layout params while the caller
    // decides when to attach the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding class registered for its id, with fields set
    // from the inflated views.
    return ViewDataBinding.<MessageUsLayoutBinding>inflateInternal(inflater, R.layout.message_us_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MessageUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a detached view tree with no parent layout params.
    return ViewDataBinding.<MessageUsLayoutBinding>inflateInternal(inflater, R.layout.message_us_layout, null, false, component);
  }

  public static MessageUsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageUsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, or the returned binding is of another class and the
    // cast throws.
    return (MessageUsLayoutBinding)bind(component, view, R.layout.message_us_layout);
  }
}
