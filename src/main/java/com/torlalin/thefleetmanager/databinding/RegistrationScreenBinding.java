/*
 * Gives typed access to the views of the registration_screen layout. These are five EditTexts, a
 * Spinner, a Switch, several ImageViews and TextViews, and the Linear, Constraint and Scroll
 * layouts around them. Static factories either inflate the layout through
 * ViewDataBinding.inflateInternal or attach to an already inflated copy through bind, both keyed
 * by R.layout.registration_screen. Only a subclass can build an instance, by handing every view to
 * the protected constructor. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() and then delegate.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

public abstract class RegistrationScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView backFromRegistration;

  @NonNull
  public final TextView confirmDetailsTitle;

  /**
   * The only Spinner in this binding. Its entries and selection are not set here and must be
   * populated by the code that owns the binding.
   */
  @NonNull
  public final Spinner countryCodes;

  /**
   * Like the other four EditTexts, the text is read directly from the widget, because no variables
   * or two-way bindings exist.
   */
  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final LinearLayout etMobileNumberLayout;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final LinearLayout genderLabelLayout;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final ImageView imgRegister;

  @NonNull
  public final ConstraintLayout mainParent;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final LinearLayout parent2;

  @NonNull
  public final ConstraintLayout parent3;

  @NonNull
  public final TextView profileSetupTitle;

  @NonNull
  public final LinearLayout registerLayout;

  /**
   * The root of the tree. The subclass takes it from slot 0 of the mapped array, so svMain and
   * getRoot() refer to the same view.
   */
  @NonNull
  public final ScrollView svMain;

  /**
   * The raw platform Switch type is exposed here. Callers cast nothing and read the checked state
   * straight from it.
   */
  @NonNull
  public final Switch switchGender;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvChangeProfileInfo;

  @NonNull
  public final TextView tvGenderLbl;

  @NonNull
  public final TextView tvHaveAcc;

  @NonNull
  public final TextView tvScreen;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignUpTitle;

  @NonNull
  public final TextView txtRegister;

  /**
   * Parameters run in alphabetical order of field name, not in layout order. The subclass lines up
   * each one with its mapped slot, so reordering parameters here means reordering the subclass's
   * casts.
   */
  protected RegistrationScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogo, ImageView backFromRegistration, TextView confirmDetailsTitle,
      Spinner countryCodes, EditText etConfirmPassword, EditText etEmail, EditText etMobileNumber,
      LinearLayout etMobileNumberLayout, EditText etPassword, EditText etUsername,
      ImageView femaleIcon, LinearLayout genderLabelLayout, LinearLayout genderLayout,
      ImageView imgRegister, ConstraintLayout mainParent, ImageView maleIcon,
      LinearLayout parent2, ConstraintLayout parent3, TextView profileSetupTitle,
      LinearLayout registerLayout, ScrollView svMain, Switch switchGender, TextView tvAppTitle,
      TextView tvChangeProfileInfo, TextView tvGenderLbl, TextView tvHaveAcc, TextView tvScreen,
      TextView tvSignIn, TextView tvSignUpTitle, TextView txtRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.backFromRegistration = backFromRegistration;
    this.confirmDetailsTitle = confirmDetailsTitle;
    this.countryCodes = countryCodes;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etMobileNumber = etMobileNumber;
    this.etMobileNumberLayout = etMobileNumberLayout;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.femaleIcon = femaleIcon;
    this.genderLabelLayout = genderLabelLayout;
    this.genderLayout = genderLayout;
    this.imgRegister = imgRegister;
    this.mainParent = mainParent;
    this.maleIcon = maleIcon;
    this.parent2 = parent2;
    this.parent3 = parent3;
    this.profileSetupTitle = profileSetupTitle;
    this.registerLayout = registerLayout;
    this.svMain = svMain;
    this.switchGender = switchGender;
    this.tvAppTitle = tvAppTitle;
    this.tvChangeProfileInfo = tvChangeProfileInfo;
    this.tvGenderLbl = tvGenderLbl;
    this.tvHaveAcc = tvHaveAcc;
    this.tvScreen = tvScreen;
    this.tvSignIn = tvSignIn;
    this.tvSignUpTitle = tvSignUpTitle;
    this.txtRegister = txtRegister;
  }

  /**
   * attachToRoot follows LayoutInflater's contract. True adds the screen to root. False uses root
   * only for layout parameters.
   */
  @NonNull
  public static RegistrationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegistrationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegistrationScreenBinding>inflateInternal(inflater, R.layout.registration_screen, root, attachToRoot, component);
  }

  /**
   * Inflates a detached copy of the screen, for example one passed to an Activity's setContentView
   * via getRoot().
   */
  @NonNull
  public static RegistrationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegistrationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegistrationScreenBinding>inflateInternal(inflater, R.layout.registration_screen, null, false, component);
  }

  /**
   * For a view already inflated from registration_screen. The deprecated overload performs the
   * lookup by that layout id.
   */
  public static RegistrationScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegistrationScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (RegistrationScreenBinding)bind(component, view, R.layout.registration_screen);
  }
}
