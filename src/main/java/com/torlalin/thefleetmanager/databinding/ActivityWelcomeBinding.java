/*
 * Gives typed, direct access to the views of the activity_welcome layout, so callers can reach the
 * drawer, toolbar, navigation view, menu list and the title and icon views without calling
 * findViewById. Instances come only from the static inflate and bind factories. These hand the
 * layout id to ViewDataBinding, which builds the concrete subclass and passes the found views into
 * the protected constructor. Each view field is final and set once there, so a binding never
 * switches to another view later. The overloads that take no component use DataBindingUtil's
 * default component.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.torlalin.thefleetmanager.R;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appWelcomeTitle;

  @NonNull
  public final ImageView bookrideIcon;

  @NonNull
  public final TextView bookrideTitle;

  @NonNull
  public final ImageView drawerHamburger;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView emailUsTitle;

  @NonNull
  public final ListView lstMenuItems;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView orTitle;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RelativeLayout srcDestSelectionLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView viewriddesIcon;

  @NonNull
  public final ConstraintLayout welcomeParent;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * The views arrive already found and cast by the subclass, in exactly this parameter order, so
   * the caller must keep the same order. The binding component, root and local field count go to
   * ViewDataBinding first, then each view is stored in its final field.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIcon, TextView appWelcomeTitle, ImageView bookrideIcon, TextView bookrideTitle,
      ImageView drawerHamburger, DrawerLayout drawerLayout, TextView emailUsTitle,
      ListView lstMenuItems, NavigationView navigationView, TextView orTitle, LinearLayout parent,
      RelativeLayout srcDestSelectionLayout, Toolbar toolbar, ImageView viewriddesIcon,
      ConstraintLayout welcomeParent, TextView welcomeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appWelcomeTitle = appWelcomeTitle;
    this.bookrideIcon = bookrideIcon;
    this.bookrideTitle = bookrideTitle;
    this.drawerHamburger = drawerHamburger;
    this.drawerLayout = drawerLayout;
    this.emailUsTitle = emailUsTitle;
    this.lstMenuItems = lstMenuItems;
    this.navigationView = navigationView;
    this.orTitle = orTitle;
    this.parent = parent;
    this.srcDestSelectionLayout = srcDestSelectionLayout;
    this.toolbar = toolbar;
    this.viewriddesIcon = viewriddesIcon;
    this.welcomeParent = welcomeParent;
    this.welcomeTitle = welcomeTitle;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component set on DataBindingUtil. When attachToRoot is true, the
    // inflated tree is added to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_welcome under the given root and returns the
    // binding the library creates for that tree.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new tree has no parent and gets no layout params from
    // one. The caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated activity_welcome layout. The default
    // component is applied as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind matches the view against R.layout.activity_welcome; the cast relies on it
    // returning a binding for that layout id.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
