/*
 * Declares the six views of activity_social_media_profile_setup as final public fields and offers
 * static factories that create the matching binding. Each inflate overload either adds
 * DataBindingUtil.getDefaultComponent() and forwards, or calls ViewDataBinding.inflateInternal
 * with the layout id. bind hands a view that is already inflated to ViewDataBinding.bind. A
 * subclass supplies the views through the protected constructor, whose view parameters run in
 * alphabetical field order.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract binding for R.layout.activity_social_media_profile_setup, the last step of a Google
 * or Facebook sign-up. Each public field holds one view of that layout.
 */
public abstract class ActivitySocialMediaProfileSetupBinding extends ViewDataBinding {
  /**
   * parent is an inner LinearLayout of the layout, not its root view. The subclass keeps the root
   * ScrollView privately.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CircleImageView socialProfileImage;

  @NonNull
  public final TextView tvEmailId;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView txtProceed;

  protected ActivitySocialMediaProfileSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout parent, CircleImageView socialProfileImage, TextView tvEmailId,
      TextView tvPhoneNumber, TextView tvUserName, TextView txtProceed) {
    // The base class receives the observed-field count, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.socialProfileImage = socialProfileImage;
    this.tvEmailId = tvEmailId;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvUserName = tvUserName;
    this.txtProceed = txtProceed;
  }

  @NonNull
  public static ActivitySocialMediaProfileSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component and forwards to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySocialMediaProfileSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root. With a null root nothing is
    // attached.
    return ViewDataBinding.<ActivitySocialMediaProfileSetupBinding>inflateInternal(inflater, R.layout.activity_social_media_profile_setup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySocialMediaProfileSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySocialMediaProfileSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivitySocialMediaProfileSetupBinding>inflateInternal(inflater, R.layout.activity_social_media_profile_setup, null, false, component);
  }

  public static ActivitySocialMediaProfileSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySocialMediaProfileSetupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout. A binding for any other layout
    // would fail it.
    return (ActivitySocialMediaProfileSetupBinding)bind(component, view, R.layout.activity_social_media_profile_setup);
  }
}
