/*
 * Takes a free-text support message and hands it to whichever app handles a mailto ACTION_SENDTO
 * intent, addressed from a string resource and with a subject built from the app name, then closes
 * this screen.
 */
package prirovik.prossettingsforcsgo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * The support page: the message is handed to the phone's mail app, addressed to the support address.
 */
public class SupportTicketActivity extends AppCompatActivity {

    private EditText mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_ticket_activity);
        setTitle("Support");

        mMessage = findViewById(R.id.ticket_message);
        findViewById(R.id.ticket_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTicket();
            }
        });
    }

    private void sendTicket() {
        String message = mMessage.getText().toString();
        // An empty message gets an inline error on the field and nothing is sent; text of only
        // spaces is not empty and passes.
        if (message.isEmpty()) {
            mMessage.setError("Please write a message");
            return;
        }
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " support ticket");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(intent);
        // Finishing right after handing off means going back from the mail app skips this form.
        finish();
    }
}
