/*
 * Gives typed access to the views of the place_autocomplete_custom_view layout, plus static
 * factories that either inflate that layout or attach to a copy that is already inflated. Every
 * factory ends in one of two ViewDataBinding calls keyed by
 * R.layout.place_autocomplete_custom_view: inflateInternal for fresh inflation, or bind for an
 * existing view. A concrete subclass finds the views and passes them up through the protected
 * constructor. The non-deprecated overloads only add DataBindingUtil.getDefaultComponent() as the
 * binding component before delegating.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public abstract class PlaceAutocompleteCustomViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addAddress;

  @NonNull
  public final LinearLayout autocompleteLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView etSearchAddress;

  @NonNull
  public final ConstraintLayout mylocLayout;

  @NonNull
  public final ImageView mylocationIcon;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvMylocation;

  /**
   * Only subclasses call this, after locating each view in the inflated tree. Every field is final
   * and is set exactly once here, so the references stay fixed for the life of the binding.
   */
  protected PlaceAutocompleteCustomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addAddress, LinearLayout autocompleteLayout,
      AppCompatAutoCompleteTextView etSearchAddress, ConstraintLayout mylocLayout,
      ImageView mylocationIcon, RelativeLayout parent, ImageView searchIcon,
      TextView tvMylocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAddress = addAddress;
    this.autocompleteLayout = autocompleteLayout;
    this.etSearchAddress = etSearchAddress;
    this.mylocLayout = mylocLayout;
    this.mylocationIcon = mylocationIcon;
    this.parent = parent;
    this.searchIcon = searchIcon;
    this.tvMylocation = tvMylocation;
  }

  /**
   * LayoutInflater's contract applies to attachToRoot. When it is true, the new tree is added to
   * root. When it is false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static PlaceAutocompleteCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceAutocompleteCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlaceAutocompleteCustomViewBinding>inflateInternal(inflater, R.layout.place_autocomplete_custom_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment. The caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static PlaceAutocompleteCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaceAutocompleteCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaceAutocompleteCustomViewBinding>inflateInternal(inflater, R.layout.place_autocomplete_custom_view, null, false, component);
  }

  /**
   * Use this when the layout was inflated elsewhere. The lookup is keyed by this layout's id, so
   * view is expected to be that layout's root.
   */
  public static PlaceAutocompleteCustomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceAutocompleteCustomViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PlaceAutocompleteCustomViewBinding)bind(component, view, R.layout.place_autocomplete_custom_view);
  }
}
