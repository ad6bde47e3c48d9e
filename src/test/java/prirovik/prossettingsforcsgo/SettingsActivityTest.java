/*
 * Tests SettingsActivity's card list for the player named in the StoreInfo statics. One settings
 * row gives seven cards: a header, five settings cards and a dated footer, and two rows for one
 * player give fourteen. Other tests cover reusing a card view for another kind of card, the
 * footer's day count, the recently viewed list, the menu and the interstitial's timing. The
 * helpers here set StoreInfo and build the activity directly, and bind each card into a fresh view
 * holder.
 */
package prirovik.prossettingsforcsgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public AppRun.Backend backend = new AppRun.Backend();

    @Test
    public void aPlayersScreenShowsTheirSettingsInCards() {
        MainActivity home = AppRun.launch();
        ((RecyclerView) home.findViewById(R.id.rv2)).findViewHolderForAdapterPosition(1).itemView.performClick();
        SettingsActivity settings = AppRun.open(home, SettingsActivity.class);

        assertEquals("lumen", settings.getTitle().toString());
        // Seven cards: position 0 is the header, 1 to 5 the settings cards and 6 the footer.
        assertEquals(7, ((RecyclerView) settings.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertEquals("lumen", text(card(settings, 0), R.id.playername));
        // Each value is shown followed by a space, as in "1000 ".
        assertEquals(Arrays.asList("Peripherals", "Monitor", "Generic 27in 240Hz ", "Polling Rate", "1000 "),
                Arrays.asList(text(card(settings, 1), R.id.title), text(card(settings, 1), R.id.setting_name1),
                        text(card(settings, 1), R.id.setting1), text(card(settings, 1), R.id.setting_name14), text(card(settings, 1), R.id.setting14)));
        assertEquals("Video Settings", text(card(settings, 2), R.id.title));
        assertEquals("Anisotropic 16x ", text(card(settings, 3), R.id.setting8));
        assertEquals("cl_crosshaircolor", text(card(settings, 4), R.id.setting_name6));
        // The crosshair card shows six settings, and the seventh name row is hidden.
        assertEquals(View.GONE, card(settings, 4).findViewById(R.id.setting_name7).getVisibility());
        assertEquals("Viewmodel Settings", text(card(settings, 5), R.id.title));
        assertEquals("1 ", text(card(settings, 5), R.id.setting9));
        assertEquals(View.GONE, card(settings, 6).findViewById(R.id.layout_to_hide).getVisibility());
        assertTrue(text(card(settings, 6), R.id.dateView1).startsWith("Last Updated "));
    }

    @Test
    public void twoRowsForOnePlayerStackTheirCards() throws Exception {
        // A copy of lumen's row is given player id 40 and another monitor, so lumen then has two
        // settings rows.
        backend.sql("CREATE TABLE copies AS SELECT * FROM csgo_player_settings WHERE playerid = 4",
                "UPDATE copies SET playerid = 40, monitor = 'Second monitor'",
                "INSERT INTO csgo_player_settings SELECT * FROM copies");
        AppRun.launch();

        SettingsActivity settings = open("lumen", "Aurora");

        // Fourteen is 2 × 7, and position 8 is the second row's first settings card (7 + 1).
        assertEquals(14, ((RecyclerView) settings.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertEquals("Second monitor ", text(card(settings, 8), R.id.setting1));
    }

    @Test
    public void aCardViewReusedForAnotherKindOfCardShowsWhatThatCardShows() {
        AppRun.launch();
        RecyclerView cards = open("rivet", "Copperline").findViewById(R.id.my_recycler_view);
        // Every card uses view type 0, so one holder can be bound to any position, as card() also
        // does.
        RecyclerView.ViewHolder holder = cards.getAdapter().createViewHolder(cards, 0);

        // as the list rebinds a view scrolled off screen: the footer's view to a settings card, then to the header
        cards.getAdapter().bindViewHolder(holder, 6);
        cards.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.layout_to_hide).getVisibility());
        cards.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void theFooterCountsDaysUpToFourteenThenShowsTheDate() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
        long day = TimeUnit.DAYS.toMillis(1), now = System.currentTimeMillis();
        String fifteenDaysAgo = format.format(new Date(now - 15 * day));
        // Players 1 to 4 were updated 0, 1, 14 and 15 days ago, all written in the dd/MM/yy
        // format; player 5 gets text that is not a date.
        backend.sql("UPDATE csgo_player_settings SET lastupdated = '" + format.format(new Date(now)) + "' WHERE playerid = 1",
                "UPDATE csgo_player_settings SET lastupdated = '" + format.format(new Date(now - day)) + "' WHERE playerid = 2",
                "UPDATE csgo_player_settings SET lastupdated = '" + format.format(new Date(now - 14 * day)) + "' WHERE playerid = 3",
                "UPDATE csgo_player_settings SET lastupdated = '" + fifteenDaysAgo + "' WHERE playerid = 4",
                "UPDATE csgo_player_settings SET lastupdated = 'soon' WHERE playerid = 5");
        AppRun.launch();

        // 0 days shows Today, 1 shows the singular "day", 14 still counts in days, 15 shows the
        // stored date itself, and a value that is not a date leaves nothing after "Last Updated ".
        assertEquals("Last Updated Today", footer("frostbyte", "Northwind"));
        assertEquals("Last Updated 1 day ago", footer("kelvo", "Northwind"));
        assertEquals("Last Updated 14 days ago", footer("tundra", "Northwind"));
        assertEquals("Last Updated " + fifteenDaysAgo, footer("lumen", "Aurora"));
        assertEquals("Last Updated ", footer("solace", "Aurora"));
    }

    @Test
    public void recentlyViewedKeepsEachPlayerOnceNewestFirstAndAtMostTen() throws Exception {
        // Each copy gets player id + 10 and a name ending in "2", giving eleven players in all.
        backend.sql("CREATE TABLE copies AS SELECT * FROM csgo_player_settings WHERE playerid <= 4",
                "UPDATE copies SET playerid = playerid + 10, player = CONCAT(player, '2')",
                "INSERT INTO csgo_player_settings SELECT * FROM copies");
        MainActivity home = AppRun.launch();
        String[][] players = {{"frostbyte", "Northwind"}, {"kelvo", "Northwind"}, {"tundra", "Northwind"}, {"lumen", "Aurora"},
                {"solace", "Aurora"}, {"rivet", "Copperline"}, {"gauge", "Copperline"}, {"frostbyte2", "Northwind"},
                {"kelvo2", "Northwind"}, {"tundra2", "Northwind"}, {"lumen2", "Aurora"}};
        for (String[] player : players) {
            // Eleven different players are opened, then tundra twice more.
            open(player[0], player[1]);
        }
        open("tundra", "Northwind");
        open("tundra", "Northwind");

        List<String> recent = new ArrayList<>();
        Cursor rows = new DatabaseSQLite(home).getRecentPlayers();
        while (rows.moveToNext()) {
            recent.add(rows.getString(2));
        }
        // Read newest first through column 2, the list holds nine names with no repeats; tundra
        // comes first and frostbyte and kelvo are gone.
        assertEquals(Arrays.asList("tundra", "lumen2", "tundra2", "kelvo2", "frostbyte2", "gauge", "rivet", "solace", "lumen"), recent);
    }

    @Test
    public void theMenuRefreshesAndOpensThePagesAndTheUpArrowGoesHome() {
        AppRun.launch();
        SettingsActivity settings = open("rivet", "Copperline");
        RecyclerView cards = settings.findViewById(R.id.my_recycler_view);
        RecyclerView.Adapter before = cards.getAdapter();

        // Refreshing reloads in the background, so the check waits for the snackbar and then
        // expects a new adapter with the same seven cards.
        shadowOf(settings).clickMenuItem(R.id.menu_refresh);
        AppRun.until(() -> settings.findViewById(R.id.snackbar_text) != null);
        assertEquals("Refreshed", text(settings.findViewById(android.R.id.content), R.id.snackbar_text));
        assertNotSame(before, cards.getAdapter());
        assertEquals(7, cards.getAdapter().getItemCount());

        // From a player's screen, Rate points at a different store page than from home.
        AppRun.checkMenuPages(settings, "https://play.google.com/store/apps/details?id=com.example.prosettings");

        // Android carries out the up navigation itself; Robolectric only hands it the parent's intent.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        // The parent intent names MainActivity as the target of the up arrow.
        assertEquals(MainActivity.class.getName(), settings.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void theInterstitialShowsOnEveryThirdVisitAfterTheFirst() {
        AppRun.launch();
        // The shared visit counter is reset before the screen opens, so the visits below count
        // from a known start.
        StoreInfo.count = 0;
        SettingsActivity settings = open("gauge", "Copperline");
        List<Integer> shown = new ArrayList<>();
        for (int visit = 1; visit <= 7; visit++) {
            int before = ShadowLog.getLogsForTag("InterstitialAd").size();
            // onCount is called directly, and an interstitial counts as shown when new log lines
            // appear under the InterstitialAd tag.
            settings.onCount();
            if (ShadowLog.getLogsForTag("InterstitialAd").size() > before) {
                shown.add(visit);
            }
        }
        // With the counter reset before opening, the interstitial shows on the 3rd and 6th of
        // seven calls.
        assertEquals(Arrays.asList(3, 6), shown);
    }

    /**
     * SettingsActivity takes its player and team from these statics, so they are set before it is
     * built.
     */
    private static SettingsActivity open(String player, String team) {
        StoreInfo.player = player;
        StoreInfo.team = team;
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static String footer(String player, String team) {
        // Position 6 is the footer card, which holds the date line.
        return text(card(open(player, team), 6), R.id.dateView1);
    }

    /** The card at this position, as the list binds it. */
    private static View card(SettingsActivity settings, int position) {
        RecyclerView cards = settings.findViewById(R.id.my_recycler_view);
        // Type 0 is used for every position, so the card is bound the same way the list would bind
        // a reused view.
        RecyclerView.ViewHolder holder = cards.getAdapter().createViewHolder(cards, 0);
        cards.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
