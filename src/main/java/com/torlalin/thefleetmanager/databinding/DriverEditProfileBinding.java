/*
 * Holds typed references to the views of the driver_edit_profile layout and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to its deprecated twin, which hands R.layout.driver_edit_profile to ViewDataBinding.
 * DriverEditProfileBindingImpl looks the views up and passes them to the protected constructor,
 * which stores each one once in a final field.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is protected, so code outside the package and its subclasses gets instances from
 * inflate or bind rather than new.
 */
public abstract class DriverEditProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView adharcardNumber;

  @NonNull
  public final ImageView backFromDriverEditProfile;

  /**
   * Only the Spinner reference is held; no adapter is set here, so the caller must supply one
   * before it shows any choices.
   */
  @NonNull
  public final Spinner countryCodes;

  @NonNull
  public final TextView driverAddress;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverTaxiNumber;

  @NonNull
  public final CircleImageView editDriverProfileImage;

  @NonNull
  public final TextView editProfileTitle;

  /**
   * One of the two EditText fields, with etDriverPhoneNumber, whose getText() returns what the
   * user typed.
   */
  @NonNull
  public final EditText etDriverEmail;

  @NonNull
  public final EditText etDriverPhoneNumber;

  @NonNull
  public final TextView identityproofTitle;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ImageView maleFemaleIcon;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtSave;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and DriverEditProfileBindingImpl passes 0.
   * The views arrive in field declaration order and each is assigned once, so a field cannot be
   * repointed later.
   */
  protected DriverEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressTitle, TextView adharcardNumber, ImageView backFromDriverEditProfile,
      Spinner countryCodes, TextView driverAddress, TextView driverName,
      TextView driverTaxiNumber, CircleImageView editDriverProfileImage,
      TextView editProfileTitle, EditText etDriverEmail, EditText etDriverPhoneNumber,
      TextView identityproofTitle, ImageView imgSave, LinearLayout innerLayout,
      ImageView maleFemaleIcon, LinearLayout parent, LinearLayout saveLayout, Toolbar toolbar,
      TextView txtSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTitle = addressTitle;
    this.adharcardNumber = adharcardNumber;
    this.backFromDriverEditProfile = backFromDriverEditProfile;
    this.countryCodes = countryCodes;
    this.driverAddress = driverAddress;
    this.driverName = driverName;
    this.driverTaxiNumber = driverTaxiNumber;
    this.editDriverProfileImage = editDriverProfileImage;
    this.editProfileTitle = editProfileTitle;
    this.etDriverEmail = etDriverEmail;
    this.etDriverPhoneNumber = etDriverPhoneNumber;
    this.identityproofTitle = identityproofTitle;
    this.imgSave = imgSave;
    this.innerLayout = innerLayout;
    this.maleFemaleIcon = maleFemaleIcon;
    this.parent = parent;
    this.saveLayout = saveLayout;
    this.toolbar = toolbar;
    this.txtSave = txtSave;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with false, root only supplies
   * layout parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static DriverEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through data binding, so the result is this binding type
    // rather than a bare View.
    return ViewDataBinding.<DriverEditProfileBinding>inflateInternal(inflater, R.layout.driver_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static DriverEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DriverEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the hierarchy comes back detached and without
    // parent layout parameters until the caller adds getRoot() to a container.
    return ViewDataBinding.<DriverEditProfileBinding>inflateInternal(inflater, R.layout.driver_edit_profile, null, false, component);
  }

  public static DriverEditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DriverEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create, and the cast narrows its
    // ViewDataBinding result to this type.
    return (DriverEditProfileBinding)bind(component, view, R.layout.driver_edit_profile);
  }
}
