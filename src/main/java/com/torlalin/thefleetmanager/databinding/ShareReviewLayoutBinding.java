/*
 * Gives typed access to the nine views of share_review_layout: a RatingBar, an EditText, a
 * CircleImageView, three TextViews, two ImageViews and a LinearLayout. The static inflate and bind
 * methods give the layout id to the data binding library, which builds the concrete binding and
 * passes each found view to the protected constructor. No variables are declared, so callers read
 * and set these views directly through the fields.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ShareReviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closePopup;

  @NonNull
  public final TextView driverName;

  /**
   * Typed as the library's CircleImageView, so the layout must declare that class or a subclass
   * for this id.
   */
  @NonNull
  public final CircleImageView driverPhoto;

  @NonNull
  public final EditText etTypeHere;

  @NonNull
  public final ImageView imgSubmit;

  @NonNull
  public final RatingBar ratingStar;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView txtSubmit;

  @NonNull
  public final TextView typeReviewHereTitle;

  /**
   * Parameters are taken by position in alphabetical field order. The TextViews and ImageViews
   * repeat types, so swapped arguments would compile and bind the wrong views.
   */
  protected ShareReviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closePopup, TextView driverName, CircleImageView driverPhoto, EditText etTypeHere,
      ImageView imgSubmit, RatingBar ratingStar, LinearLayout submitLayout, TextView txtSubmit,
      TextView typeReviewHereTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closePopup = closePopup;
    this.driverName = driverName;
    this.driverPhoto = driverPhoto;
    this.etTypeHere = etTypeHere;
    this.imgSubmit = imgSubmit;
    this.ratingStar = ratingStar;
    this.submitLayout = submitLayout;
    this.txtSubmit = txtSubmit;
    this.typeReviewHereTitle = typeReviewHereTitle;
  }

  @NonNull
  public static ShareReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root. With false, a non-null root only supplies
    // LayoutParams for the top view.
    return ViewDataBinding.<ShareReviewLayoutBinding>inflateInternal(inflater, R.layout.share_review_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ShareReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the top view's layout_ attributes stay unapplied until a container adds
    // it.
    return ViewDataBinding.<ShareReviewLayoutBinding>inflateInternal(inflater, R.layout.share_review_layout, null, false, component);
  }

  public static ShareReviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareReviewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view tree already inflated from share_review_layout, chosen by
    // that layout id.
    return (ShareReviewLayoutBinding)bind(component, view, R.layout.share_review_layout);
  }
}
