/*
 * Binds the custom_tab_text view, whose root is the tab's TextView, so rootView and customTabText
 * are the same object. inflate builds the view and passes it to bind, which null-checks and casts.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlalin.thefleetmanager.R;

public final class CustomTabTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customTabText;

  private CustomTabTextBinding(@NonNull TextView rootView, @NonNull TextView customTabText) {
    this.rootView = rootView;
    this.customTabText = customTabText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only lends layout parameters, then adds the view by hand;
    // attachToParent true thus needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabTextBinding bind(@NonNull View rootView) {
    // Null gives a NullPointerException naming rootView; a non-TextView root fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView customTabText = (TextView) rootView;

    return new CustomTabTextBinding((TextView) rootView, customTabText);
  }
}
