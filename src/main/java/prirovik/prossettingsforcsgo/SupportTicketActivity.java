package prirovik.prossettingsforcsgo;

import android.support.v7.app.AppCompatActivity;

public class SupportTicketActivity extends AppCompatActivity {
}
