/*
 * Holds typed references to the views of the driver_profile layout and provides static factories
 * that inflate it or attach to a view already inflated from it. Factories without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and forward to their deprecated twins,
 * which pass R.layout.driver_profile to ViewDataBinding. DriverProfileBindingImpl looks up the
 * views and passes them to the protected constructor, which stores each in a final field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Instances come from inflate or bind; the protected constructor keeps code outside the package
 * and its subclasses from creating one directly.
 */
public abstract class DriverProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromDriverProfile;

  @NonNull
  public final TextView changeAvailability;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView driverAddress;

  @NonNull
  public final ImageView driverAddressIcon;

  @NonNull
  public final ImageView driverAdharIcon;

  @NonNull
  public final TextView driverAdharcardNumber;

  @NonNull
  public final ImageView driverCallIcon;

  @NonNull
  public final TextView driverCarNo;

  @NonNull
  public final TextView driverEmailAddress;

  @NonNull
  public final ImageView driverEmailIcon;

  @NonNull
  public final ImageView driverGender;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverPhoneNumber;

  /**
   * Declared as ImageView, while the edit-profile binding uses CircleImageView for its profile
   * image, so code shared by both screens can rely only on ImageView methods.
   */
  @NonNull
  public final ImageView driverProfileImage;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final LinearLayout innerLayout;

  /**
   * line3 to line6 are typed as plain View, so only View methods such as setVisibility apply
   * without a cast.
   */
  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView profileTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The twenty-five views follow _localFieldCount in field declaration order. Swapping two
   * parameters of the same type would still compile but would bind the wrong view.
   */
  protected DriverProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFromDriverProfile, TextView changeAvailability, TextView changePassword,
      TextView driverAddress, ImageView driverAddressIcon, ImageView driverAdharIcon,
      TextView driverAdharcardNumber, ImageView driverCallIcon, TextView driverCarNo,
      TextView driverEmailAddress, ImageView driverEmailIcon, ImageView driverGender,
      TextView driverName, TextView driverPhoneNumber, ImageView driverProfileImage,
      TextView editProfile, LinearLayout innerLayout, View line3, View line4, View line5, View line6,
      TextView logOut, LinearLayout parent, TextView profileTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromDriverProfile = backFromDriverProfile;
    this.changeAvailability = changeAvailability;
    this.changePassword = changePassword;
    this.driverAddress = driverAddress;
    this.driverAddressIcon = driverAddressIcon;
    this.driverAdharIcon = driverAdharIcon;
    this.driverAdharcardNumber = driverAdharcardNumber;
    this.driverCallIcon = driverCallIcon;
    this.driverCarNo = driverCarNo;
    this.driverEmailAddress = driverEmailAddress;
    this.driverEmailIcon = driverEmailIcon;
    this.driverGender = driverGender;
    this.driverName = driverName;
    this.driverPhoneNumber = driverPhoneNumber;
    this.driverProfileImage = driverProfileImage;
    this.editProfile = editProfile;
    this.innerLayout = innerLayout;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.logOut = logOut;
    this.parent = parent;
    this.profileTitle = profileTitle;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the hierarchy is added to root; with false, root only supplies layout
   * parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.driver_profile through data binding and returns this
    // binding type, not a bare View.
    return ViewDataBinding.<DriverProfileBinding>inflateInternal(inflater, R.layout.driver_profile, root, attachToRoot, component);
  }

  @NonNull
  public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot leave the hierarchy detached and without parent layout
    // parameters until the caller places getRoot() in a container.
    return ViewDataBinding.<DriverProfileBinding>inflateInternal(inflater, R.layout.driver_profile, null, false, component);
  }

  /**
   * Use this for a view already inflated from driver_profile; the default component is fetched and
   * forwarded.
   */
  public static DriverProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, and the cast narrows the returned ViewDataBinding to this
    // type.
    return (DriverProfileBinding)bind(component, view, R.layout.driver_profile);
  }
}
