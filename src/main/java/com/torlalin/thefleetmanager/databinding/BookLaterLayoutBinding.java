/*
 * Gives typed handles on the views of book_later_layout: date and clock icons, hour, minute and
 * second lists, the am/pm and date texts, the request-a-taxi row and the close icon. The static
 * inflate and bind methods give the layout id to ViewDataBinding, which creates the concrete
 * subclass and feeds the found views into the protected constructor. Every view field is final and
 * assigned once. The root layout itself is reached through ViewDataBinding's getRoot, not through
 * a field here.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalin.thefleetmanager.R;

public abstract class BookLaterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView amPmTitle;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final RecyclerView hourScrollviewParent;

  @NonNull
  public final ImageView imgRequestATaxi;

  @NonNull
  public final RecyclerView minuteScrollviewParent;

  @NonNull
  public final LinearLayout requestATaxiLayout;

  @NonNull
  public final RecyclerView secondScrollviewParent;

  @NonNull
  public final TextView setDateTimeTitle;

  @NonNull
  public final TextView txtRequestATaxi;

  /**
   * Parameter order is fixed and must match the subclass call. The base class takes the component,
   * root and local field count before the views are stored.
   */
  protected BookLaterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amPmTitle, ImageView clockIcon, ImageView closePopup, TextView date,
      ImageView dateIcon, RecyclerView hourScrollviewParent, ImageView imgRequestATaxi,
      RecyclerView minuteScrollviewParent, LinearLayout requestATaxiLayout,
      RecyclerView secondScrollviewParent, TextView setDateTimeTitle, TextView txtRequestATaxi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amPmTitle = amPmTitle;
    this.clockIcon = clockIcon;
    this.closePopup = closePopup;
    this.date = date;
    this.dateIcon = dateIcon;
    this.hourScrollviewParent = hourScrollviewParent;
    this.imgRequestATaxi = imgRequestATaxi;
    this.minuteScrollviewParent = minuteScrollviewParent;
    this.requestATaxiLayout = requestATaxiLayout;
    this.secondScrollviewParent = secondScrollviewParent;
    this.setDateTimeTitle = setDateTimeTitle;
    this.txtRequestATaxi = txtRequestATaxi;
  }

  @NonNull
  public static BookLaterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true, the new tree is added
    // to root, which then must be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookLaterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.book_later_layout and returns the binding the library
    // makes for it.
    return ViewDataBinding.<BookLaterLayoutBinding>inflateInternal(inflater, R.layout.book_later_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BookLaterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookLaterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the tree gets no parent layout params. The caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<BookLaterLayoutBinding>inflateInternal(inflater, R.layout.book_later_layout, null, false, component);
  }

  public static BookLaterLayoutBinding bind(@NonNull View view) {
    // Expects the root view of an inflated book_later_layout and applies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookLaterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by R.layout.book_later_layout, and the cast relies on it returning
    // that layout's binding.
    return (BookLaterLayoutBinding)bind(component, view, R.layout.book_later_layout);
  }
}
