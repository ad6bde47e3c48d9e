/*
 * Shows one player's game settings as a list of cards and handles the options menu. onCreate sets
 * up banner and interstitial ads, counts the visit through onCount, and then calls getPlayer.
 * getPlayer reads the player and team names kept in StoreInfo's static fields and queries
 * DatabaseSQLite. It turns each result row into seven DataObject cards, updates the recent-players
 * table and hands the list to a new SettingsAdapter. StoreInfo's count, player and team are
 * static, so values written here are seen by later reads anywhere in the process.
 */
package prirovik.prossettingsforcsgo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Created in onCreate before onCount and getPlayer, which both query it.
     */
    DatabaseSQLite myDb;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Rebuilt on each getPlayer call with seven cards per matched database row; the adapter keeps
     * a reference to this same list.
     */
    private ArrayList<DataObject> mDataset;

    private InterstitialAd mInterstitialAd;
    /**
     * Visit interval read from the ads query in onCount; when several rows come back, the first
     * column of the last row wins.
     */
    private int adCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        myDb = new DatabaseSQLite(this);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial must exist before onCount runs, since onCount checks and shows it.
        // Loading is asynchronous, so if isLoaded is still false when an ad is due, no ad is shown
        // but the visit is still counted.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {

            //when an ad has finished being closed
            @Override
            public void onAdClosed() {
                // An interstitial is shown once per load, so a new request after each close keeps
                // one ready for the next due visit.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        //count this visit and show an interstitial ad when due
        onCount();

        StoreInfo info = new StoreInfo();
        // The title is the static player name held in StoreInfo, the same name getPlayer uses for
        // its query.
        setTitle(info.getPlayer());

        mRecyclerView = findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // getPlayer below installs the SettingsAdapter through initializeAdapter once the data is
        // loaded.
        mRecyclerView.setAdapter(mAdapter);

        getPlayer();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    //increment the visit count, show an ad when the previous count is a multiple of the number in the database
    public void onCount() {

        // Every row is visited and adCount keeps the first column of the last one; with no rows,
        // adCount keeps its earlier value.
        Cursor ads = myDb.getAds();
        if (ads.moveToFirst()) {
            do {
                adCount = ads.getInt(0);
            } while (ads.moveToNext());
        }
        ads.close();

        StoreInfo info = new StoreInfo();
        // The count read here is the value before this visit. With adCount 5, visits whose stored
        // count is 5, 10 or 15 show the ad, and the store then holds 6, 11 or 16.
        int currentCount = info.getCount();
        info.setCount(currentCount + 1);

        // A stored count of 0 is skipped, so the first visit counted never shows an ad.
        if (currentCount > 0) {
            if (currentCount % adCount == 0) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //add text from database to recyclerview
    public void getPlayer() {
        // A new list each time, so a refresh does not append duplicate cards to the old ones.
        mDataset = new ArrayList<>();
        StoreInfo info = new StoreInfo();
        String playerName = info.getPlayer();
        String teamName = info.getTeam();

        // A player named TBA is looked up with an empty team, and that empty team is written back
        // into StoreInfo for later reads.
        if (playerName.equals("TBA")) {
            teamName = "";
            info.setTeam(teamName);
        }

        Cursor res = myDb.getPlayerData(playerName, teamName);

        // Taken once, so every row's date is compared with the same moment.
        Date currentDate = Calendar.getInstance().getTime();

        String monitor, refresh, headset, keyboard, mouse, mouse_pad;
        String DPI, sensitivity, eDPI, mouse_acceleration, zoom, windows, raw_input, polling_rate;
        String brightness, aspect_ratio, resolution, scaling;
        String global_shadow, model_texture_detail, effect_detail, shader_detail, multicore_rendering, multisampling, texture_filtering, fxaa;
        String style, size, thickness, gap, dot, color;
        String player, team, fov, offset_x, offset_y, offset_z, presetpos, lshift, rshift, recoil, righthand, lastUpdated;
        String imageUrl;
        //last successfully parsed update text, kept when a date cannot be parsed
        String date = "";

        if (res.moveToFirst()) {
            do {
                String id = res.getString(0);
                player = res.getString(1);
                team = res.getString(2);
                // Each value gets a trailing space so it is never empty. SettingsAdapter hides
                // views with empty text, so value slots stay visible even when the column holds an
                // empty string.
                monitor = res.getString(3) + " ";
                refresh = res.getString(4) + " ";
                headset = res.getString(5) + " ";
                keyboard = res.getString(6) + " ";
                mouse = res.getString(7) + " ";
                mouse_pad = res.getString(8) + " ";
                DPI = res.getString(9) + " ";
                sensitivity = res.getString(10) + " ";
                eDPI = res.getString(11) + " ";
                mouse_acceleration = res.getString(12) + " ";
                zoom = res.getString(13) + " ";
                windows = res.getString(14) + " ";
                raw_input = res.getString(15) + " ";
                polling_rate = res.getString(16) + " ";
                brightness = res.getString(17) + " ";
                aspect_ratio = res.getString(18) + " ";
                resolution = res.getString(19) + " ";
                scaling = res.getString(20) + " ";
                global_shadow = res.getString(21) + " ";
                model_texture_detail = res.getString(22) + " ";
                effect_detail = res.getString(23) + " ";
                shader_detail = res.getString(24) + " ";
                multicore_rendering = res.getString(25) + " ";
                multisampling = res.getString(26) + " ";
                texture_filtering = res.getString(27) + " ";
                fxaa = res.getString(28) + " ";
                style = res.getString(29) + " ";
                size = res.getString(30) + " ";
                thickness = res.getString(31) + " ";
                gap = res.getString(32) + " ";
                dot = res.getString(33) + " ";
                color = res.getString(34) + " ";
                fov = res.getString(35) + " ";
                offset_x = res.getString(36) + " ";
                offset_y = res.getString(37) + " ";
                offset_z = res.getString(38) + " ";
                presetpos = res.getString(39) + " ";
                lshift = res.getString(40) + " ";
                rshift = res.getString(41) + " ";
                recoil = res.getString(42) + " ";
                righthand = res.getString(43) + " ";
                // lastUpdated and imageUrl get no trailing space: lastUpdated must parse as a
                // date, and an empty imageUrl makes SettingsAdapter show the default picture.
                lastUpdated = res.getString(44);
                imageUrl = res.getString(45);

                //format and calculate days ago from date added
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
                Date d1 = null;
                try {
                    d1 = sdf.parse(lastUpdated);
                    // The parsed date is midnight of that day, currentDate includes the time of
                    // day, and convert truncates. A date from yesterday (24 to 47 hours back)
                    // therefore gives 1. A diff of 15 or more keeps the stored dd/MM/yy text.
                    long diff = getDateDiff(d1, currentDate, TimeUnit.DAYS);

                    if (diff == 0) {
                        lastUpdated = "Today";
                    } else if (diff == 1) {
                        lastUpdated = "1 day ago";
                    } else if (diff > 1 && diff < 15) {
                        lastUpdated = diff + " days ago";
                    }
                    // date only changes after a successful parse. A row whose date fails to parse
                    // shows the previous row's text, or an empty string if it is the first row.
                    date = lastUpdated;

                } catch (ParseException e) {
                }

                // Both queries run for every result row. The first has no filter; the second
                // selects entries for this player id.
                Cursor check = myDb.findMultiple("");
                Cursor check1 = myDb.findMultiple(" WHERE playerid = '" + id + "'");

                //remove the oldest recent player once 10 are stored
                if (check.moveToFirst()) {
                    do {
                        int recentCount = check.getInt(1);
                        // removeOldest runs once for each row whose second column is 10 or more.
                        if (recentCount >= 10) {
                            myDb.removeOldest();
                        }
                    } while (check.moveToNext());
                }
                check.close();

                //replace recently used player if id carried over
                if (check1.moveToFirst()) {
                    do {
                        //remove the earlier entry for this id
                        String entryID = check1.getString(0);
                        // Only a count of exactly 1 removes the earlier entry before the new one
                        // is inserted.
                        int checkCount = check1.getInt(1);
                        if (checkCount == 1) {
                            myDb.removeMultiple(entryID);
                        }
                        // The insert runs once per matching row, so it only happens when this id
                        // already has at least one entry.
                        myDb.insertRecentPlayer(id, team, player, imageUrl);
                    } while (check1.moveToNext());
                }
                check1.close();

                //store all strings from database in card view
                DataObject obj0 = new DataObject(0, player, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", imageUrl);
                // After the index and title, the arguments alternate setting names and values in
                // the order tvList in SettingsAdapter expects, and the image url comes last. Slots
                // left as empty strings become hidden views.
                DataObject obj1 = new DataObject(1, "Peripherals", "Monitor", monitor, "Refresh Rate", refresh, "Headset", headset, "Keyboard", keyboard, "Mouse", mouse, "Mouse Pad", mouse_pad, "DPI", DPI, "Sensitivity", sensitivity, "eDPI", eDPI, "Mouse Acceleration", mouse_acceleration, "Zoom", zoom, "Windows", windows, "Raw Input", raw_input, "Polling Rate", polling_rate, "");
                DataObject obj2 = new DataObject(2, "Video Settings", "Brightness", brightness, "Aspect Ratio", aspect_ratio, "Resolution", resolution, "Scaling", scaling, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                // The FXAA pair comes before Texture Filtering here, which is the reverse of the
                // order the values were read from the cursor.
                DataObject obj3 = new DataObject(3, "Advanced Video Settings", "Global Shadow Quality", global_shadow, "Model / Texture Detail", model_texture_detail, "Effect Detail", effect_detail, "Shader Detail", shader_detail, "Multicore Rendering", multicore_rendering, "Multisampling Anti-Aliasing ", multisampling, "FXAA Anti-Aliasing", fxaa, "Texture Filtering", texture_filtering, "", "", "", "", "", "", "", "", "", "", "", "", "");
                DataObject obj4 = new DataObject(4, "Crosshair Settings", "cl_crosshairstyle", style, "cl_crosshairsize", size, "cl_crosshairthickness", thickness, "cl_crosshairgap", gap, "cl_crosshairdot", dot, "cl_crosshaircolor", color, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
                DataObject obj5 = new DataObject(5, "Viewmodel Settings", "viewmodel_fov", fov, "viewmodel_offset_x", offset_x, "viewmodel_offset_y", offset_y, "viewmodel_offset_z", offset_z, "viewmodel_presetpos", presetpos, "cl_viewmodel_shift_left_amt", lshift, "cl_viewmodel_shift_right_amt", rshift, "viewmodel_recoil", recoil, "cl_righthand", righthand, "", "", "", "", "", "", "", "", "", "", "");
                // Index 6 is the date card: SettingsAdapter hides its settings layout and fills
                // dateView1 from the DataObject's date.
                DataObject obj6 = new DataObject(6, "", "Last Updated " + date, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");

                // The seven cards are added in index order; a result with several rows repeats the
                // group for each row.
                mDataset.add(obj0);
                mDataset.add(obj1);
                mDataset.add(obj2);
                mDataset.add(obj3);
                mDataset.add(obj4);
                mDataset.add(obj5);
                mDataset.add(obj6);

            } while (res.moveToNext());
        }
        res.close();

        // This runs even when no row matched, and then shows an empty list.
        initializeAdapter();
    }

    //add strings from array to the adapter
    private void initializeAdapter() {
        // A new adapter on each call makes the RecyclerView drop its old views and bind the new
        // list.
        SettingsAdapter adapter = new SettingsAdapter(mDataset, SettingsActivity.this);
        mRecyclerView.setAdapter(adapter);
    }

    //calculate the difference between 2 dates in the given unit
    public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        // The result is negative when date1 is after date2. convert truncates toward zero, so 47
        // hours becomes 1 day.
        long diffInMillies = date2.getTime() - date1.getTime();
        return timeUnit.convert(diffInMillies, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    //menu buttons for go to another activity
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //support page
        if (id == R.id.menu_feedback) {
            Intent intent = new Intent(getApplicationContext(), SupportTicketActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }

        //search page
        if (id == R.id.menu_search) {
            Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        }

        //open playstore in web browser, option to open outside of app/in playstore app
        if (id == R.id.menu_rate) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.prosettings");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }

        //open playstore in web browser, option to open outside of app/in playstore app
        if (id == R.id.menu_apps) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            return true;
        }

        //refresh text when clicked
        if (id == R.id.menu_refresh) {
            // Repeats the full load, including the recent-player updates, before the confirmation
            // message appears.
            getPlayer();
            Snackbar.make(findViewById(android.R.id.content), "Refreshed", Snackbar.LENGTH_SHORT).show();
            return true;
        }

        // Ids not handled above, including the home arrow enabled in onCreate, get the default
        // handling.
        return super.onOptionsItemSelected(item);
    }
}
