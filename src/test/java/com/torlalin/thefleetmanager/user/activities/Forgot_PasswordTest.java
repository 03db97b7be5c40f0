/*
 * Exercises the forgot-password screen under Robolectric against the test backend. The helper logs
 * a user in so that a user row is stored on the device, and then builds the screen. One test
 * submits that stored email and expects the server's reset message followed by a start of
 * LoginScreen. The other expects an unregistered address to be refused as an invalid email and an
 * empty field as invalid data, with no screen started.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.torlalin.thefleetmanager.Passenger;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.util.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgot password: only the email of the user stored on this device is sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class Forgot_PasswordTest {

    @Test
    public void theStoredEmailGetsTheServersAnswerThenLoginScreen() throws Exception {
        Activity forgot = storedUsersForgotPassword();
        // The email comes from the local database rather than being typed, so the test depends on
        // the login in the helper having stored the user row.
        String email = new DatabaseHandler(forgot).fetchUserEmailId();
        ((EditText) forgot.findViewById(R.id.et_email_id)).setText(email);
        forgot.findViewById(R.id.txt_submit).performClick();

        // The expected text ends with the submitted address, so it only matches if the server
        // answered for this exact email.
        Passenger.waitForText(forgot, "A link to reset your password has been sent to " + email);
        assertEquals(LoginScreen.class.getName(), Passenger.awaitStarted().getComponent().getClassName());
    }

    @Test
    public void anotherEmailIsNotRegisteredAndAnEmptyOneIsInvalid() throws Exception {
        Activity forgot = storedUsersForgotPassword();
        ((EditText) forgot.findViewById(R.id.et_email_id)).setText(Passenger.newEmail("other"));
        // The image and text submit views are both clicked across the tests, so each must trigger
        // the same submission.
        forgot.findViewById(R.id.img_submit).performClick();
        Passenger.waitForText(forgot, forgot.getString(R.string.invalid_email_id));

        ((EditText) forgot.findViewById(R.id.et_email_id)).setText("");
        forgot.findViewById(R.id.txt_submit).performClick();
        Passenger.waitForText(forgot, forgot.getString(R.string.invalid_data));
        // Neither refusal may start another screen.
        assertNull(Passenger.started());
    }

    /** The user row a login stores on the device, then the screen LoginScreen's link opens. */
    private static Activity storedUsersForgotPassword() throws Exception {
        Passenger.loggedIn("Gil Moss", "Secret@123");
        return Robolectric.buildActivity(Forgot_Password.class).setup().get();
    }
}
