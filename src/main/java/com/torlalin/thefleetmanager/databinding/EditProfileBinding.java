/*
 * Holds the thirteen views of the edit_profile layout as final, non-null fields and offers static
 * factories that inflate or bind that layout. Every inflate overload ends in inflateInternal with
 * R.layout.edit_profile, and the shorter ones fill in DataBindingUtil's default component. bind
 * wraps an existing view in the same way. The concrete subclass supplies the views through the
 * protected constructor, so the fields stay fixed for the life of the binding.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract binding for R.layout.edit_profile, the passenger's profile editor. Each public field
 * holds one view of that layout, set once in the constructor.
 */
public abstract class EditProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromEditProfile;

  @NonNull
  public final Spinner countryCodes;

  @NonNull
  public final CircleImageView editProfileImage;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final Switch switchGender;

  @NonNull
  public final TextView tvGenderLbl;

  @NonNull
  public final TextView txtSave;

  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFromEditProfile, Spinner countryCodes, CircleImageView editProfileImage,
      EditText etEmail, EditText etMobileNumber, EditText etUsername, ImageView femaleIcon,
      ImageView imgSave, ImageView maleIcon, LinearLayout parent, Switch switchGender,
      TextView tvGenderLbl, TextView txtSave) {
    // _localFieldCount tells the base class how many observable fields it must track. Each view is
    // then stored as given and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromEditProfile = backFromEditProfile;
    this.countryCodes = countryCodes;
    this.editProfileImage = editProfileImage;
    this.etEmail = etEmail;
    this.etMobileNumber = etMobileNumber;
    this.etUsername = etUsername;
    this.femaleIcon = femaleIcon;
    this.imgSave = imgSave;
    this.maleIcon = maleIcon;
    this.parent = parent;
    this.switchGender = switchGender;
    this.tvGenderLbl = tvGenderLbl;
    this.txtSave = txtSave;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed straight through as an untyped Object.
    return ViewDataBinding.<EditProfileBinding>inflateInternal(inflater, R.layout.edit_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditProfileBinding>inflateInternal(inflater, R.layout.edit_profile, null, false, component);
  }

  /**
   * Binds a view that already holds an inflated edit_profile layout, using the default component.
   */
  public static EditProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so this only works when view is the root of an edit_profile layout.
    return (EditProfileBinding)bind(component, view, R.layout.edit_profile);
  }
}
