/*
 * Binds the custom_suggestion_layout view, whose root is itself the place-name TextView, so
 * rootView and txtPlaceName refer to one object. inflate builds the view and hands it to bind,
 * which checks for null and casts.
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

public final class CustomSuggestionLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtPlaceName;

  private CustomSuggestionLayoutBinding(@NonNull TextView rootView, @NonNull TextView txtPlaceName) {
    this.rootView = rootView;
    this.txtPlaceName = txtPlaceName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSuggestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout parameters, then adds the
    // view itself when asked; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_suggestion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSuggestionLayoutBinding bind(@NonNull View rootView) {
    // Null raises a NullPointerException naming rootView; a view that is not a TextView fails the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView txtPlaceName = (TextView) rootView;

    return new CustomSuggestionLayoutBinding((TextView) rootView, txtPlaceName);
  }
}
