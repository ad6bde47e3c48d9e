/*
 * Checks the send button of SupportTicketActivity under Robolectric. Each test builds the activity
 * with setup(), which runs its creation lifecycle, then fills in or leaves the message field and
 * clicks send. It then inspects the next started intent and whether the activity is finishing. An
 * empty message must set an error, start nothing and keep the page open. A filled one must start a
 * SENDTO mail intent carrying the subject and typed text, then finish.
 */
package prirovik.prossettingsforcsgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportTicketActivityTest {

    @Test
    public void anEmptyMessageIsMarkedAndNotSent() {
        SupportTicketActivity support = Robolectric.buildActivity(SupportTicketActivity.class).setup().get();
        assertEquals("Support", support.getTitle().toString());

        support.findViewById(R.id.ticket_send).performClick();

        assertNotNull(((EditText) support.findViewById(R.id.ticket_message)).getError());
        // getNextStartedActivity is null when the click started no activity.
        assertNull(shadowOf(support).getNextStartedActivity());
        assertFalse(support.isFinishing());
    }

    @Test
    public void aMessageGoesToTheMailAppAndThePageCloses() {
        SupportTicketActivity support = Robolectric.buildActivity(SupportTicketActivity.class).setup().get();
        ((EditText) support.findViewById(R.id.ticket_message)).setText("The drawer is empty");

        support.findViewById(R.id.ticket_send).performClick();

        // The shadow records the intent the click passed to startActivity, without any mail app
        // being present.
        Intent mail = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        assertEquals("Pros Settings support ticket", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The drawer is empty", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(support.isFinishing());
    }
}
