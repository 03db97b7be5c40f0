/*
 * Gives typed access to the five views of the reached_dest_dialog layout: two ImageViews, two
 * TextViews and a LinearLayout. It also offers factories that inflate the layout or attach to an
 * already inflated copy. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.reached_dest_dialog. The non-deprecated overloads fill in
 * DataBindingUtil.getDefaultComponent() for the component. A subclass supplies the views through
 * the protected constructor.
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

public abstract class ReachedDestDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final ImageView imgYes;

  @NonNull
  public final TextView reachedDestMsg;

  @NonNull
  public final TextView txtYes;

  @NonNull
  public final LinearLayout yesLayout;

  /**
   * Views must be passed in this parameter order, which is alphabetical by field name. Each one
   * lands in a final field and is never reassigned.
   */
  protected ReachedDestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closePopup, ImageView imgYes, TextView reachedDestMsg, TextView txtYes,
      LinearLayout yesLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePopup = closePopup;
    this.imgYes = imgYes;
    this.reachedDestMsg = reachedDestMsg;
    this.txtYes = txtYes;
    this.yesLayout = yesLayout;
  }

  /**
   * If attachToRoot is true the inflated dialog tree joins root. Otherwise root, which may be
   * null, only lends layout parameters.
   */
  @NonNull
  public static ReachedDestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReachedDestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReachedDestDialogBinding>inflateInternal(inflater, R.layout.reached_dest_dialog, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree. Its getRoot() is typically handed to a dialog or added to a parent
   * by the caller.
   */
  @NonNull
  public static ReachedDestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReachedDestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReachedDestDialogBinding>inflateInternal(inflater, R.layout.reached_dest_dialog, null, false, component);
  }

  /**
   * Attaches to an existing view using the default component. The deprecated overload performs the
   * lookup by this layout's id.
   */
  public static ReachedDestDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReachedDestDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReachedDestDialogBinding)bind(component, view, R.layout.reached_dest_dialog);
  }
}
