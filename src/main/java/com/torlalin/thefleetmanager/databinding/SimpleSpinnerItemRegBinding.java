package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlalin.thefleetmanager.R;

import java.util.Objects;

/**
 * A view binding class for the layout {@code simple_spinner_item_reg.xml}. Using {@link #inflate}
 * the corresponding view (after inflation) can be retrieved by using {@link #getRoot}
 */
public final class SimpleSpinnerItemRegBinding implements ViewBinding {
  /** The root view. This view will be the view that is inflated. */
  private final TextView rootView;

  /** The same view as {@code rootView}. */
  @Nullable
  public final TextView spinnerText;

  private SimpleSpinnerItemRegBinding(@NonNull TextView rootView, @Nullable TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerItemRegBinding inflate (@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItemRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so root is always the inflated view and never the parent.
    View root = inflater.inflate(R.layout.simple_spinner_item_reg, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItemRegBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The layout's root and the spinner text are one TextView, so the same reference fills both
    // fields. A root of another type throws ClassCastException.
    TextView spinnerText = (TextView) rootView;
    return new SimpleSpinnerItemRegBinding(spinnerText, spinnerText);
  }
}
