/*
 * Finds and holds the views of book_now_notification: an accept and a reject button, the
 * notification icon, the title, description and timestamp texts, and an inner layout. inflate
 * builds the view tree and passes it to bind. bind looks up each required id in turn and either
 * returns a binding holding all of them or throws for the first one not found. The fields are
 * final, so a binding always refers to the tree it was made from.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlalin.thefleetmanager.R;

public final class BookNowNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptRide;

  @NonNull
  public final LinearLayout bookLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView notifiIcon;

  @NonNull
  public final Button rejectRide;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every view has been found non-null.
   */
  private BookNowNotificationBinding(@NonNull LinearLayout rootView, @NonNull Button acceptRide,
      @NonNull LinearLayout bookLayout, @NonNull TextView description,
      @NonNull ImageView notifiIcon, @NonNull Button rejectRide, @NonNull TextView timestamp,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptRide = acceptRide;
    this.bookLayout = bookLayout;
    this.description = description;
    this.notifiIcon = notifiIcon;
    this.rejectRide = rejectRide;
    this.timestamp = timestamp;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static BookNowNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookNowNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false stops the inflater from adding the
    // view. Adding is handled by the next step instead.
    View root = inflater.inflate(R.layout.book_now_notification, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView is called on null.
      parent.addView(root);
    }
    // The same lookup runs whether or not the view was attached.
    return bind(root);
  }

  @NonNull
  public static BookNowNotificationBinding bind(@NonNull View rootView) {
    // id holds the first required view that is not found, for the error message
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view, so the
    // code after the block runs only on failure.
    missingId: {
      // Lookups go in a fixed order, so if both accept_ride and title are absent, the error names
      // accept_ride.
      id = R.id.accept_ride;
      Button acceptRide = rootView.findViewById(id);
      if (acceptRide == null) {
        break missingId;
      }

      id = R.id.book_layout;
      LinearLayout bookLayout = rootView.findViewById(id);
      if (bookLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.notifi_icon;
      ImageView notifiIcon = rootView.findViewById(id);
      if (notifiIcon == null) {
        break missingId;
      }

      id = R.id.reject_ride;
      Button rejectRide = rootView.findViewById(id);
      if (rejectRide == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = rootView.findViewById(id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new BookNowNotificationBinding((LinearLayout) rootView, acceptRide, bookLayout,
          description, notifiIcon, rejectRide, timestamp, title);
    }
    // Turns the id into its resource name, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
