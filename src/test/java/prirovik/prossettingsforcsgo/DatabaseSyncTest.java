/*
 * Tests the launcher activity DatabaseSync against a local backend reached through the proxy that
 * AppRun.Backend sets. A first launch downloads every table and opens home; later launches
 * download again only when the server's sync number changes; with no server or an unreadable
 * reply, the stored data stays and home still opens.
 */
package prirovik.prossettingsforcsgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DatabaseSyncTest {

    @Rule
    public AppRun.Backend backend = new AppRun.Backend();

    @Test
    public void withNoServerTheHomeScreenOpensOnWhatIsStored() {
        // Without the proxy host the app's requests don't reach the local backend, so this launch
        // runs as if there were no server.
        System.clearProperty("http.proxyHost");
        MainActivity home = AppRun.launch();

        assertEquals("Home", home.getSupportActionBar().getTitle().toString());
        assertNotNull(home.findViewById(R.id.drawer_layout));
        // Nothing was ever stored, so the drawer has no teams, and no alert dialog is expected on
        // an empty store.
        assertEquals(0, ((ExpandableListView) home.findViewById(R.id.navList)).getExpandableListAdapter().getGroupCount());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void firstLaunchSyncsEveryTableAndOpensHome() {
        MainActivity home = AppRun.launch();

        boolean syncing = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The |= makes any shown progress dialog with this message count, whatever its
            // position in the list of shown dialogs.
            syncing |= dialog instanceof ProgressDialog
                    && "Syncing Data. Please wait..".equals(String.valueOf(shadowOf((ProgressDialog) dialog).getMessage()));
        }
        assertTrue(syncing);
        DatabaseSQLite db = new DatabaseSQLite(home);
        // These counts match the backend's seeded rows; the drawer groups players by team, giving
        // three groups.
        assertEquals(7, db.playerSearch().getCount());
        assertEquals(7, db.getTeams().getCount());
        assertEquals(4, db.getMostPopular().getCount());
        assertEquals(3, db.getRecentlyAdded().getCount());
        assertEquals(3, ((ExpandableListView) home.findViewById(R.id.navList)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void laterLaunchesDownloadOnlyWhenTheSyncNumberChanged() throws Exception {
        AppRun.launch();
        // The server data changes but the sync number doesn't, so the next launch is expected to
        // keep "kelvo".
        backend.sql("UPDATE csgo_player_settings SET player = 'kelvin' WHERE playerid = 2");

        assertEquals("kelvo", playerTwo(AppRun.launch()));

        // Raising the sync number is what makes the next launch download again and pick up
        // "kelvin".
        backend.sql("UPDATE control_panel SET sync = 2");
        assertEquals("kelvin", playerTwo(AppRun.launch()));

        // Without the server, a launch keeps the last downloaded name.
        System.clearProperty("http.proxyHost");
        assertEquals("kelvin", playerTwo(AppRun.launch()));
    }

    @Test
    public void aReplyThatCannotBeReadKeepsWhatIsStoredAndStillOpensHome() throws Exception {
        AppRun.launch();
        // the sync check's reply has no ads number
        backend.sql("UPDATE control_panel SET sync = 2, ads = NULL");
        // The first home screen is opened from the sync check's unreadable reply; the reply below
        // must start home again.
        DatabaseSync sync = Robolectric.buildActivity(DatabaseSync.class).setup().get();
        AppRun.open(sync, MainActivity.class);

        // an error page where a table's rows should be
        sync.onTaskCompleted("<html><body>Internal Server Error</body></html>");
        MainActivity home = AppRun.open(sync, MainActivity.class);
        // All seven players remain, so an unreadable table reply does not wipe what is stored.
        assertEquals(7, new DatabaseSQLite(home).playerSearch().getCount());
    }

    /**
     * Column 0 of this cursor is the player's name.
     */
    private static String playerTwo(MainActivity home) {
        Cursor player = new DatabaseSQLite(home).getPlayerNameFromID("2");
        player.moveToFirst();
        return player.getString(0);
    }
}
