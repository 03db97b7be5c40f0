/*
 * Finds and holds the four views of bottom_sheet_dialog_driver_ride_started: two buttons, a
 * user-name text and a round profile image from the circleimageview library. inflate creates the
 * tree under an optional parent and calls bind. bind checks each required id in order and returns
 * a binding only when all four are present. Otherwise it throws a NullPointerException naming the
 * first missing id. The root is kept as a ConstraintLayout and exposed through getRoot.
 */
package com.torlalin.thefleetmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlalin.thefleetmanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BottomSheetDialogDriverRideStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bottomSheetDialogBtnReachedDestination;

  @NonNull
  public final Button bottomSheetDialogBtnTrackRide;

  @NonNull
  public final TextView bottomSheetDialogUserName;

  @NonNull
  public final CircleImageView bottomSheetDialogUserProfile;

  /**
   * Reached only from bind, once all four views are known to be non-null.
   */
  private BottomSheetDialogDriverRideStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomSheetDialogBtnReachedDestination,
      @NonNull Button bottomSheetDialogBtnTrackRide, @NonNull TextView bottomSheetDialogUserName,
      @NonNull CircleImageView bottomSheetDialogUserProfile) {
    this.rootView = rootView;
    this.bottomSheetDialogBtnReachedDestination = bottomSheetDialogBtnReachedDestination;
    this.bottomSheetDialogBtnTrackRide = bottomSheetDialogBtnTrackRide;
    this.bottomSheetDialogUserName = bottomSheetDialogUserName;
    this.bottomSheetDialogUserProfile = bottomSheetDialogUserProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from the view passed to it.
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogDriverRideStartedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogDriverRideStartedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. false keeps the inflater from adding the view,
    // and the next step decides that.
    View root = inflater.inflate(R.layout.bottom_sheet_dialog_driver_ride_started, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding wraps the root, whether attached or not.
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogDriverRideStartedBinding bind(@NonNull View rootView) {
    // id holds the first required view that is not found, for the error message
    int id;
    // A break from this labeled block skips the return and leads to the throw, with id set to the
    // view that was not found.
    missingId: {
      // Checked first, so it is the one reported when it is missing along with others.
      id = R.id.bottom_sheet_dialog_btn_reached_destination;
      Button bottomSheetDialogBtnReachedDestination = rootView.findViewById(id);
      if (bottomSheetDialogBtnReachedDestination == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_dialog_btn_track_ride;
      Button bottomSheetDialogBtnTrackRide = rootView.findViewById(id);
      if (bottomSheetDialogBtnTrackRide == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_dialog_user_name;
      TextView bottomSheetDialogUserName = rootView.findViewById(id);
      if (bottomSheetDialogUserName == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_dialog_user_profile;
      // The lookup is typed by the variable, so a view with this id that is not a CircleImageView
      // throws ClassCastException rather than breaking out.
      CircleImageView bottomSheetDialogUserProfile = rootView.findViewById(id);
      if (bottomSheetDialogUserProfile == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new BottomSheetDialogDriverRideStartedBinding((ConstraintLayout) rootView,
          bottomSheetDialogBtnReachedDestination, bottomSheetDialogBtnTrackRide,
          bottomSheetDialogUserName, bottomSheetDialogUserProfile);
    }
    // getResourceName turns the int id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
