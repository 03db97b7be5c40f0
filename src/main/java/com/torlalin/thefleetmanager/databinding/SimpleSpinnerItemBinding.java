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
 * A view binding class for the layout {@code simple_spinner_item.xml}. Using {@link #inflate}
 * the corresponding view (after inflation) can be retrieved by using {@link #getRoot}
 */
public final class SimpleSpinnerItemBinding implements ViewBinding {
  /** The root view. This view will be the view that is inflated. */
  private final TextView rootView;

  /** The same view as {@code rootView}. */
  @Nullable
  public final TextView spinnerText;

  private SimpleSpinnerItemBinding(@NonNull TextView rootView, @Nullable TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate (@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflated view as the root, while parent still decides
    // its layout params.
    View root = inflater.inflate(R.layout.simple_spinner_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItemBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The root view is the only view in this layout, so both fields hold it. Passing any view that
    // is not a TextView fails the cast.
    TextView spinnerText = (TextView) rootView;
    return new SimpleSpinnerItemBinding(spinnerText, spinnerText);
  }
}
