/*
 * Gives typed access to the user_reviews layout: the driver's photo, name and rating, the
 * passenger's own review with its stars and date, and a RecyclerView for the review list. Static
 * inflate methods create a new tree, and static bind methods wrap one already inflated. Each sends
 * R.layout.user_reviews with a DataBindingComponent, default unless supplied, to ViewDataBinding,
 * which returns the binding for that layout. Fields are final and filled once by the constructor.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of the user_reviews sheet: the driver, the passenger's own review and the list
 * of reviews.
 */
public abstract class UserReviewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView bsDriverName;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library, so that dependency must
   * be present for this class to load.
   */
  @NonNull
  public final CircleImageView bsDriverPhoto;

  @NonNull
  public final TextView bsDriverRating;

  /**
   * A RatingBar, so code that reads it gets a float through getRating.
   */
  @NonNull
  public final RatingBar bsRatingStar;

  @NonNull
  public final TextView bsRiviewDate;

  /**
   * Only the RecyclerView itself; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView bsUserReviewList;

  @NonNull
  public final TextView bsUserRiview;

  @NonNull
  public final TextView bsYourReviewTitle;

  /**
   * Filled from slot 0 by the subclass, so it is the same object as getRoot().
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * Takes the views in alphabetical field order after the component, the root and the
   * observed-field count, which the subclass sets to 0.
   */
  protected UserReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bsDriverName, CircleImageView bsDriverPhoto, TextView bsDriverRating,
      RatingBar bsRatingStar, TextView bsRiviewDate, RecyclerView bsUserReviewList,
      TextView bsUserRiview, TextView bsYourReviewTitle, LinearLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bsDriverName = bsDriverName;
    this.bsDriverPhoto = bsDriverPhoto;
    this.bsDriverRating = bsDriverRating;
    this.bsRatingStar = bsRatingStar;
    this.bsRiviewDate = bsRiviewDate;
    this.bsUserReviewList = bsUserReviewList;
    this.bsUserRiview = bsUserRiview;
    this.bsYourReviewTitle = bsYourReviewTitle;
    this.parent = parent;
  }

  @NonNull
  public static UserReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null when no default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new tree to root; with false, root only supplies layout params.
    return ViewDataBinding.<UserReviewsBinding>inflateInternal(inflater, R.layout.user_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static UserReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned tree is detached and has no parent layout params.
    return ViewDataBinding.<UserReviewsBinding>inflateInternal(inflater, R.layout.user_reviews, null, false, component);
  }

  public static UserReviewsBinding bind(@NonNull View view) {
    // The view must already be an inflated user_reviews root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from R.layout.user_reviews.
    return (UserReviewsBinding)bind(component, view, R.layout.user_reviews);
  }
}
