/*
 * Checks the driver's edit-profile screen against the server's record for user "4", which is
 * opened by signing in and going through the profile screen. The first test picks a generated 8x8
 * PNG through the content-picker result, changes the email, phone and country code, saves, and
 * compares the profile's texts, the server user, the stored upload bytes and the local database.
 * The second tries two malformed inputs and an email that another driver already has, then a valid
 * phone change. It checks that refused saves start nothing and change nothing, and that the
 * picture name survives a save without a new pick. Both tests change the shared server user and
 * put its starting values back in finally.
 */
package com.torlalin.thefleetmanager.driver.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.torlalin.thefleetmanager.Backend;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.StartApp;
import com.torlalin.thefleetmanager.util.DatabaseHandler;

import example.fleetco.backend.BackendServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The edit-profile job: mobile, code, email and picture saved through the server and the stored row, shown on the profile. */
@RunWith(RobolectricTestRunner.class)
public class Driver_Edit_ProfileTest {
    /**
     * Driver 4's email, used both to sign in and to restore the record afterwards.
     */
    private static final String EMAIL = "elena.ruiz@fleetco.example";

    @Test
    public void savedChangesReachTheServerTheStoredRowAndTheProfile() throws Exception {
        BackendServer server = Backend.server();
        // The server's own JSONObject for this user, so the asserts read the saved changes from it
        // and finally resets it.
        JSONObject elena = server.store.users.get("4");
        try {
            // Not made visible: Robolectric's legacy graphics can't decode the picked picture to lay it out.
            Activity edit = Robolectric.buildActivity(Driver_Edit_Profile.class, editIntent()).create().start().resume().get();
            // The screen opens filled with the signed-in driver's email, phone and +1 code.
            assertEquals(EMAIL, text(edit, R.id.et_driver_email));
            assertEquals("4155550104", text(edit, R.id.et_driver_phone_number));
            assertEquals("+1", ((Spinner) edit.findViewById(R.id.country_codes)).getSelectedItem());

            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", jpeg);
            // These bytes are what the server's upload must equal byte for byte after saving.
            byte[] picture = jpeg.toByteArray();
            File file = File.createTempFile("picked", ".png");
            Files.write(file.toPath(), picture);
            Uri picked = Uri.fromFile(file);
            edit.findViewById(R.id.edit_driver_profile_image).performClick();
            // The image tap starts an activity for a result with ACTION_GET_CONTENT, and returning
            // RESULT_OK with the file's URI acts as the user's choice.
            Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            ((EditText) edit.findViewById(R.id.et_driver_email)).setText("elena.r@fleetco.example");
            ((EditText) edit.findViewById(R.id.et_driver_phone_number)).setText("7700900123");
            ((Spinner) edit.findViewById(R.id.country_codes)).setSelection(1);
            edit.findViewById(R.id.txt_save).performClick();
            // Saving leads to the profile screen, which is shown so its texts can be read.
            Activity profile = StartApp.show(DriverSide.next(edit));

            assertEquals(Driver_Profile.class, profile.getClass());
            List<String> shown = StartApp.visibleTexts(profile.getWindow().getDecorView());
            // The profile joins the code and number as "+44 - 7700900123".
            assertTrue(shown.toString(), shown.contains("+44 - 7700900123") && shown.contains("elena.r@fleetco.example"));
            assertEquals("elena.r@fleetco.example", elena.getString("emailid"));
            assertEquals("7700900123", elena.getString("mobno"));
            assertEquals("+44", elena.getString("phone_code"));
            // The upload stored under the user's new profile_pic name equals the picked bytes, and
            // the local database holds the same name.
            assertArrayEquals(picture, server.store.uploads.get(elena.getString("profile_pic")));
            assertEquals(elena.getString("profile_pic"), new DatabaseHandler(profile).fetchProfilePic());
            assertEquals("+44", new DatabaseHandler(profile).fetchUserPhoneCode());
        } finally {
            // Puts back email, phone, code and an empty picture even when an assert failed.
            elena.put("emailid", EMAIL).put("mobno", "4155550104").put("phone_code", "+1").put("profile_pic", "");
        }
    }

    @Test
    public void invalidOrRefusedChangesStoreNothingAndAPictureIsKeptUnlessPicked() throws Exception {
        BackendServer server = Backend.server();
        JSONObject elena = server.store.users.get("4");
        try {
            // A picture already on record, with a one-byte upload, so the last save can show that
            // it is kept.
            elena.put("profile_pic", "kept.jpg");
            server.store.uploads.put("kept.jpg", new byte[]{1});
            Activity edit = StartApp.show(editIntent());
            String invalid = edit.getString(R.string.invalid_data);
            // The first pair has an email with nothing after @ and the second a nine-digit phone,
            // and each must bring up the invalid_data message.
            for (String[] input : new String[][]{{"elena.ruiz@", "4155550104"}, {EMAIL, "415555010"}}) {
                ((EditText) edit.findViewById(R.id.et_driver_email)).setText(input[0]);
                ((EditText) edit.findViewById(R.id.et_driver_phone_number)).setText(input[1]);
                edit.findViewById(R.id.txt_save).performClick();
                Backend.waitFor(() -> StartApp.visibleTexts(edit.getWindow().getDecorView()).contains(invalid));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
            ((EditText) edit.findViewById(R.id.et_driver_email)).setText("michael.torres@fleetco.example");
            ((EditText) edit.findViewById(R.id.et_driver_phone_number)).setText("4155550104");
            // img_save is a second save control, used here to send an email that belongs to
            // another driver's account.
            edit.findViewById(R.id.img_save).performClick();
            Backend.waitFor(() -> StartApp.visibleTexts(edit.getWindow().getDecorView()).contains("This email address is already registered."));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // A refused save starts no screen and leaves the old email on both the server and the
            // local database.
            assertNull(DriverSide.started(edit));
            assertEquals(EMAIL, elena.getString("emailid"));
            assertEquals(EMAIL, new DatabaseHandler(edit).fetchUserEmailId());

            ((EditText) edit.findViewById(R.id.et_driver_email)).setText(EMAIL);
            ((EditText) edit.findViewById(R.id.et_driver_phone_number)).setText("4155550999");
            // A valid save with the original email and a new phone, and with no picture picked, so
            // profile_pic must stay kept.jpg on the server and locally.
            edit.findViewById(R.id.txt_save).performClick();
            // The next screen is only waited for, not shown, since the checks read the records
            // alone.
            DriverSide.next(edit);
            assertEquals("4155550999", elena.getString("mobno"));
            assertEquals("kept.jpg", elena.getString("profile_pic"));
            assertEquals("kept.jpg", new DatabaseHandler(edit).fetchProfilePic());
        } finally {
            // Resets only what this test could change, because the email change was refused.
            elena.put("mobno", "4155550104").put("profile_pic", "");
        }
    }

    /** Signed in, the profile (from the requests screen's menu) opens the edit screen with its extras. */
    private static Intent editIntent() throws Exception {
        // Each call goes through the whole sign-in again, so the two tests don't share a session.
        Activity requests = StartApp.show(DriverSide.signIn(EMAIL, "Drive@104"));
        Activity profile = StartApp.show(new Intent(requests, Driver_Profile.class));
        profile.findViewById(R.id.edit_profile).performClick();
        // The edit button's intent is returned unshown, so each test decides how far to build the
        // screen.
        return DriverSide.next(profile);
    }

    private static String text(Activity activity, int id) {
        // Reads EditText fields only, and any other view type would throw ClassCastException.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }
}
