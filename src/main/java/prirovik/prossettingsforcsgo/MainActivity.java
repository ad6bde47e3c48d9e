/*
 * Builds the home screen: a navigation drawer whose expandable list groups player names under team
 * names, three horizontal card rows (recently viewed, most popular, recently added) filled from
 * DatabaseSQLite, and a banner ad. onCreate runs every step in order inside one try. An
 * IndexOutOfBoundsException or NullPointerException from any step skips the remaining steps and
 * shows a first-time set-up dialog. Tapping a player in the drawer or on a card sets that player
 * and team on a StoreInfo and opens SettingsActivity. The action-bar menu opens feedback, search
 * or store pages, and otherwise hands the item to the drawer toggle.
 */
package prirovik.prossettingsforcsgo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prirovik.prossettingsforcsgo.adapter.CustomExpandableListAdapter;

public class MainActivity extends AppCompatActivity {

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private String mActivityTitle;
    private String[] items;
    /**
     * Group titles, in the key order of mExpandableListData; a group position indexes this list,
     * and the title at that index looks up the group's child list in the map.
     */
    private List<String> mExpandableListTitle;
    private Map<String, List<String>> mExpandableListData;
    private ExpandableListView mExpandableListView;
    private ExpandableListAdapter mExpandableListAdapter;

    private List<RecentPlayersStore> recentPlayersList;
    private List<MostPopularStore> mostPopularList;
    private List<RecentlyAddedStore> recentlyAddedList;

    private RecyclerView recentRV;
    private RecyclerView popularRV;
    private RecyclerView recentlyAddedRV;
    private TextView recentTV;
    private TextView popularTV;
    private TextView recentlyAddedTV;

