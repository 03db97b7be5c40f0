/*
 * Abstract binding for the about_us layout that exposes its twelve views as public final fields,
 * each set once by the protected constructor. The static inflate overloads create the layout
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a view that has already been
 * inflated. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * AboutUsBindingImpl extends this class, supplies the views and clears its dirty state.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torlalin.thefleetmanager.R;

public abstract class AboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutTitle;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final ImageView closeAboutUs;

  @NonNull
  public final TextView torlalinSolutionsTitle;

  @NonNull
  public final ImageView page1Icon;

  @NonNull
  public final ImageView page2Icon;

  @NonNull
  public final TextView rightsReservedTitle;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView solutionsForBetterTitle;

  @NonNull
  public final TextView version;

  @NonNull
  public final ViewPager viewpager;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the views must arrive in exactly this
   * parameter order because each one is stored into the field of the same name.
   */
  protected AboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutTitle, ImageView appIcon, TextView appTitle, ImageView closeAboutUs,
      TextView torlalinSolutionsTitle, ImageView page1Icon, ImageView page2Icon,
      TextView rightsReservedTitle, ImageView share, TextView solutionsForBetterTitle,
      TextView version, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTitle = aboutTitle;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.closeAboutUs = closeAboutUs;
    this.torlalinSolutionsTitle = torlalinSolutionsTitle;
    this.page1Icon = page1Icon;
    this.page2Icon = page2Icon;
    this.rightsReservedTitle = rightsReservedTitle;
    this.share = share;
    this.solutionsForBetterTitle = solutionsForBetterTitle;
    this.version = version;
    this.viewpager = viewpager;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, then defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged, so when it is true the inflated layout is added to root
    // as part of this call.
    return ViewDataBinding.<AboutUsBinding>inflateInternal(inflater, R.layout.about_us, root, attachToRoot, component);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false inflates the layout detached, so no parent layout params are
    // applied to its root.
    return ViewDataBinding.<AboutUsBinding>inflateInternal(inflater, R.layout.about_us, null, false, component);
  }

  public static AboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static ViewDataBinding.bind with the about_us layout id, then casts the
    // result to this type.
    return (AboutUsBinding)bind(component, view, R.layout.about_us);
  }
}
