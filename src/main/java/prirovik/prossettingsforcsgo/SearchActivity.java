/*
 * Lets the user pick a player either by typing part of a name or from the list of earlier picks
 * kept in the local database. showList rebuilds mRows and a fresh adapter in the same order on
 * every edit, deletion, pick or history clear, so a ListView position is always an index into
 * mRows, which both click handlers rely on. Picking a row puts the player and team into StoreInfo,
 * replaces any earlier history entry for that player with a new one, and starts SettingsActivity.
 */
package prirovik.prossettingsforcsgo;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds a player by name. With the field empty the list shows the search history, newest first.
 */
public class SearchActivity extends AppCompatActivity {

    /**
     * Opened in onCreate before the first showList, which reads it; every history and player
     * lookup in this screen goes through it.
     */
    DatabaseSQLite myDb;

    private EditText mSearchText;
    private ListView mListView;
    //each row shown: player id, player, team and, for a history entry, its history id
    private List<String[]> mRows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        setTitle("Search");

        myDb = new DatabaseSQLite(this);

        mSearchText = findViewById(R.id.search_text);
        mListView = findViewById(R.id.search_list);

        // Only afterTextChanged acts, so each change to the field rebuilds the whole list and the
        // filter is applied live.
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showList();
            }
        });
        // The position indexes mRows directly because the adapter rows are built from mRows in the
        // same order.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPlayer(mRows.get(position));
            }
        });
        //long press removes a history entry
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 3 holds the history id, which is null for search results; returning false
                // leaves the long press unconsumed, so a search result can't be deleted this way.
                String historyId = mRows.get(position)[3];
                if (historyId == null) {
                    return false;
                }
                myDb.removeItemHistory(historyId);
                showList();
                return true;
            }
        });

        showList();
    }

    //the players whose name holds the typed text, or the search history when nothing is typed
    private void showList() {
        mRows = new ArrayList<>();
        // Both the typed text and each name are lowercased with Locale.ROOT, so matching ignores
        // case without locale rules: typing "EL" gives "el", which matches "kelvo".
        String text = mSearchText.getText().toString().toLowerCase(Locale.ROOT);

        if (text.isEmpty()) {
            // In a history row, column 0 is the history id and column 1 the player id; each entry
            // is looked up again for its name and team.
            Cursor res = myDb.getHistory();
            if (res.moveToFirst()) {
                do {
                    Cursor player = myDb.getPlayerNameFromID(res.getString(1));
                    // An entry whose player id no longer finds a player is skipped rather than
                    // shown with empty text.
                    if (player.moveToFirst()) {
                        mRows.add(new String[] {res.getString(1), player.getString(0), player.getString(1), res.getString(0)});
                    }
                } while (res.moveToNext());
            }
        } else {
            // Every player row is read, and the name filter (column 1) is applied here in Java as
            // a substring match.
            Cursor res = myDb.playerSearch();
            if (res.moveToFirst()) {
                do {
                    if (res.getString(1).toLowerCase(Locale.ROOT).contains(text)) {
                        mRows.add(new String[] {res.getString(0), res.getString(1), res.getString(2), null});
                    }
                } while (res.moveToNext());
            }
        }

        // Only name and team go to the adapter, under the keys mapped to text1 and text2 of the
        // two-line layout; the ids stay in mRows.
        List<Map<String, String>> items = new ArrayList<>();
        for (String[] row : mRows) {
            Map<String, String> item = new HashMap<>();
            item.put("player", row[1]);
            item.put("team", row[2]);
            items.add(item);
        }
        mListView.setAdapter(new SimpleAdapter(this, items, android.R.layout.simple_list_item_2,
                new String[] {"player", "team"}, new int[] {android.R.id.text1, android.R.id.text2}));
    }

    private void openPlayer(String[] row) {
        //store player and her team to object
        StoreInfo storeInfo = new StoreInfo();
        storeInfo.setPlayer(row[1]);
        storeInfo.setTeam(row[2]);

        //an earlier entry for this player is removed, so the player stands once in the history, newest first
        Cursor multiple = myDb.findMultipleHistory(row[0]);
        // Column 1 of this cursor is compared as a count and column 0 is passed as the id to
        // remove; with no row or a count of zero nothing is removed.
        if (multiple.moveToFirst() && multiple.getInt(1) > 0) {
            myDb.removeMultipleHistory(multiple.getString(0));
        }
        // The insert comes after any removal, and the list is rebuilt so the history reflects this
        // pick when the user comes back.
        myDb.insertHistory(row[0]);
        showList();

        //start settings activity
        Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After the history is dropped, showList reloads it, so an empty field shows an empty
        // list.
        if (item.getItemId() == R.id.menu_clear_history) {
            myDb.dropHistoryTable();
            showList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
