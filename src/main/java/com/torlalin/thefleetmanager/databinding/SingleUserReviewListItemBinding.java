/*
 * Exposes the five content views of a single_user_review_list_item row: a RatingBar, three
 * TextViews and a CircleImageView. It also provides static inflate and bind methods for that
 * layout. The inflate overloads all lead into ViewDataBinding.inflateInternal with
 * R.layout.single_user_review_list_item, and the bind overloads wrap a view that was already
 * inflated. SingleUserReviewListItemBindingImpl finds the views and supplies them to the protected
 * constructor.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one single_user_review_list_item row: the reviewer's photo and name, the
 * rating, date and text.
 */
public abstract class SingleUserReviewListItemBinding extends ViewDataBinding {
  /**
   * A RatingBar taken from slot 3.
   */
  @NonNull
  public final RatingBar ratingStar;

  @NonNull
  public final TextView review;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final TextView userName;

  @NonNull
  public final CircleImageView userPhoto;

  /**
   * The parameters run in alphabetical field order, so ratingStar comes first even though its view
   * is slot 3. The root LinearLayout is not among them.
   */
  protected SingleUserReviewListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatingBar ratingStar, TextView review, TextView reviewDate, TextView userName,
      CircleImageView userPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratingStar = ratingStar;
    this.review = review;
    this.reviewDate = reviewDate;
    this.userName = userName;
    this.userPhoto = userPhoto;
  }

  @NonNull
  public static SingleUserReviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root is the parent only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleUserReviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleUserReviewListItemBinding>inflateInternal(inflater, R.layout.single_user_review_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SingleUserReviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleUserReviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleUserReviewListItemBinding>inflateInternal(inflater, R.layout.single_user_review_list_item, null, false, component);
  }

  public static SingleUserReviewListItemBinding bind(@NonNull View view) {
    // Expects the root of a single_user_review_list_item layout, because the cast in the next
    // overload relies on it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleUserReviewListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SingleUserReviewListItemBinding)bind(component, view, R.layout.single_user_review_list_item);
  }
}
