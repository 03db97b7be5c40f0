/*
 * Exposes the four views of activity_web_browser as typed public fields: a back ImageView, a
 * ProgressBar, a title TextView and a WebView. The four-argument inflate and the two-argument
 * inflate go through ViewDataBinding.inflateInternal with R.layout.activity_web_browser. The
 * three-argument inflate, the one-argument inflate and the one-argument bind only add
 * DataBindingUtil.getDefaultComponent() and forward to those. The two-argument bind hands an
 * existing view to ViewDataBinding.bind. The subclass sets every field once in the protected
 * constructor.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Typed views of the activity_web_browser layout; the generated subclass fills each field once.
 */
public abstract class ActivityWebBrowserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromWebBrowser;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView webBrowserTitle;

  @NonNull
  public final WebView webView;

  /**
   * Views arrive in alphabetical field order.
   */
  protected ActivityWebBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFromWebBrowser, ProgressBar progressBar, TextView webBrowserTitle,
      WebView webView) {
    // The local field count comes from the subclass, which passes 0 because nothing in the layout
    // is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromWebBrowser = backFromWebBrowser;
    this.progressBar = progressBar;
    this.webBrowserTitle = webBrowserTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component and changes nothing else.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot false the view tree is returned detached.
    return ViewDataBinding.<ActivityWebBrowserBinding>inflateInternal(inflater, R.layout.activity_web_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a window or
    // container.
    return ViewDataBinding.<ActivityWebBrowserBinding>inflateInternal(inflater, R.layout.activity_web_browser, null, false, component);
  }

  public static ActivityWebBrowserBinding bind(@NonNull View view) {
    // Use this for a view tree that already exists, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_web_browser layout for the cast to hold.
    return (ActivityWebBrowserBinding)bind(component, view, R.layout.activity_web_browser);
  }
}
