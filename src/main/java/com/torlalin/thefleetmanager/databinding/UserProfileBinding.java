/*
 * Gives typed access to the user_profile layout, which shows the profile image, the user's contact
 * details and gender icon, the back button, a divider view and the action texts. Static inflate
 * methods create a new tree, and static bind methods wrap one already inflated. Each passes
 * R.layout.user_profile and a DataBindingComponent, default unless supplied, to ViewDataBinding,
 * which returns the binding for that layout. Every field is final and set once by the constructor,
 * and the root LinearLayout is kept only by the subclass.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

/**
 * Typed views of the user_profile layout; the generated subclass fills each field once.
 */
public abstract class UserProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backFromUserProfile;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView editProfile;

  /**
   * Typed as a plain View, so any widget class can sit at the line4 id without breaking the cast.
   */
  @NonNull
  public final View line4;

  @NonNull
  public final TextView logOut;

  @NonNull
  public final TextView userEmailAddress;

  @NonNull
  public final ImageView userGender;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhoneNumber;

  @NonNull
  public final ImageView userProfileImage;

  /**
   * Views arrive in alphabetical field order.
   */
  protected UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backFromUserProfile, TextView changePassword, TextView editProfile, View line4,
      TextView logOut, TextView userEmailAddress, ImageView userGender, TextView userName,
      TextView userPhoneNumber, ImageView userProfileImage) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backFromUserProfile = backFromUserProfile;
    this.changePassword = changePassword;
    this.editProfile = editProfile;
    this.line4 = line4;
    this.logOut = logOut;
    this.userEmailAddress = userEmailAddress;
    this.userGender = userGender;
    this.userName = userName;
    this.userPhoneNumber = userPhoneNumber;
    this.userProfileImage = userProfileImage;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null when no default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; with false, root only supplies layout params.
    return ViewDataBinding.<UserProfileBinding>inflateInternal(inflater, R.layout.user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned tree is detached and has no parent layout params.
    return ViewDataBinding.<UserProfileBinding>inflateInternal(inflater, R.layout.user_profile, null, false, component);
  }

  public static UserProfileBinding bind(@NonNull View view) {
    // The view must be an inflated user_profile root; this does not inflate anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a user_profile layout for the cast to hold.
    return (UserProfileBinding)bind(component, view, R.layout.user_profile);
  }
}
