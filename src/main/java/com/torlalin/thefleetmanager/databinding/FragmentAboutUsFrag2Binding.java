/*
 * Binds the about-us layout to typed public fields for its three text views and its scroll view,
 * so callers reach them without findViewById. Every inflate overload and bind ends in
 * ViewDataBinding, which inflates or wraps the layout and returns the concrete binding registered
 * for this layout id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() down.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public abstract class FragmentAboutUsFrag2Binding extends ViewDataBinding {
  @NonNull
  public final TextView companyInfoTitle;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final ScrollView scroll2;

  @NonNull
  public final TextView tvCompanyInfoMsg;

  /**
   * Each view is stored exactly as passed. The int is the number of observable local fields the
   * base class tracks, and it goes straight to super.
   */
  protected FragmentAboutUsFrag2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView companyInfoTitle, TextView privacyPolicy, ScrollView scroll2,
      TextView tvCompanyInfoMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companyInfoTitle = companyInfoTitle;
    this.privacyPolicy = privacyPolicy;
    this.scroll2 = scroll2;
    this.tvCompanyInfoMsg = tvCompanyInfoMsg;
  }

  @NonNull
  public static FragmentAboutUsFrag2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutUsFrag2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root also supplies layout params for the inflated view, even when attachToRoot is
    // false.
    return ViewDataBinding.<FragmentAboutUsFrag2Binding>inflateInternal(inflater, R.layout.fragment_about_us_frag2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutUsFrag2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutUsFrag2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root gets no layout params from a container, and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<FragmentAboutUsFrag2Binding>inflateInternal(inflater, R.layout.fragment_about_us_frag2, null, false, component);
  }

  public static FragmentAboutUsFrag2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutUsFrag2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds when the view was inflated from this layout. ViewDataBinding picks
    // the binding class by the layout id.
    return (FragmentAboutUsFrag2Binding)bind(component, view, R.layout.fragment_about_us_frag2);
  }
}
