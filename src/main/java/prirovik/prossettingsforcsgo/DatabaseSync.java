/*
 * Startup screen that copies server tables into the local SQLite store before opening
 * MainActivity. It first asks the server for the control-panel sync and ads values, and
 * onTaskCompleted routes every reply by the key names it contains. checksyncstatus compares the
 * server's sync number with the stored one. If they match, the home screen opens. If they differ,
 * or nothing is stored, it saves the new values, sets pending to four and requests the settings,
 * teams, most-popular and recently-added tables, each of which replaces its local table. Each
 * table reply, read or not, ends in PutTeamsIntoDrawer, which counts pending down so the home
 * screen opens once.
 */
package prirovik.prossettingsforcsgo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DatabaseSync extends AppCompatActivity implements BackgroundWorker.TaskListener{


    DatabaseSQLite myDb;
    /**
     * sync and ads hold the values from the last object in the control-panel reply; both are
     * written to the local sync status row.
     */
    int sync, ads;
    //replies still to come from a full sync; the home screen opens once the last one is handled
    int pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startup_activity);

        // Created before any request is sent, so the reply handlers always have a database to
        // write to.
        myDb = new DatabaseSQLite(this);

        Loading();

        // Only the status check is sent at start; the four table requests follow from its reply
        // when the stored sync number differs or is absent.
        CheckSyncNeeded();
    }

    /**
     * Reads row 1 of control_panel; its reply carries a "sync" key and so reaches checksyncstatus.
     */
    public void CheckSyncNeeded(){
        BackgroundWorker background = new BackgroundWorker(this, DatabaseSync.this);
        String url = "http://backend.example/PHP/ProsSettings/csgo/syncdatabase.php";
        String query = "SELECT sync, ads FROM control_panel WHERE id = 1;";
        background.execute("choice", url, query);
    }
    /**
     * Each table request runs on its own worker, so replies can come back in any order;
     * onTaskCompleted tells them apart by their contents, not by arrival.
     */
    public void getSettingsTable(){
        BackgroundWorker background = new BackgroundWorker(this, DatabaseSync.this);
        String url = "http://backend.example/PHP/ProsSettings/csgo/getsettingstable.php";
        String query = "SELECT csgo_player_settings.playerid, csgo_player_settings.player, csgo_teams.team, csgo_player_settings.monitor, csgo_player_settings.refreshrate, csgo_player_settings.headset, csgo_player_settings.keyboard, csgo_player_settings.mouse, csgo_player_settings.mousepad, csgo_player_settings.dpi, csgo_player_settings.sensitivity, csgo_player_settings.edpi, csgo_player_settings.mouseaccel, csgo_player_settings.zoom, csgo_player_settings.windows, csgo_player_settings.raw, csgo_player_settings.pollingrate, csgo_player_settings.brightness, csgo_player_settings.aspectratio, csgo_player_settings.resolution, csgo_player_settings.scaling, csgo_player_settings.shadows, csgo_player_settings.model, csgo_player_settings.effect, csgo_player_settings.shader, csgo_player_settings.multicore, csgo_player_settings.multisampling, csgo_player_settings.filtering, csgo_player_settings.fxaa, csgo_player_settings.style, csgo_player_settings.size, csgo_player_settings.thickness, csgo_player_settings.gap, csgo_player_settings.dot, csgo_player_settings.color, csgo_player_settings.fov, csgo_player_settings.offsetx, csgo_player_settings.offsety, csgo_player_settings.offsetz, csgo_player_settings.preset, csgo_player_settings.shiftleft, csgo_player_settings.shiftright, csgo_player_settings.recoil, csgo_player_settings.hand, csgo_player_settings.lastupdated, csgo_player_settings.image_url FROM `csgo_player_settings` INNER JOIN csgo_teams ON csgo_teams.teamid = csgo_player_settings.team ORDER BY csgo_player_settings.playerid  ASC;";
        background.execute("choice", url, query);
    }

    public void getTeamsTable(){
        BackgroundWorker background = new BackgroundWorker(this, DatabaseSync.this);
        String url = "http://backend.example/PHP/ProsSettings/csgo/getteamstable.php";
        // The join gives one row per player of each published team, and each row repeats that
        // team's amount.
        String query = "SELECT csgo_player_settings.playerid, csgo_teams.teamid, csgo_teams.team, csgo_player_settings.player, csgo_teams.amount FROM csgo_teams INNER JOIN csgo_player_settings ON csgo_teams.teamid = csgo_player_settings.team WHERE csgo_teams.publish = '1' ORDER BY csgo_teams.team ASC;";
        background.execute("choice", url, query);
    }

    public void getMostPopular(){
        BackgroundWorker background = new BackgroundWorker(this, DatabaseSync.this);
        String url = "http://backend.example/PHP/ProsSettings/csgo/getmostpopulartable.php";
        String query = "SELECT csgo_most_popular.id, csgo_most_popular.popularplayerid, csgo_teams.team, csgo_player_settings.player, csgo_player_settings.image_url FROM csgo_most_popular INNER JOIN csgo_player_settings ON csgo_most_popular.popularplayerid = csgo_player_settings.playerid INNER JOIN csgo_teams ON csgo_player_settings.team = csgo_teams.teamid ORDER BY csgo_most_popular.id ASC;";
        background.execute("choice", url, query);
    }

    public void getRecentlyAdded(){
        BackgroundWorker background = new BackgroundWorker(this, DatabaseSync.this);
        String url = "http://backend.example/PHP/ProsSettings/csgo/getrecentlyaddedtable.php";
        // LIMIT 10 keeps only the ten entries with the lowest ids.
        String query = "SELECT csgo_recently_added.id, csgo_recently_added.recentlyplayerid, csgo_teams.team, csgo_player_settings.player, csgo_player_settings.image_url FROM csgo_recently_added INNER JOIN csgo_player_settings ON csgo_recently_added.recentlyplayerid = csgo_player_settings.playerid INNER JOIN csgo_teams ON csgo_player_settings.team = csgo_teams.teamid ORDER BY csgo_recently_added.id ASC LIMIT 10;";
        background.execute("choice", url, query);
    }


    @Override
    public void onTaskCompleted(String result) {

        // Each reply is written in one transaction, so one that can't be read leaves the stored
        // tables as they were, and the app goes on to the home screen with them.
        SQLiteDatabase db = myDb.getWritableDatabase();
        db.beginTransaction();
        try{
            // Branches are tried in this order and the first key found wins; a teams reply holds
            // "teamid" and is stored as teams, though it also holds "playerid".
            if(result.contains("teamid")){
                try {
                    putTeamsIntoDatabase(result);
                    db.setTransactionSuccessful();
                } catch (JSONException e) {
                    // An unreadable reply still passes through PutTeamsIntoDrawer, so it counts
                    // toward the four awaited replies and the home screen still opens.
                    PutTeamsIntoDrawer();
                }
            }
            else if(result.contains("sync")){
                try {
                   checksyncstatus(result);
                   db.setTransactionSuccessful();
                } catch (JSONException e) {
                    // If the status reply can't be read, pending is still 0, so this opens the
                    // home screen with whatever tables are already stored.
                    PutTeamsIntoDrawer();
                }
            }
            else if(result.contains("popularplayerid")){
                try {
                    putMostPopularIntoDatabase(result);
                    db.setTransactionSuccessful();
                } catch (JSONException e) {
                    PutTeamsIntoDrawer();
                }
            }
            else if(result.contains("recentlyplayerid")){
                try {
                    putRecentlyAddedIntoDatabase(result);
                    db.setTransactionSuccessful();
                } catch (JSONException e) {
                    PutTeamsIntoDrawer();
                }
            }
            else{
                // The settings reply is the fallback because none of its column names contains
                // teamid, sync, popularplayerid or recentlyplayerid.
                try {
                    putsSettingsIntoDatabase(result);
                    db.setTransactionSuccessful();
                } catch (JSONException e) {
                    PutTeamsIntoDrawer();
                }
            }
        }
        catch (NullPointerException e){
            PutTeamsIntoDrawer();
        }
        finally {
            db.endTransaction();
        }
    }

    private void checksyncstatus(String result) throws JSONException {
        JSONArray jArray = new JSONArray(result);

        for(int i = 0; i < jArray.length(); i++) {
            JSONObject json_data = jArray.getJSONObject(i);
            sync = json_data.getInt("sync");
            ads = json_data.getInt("ads");

        }
        // The stored status row decides whether the local tables are current.
        Cursor res = myDb.getSyncStatus();
        if (res.moveToFirst()) {

            do {
                int status = res.getInt(0);

                // For example, if 5 is stored and the server says 5, the values are rewritten and
                // the home screen opens at once with pending at 0. If the server says 6, a full
                // sync starts.
                if (status == sync) {
                    myDb.updateSyncStatus(1, sync, ads);
                    Loading();
                    PutTeamsIntoDrawer();
                }
                else {
                    LoadingSync();
                    myDb.updateSyncStatus(1, sync, ads);
                    // pending is set before the requests go out, so the count is in place when
                    // their replies arrive.
                    pending = 4;
                    getSettingsTable();
                    getTeamsTable();
                    getMostPopular();
                    getRecentlyAdded();
                }
            } while (res.moveToNext());
        }
        else{
            LoadingSync();
            myDb.insertSyncStatus(1, sync, ads);
            pending = 4;
            getSettingsTable();
            getTeamsTable();
            getMostPopular();
            getRecentlyAdded();
        }
        res.close();
    }

    /**
     * Shows an indeterminate dialog with no title over a near-black backdrop.
     */
    public void Loading(){
        ProgressDialog progdialog = ProgressDialog.show(
                DatabaseSync.this, "", "Loading. Please wait..", true );
        progdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#040404")));
    }
    /**
     * The same dialog as Loading, with the text shown while the four tables are fetched.
     */
    public void LoadingSync(){
        ProgressDialog progdialog = ProgressDialog.show(
                DatabaseSync.this, "", "Syncing Data. Please wait..", true );
        progdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#040404")));
    }

    /**
     * Drops the stored settings and inserts one row per player; getString throws on any missing
     * key, which ends the whole reply early.
     */
    private void putsSettingsIntoDatabase(String result) throws JSONException {
        myDb.dropSettingsTable();

        JSONArray jArray = new JSONArray(result);

        for(int i = 0; i < jArray.length(); i++) {
            JSONObject json_data = jArray.getJSONObject(i);

            String id = json_data.getString("playerid");
            String player = json_data.getString("player");
            String team = json_data.getString("team");
            String monitor = json_data.getString("monitor");
            String refreshrate = json_data.getString("refreshrate");
            String headset = json_data.getString("headset");
            String keyboard = json_data.getString("keyboard");
            String mouse = json_data.getString("mouse");
            String mousepad = json_data.getString("mousepad");
            String dpi = json_data.getString("dpi");
            String edpi = json_data.getString("edpi");
            String sensitivity = json_data.getString("sensitivity");
            String mouseaccel = json_data.getString("mouseaccel");
            String zoom = json_data.getString("zoom");
            String windows = json_data.getString("windows");
            String raw = json_data.getString("raw");
            String pollingrate = json_data.getString("pollingrate");
            String brightness = json_data.getString("brightness");
            String aspectratio = json_data.getString("aspectratio");
            String resolution = json_data.getString("resolution");
            String scaling = json_data.getString("scaling");
            String shadows = json_data.getString("shadows");
            String model = json_data.getString("model");
            String effect = json_data.getString("effect");
            String shader = json_data.getString("shader");
            String multicore = json_data.getString("multicore");
            String multisampling = json_data.getString("multisampling");
            String filtering = json_data.getString("filtering");
            String fxaa = json_data.getString("fxaa");
            String style = json_data.getString("style");
            String size = json_data.getString("size");
            String thickness = json_data.getString("thickness");
            String gap = json_data.getString("gap");
            String dot = json_data.getString("dot");
            String color = json_data.getString("color");
            String fov = json_data.getString("fov");
            String offsetx = json_data.getString("offsetx");
            String offsety = json_data.getString("offsety");
            String offsetz = json_data.getString("offsetz");
            String preset = json_data.getString("preset");
            String shiftleft = json_data.getString("shiftleft");
            String shiftright = json_data.getString("shiftright");
            String recoil = json_data.getString("recoil");
            String hand = json_data.getString("hand");
            String lastupdated = json_data.getString("lastupdated");
            String imageurl = json_data.getString("image_url");

            // Arguments follow insertSettingsTable's parameter order, which puts sensitivity
            // before edpi, unlike the order the values are read above.
            myDb.insertSettingsTable(id, player, team, monitor, refreshrate, headset, keyboard, mouse, mousepad, dpi, sensitivity,
                    edpi, mouseaccel, zoom, windows, raw, pollingrate, brightness, aspectratio, resolution, scaling, shadows,
                    model, effect, shader, multicore, multisampling, filtering, fxaa, style, size, thickness, gap, dot, color, fov,
                    offsetx, offsety, offsetz, preset, shiftleft, shiftright, recoil, hand, lastupdated, imageurl);

        }
        // Counts this reply toward a full sync, or opens the home screen directly when none is
        // pending.
        PutTeamsIntoDrawer();
    }
    /**
     * Replaces the local teams table with one row per player, each carrying its team id, team name
     * and team amount.
     */
    private void putTeamsIntoDatabase(String result) throws JSONException {
        myDb.dropTeamsTable();

        JSONArray jArray = new JSONArray(result);

        for(int i = 0; i < jArray.length(); i++) {
            JSONObject json_data = jArray.getJSONObject(i);

            String playerid = json_data.getString("playerid");
            String teamid = json_data.getString("teamid");
            String team = json_data.getString("team");
            String player = json_data.getString("player");
            String amount = json_data.getString("amount");

            myDb.insertTeams(playerid, teamid, team, player, amount);

        }
        PutTeamsIntoDrawer();
    }

    /**
     * Replaces the local most-popular list, inserting the players in the order the server's ids
     * give them.
     */
    private void putMostPopularIntoDatabase(String result) throws JSONException {
        myDb.dropMostPopular();

        JSONArray jArray = new JSONArray(result);

        for(int i = 0; i < jArray.length(); i++) {
            JSONObject json_data = jArray.getJSONObject(i);

            // "id" must be present even though it is not stored
            json_data.getString("id");
            String playerid = json_data.getString("popularplayerid");
            String team = json_data.getString("team");
            String player = json_data.getString("player");
            String image_url = json_data.getString("image_url");

            myDb.insertMostPopular(playerid, team, player, image_url);
        }
        PutTeamsIntoDrawer();
    }

    /**
     * Replaces the local recently-added list, at most ten rows as the request limits it.
     */
    private void putRecentlyAddedIntoDatabase(String result) throws JSONException {
        myDb.dropRecentlyAdded();

        JSONArray jArray = new JSONArray(result);

        for(int i = 0; i < jArray.length(); i++) {
            JSONObject json_data = jArray.getJSONObject(i);

            // "id" must be present even though it is not stored
            json_data.getString("id");
            String playerid = json_data.getString("recentlyplayerid");
            String team = json_data.getString("team");
            String player = json_data.getString("player");
            String image_url = json_data.getString("image_url");

            myDb.insertRecentlyAdded(playerid, team, player, image_url);
        }
        PutTeamsIntoDrawer();
    }

    /**
     * With pending at 4, the first three calls step it to 3, 2 and 1 and return; the fourth steps
     * it to 0 and falls through. With pending at 0 the first test fails, so the call opens the
     * home screen at once.
     */
    public void  PutTeamsIntoDrawer (){
        // During a full sync each of its four replies ends here, and only the last opens the home screen.
        if (pending > 0 && --pending > 0) {
            return;
        }
        Intent mainIntent = new Intent(DatabaseSync.this, MainActivity.class);
        startActivity(mainIntent);
    }
}
