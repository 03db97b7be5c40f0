/*
 * Holds sixteen final view references for one row of the completed_list_single_layout layout: a
 * CardView root, an upper LinearLayout, two plain View lines and twelve text views for addresses,
 * dates, time taken, distance, booking date and total charge. inflate builds a new row from
 * R.layout.completed_list_single_layout, and bind attaches to a row already inflated. Both end in
 * ViewDataBinding helpers, and the concrete CompletedListSingleLayoutBindingImpl fills the fields
 * from the views it maps out of the tree. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public abstract class CompletedListSingleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookedDate;

  @NonNull
  public final TextView destAddress;

  @NonNull
  public final TextView destDateTime;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceInKms;

  @NonNull
  public final TextView journeyEndDate;

  @NonNull
  public final TextView journeyStartDate;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; line1 below is
   * the same.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView onTitle;

  /**
   * The row's root view, the same one getRoot() returns.
   */
  @NonNull
  public final CardView parentCard;

  @NonNull
  public final TextView srcAddress;

  @NonNull
  public final TextView takenTime;

  @NonNull
  public final TextView takenTimeInMins;

  @NonNull
  public final TextView totalCharge;

  @NonNull
  public final LinearLayout upperLayout;

  /**
   * Parameters follow alphabetical field order rather than layout order; the subclass reorders its
   * mapped array to fit, so a new view needs both this signature and that call changed.
   */
  protected CompletedListSingleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bookedDate, TextView destAddress, TextView destDateTime,
      TextView distance, TextView distanceInKms, TextView journeyEndDate,
      TextView journeyStartDate, View line, View line1, TextView onTitle, CardView parentCard,
      TextView srcAddress, TextView takenTime, TextView takenTimeInMins, TextView totalCharge,
      LinearLayout upperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookedDate = bookedDate;
    this.destAddress = destAddress;
    this.destDateTime = destDateTime;
    this.distance = distance;
    this.distanceInKms = distanceInKms;
    this.journeyEndDate = journeyEndDate;
    this.journeyStartDate = journeyStartDate;
    this.line = line;
    this.line1 = line1;
    this.onTitle = onTitle;
    this.parentCard = parentCard;
    this.srcAddress = srcAddress;
    this.takenTime = takenTime;
    this.takenTimeInMins = takenTimeInMins;
    this.totalCharge = totalCharge;
    this.upperLayout = upperLayout;
  }

  @NonNull
  public static CompletedListSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompletedListSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight to the inflater: with a non-null root and false, the row
    // takes root's layout parameters but is not added to it.
    return ViewDataBinding.<CompletedListSingleLayoutBinding>inflateInternal(inflater, R.layout.completed_list_single_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CompletedListSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompletedListSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the row has no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<CompletedListSingleLayoutBinding>inflateInternal(inflater, R.layout.completed_list_single_layout, null, false, component);
  }

  public static CompletedListSingleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompletedListSingleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is looked up by layout id, not from view, so view is expected to be a row
    // root inflated from completed_list_single_layout.
    return (CompletedListSingleLayoutBinding)bind(component, view, R.layout.completed_list_single_layout);
  }
}
