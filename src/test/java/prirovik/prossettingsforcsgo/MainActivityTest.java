/*
 * Tests the home screen after a full launch against the seeded backend: the drawer's teams and
 * players, the three card rows and their images, the set-up error dialog, opening a player from
 * the drawer or any row, and the menu. Each test launches through AppRun, so the local database is
 * synced before MainActivity is checked. A player choice is checked through the StoreInfo statics
 * and the SettingsActivity that is started.
 */
package prirovik.prossettingsforcsgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public AppRun.Backend backend = new AppRun.Backend();

    @Test
    public void homeShowsTheTeamsAndTheRowsOfPlayers() {
        MainActivity home = AppRun.launch();

        assertEquals("Home", home.getSupportActionBar().getTitle().toString());
        ExpandableListAdapter drawer = ((ExpandableListView) home.findViewById(R.id.navList)).getExpandableListAdapter();
        List<String> teams = new ArrayList<>();
        for (int g = 0; g < drawer.getGroupCount(); g++) {
            teams.add(drawer.getGroup(g) + ":" + drawer.getChildrenCount(g));
        }
        // Three teams holding seven players in total, each shown as name:children.
        assertEquals(Arrays.asList("Aurora:2", "Copperline:2", "Northwind:3"), teams);
        // Group 2 is Northwind, and its child 2 is its third player.
        assertEquals("tundra", drawer.getChild(2, 2));
        // A fresh launch has no viewed players, so the first row's heading is empty.
        assertEquals("", text(home, R.id.textView));
        assertEquals("Most popular", text(home, R.id.textView2));
        assertEquals("Recently added", text(home, R.id.textView3));

        RecyclerView popular = home.findViewById(R.id.rv2);
        assertEquals(4, popular.getAdapter().getItemCount());
        RecyclerView.ViewHolder card = popular.findViewHolderForAdapterPosition(0);
        assertEquals("frostbyte", ((TextView) card.itemView.findViewById(R.id.title)).getText().toString());
        TextView team = card.itemView.findViewById(R.id.date);
        assertEquals("Northwind", team.getText().toString());
        // The team name on a card is set in italics.
        assertEquals(Typeface.ITALIC, team.getTypeface().getStyle());
        // gauge has no picture of its own and shows default_image
        RecyclerView added = home.findViewById(R.id.rv3);
        ImageView gauge = added.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        // Card images are set asynchronously, so the main looper is idled until both have a
        // drawable, for at most ten seconds.
        AppRun.until(() -> gauge.getDrawable() != null && card.itemView.<ImageView>findViewById(R.id.image).getDrawable() != null);
        assertNotNull(gauge.getDrawable());
        assertNotNull(card.itemView.<ImageView>findViewById(R.id.image).getDrawable());
    }

    @Test
    public void aTeamWithMorePlayersCountedThanItHasShowsTheSetUpDialog() throws Exception {
        // Team 1 is given a player count of 4, more than it has, which should bring up the error
        // dialog.
        backend.sql("UPDATE csgo_teams SET amount = 4 WHERE teamid = 1");
        AppRun.launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        assertEquals("Oops Something Went Wrong..", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void theDrawerTitlesItsTeamsAndOpensAPlayer() {
        MainActivity home = AppRun.launch();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ExpandableListView list = home.findViewById(R.id.navList);

        // Passing false opens the drawer without animation, so the title checks below see the open
        // state at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertEquals("Teams", home.getSupportActionBar().getTitle().toString());
        list.expandGroup(1);
        assertEquals("Copperline", home.getSupportActionBar().getTitle().toString());
        list.collapseGroup(1);
        assertEquals("Teams", home.getSupportActionBar().getTitle().toString());

        list.expandGroup(2);
        // A click on an expandable list needs a flat position: child 1 of group 2 (kelvo) is
        // packed and then converted, counting the expanded group's rows.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 1)), 0);
        assertEquals(SettingsActivity.class.getName(), AppRun.started(home).getComponent().getClassName());
        assertEquals("kelvo", StoreInfo.player);
        assertEquals("Northwind", StoreInfo.team);
        // The drawer closes with an animation, which has to run to its end before its state is
        // checked.
        AppRun.animate(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void tappingACardInAnyRowOpensThatPlayer() {
        MainActivity home = AppRun.launch();

        // In the most popular row, position 1 is lumen; in the recently added row, position 2 is
        // tundra.
        click(home, R.id.rv2, 1);
        assertEquals("lumen", AppRun.open(home, SettingsActivity.class).getTitle().toString());
        click(home, R.id.rv3, 2);
        SettingsActivity tundra = AppRun.open(home, SettingsActivity.class);
        assertEquals("tundra", tundra.getTitle().toString());

        // A new home screen built after two players were viewed shows the recently viewed row,
        // whose position 1 is lumen because tundra was opened last.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Recently viewed", text(home, R.id.textView));
        click(home, R.id.rv, 1);
        assertEquals("lumen", AppRun.open(home, SettingsActivity.class).getTitle().toString());
    }

    @Test
    public void theMenuOpensItsPagesAndTheHomeButtonTheDrawer() {
        MainActivity home = AppRun.launch();

        // On the home screen, Rate points at this app's own store page.
        AppRun.checkMenuPages(home, "https://play.google.com/store/apps/details?id=prirovik.prossettingsforcsgo");
        // android.R.id.home is the action bar's home button, which should open the drawer once its
        // animation ends.
        shadowOf(home).clickMenuItem(android.R.id.home);
        AppRun.animate(home);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The holder must already be laid out, or findViewHolderForAdapterPosition returns null.
     */
    private static void click(MainActivity home, int row, int position) {
        ((RecyclerView) home.findViewById(row)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
