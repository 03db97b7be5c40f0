/*
 * Maps Android layout resources to their data binding classes. A static SparseIntArray turns each
 * R.layout id into a case number from 1 to 57. getDataBinder switches on that number, requires the
 * root view's tag to equal the string expected for that layout, and constructs the matching
 * binding. getLayoutId works in the other direction, from a tag string to the R.layout id, through
 * a HashMap in a nested class, and convertBrIdToString reads a one-entry SparseArray. The id
 * table, the switch's tag strings and the tag map list the same 57 layouts and must be edited
 * together so both directions keep agreeing.
 */
package com.torlalin.thefleetmanager;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlalin.thefleetmanager.databinding.AboutUsBindingImpl;
import com.torlalin.thefleetmanager.databinding.ActivityChangeDestinationBindingImpl;
import com.torlalin.thefleetmanager.databinding.ActivityDriverLoginScreenBindingImpl;
import com.torlalin.thefleetmanager.databinding.ActivityMainBindingImpl;
import com.torlalin.thefleetmanager.databinding.ActivityNoPassengersBindingImpl;
import com.torlalin.thefleetmanager.databinding.ActivitySocialMediaProfileSetupBindingImpl;
import com.torlalin.thefleetmanager.databinding.ActivityWebBrowserBindingImpl;
import com.torlalin.thefleetmanager.databinding.ActivityWelcomeBindingImpl;
import com.torlalin.thefleetmanager.databinding.BookLaterLayoutBindingImpl;
import com.torlalin.thefleetmanager.databinding.CancelRideLayoutBindingImpl;
import com.torlalin.thefleetmanager.databinding.ChangeAvailabilityBindingImpl;
import com.torlalin.thefleetmanager.databinding.ChangeAvailabilityDialogBindingImpl;
import com.torlalin.thefleetmanager.databinding.ChangePasswordBindingImpl;
import com.torlalin.thefleetmanager.databinding.CompletedListSingleLayoutBindingImpl;
import com.torlalin.thefleetmanager.databinding.DriverEditProfileBindingImpl;
import com.torlalin.thefleetmanager.databinding.DriverProfileBindingImpl;
import com.torlalin.thefleetmanager.databinding.DriverRideAcceptedBindingImpl;
import com.torlalin.thefleetmanager.databinding.DriverRideCompletedBindingImpl;
import com.torlalin.thefleetmanager.databinding.DriverRideStartedLayoutBindingImpl;
import com.torlalin.thefleetmanager.databinding.EditProfileBindingImpl;
import com.torlalin.thefleetmanager.databinding.ForgotPasswordBindingImpl;
import com.torlalin.thefleetmanager.databinding.FragmentAboutUsFrag1BindingImpl;
import com.torlalin.thefleetmanager.databinding.FragmentAboutUsFrag2BindingImpl;
import com.torlalin.thefleetmanager.databinding.FragmentCancelledRidesBindingImpl;
import com.torlalin.thefleetmanager.databinding.FragmentCompletedRidesBindingImpl;
import com.torlalin.thefleetmanager.databinding.FragmentUpcomingRidesBindingImpl;
import com.torlalin.thefleetmanager.databinding.LoginScreenBindingImpl;
import com.torlalin.thefleetmanager.databinding.MessageUsLayoutBindingImpl;
import com.torlalin.thefleetmanager.databinding.MyRidesBindingImpl;
import com.torlalin.thefleetmanager.databinding.NavDrawerListItemBindingImpl;
import com.torlalin.thefleetmanager.databinding.NewPasswordBindingImpl;
import com.torlalin.thefleetmanager.databinding.PlaceAutocompleteCustomViewBindingImpl;
import com.torlalin.thefleetmanager.databinding.ReachedDestDialogBindingImpl;
import com.torlalin.thefleetmanager.databinding.RegistrationScreenBindingImpl;
import com.torlalin.thefleetmanager.databinding.RejectRideLayoutBindingImpl;
import com.torlalin.thefleetmanager.databinding.RideAcceptedBindingImpl;
import com.torlalin.thefleetmanager.databinding.RideCancelledDialogBindingImpl;
import com.torlalin.thefleetmanager.databinding.RideCompletedBindingImpl;
import com.torlalin.thefleetmanager.databinding.RideHistoryBindingImpl;
import com.torlalin.thefleetmanager.databinding.RideHistorySingleItemBindingImpl;
import com.torlalin.thefleetmanager.databinding.RideRequestSingleItemBindingImpl;
import com.torlalin.thefleetmanager.databinding.RideRequestsBindingImpl;
import com.torlalin.thefleetmanager.databinding.RideStartedBindingImpl;
import com.torlalin.thefleetmanager.databinding.ShareReviewLayoutBindingImpl;
import com.torlalin.thefleetmanager.databinding.SingleCompletedRideDetailsBindingImpl;
import com.torlalin.thefleetmanager.databinding.SingleRideHistoryBindingImpl;
import com.torlalin.thefleetmanager.databinding.SingleRideRequestBindingImpl;
import com.torlalin.thefleetmanager.databinding.SingleUpcomingCancelledRideDetailsBindingImpl;
import com.torlalin.thefleetmanager.databinding.SingleUserReviewListItemBindingImpl;
import com.torlalin.thefleetmanager.databinding.SplashScreenBindingImpl;
import com.torlalin.thefleetmanager.databinding.SuccessDialogBindingImpl;
import com.torlalin.thefleetmanager.databinding.SupportScreenBindingImpl;
import com.torlalin.thefleetmanager.databinding.UpcomingCancelledListSingleLayoutBindingImpl;
import com.torlalin.thefleetmanager.databinding.UserProfileBindingImpl;
import com.torlalin.thefleetmanager.databinding.UserReviewsBindingImpl;
import com.torlalin.thefleetmanager.databinding.VehicleTypeListItemBindingImpl;
import com.torlalin.thefleetmanager.databinding.WaitingScreenAcceotRideBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper so the data binding library can ask it for bindings by
 * layout id or by tag. It holds no instance state: every table is static and filled once during
 * class initialization, so all instances share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats only a positive result as a known layout. Each constant must
   * stay unique, since two layouts sharing a number would land in the same switch case.
   */
  private static final int LAYOUT_ABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCHANGEDESTINATION = 2;

  private static final int LAYOUT_ACTIVITYDRIVERLOGINSCREEN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYNOPASSENGERS = 5;

  private static final int LAYOUT_ACTIVITYSOCIALMEDIAPROFILESETUP = 6;

  private static final int LAYOUT_ACTIVITYWEBBROWSER = 7;

  private static final int LAYOUT_ACTIVITYWELCOME = 8;

  private static final int LAYOUT_BOOKLATERLAYOUT = 9;

  private static final int LAYOUT_CANCELRIDELAYOUT = 10;

  private static final int LAYOUT_CHANGEAVAILABILITY = 11;

  private static final int LAYOUT_CHANGEAVAILABILITYDIALOG = 12;

  private static final int LAYOUT_CHANGEPASSWORD = 13;

  private static final int LAYOUT_COMPLETEDLISTSINGLELAYOUT = 14;

  private static final int LAYOUT_DRIVEREDITPROFILE = 15;

  private static final int LAYOUT_DRIVERPROFILE = 16;

  private static final int LAYOUT_DRIVERRIDEACCEPTED = 17;

  private static final int LAYOUT_DRIVERRIDECOMPLETED = 18;

  private static final int LAYOUT_DRIVERRIDESTARTEDLAYOUT = 19;

  private static final int LAYOUT_EDITPROFILE = 20;

  private static final int LAYOUT_FORGOTPASSWORD = 21;

  private static final int LAYOUT_FRAGMENTABOUTUSFRAG1 = 22;

  private static final int LAYOUT_FRAGMENTABOUTUSFRAG2 = 23;

  private static final int LAYOUT_FRAGMENTCANCELLEDRIDES = 24;

  private static final int LAYOUT_FRAGMENTCOMPLETEDRIDES = 25;

  private static final int LAYOUT_FRAGMENTUPCOMINGRIDES = 26;

  private static final int LAYOUT_LOGINSCREEN = 27;

  private static final int LAYOUT_MESSAGEUSLAYOUT = 28;

  private static final int LAYOUT_MYRIDES = 29;

  private static final int LAYOUT_NAVDRAWERLISTITEM = 30;

  private static final int LAYOUT_NEWPASSWORD = 31;

  private static final int LAYOUT_PLACEAUTOCOMPLETECUSTOMVIEW = 32;

  private static final int LAYOUT_REACHEDDESTDIALOG = 33;

  private static final int LAYOUT_REGISTRATIONSCREEN = 34;

  private static final int LAYOUT_REJECTRIDELAYOUT = 35;

  private static final int LAYOUT_RIDEACCEPTED = 36;

  private static final int LAYOUT_RIDECANCELLEDDIALOG = 37;

  private static final int LAYOUT_RIDECOMPLETED = 38;

  private static final int LAYOUT_RIDEHISTORY = 39;

  private static final int LAYOUT_RIDEHISTORYSINGLEITEM = 40;

  private static final int LAYOUT_RIDEREQUESTSINGLEITEM = 41;

  private static final int LAYOUT_RIDEREQUESTS = 42;

  private static final int LAYOUT_RIDESTARTED = 43;

  private static final int LAYOUT_SHAREREVIEWLAYOUT = 44;

  private static final int LAYOUT_SINGLECOMPLETEDRIDEDETAILS = 45;

  private static final int LAYOUT_SINGLERIDEHISTORY = 46;

  private static final int LAYOUT_SINGLERIDEREQUEST = 47;

  private static final int LAYOUT_SINGLEUPCOMINGCANCELLEDRIDEDETAILS = 48;

  private static final int LAYOUT_SINGLEUSERREVIEWLISTITEM = 49;

  private static final int LAYOUT_SPLASHSCREEN = 50;

  private static final int LAYOUT_SUCCESSDIALOG = 51;

  private static final int LAYOUT_SUPPORTSCREEN = 52;

  private static final int LAYOUT_UPCOMINGCANCELLEDLISTSINGLELAYOUT = 53;

  private static final int LAYOUT_USERPROFILE = 54;

  private static final int LAYOUT_USERREVIEWS = 55;

  private static final int LAYOUT_VEHICLETYPELISTITEM = 56;

  /**
   * This is the highest case number, and it equals the entry count of 57 used to size both lookup
   * tables. A new layout would take 58 and would need its own put here, a switch case and a tag
   * entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_WAITINGSCREENACCEOTRIDE = 57;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants above. The constructor
   * argument is only a starting capacity sized to the 57 entries, so lookups stay correct if more
   * entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Runs once when this class is initialized, before any getDataBinder call can read the table.
    // For example, R.layout.about_us is stored with value 1, so a later get(R.layout.about_us)
    // yields 1 and selects the LAYOUT_ABOUTUS case. If two puts used the same key, the later one
    // would replace the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.about_us, LAYOUT_ABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.activity_change_destination, LAYOUT_ACTIVITYCHANGEDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.activity_driver_login_screen, LAYOUT_ACTIVITYDRIVERLOGINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.activity_no_passengers, LAYOUT_ACTIVITYNOPASSENGERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.activity_social_media_profile_setup, LAYOUT_ACTIVITYSOCIALMEDIAPROFILESETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.activity_web_browser, LAYOUT_ACTIVITYWEBBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.book_later_layout, LAYOUT_BOOKLATERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.cancel_ride_layout, LAYOUT_CANCELRIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.change_availability, LAYOUT_CHANGEAVAILABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.change_availability_dialog, LAYOUT_CHANGEAVAILABILITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.change_password, LAYOUT_CHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.completed_list_single_layout, LAYOUT_COMPLETEDLISTSINGLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.driver_edit_profile, LAYOUT_DRIVEREDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.driver_profile, LAYOUT_DRIVERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.driver_ride_accepted, LAYOUT_DRIVERRIDEACCEPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.driver_ride_completed, LAYOUT_DRIVERRIDECOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.driver_ride_started_layout, LAYOUT_DRIVERRIDESTARTEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.edit_profile, LAYOUT_EDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.forgot_password, LAYOUT_FORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.fragment_about_us_frag1, LAYOUT_FRAGMENTABOUTUSFRAG1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.fragment_about_us_frag2, LAYOUT_FRAGMENTABOUTUSFRAG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.fragment_cancelled_rides, LAYOUT_FRAGMENTCANCELLEDRIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.fragment_completed_rides, LAYOUT_FRAGMENTCOMPLETEDRIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.fragment_upcoming_rides, LAYOUT_FRAGMENTUPCOMINGRIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.login_screen, LAYOUT_LOGINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.message_us_layout, LAYOUT_MESSAGEUSLAYOUT);
    // SparseIntArray keeps its keys sorted internally, so the order of these puts has no effect on
    // lookups. Keeping them in the same order as the constants and the switch makes it easier to
    // check that each layout has all three parts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.my_rides, LAYOUT_MYRIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.nav_drawer_list_item, LAYOUT_NAVDRAWERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.new_password, LAYOUT_NEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.place_autocomplete_custom_view, LAYOUT_PLACEAUTOCOMPLETECUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.reached_dest_dialog, LAYOUT_REACHEDDESTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.registration_screen, LAYOUT_REGISTRATIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.reject_ride_layout, LAYOUT_REJECTRIDELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.ride_accepted, LAYOUT_RIDEACCEPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.ride_cancelled_dialog, LAYOUT_RIDECANCELLEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.ride_completed, LAYOUT_RIDECOMPLETED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.ride_history, LAYOUT_RIDEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.ride_history_single_item, LAYOUT_RIDEHISTORYSINGLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.ride_request_single_item, LAYOUT_RIDEREQUESTSINGLEITEM);
    // ride_requests comes right after ride_request_single_item here and in the constants (42 after
    // 41). The numbers follow position in the list, not any property of the layout, so inserting a
    // layout in the middle means renumbering the ones after it consistently.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.ride_requests, LAYOUT_RIDEREQUESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.ride_started, LAYOUT_RIDESTARTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.share_review_layout, LAYOUT_SHAREREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.single_completed_ride_details, LAYOUT_SINGLECOMPLETEDRIDEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.single_ride_history, LAYOUT_SINGLERIDEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.single_ride_request, LAYOUT_SINGLERIDEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.single_upcoming_cancelled_ride_details, LAYOUT_SINGLEUPCOMINGCANCELLEDRIDEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.single_user_review_list_item, LAYOUT_SINGLEUSERREVIEWLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.splash_screen, LAYOUT_SPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.success_dialog, LAYOUT_SUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.support_screen, LAYOUT_SUPPORTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.upcoming_cancelled_list_single_layout, LAYOUT_UPCOMINGCANCELLEDLISTSINGLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.user_profile, LAYOUT_USERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.user_reviews, LAYOUT_USERREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.vehicle_type_list_item, LAYOUT_VEHICLETYPELISTITEM);
    // This is the last of the 57 entries. A layout left out of this block never reaches the
    // switch: its lookup returns 0, and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torlalin.thefleetmanager.R.layout.waiting_screen_acceot_ride, LAYOUT_WAITINGSCREENACCEOTRIDE);
  }

  /**
   * Builds a binding for a layout whose root is the single view given. The path is: resource id to
   * case number, then tag check, then constructor. It returns null when the id is not in this
   * mapper's table, and throws when the id is known but the view has no tag or the wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an id this mapper does not know gives 0
    // here rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag check. For an unknown id the view is never inspected, so
    // even a view without a tag just gets null back.
    if(localizedLayoutId > 0) {
      // The switch below compares this tag using String.equals on the expected literal. A tag that
      // is not a String, or a String that differs in any character, fails the match.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding. This throws rather
      // than returning null, which would look the same as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 57 cases either returns a new binding or throws, and none falls through. The
      // return null after the switch is therefore reached only when the lookup above gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTUS: {
          // Worked case: layoutId is R.layout.about_us, the lookup gives 1, and the view's tag is
          // "layout/about_us_0". The check passes, and an AboutUsBindingImpl is built over that
          // view with the given component.
          if ("layout/about_us_0".equals(tag)) {
            return new AboutUsBindingImpl(component, view);
          }
          // If the same layout id arrives with a view tagged "layout/ride_accepted_0", equals
          // fails. This exception then names the layout and shows the received tag, so the
          // mismatch between the id and the inflated view is visible.
          throw new IllegalArgumentException("The tag for about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEDESTINATION: {
          if ("layout/activity_change_destination_0".equals(tag)) {
            return new ActivityChangeDestinationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_destination is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRIVERLOGINSCREEN: {
          if ("layout/activity_driver_login_screen_0".equals(tag)) {
            return new ActivityDriverLoginScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_driver_login_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOPASSENGERS: {
          if ("layout/activity_no_passengers_0".equals(tag)) {
            return new ActivityNoPassengersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_no_passengers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOCIALMEDIAPROFILESETUP: {
          if ("layout/activity_social_media_profile_setup_0".equals(tag)) {
            return new ActivitySocialMediaProfileSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_social_media_profile_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBBROWSER: {
          if ("layout/activity_web_browser_0".equals(tag)) {
            return new ActivityWebBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKLATERLAYOUT: {
          if ("layout/book_later_layout_0".equals(tag)) {
            return new BookLaterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for book_later_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCELRIDELAYOUT: {
          if ("layout/cancel_ride_layout_0".equals(tag)) {
            return new CancelRideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_ride_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEAVAILABILITY: {
          if ("layout/change_availability_0".equals(tag)) {
            return new ChangeAvailabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_availability is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEAVAILABILITYDIALOG: {
          if ("layout/change_availability_dialog_0".equals(tag)) {
            return new ChangeAvailabilityDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_availability_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEPASSWORD: {
          if ("layout/change_password_0".equals(tag)) {
            return new ChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPLETEDLISTSINGLELAYOUT: {
          if ("layout/completed_list_single_layout_0".equals(tag)) {
            return new CompletedListSingleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for completed_list_single_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVEREDITPROFILE: {
          if ("layout/driver_edit_profile_0".equals(tag)) {
            return new DriverEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERPROFILE: {
          if ("layout/driver_profile_0".equals(tag)) {
            return new DriverProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_profile is invalid. Received: " + tag);
        }
        // driver_ride_accepted (17) and the later ride_accepted (36) are separate layouts with
        // separate case numbers, tags and binding classes. A view tagged for one but passed with
        // the other's id is rejected, not swapped.
        case  LAYOUT_DRIVERRIDEACCEPTED: {
          if ("layout/driver_ride_accepted_0".equals(tag)) {
            return new DriverRideAcceptedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_ride_accepted is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERRIDECOMPLETED: {
          if ("layout/driver_ride_completed_0".equals(tag)) {
            return new DriverRideCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_ride_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERRIDESTARTEDLAYOUT: {
          if ("layout/driver_ride_started_layout_0".equals(tag)) {
            return new DriverRideStartedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_ride_started_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPROFILE: {
          if ("layout/edit_profile_0".equals(tag)) {
            return new EditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTPASSWORD: {
          if ("layout/forgot_password_0".equals(tag)) {
            return new ForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_password is invalid. Received: " + tag);
        }
        // fragment_about_us_frag1 and frag2 differ only in one digit of the tag. The exact equals
        // check tells them apart, so each binding is built only for its own layout.
        case  LAYOUT_FRAGMENTABOUTUSFRAG1: {
          if ("layout/fragment_about_us_frag1_0".equals(tag)) {
            return new FragmentAboutUsFrag1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us_frag1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTUSFRAG2: {
          if ("layout/fragment_about_us_frag2_0".equals(tag)) {
            return new FragmentAboutUsFrag2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us_frag2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCANCELLEDRIDES: {
          if ("layout/fragment_cancelled_rides_0".equals(tag)) {
            return new FragmentCancelledRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cancelled_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPLETEDRIDES: {
          if ("layout/fragment_completed_rides_0".equals(tag)) {
            return new FragmentCompletedRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_completed_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPCOMINGRIDES: {
          if ("layout/fragment_upcoming_rides_0".equals(tag)) {
            return new FragmentUpcomingRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upcoming_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINSCREEN: {
          if ("layout/login_screen_0".equals(tag)) {
            return new LoginScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEUSLAYOUT: {
          if ("layout/message_us_layout_0".equals(tag)) {
            return new MessageUsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_us_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYRIDES: {
          if ("layout/my_rides_0".equals(tag)) {
            return new MyRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVDRAWERLISTITEM: {
          if ("layout/nav_drawer_list_item_0".equals(tag)) {
            return new NavDrawerListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_drawer_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWPASSWORD: {
          if ("layout/new_password_0".equals(tag)) {
            return new NewPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_PLACEAUTOCOMPLETECUSTOMVIEW: {
          if ("layout/place_autocomplete_custom_view_0".equals(tag)) {
            return new PlaceAutocompleteCustomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for place_autocomplete_custom_view is invalid. Received: " + tag);
        }
        case  LAYOUT_REACHEDDESTDIALOG: {
          if ("layout/reached_dest_dialog_0".equals(tag)) {
            return new ReachedDestDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reached_dest_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONSCREEN: {
          if ("layout/registration_screen_0".equals(tag)) {
            return new RegistrationScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_REJECTRIDELAYOUT: {
          if ("layout/reject_ride_layout_0".equals(tag)) {
            return new RejectRideLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reject_ride_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDEACCEPTED: {
          if ("layout/ride_accepted_0".equals(tag)) {
            return new RideAcceptedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_accepted is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDECANCELLEDDIALOG: {
          if ("layout/ride_cancelled_dialog_0".equals(tag)) {
            return new RideCancelledDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_cancelled_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDECOMPLETED: {
          if ("layout/ride_completed_0".equals(tag)) {
            return new RideCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_completed is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDEHISTORY: {
          if ("layout/ride_history_0".equals(tag)) {
            return new RideHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_history is invalid. Received: " + tag);
        }
        // ride_history_single_item (40) and single_ride_history (46) are distinct entries with
        // distinct tags despite their similar names. Editing one case must leave the other
        // untouched.
        case  LAYOUT_RIDEHISTORYSINGLEITEM: {
          if ("layout/ride_history_single_item_0".equals(tag)) {
            return new RideHistorySingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_history_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDEREQUESTSINGLEITEM: {
          if ("layout/ride_request_single_item_0".equals(tag)) {
            return new RideRequestSingleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_request_single_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDEREQUESTS: {
          if ("layout/ride_requests_0".equals(tag)) {
            return new RideRequestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_requests is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDESTARTED: {
          if ("layout/ride_started_0".equals(tag)) {
            return new RideStartedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ride_started is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREREVIEWLAYOUT: {
          if ("layout/share_review_layout_0".equals(tag)) {
            return new ShareReviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_review_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLECOMPLETEDRIDEDETAILS: {
          if ("layout/single_completed_ride_details_0".equals(tag)) {
            return new SingleCompletedRideDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_completed_ride_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLERIDEHISTORY: {
          if ("layout/single_ride_history_0".equals(tag)) {
            return new SingleRideHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_ride_history is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLERIDEREQUEST: {
          if ("layout/single_ride_request_0".equals(tag)) {
            return new SingleRideRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_ride_request is invalid. Received: " + tag);
        }
        // single_upcoming_cancelled_ride_details (48) and upcoming_cancelled_list_single_layout
        // (53) are two separate layouts. Each has its own number, tag and binding class.
        case  LAYOUT_SINGLEUPCOMINGCANCELLEDRIDEDETAILS: {
          if ("layout/single_upcoming_cancelled_ride_details_0".equals(tag)) {
            return new SingleUpcomingCancelledRideDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_upcoming_cancelled_ride_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEUSERREVIEWLISTITEM: {
          if ("layout/single_user_review_list_item_0".equals(tag)) {
            return new SingleUserReviewListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_user_review_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHSCREEN: {
          if ("layout/splash_screen_0".equals(tag)) {
            return new SplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SUCCESSDIALOG: {
          if ("layout/success_dialog_0".equals(tag)) {
            return new SuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for success_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SUPPORTSCREEN: {
          if ("layout/support_screen_0".equals(tag)) {
            return new SupportScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for support_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_UPCOMINGCANCELLEDLISTSINGLELAYOUT: {
          if ("layout/upcoming_cancelled_list_single_layout_0".equals(tag)) {
            return new UpcomingCancelledListSingleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upcoming_cancelled_list_single_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_USERPROFILE: {
          if ("layout/user_profile_0".equals(tag)) {
            return new UserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_USERREVIEWS: {
          if ("layout/user_reviews_0".equals(tag)) {
            return new UserReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_VEHICLETYPELISTITEM: {
          if ("layout/vehicle_type_list_item_0".equals(tag)) {
            return new VehicleTypeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vehicle_type_list_item is invalid. Received: " + tag);
        }
        // Last case. The tag literal keeps the resource name exactly as spelled, because it must
        // equal both the tag on the inflated view and the matching key in InnerLayoutIdLookup.
        case  LAYOUT_WAITINGSCREENACCEOTRIDE: {
          if ("layout/waiting_screen_acceot_ride_0".equals(tag)) {
            return new WaitingScreenAcceotRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for waiting_screen_acceot_ride is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning this mapper has no binding for the id.
    // Returning null lets the data binding library try other mappers, such as the one listed by
    // collectDependencies.
    return null;
  }

  /**
   * Overload for layouts inflated with several root views. It answers null for a null or empty
   * array and, for a known layout, requires the first view to have a tag. After those checks it
   * returns null for every layout id, so none of the 57 layouts gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking for a null or empty array before the lookup means views[0] below cannot throw a
    // NullPointerException or an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id-to-case lookup as the single-view overload; 0 means the id is not in this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other roots in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown ids and for known ids whose first view has a tag. The caller gets
    // null in either case and cannot tell them apart from the result.
    return null;
  }

  /**
   * Reverses the tag check: turns a tag string into the R.layout id it belongs to, or 0 when the
   * tag is null or unknown. For example, "layout/splash_screen_0" gives R.layout.splash_screen.
   * Passing that id to getDataBinder then leads to case 50 and a SplashScreenBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so the lookup below would simply miss without this guard.
    // Returning 0 here keeps the null case explicit and does not initialize InnerLayoutIdLookup
    // for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block. The 57-entry map is therefore
    // built on the first non-null call here, not when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a miss is mapped to 0. That
    // is the same value this class uses elsewhere to mean no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR field id into its name using InnerBrLookup. Only id 0 is registered, mapping to
   * "_all". SparseArray.get returns null for any other id, and that null is passed straight back
   * to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers the data binding library should combine with this one. The list is built
   * fresh on each call and holds one new instance of the base adapters mapper from the androidx
   * data binding library. It is sized 1 because exactly one dependency is added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The BR id table lives in a nested class, so it is built only when convertBrIdToString first
   * runs. It is sized 1 for its single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // No other BR ids are registered here, so every nonzero id converts to null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps each tag string to its R.layout id for getLayoutId. Because it is a nested class, the map
   * is built only on the first non-null tag lookup. Keys must match the strings compared in
   * getDataBinder character for character; otherwise a tag would resolve here to an id whose
   * switch case then rejects that same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 57 is a starting capacity matching the entry count. HashMap grows as needed, so this value
     * affects sizing, not results.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Uses the same layout list and order as INTERNAL_LAYOUT_ID_LOOKUP, and each key is exactly
      // the string its switch case tests. A repeated key would keep only the id from the last put.
      sKeys.put("layout/about_us_0", com.torlalin.thefleetmanager.R.layout.about_us);
      sKeys.put("layout/activity_change_destination_0", com.torlalin.thefleetmanager.R.layout.activity_change_destination);
      sKeys.put("layout/activity_driver_login_screen_0", com.torlalin.thefleetmanager.R.layout.activity_driver_login_screen);
      sKeys.put("layout/activity_main_0", com.torlalin.thefleetmanager.R.layout.activity_main);
      sKeys.put("layout/activity_no_passengers_0", com.torlalin.thefleetmanager.R.layout.activity_no_passengers);
      sKeys.put("layout/activity_social_media_profile_setup_0", com.torlalin.thefleetmanager.R.layout.activity_social_media_profile_setup);
      sKeys.put("layout/activity_web_browser_0", com.torlalin.thefleetmanager.R.layout.activity_web_browser);
      sKeys.put("layout/activity_welcome_0", com.torlalin.thefleetmanager.R.layout.activity_welcome);
      sKeys.put("layout/book_later_layout_0", com.torlalin.thefleetmanager.R.layout.book_later_layout);
      sKeys.put("layout/cancel_ride_layout_0", com.torlalin.thefleetmanager.R.layout.cancel_ride_layout);
      sKeys.put("layout/change_availability_0", com.torlalin.thefleetmanager.R.layout.change_availability);
      sKeys.put("layout/change_availability_dialog_0", com.torlalin.thefleetmanager.R.layout.change_availability_dialog);
      sKeys.put("layout/change_password_0", com.torlalin.thefleetmanager.R.layout.change_password);
      sKeys.put("layout/completed_list_single_layout_0", com.torlalin.thefleetmanager.R.layout.completed_list_single_layout);
      sKeys.put("layout/driver_edit_profile_0", com.torlalin.thefleetmanager.R.layout.driver_edit_profile);
      sKeys.put("layout/driver_profile_0", com.torlalin.thefleetmanager.R.layout.driver_profile);
      sKeys.put("layout/driver_ride_accepted_0", com.torlalin.thefleetmanager.R.layout.driver_ride_accepted);
      sKeys.put("layout/driver_ride_completed_0", com.torlalin.thefleetmanager.R.layout.driver_ride_completed);
      sKeys.put("layout/driver_ride_started_layout_0", com.torlalin.thefleetmanager.R.layout.driver_ride_started_layout);
      sKeys.put("layout/edit_profile_0", com.torlalin.thefleetmanager.R.layout.edit_profile);
      sKeys.put("layout/forgot_password_0", com.torlalin.thefleetmanager.R.layout.forgot_password);
      sKeys.put("layout/fragment_about_us_frag1_0", com.torlalin.thefleetmanager.R.layout.fragment_about_us_frag1);
      sKeys.put("layout/fragment_about_us_frag2_0", com.torlalin.thefleetmanager.R.layout.fragment_about_us_frag2);
      sKeys.put("layout/fragment_cancelled_rides_0", com.torlalin.thefleetmanager.R.layout.fragment_cancelled_rides);
      sKeys.put("layout/fragment_completed_rides_0", com.torlalin.thefleetmanager.R.layout.fragment_completed_rides);
      sKeys.put("layout/fragment_upcoming_rides_0", com.torlalin.thefleetmanager.R.layout.fragment_upcoming_rides);
      // These entries are looked up by string, so their order in a HashMap does not matter. Only
      // the exact key text and the id it maps to affect getLayoutId.
      sKeys.put("layout/login_screen_0", com.torlalin.thefleetmanager.R.layout.login_screen);
      sKeys.put("layout/message_us_layout_0", com.torlalin.thefleetmanager.R.layout.message_us_layout);
      sKeys.put("layout/my_rides_0", com.torlalin.thefleetmanager.R.layout.my_rides);
      sKeys.put("layout/nav_drawer_list_item_0", com.torlalin.thefleetmanager.R.layout.nav_drawer_list_item);
      sKeys.put("layout/new_password_0", com.torlalin.thefleetmanager.R.layout.new_password);
      sKeys.put("layout/place_autocomplete_custom_view_0", com.torlalin.thefleetmanager.R.layout.place_autocomplete_custom_view);
      sKeys.put("layout/reached_dest_dialog_0", com.torlalin.thefleetmanager.R.layout.reached_dest_dialog);
      sKeys.put("layout/registration_screen_0", com.torlalin.thefleetmanager.R.layout.registration_screen);
      sKeys.put("layout/reject_ride_layout_0", com.torlalin.thefleetmanager.R.layout.reject_ride_layout);
      sKeys.put("layout/ride_accepted_0", com.torlalin.thefleetmanager.R.layout.ride_accepted);
      sKeys.put("layout/ride_cancelled_dialog_0", com.torlalin.thefleetmanager.R.layout.ride_cancelled_dialog);
      sKeys.put("layout/ride_completed_0", com.torlalin.thefleetmanager.R.layout.ride_completed);
      sKeys.put("layout/ride_history_0", com.torlalin.thefleetmanager.R.layout.ride_history);
      sKeys.put("layout/ride_history_single_item_0", com.torlalin.thefleetmanager.R.layout.ride_history_single_item);
      sKeys.put("layout/ride_request_single_item_0", com.torlalin.thefleetmanager.R.layout.ride_request_single_item);
      sKeys.put("layout/ride_requests_0", com.torlalin.thefleetmanager.R.layout.ride_requests);
      sKeys.put("layout/ride_started_0", com.torlalin.thefleetmanager.R.layout.ride_started);
      sKeys.put("layout/share_review_layout_0", com.torlalin.thefleetmanager.R.layout.share_review_layout);
      sKeys.put("layout/single_completed_ride_details_0", com.torlalin.thefleetmanager.R.layout.single_completed_ride_details);
      sKeys.put("layout/single_ride_history_0", com.torlalin.thefleetmanager.R.layout.single_ride_history);
      sKeys.put("layout/single_ride_request_0", com.torlalin.thefleetmanager.R.layout.single_ride_request);
      sKeys.put("layout/single_upcoming_cancelled_ride_details_0", com.torlalin.thefleetmanager.R.layout.single_upcoming_cancelled_ride_details);
      sKeys.put("layout/single_user_review_list_item_0", com.torlalin.thefleetmanager.R.layout.single_user_review_list_item);
      sKeys.put("layout/splash_screen_0", com.torlalin.thefleetmanager.R.layout.splash_screen);
      sKeys.put("layout/success_dialog_0", com.torlalin.thefleetmanager.R.layout.success_dialog);
      sKeys.put("layout/support_screen_0", com.torlalin.thefleetmanager.R.layout.support_screen);
      sKeys.put("layout/upcoming_cancelled_list_single_layout_0", com.torlalin.thefleetmanager.R.layout.upcoming_cancelled_list_single_layout);
      sKeys.put("layout/user_profile_0", com.torlalin.thefleetmanager.R.layout.user_profile);
      sKeys.put("layout/user_reviews_0", com.torlalin.thefleetmanager.R.layout.user_reviews);
      sKeys.put("layout/vehicle_type_list_item_0", com.torlalin.thefleetmanager.R.layout.vehicle_type_list_item);
      // Final entry. The map now holds one key per layout, 57 in all, matching the number of
      // switch cases in getDataBinder.
      sKeys.put("layout/waiting_screen_acceot_ride_0", com.torlalin.thefleetmanager.R.layout.waiting_screen_acceot_ride);
    }
  }
}
