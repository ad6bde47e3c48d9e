/*
 * Tests SearchActivity after a full launch: a typed text filters players by name regardless of
 * case, a tap opens the player's settings, and the history keeps each player once with the newest
 * first, while a long press removes an entry and the menu clears all. Rows are read back as
 * name/team through the list's adapter.
 */
package prirovik.prossettingsforcsgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public AppRun.Backend backend = new AppRun.Backend();

    @Test
    public void typingFindsAPlayerAndTappingOpensTheirSettings() {
        MainActivity home = AppRun.launch();
        shadowOf(home).clickMenuItem(R.id.menu_search);
        SearchActivity search = AppRun.open(home, SearchActivity.class);
        assertEquals("Search", search.getTitle().toString());

        ((EditText) search.findViewById(R.id.search_text)).setText("EL");
        assertEquals(Arrays.asList("kelvo/Northwind"), shown(search));
        click(search, 0);

        assertEquals("kelvo", AppRun.open(search, SettingsActivity.class).getTitle().toString());
        assertEquals("Northwind", StoreInfo.team);
    }

    @Test
    public void theHistoryHoldsEachPlayerOnceNewestFirstUntilRemovedOrCleared() {
        AppRun.launch();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.search_text);
        // Row 0 is tapped after each full name is typed; kelvo is picked twice, so the history
        // should hold it only once.
        for (String name : new String[] {"kelvo", "lumen", "rivet", "kelvo"}) {
            field.setText(name);
            click(search, 0);
        }
        field.setText("");
        // Emptying the field switches the list back to the history: kelvo's second pick put it on
        // top and dropped its earlier entry.
        assertEquals(Arrays.asList("kelvo/Northwind", "rivet/Copperline", "lumen/Aurora"), shown(search));

        // Tapping lumen from the history moves lumen to the top.
        click(search, 2);
        assertEquals("lumen", StoreInfo.player);
        assertEquals(Arrays.asList("lumen/Aurora", "kelvo/Northwind", "rivet/Copperline"), shown(search));

        ListView list = search.findViewById(R.id.search_list);
        // The listener is called directly; true means kelvo's entry at position 1 was removed.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0));
        assertEquals(Arrays.asList("lumen/Aurora", "rivet/Copperline"), shown(search));

        shadowOf(search).clickMenuItem(R.id.menu_clear_history);
        assertEquals(Arrays.asList(), shown(search));
    }

    private static List<String> shown(SearchActivity search) {
        ListView list = search.findViewById(R.id.search_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row each time.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + "/"
                    + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }

    private static void click(SearchActivity search, int position) {
        ListView list = search.findViewById(R.id.search_list);
        // A null view is enough here: the item click listener only uses the position.
        list.performItemClick(null, position, 0);
    }
}
