/*
 * Wraps one row of the upcoming_cancelled_list_single_layout layout, giving typed access to the
 * addresses, dates and label texts inside its card. Static inflate methods build a new row, under
 * a parent or detached, and static bind methods wrap a row that is already inflated. Each resolves
 * a DataBindingComponent, default unless passed, and lets ViewDataBinding return the binding for
 * R.layout.upcoming_cancelled_list_single_layout. The fields are final and set once by the
 * constructor, so a binding always refers to the same row.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Holds the views of one upcoming or cancelled ride row. parentCard is the root CardView.
 */
public abstract class UpcomingCancelledListSingleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookedDate;

  @NonNull
  public final TextView destAddress;

  @NonNull
  public final TextView destDateTime;

  @NonNull
  public final TextView onTitle;

  /**
   * Filled from slot 0 by the subclass, so it is the same object as getRoot().
   */
  @NonNull
  public final CardView parentCard;

  @NonNull
  public final TextView srcAddress;

  /**
   * Takes the views in alphabetical field order after the component, the root and the count of
   * observed fields, which the subclass sets to 0.
   */
  protected UpcomingCancelledListSingleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bookedDate, TextView destAddress, TextView destDateTime,
      TextView onTitle, CardView parentCard, TextView srcAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookedDate = bookedDate;
    this.destAddress = destAddress;
    this.destDateTime = destDateTime;
    this.onTitle = onTitle;
    this.parentCard = parentCard;
    this.srcAddress = srcAddress;
  }

  @NonNull
  public static UpcomingCancelledListSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null if no default component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpcomingCancelledListSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // params, which a row in a list needs for its sizing.
    return ViewDataBinding.<UpcomingCancelledListSingleLayoutBinding>inflateInternal(inflater, R.layout.upcoming_cancelled_list_single_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UpcomingCancelledListSingleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpcomingCancelledListSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the row is returned detached, without parent layout params.
    return ViewDataBinding.<UpcomingCancelledListSingleLayoutBinding>inflateInternal(inflater, R.layout.upcoming_cancelled_list_single_layout, null, false, component);
  }

  public static UpcomingCancelledListSingleLayoutBinding bind(@NonNull View view) {
    // The view must be the root of an inflated row of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpcomingCancelledListSingleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from upcoming_cancelled_list_single_layout.
    return (UpcomingCancelledListSingleLayoutBinding)bind(component, view, R.layout.upcoming_cancelled_list_single_layout);
  }
}
