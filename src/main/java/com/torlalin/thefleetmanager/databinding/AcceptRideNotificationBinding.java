/*
 * View binding for the accept_ride_notification layout that holds the root LinearLayout and five
 * child views found by id. inflate builds the layout without attaching it, optionally adds it to
 * the parent, then hands the root to bind. bind looks up each view in a fixed order and builds the
 * instance only if all five are found. On the first missing view, bind throws a
 * NullPointerException naming that view's resource.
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

public final class AcceptRideNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView notifiIcon;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button viewDetails;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AcceptRideNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView notifiIcon, @NonNull TextView timestamp,
      @NonNull TextView title, @NonNull Button viewDetails) {
    this.rootView = rootView;
    this.description = description;
    this.notifiIcon = notifiIcon;
    this.timestamp = timestamp;
    this.title = title;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptRideNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptRideNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned view is the layout's
    // own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.accept_ride_notification, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptRideNotificationBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so after a break it identifies the view that was missing.
    int id;
    // Labelled block: any break skips the constructor and falls through to the error below.
    missingId: {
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

      id = R.id.view_details;
      Button viewDetails = rootView.findViewById(id);
      if (viewDetails == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws a
      // ClassCastException.
      return new AcceptRideNotificationBinding((LinearLayout) rootView, description, notifiIcon,
          timestamp, title, viewDetails);
    }
    // Converts the id into its full resource name in package:type/entry form, so a missing title
    // view is reported by the name of R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