    /**
     * Source of all three card rows; each get method below runs one fresh query on it per call.
     */
    DatabaseSQLite myDb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_activity);
        setTitle("Home");
        // One try covers the whole set-up, so a failure in any step skips every later one,
        // including the ad and action-bar set-up, and falls through to the dialog in the catch.
        try {
            myDb = new DatabaseSQLite(this);
            mDrawerLayout = findViewById(R.id.drawer_layout);
            // Read after setTitle, so it holds "Home".
            mActivityTitle = getTitle().toString();
            mExpandableListView = findViewById(R.id.navList);
            MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
            View header = getLayoutInflater().inflate(R.layout.nav_header, null, false);
            mExpandableListView.addHeaderView(header);

            // If getData throws NullPointerException, the map stays null, so the keySet call below
            // throws as well and the title list also stays null; both nulls are then handed to
            // addDrawerItems unchanged.
            try {
                mExpandableListData = ExpandableListDataSource.getData(this);
            } catch (NullPointerException e) {
            }
            try {
                mExpandableListTitle = new ArrayList<String>(mExpandableListData.keySet());
            } catch (NullPointerException e) {
            }
            // addDrawerItems must come after both drawer fields are assigned, since its adapter
            // and listeners read them, and setupDrawer must run here so onPostCreate has a toggle
            // to sync.
            addDrawerItems();
            setupDrawer();
            //find section header text views from xml
            recentTV = findViewById(R.id.textView);
            popularTV = findViewById(R.id.textView2);
            recentlyAddedTV = findViewById(R.id.textView3);
            //find recycler views from xml
            recentRV = findViewById(R.id.rv);
            popularRV = findViewById(R.id.rv2);
            recentlyAddedRV = findViewById(R.id.rv3);

            //layout managers for each layout
            LinearLayoutManager recentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager popularLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            LinearLayoutManager recentlyAddedLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recentRV.setLayoutManager(recentLayoutManager);
            popularRV.setLayoutManager(popularLayoutManager);
            recentlyAddedRV.setLayoutManager(recentlyAddedLayoutManager);
            // Tells each RecyclerView that adapter changes will not alter its own size, so it can
            // skip a full relayout on item updates.
            recentRV.setHasFixedSize(true);
            popularRV.setHasFixedSize(true);
            recentlyAddedRV.setHasFixedSize(true);
            // The loaders depend on the text views and recycler views found above; each one leaves
            // its row blank when its query returns no rows.
            getRecentPlayers();
            getMostPopular();
            getRecentlyAdded();

            //load and show ad
            AdView adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            ActionBar supportActionBar = getSupportActionBar();
            // Shows the home button that the ActionBarDrawerToggle turns into the drawer
            // indicator.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }catch (IndexOutOfBoundsException | NullPointerException e){
            //show first-time set-up dialog when loading fails
            AlertDialog.Builder message = new AlertDialog.Builder(MainActivity.this)
                    .setTitle("Oops Something Went Wrong..")
                    .setMessage("For first time set-up, connect to the internet and restart the app")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            message.show();
        }

    }

    /**
     * Wires the drawer list: expanding or collapsing a group changes the action-bar title, and
     * tapping a child opens the settings screen for that player.
     */
    private void addDrawerItems() {
        mExpandableListAdapter = new CustomExpandableListAdapter(this, mExpandableListTitle, mExpandableListData);
        mExpandableListView.setAdapter(mExpandableListAdapter);
        mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Shows the expanded team as the title; for example, expanding group 2 shows
                // mExpandableListTitle.get(2).
                getSupportActionBar().setTitle(mExpandableListTitle.get(groupPosition));
            }
        });
        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                getSupportActionBar().setTitle(R.string.teams);
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // Both lookups use the same group index: the title selects the child list from the
                // map, then childPosition selects the player within it.
                final String playerName = mExpandableListData.get(mExpandableListTitle.get(groupPosition)).get(childPosition);
                final String teamName = mExpandableListTitle.get(groupPosition);

                //store player and her team to object
                StoreInfo storeInfo = new StoreInfo();
                // Player and team go to StoreInfo, not into the Intent, so SettingsActivity starts
                // with no extras.
                storeInfo.setPlayer(playerName);
                storeInfo.setTeam(teamName);

                //start settings activity
                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                // Needed because the Intent is started from the application context rather than
                // the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                //close drawer
                mDrawerLayout.closeDrawer(GravityCompat.START);
                // Returning false tells ExpandableListView that the click was not consumed here.
                return false;
            }
        });
    }

    /**
     * Opening the drawer sets the title to the teams string, while closing it leaves the current
     * title in place; both callbacks call invalidateOptionsMenu so the menu is rebuilt for the new
     * drawer state.
     */
    private void setupDrawer() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {
            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle(R.string.teams);
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Registering the toggle as the drawer's listener lets it animate the indicator and
        // receive the open and close callbacks above.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // syncState matches the indicator to the drawer's restored open or closed state; the catch
        // covers an onCreate that failed before setupDrawer created the toggle.
        try {
            mDrawerToggle.syncState();
        }catch (NullPointerException e){
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh its indicator after a rotation or other configuration change.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * The adapter reads recentPlayersList directly and uses this activity as its context for
     * starting SettingsActivity.
     */
    private void initializeRecentAdapter(){
        RecentPlayersAdapter adapter = new RecentPlayersAdapter(recentPlayersList, this);
        recentRV.setAdapter(adapter);
    }

    //retrieve the recently viewed players
    public void getRecentPlayers(){
        recentPlayersList = new ArrayList<>();
        Cursor res = myDb.getRecentPlayers();
        if (res.moveToFirst()){
            do {
                String playerid = res.getString(0);
                String team = res.getString(1);
                String player = res.getString(2);
                String image_url = res.getString(3);

                recentPlayersList.add(new RecentPlayersStore(playerid, team, player, image_url));
            }while(res.moveToNext());
        }
        // The cursor can be closed before the adapter exists because every value has already been
        // copied into the list.
        res.close();
        // The header text and adapter are set only when at least one row came back; otherwise the
        // row keeps its layout text and has no adapter.
        if (recentPlayersList.size() != 0){
            recentTV.setText("Recently viewed");
            initializeRecentAdapter();
        }
    }

    private void initializePopularAdapter(){
        MostPopularAdapter adapter = new MostPopularAdapter(mostPopularList, this);
        popularRV.setAdapter(adapter);
    }

    //retrieve most popular players
    public void getMostPopular(){
        mostPopularList = new ArrayList<>();
        Cursor res = myDb.getMostPopular();
        if (res.moveToFirst()){
            do {
                String playerid = res.getString(0);
                String team = res.getString(1);
                String player = res.getString(2);
                String image_url = res.getString(3);

                mostPopularList.add(new MostPopularStore(playerid, team, player, image_url));
            }while(res.moveToNext());
        }
        res.close();
        if (mostPopularList.size() != 0){
            popularTV.setText("Most popular");
            initializePopularAdapter();
        }
    }

    private void initializeRecentlyAddedAdapter(){
        RecentlyAddedAdapter adapter = new RecentlyAddedAdapter(recentlyAddedList, this);
        recentlyAddedRV.setAdapter(adapter);
    }

    //retrieve recently added players
    public void getRecentlyAdded(){
        recentlyAddedList = new ArrayList<>();
        Cursor res = myDb.getRecentlyAdded();
        if (res.moveToFirst()){
            do {
                String playerid = res.getString(0);
                String team = res.getString(1);
                String player = res.getString(2);
                String image_url = res.getString(3);

                recentlyAddedList.add(new RecentlyAddedStore(playerid, team, player, image_url));
            }while(res.moveToNext());
        }
        res.close();
        if (recentlyAddedList.size() != 0){
            recentlyAddedTV.setText("Recently added");
            initializeRecentlyAddedAdapter();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main2, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu ids are checked first. An item matching none of them goes to the drawer toggle,
        // which handles the home button by opening or closing the drawer, and then to the base
        // class.
        int id = item.getItemId();
        if (id == R.id.menu_feedback){
            Intent intent = new Intent(getApplicationContext(), SupportTicketActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }
        if (id == R.id.menu_search){
            Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }
        if (id == R.id.menu_rate){
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=prirovik.prossettingsforcsgo");
            // ACTION_VIEW opens the store page in whichever installed app handles that link.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }
        if (id == R.id.menu_apps){
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        }

        // Consumes the home-button press so the base class does not also act on it.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
