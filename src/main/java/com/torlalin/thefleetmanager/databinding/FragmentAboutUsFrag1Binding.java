/*
 * Wraps the fragment_about_us_frag1 layout, exposing its root ScrollView and one text view as
 * final, non-null fields. The static inflate overloads fill in DataBindingUtil's default component
 * and end in inflateInternal with this layout id. bind does the same for an existing view.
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

/**
 * Typed views of the fragment_about_us_frag1 layout; the generated subclass fills each field once.
 */
public abstract class FragmentAboutUsFrag1Binding extends ViewDataBinding {
  @NonNull
  public final ScrollView scroll1;

  @NonNull
  public final TextView termsCondition;

  /**
   * Views arrive in alphabetical field order.
   */
  protected FragmentAboutUsFrag1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollView scroll1, TextView termsCondition) {
    // _localFieldCount is the number of observable fields the base class must track. Both views
    // are stored once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.scroll1 = scroll1;
    this.termsCondition = termsCondition;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentAboutUsFrag1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutUsFrag1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded as an untyped Object.
    return ViewDataBinding.<FragmentAboutUsFrag1Binding>inflateInternal(inflater, R.layout.fragment_about_us_frag1, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentAboutUsFrag1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAboutUsFrag1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutUsFrag1Binding>inflateInternal(inflater, R.layout.fragment_about_us_frag1, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static FragmentAboutUsFrag1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutUsFrag1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_about_us_frag1 layout for the cast to hold.
    return (FragmentAboutUsFrag1Binding)bind(component, view, R.layout.fragment_about_us_frag1);
  }
}
