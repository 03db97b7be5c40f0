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
 * A view binding class for the layout {@code simple_spinner_item2.xml}. Using {@link #inflate}
 * the corresponding view (after inflation) can be retrieved by using {@link #getRoot}
 */
public final class SimpleSpinnerItem2Binding implements ViewBinding {
  /** The root view. This view will be the view that is inflated. */
  private final TextView rootView;

  /** The same view as {@code rootView}. */
  @Nullable
  public final TextView spinnerText;

  private SimpleSpinnerItem2Binding(@NonNull TextView rootView, @Nullable TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpinnerItem2Binding inflate (@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpinnerItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. The view is added below,
    // so the returned binding always wraps the inflated view, not the parent.
    View root = inflater.inflate(R.layout.simple_spinner_item2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpinnerItem2Binding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // The layout's root is itself the text view, so rootView and spinnerText are the same object.
    // A non-TextView root throws ClassCastException.
    TextView spinnerText = (TextView) rootView;
    return new SimpleSpinnerItem2Binding(spinnerText, spinnerText);
  }
}
