/*
 * Tests the support screen, opened as drawer entry 5 for a newly logged-in passenger. The first
 * test checks the intent each contact row starts and the reply to a sent message. The second
 * checks the reply to an empty message. The private send helper opens the "Message us" dialog,
 * fills its text field and taps submit, and both tests use it.
 */
package com.torlalin.thefleetmanager.user.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.torlalin.thefleetmanager.Passenger;
import com.torlalin.thefleetmanager.R;
import com.torlalin.thefleetmanager.util.URLConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Support: the FAQ page, a mail to support, and "Message us" through the server. */
@RunWith(RobolectricTestRunner.class)
public class Support_ScreenTest {

    @Test
    public void faqMailAndMessageUs() throws Exception {
        Activity support = Passenger.drawer(Passenger.loggedIn("Lea Marsh", "Secret@123"), 5);
        support.findViewById(R.id.immidiate_solution_title).performClick();
        Intent faq = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals(URLConfig.faqs_url, faq.getDataString());

        support.findViewById(R.id.email_icon).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, so it is unpacked before its
        // action, data and recipients are checked.
        Intent mail = shadowOf(support).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{URLConfig.support_email}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        send(support, "The driver was very kind.");
        // The message is handled through the server, so the thank-you text is awaited; after it,
        // the screen must start Welcome.
        Passenger.waitForText(support, "Thank you! We have received your message and will get back to you soon.");
        assertEquals(Welcome.class.getName(), Passenger.awaitStarted().getComponent().getClassName());
    }

    @Test
    public void anEmptyMessageIsInvalid() throws Exception {
        Activity support = Passenger.drawer(Passenger.loggedIn("Max Nye", "Secret@123"), 5);
        // An empty string is typed and submitted; the screen must answer with the invalid_data
        // text.
        send(support, "");
        Passenger.waitForText(support, support.getString(R.string.invalid_data));
    }

    private static void send(Activity support, String message) {
        support.findViewById(R.id.msg_us_title).performClick();
        // getLatestDialog is taken to be the dialog the click just opened; if the click opened
        // none, an older dialog or null would be used instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_type_here)).setText(message);
        dialog.findViewById(R.id.txt_submit).performClick();
    }
}
