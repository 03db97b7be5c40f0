/*
 * Tests the passenger profile screen, which is drawer entry 4. The first test fills every field of
 * Edit_Profile, including the last country code, the female gender and a picture returned through
 * a faked activity result. It then saves and checks the profile shown next, the local database and
 * the server store. The second test taps log out and checks the started LoginScreen, the Firebase
 * session, the stored login flags and the stopped GetAvailableDriversService. It then checks that
 * a new LoginScreen start moves on to no other screen.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.torlalin.thefleetmanager.Passenger;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.util.DatabaseHandler;
import com.torlalin.thefleetmanager.utils.GetAvailableDriversService;

import example.fleetco.backend.BackendServer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile shows the stored user; Edit_Profile changes it through the server; logout signs everything out. */
@RunWith(RobolectricTestRunner.class)
public class User_ProfileTest {

    @Test
    public void editProfileChangesEveryFieldThroughTheServerAndTheProfileShowsThem() throws Exception {
        Activity profile = Passenger.drawer(Passenger.loggedIn("Jon Kerr", "Secret@123"), 4);
        assertEquals("Jon Kerr", text(profile, R.id.user_name));
        // The phone line is the country code, " - ", then the number.
        assertEquals("+1 - 5550100123", text(profile, R.id.user_phone_number));

        profile.findViewById(R.id.edit_profile).performClick();
        Activity edit = Passenger.next(profile);
        String email = Passenger.newEmail("jonny");
        ((EditText) edit.findViewById(R.id.et_username)).setText("Jonny Kerr");
        ((EditText) edit.findViewById(R.id.et_email)).setText(email);
        ((EditText) edit.findViewById(R.id.et_mobile_number)).setText("5550100456");
        Spinner codes = edit.findViewById(R.id.country_codes);
        // The spinner's last entry is picked, and its text is kept to build the expected phone
        // line.
        codes.setSelection(codes.getCount() - 1);
        String code = codes.getSelectedItem().toString();
        edit.findViewById(R.id.female_icon).performClick();
        edit.findViewById(R.id.edit_profile_image).performClick();
        File picture = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        // No picker runs: the test answers the activity the image button started for a result with
        // RESULT_OK and a file URI pointing at the 8 by 8 PNG written just above.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        edit.findViewById(R.id.txt_save).performClick();

        Activity shown = Passenger.next(edit);
        assertEquals(User_Profile.class, shown.getClass());
        assertEquals("Jonny Kerr", text(shown, R.id.user_name));
        assertEquals(email, text(shown, R.id.user_email_address));
        assertEquals(code + " - 5550100456", text(shown, R.id.user_phone_number));
        DatabaseHandler db = new DatabaseHandler(shown);
        // Picking female is stored in the local database as "0".
        assertEquals("0", db.fetchchUsrGender());
        String pic = db.fetchProfilePic();
        // The server's upload stored under the local picture name has the file's byte length, so
        // the whole image was sent; the same name is also the user's profile_pic on the server.
        assertEquals(picture.length(), BackendServer.start().store.uploads.get(pic).length);
        assertEquals(pic, BackendServer.start().store.byEmail(email).getString("profile_pic"));
    }

    @Test
    public void logoutSignsOutStopsTheServicesAndTheNextStartStaysOnLoginScreen() throws Exception {
        Activity profile = Passenger.drawer(Passenger.loggedIn("Kim Lowe", "Secret@123"), 4);
        profile.findViewById(R.id.log_out).performClick();

        Intent login = Passenger.awaitStarted();
        assertEquals(LoginScreen.class.getName(), login.getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The default of true makes a missing key fail, so the flag must actually be stored as
        // false.
        assertFalse(Passenger.prefs().getBoolean("is_simple_logged_in", true));
        // The default of null makes a removed key fail, so the key must be stored as an empty
        // string.
        assertEquals("", Passenger.prefs().getString("firebase_user_key", null));
        // The next service the application recorded as stopped must be GetAvailableDriversService.
        assertEquals(GetAvailableDriversService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // After logout, showing LoginScreen again must start no other screen.
        Passenger.loginScreen();
        assertNull(Passenger.started());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
