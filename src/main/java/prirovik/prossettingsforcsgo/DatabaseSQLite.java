/*
 * Wraps one SQLite database file with seven tables: full player settings, team rosters, a sync/ads
 * status row, search history, and three short player lists (recently viewed, most popular,
 * recently added) that share one column layout. Each method opens the writable database and
 * inserts into, updates, deletes from or queries one table. It reports success as a boolean or
 * returns a Cursor for the caller to read and close. Bulk lists are refreshed by first calling the
 * matching drop method, which empties the table, and then inserting the rows again. Schema changes
 * are driven by the version number passed to the constructor.
 */
package prirovik.prossettingsforcsgo;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseSQLite extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "prossettingsforcsgo.db";
    public static final String TABLE_NAME = "player_settings";
    public static final String TABLE_NAME2 = "teams";
    public static final String TABLE_NAME3 = "sync";
    public static final String TABLE_NAME4 = "search_history";
    public static final String TABLE_NAME5 = "recent_players";
    public static final String TABLE_NAME6 = "most_popular";
    public static final String TABLE_NAME7 = "recently_added";

    /**
     * Column names for player_settings. The numbering is not the table's column order: mousepad
     * (COL_46) sits after mouse, and mouseaccel (COL_44) and zoom (COL_45) sit after edpi, in
     * onCreate, insertSettingsTable and getPlayerData alike.
     */
    public static final String COL_1 = "playerid", COL_2 = "player", COL_3 = "team", COL_4 = "monitor", COL_5 = "refreshrate", COL_6 = "headset",
            COL_7 = "keyboard", COL_8 = "mouse", COL_9 = "dpi", COL_10 = "sensitivity", COL_11 = "edpi", COL_12 = "windows", COL_13 = "raw",
            COL_14 = "pollingrate", COL_15 = "brightness", COL_16 = "aspectratio", COL_17 = "resolution", COL_18 = "scaling", COL_19 = "shadows",
            COL_20 = "model", COL_21 = "effect", COL_22 = "shader", COL_23 = "multicore", COL_24 = "multisampling", COL_25 = "filtering",
            COL_26 = "fxaa", COL_27 = "style", COL_28 = "size", COL_29 = "thickness", COL_30 = "gap", COL_31 = "dot", COL_32 = "color",
            COL_33 = "fov", COL_34 = "offsetx", COL_35 = "offsety", COL_36 = "offsetz", COL_37 = "preset", COL_38 = "shiftleft",
            COL_39 = "shiftright", COL_40 = "recoil", COL_41 = "hand", COL_42 = "lastupdated", COL_43 = "image_url", COL_44 = "mouseaccel",
            COL_45 = "zoom", COL_46 = "mousepad";

    /**
     * Columns of the teams table. playerid is the primary key, so each player can appear in only
     * one team row.
     */
    public static final String TCOL_1 = "playerid";
    public static final String TCOL_2 = "teamid";
    public static final String TCOL_3 = "team";
    public static final String TCOL_4 = "player";
    public static final String TCOL_5 = "amount";

    /**
     * Columns of the sync table. Its status and ads values are integers, and the query methods
     * read them only from the row with id 1.
     */
    public static final String UCOL_1 = "id";
    public static final String UCOL_2 = "syncstatus";
    public static final String UCOL_3 = "ads";

    public static final String VCOL_1 = "id";
    public static final String VCOL_2 = "player";

    /**
     * Shared column names for recent_players, most_popular and recently_added. onCreate builds all
     * three with the same layout, so their insert and get methods differ only in table name,
     * ordering and limit.
     */
    public static final String recent_COL_1 = "id";
    public static final String recent_COL_2 = "playerid";
    public static final String recent_COL_3 = "team";
    public static final String recent_COL_4 = "player";
    public static final String recent_COL_5 = "image_url";


    public DatabaseSQLite(Context context) {
        // Version 24 is the schema version. Raising it runs onUpgrade on devices that have an
        // older file. Lowering it below an installed version makes the default onDowngrade throw
        // when the database is opened.
        super(context, DATABASE_NAME, null, 24);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // getPlayerData returns columns in this order, so cursor index positions depend on it.
        // playerid is INTEGER PRIMARY KEY, which makes it the rowid and rejects a second row with
        // the same id.
        db.execSQL("create table " + TABLE_NAME + " (" +
                COL_1 + " INTEGER PRIMARY KEY, " +
                COL_2 + " INTEGER, " +
                COL_3 + " TEXT, " +
                COL_4 + " TEXT, " +
                COL_5 + " TEXT, " +
                COL_6 + " TEXT, " +
                COL_7 + " TEXT, " +
                COL_8 + " TEXT, " +
                COL_46 + " TEXT, " +
                COL_9 + " TEXT, " +
                COL_10 + " TEXT, " +
                COL_11 + " TEXT, " +
                COL_44 + " TEXT, " +
                COL_45 + " TEXT, " +
                COL_12 + " TEXT, " +
                COL_13 + " TEXT, " +
                COL_14 + " TEXT, " +
                COL_15 + " TEXT, " +
                COL_16 + " TEXT, " +
                COL_17 + " TEXT, " +
                COL_18 + " TEXT, " +
                COL_19 + " TEXT, " +
                COL_20 + " TEXT, " +
                COL_21 + " TEXT, " +
                COL_22 + " TEXT, " +
                COL_23 + " TEXT, " +
                COL_24 + " TEXT, " +
                COL_25 + " TEXT, " +
                COL_26 + " TEXT, " +
                COL_27 + " TEXT, " +
                COL_28 + " TEXT, " +
                COL_29 + " TEXT, " +
                COL_30 + " TEXT, " +
                COL_31 + " TEXT, " +
                COL_32 + " TEXT, " +
                COL_33 + " TEXT, " +
                COL_34 + " TEXT, " +
                COL_35 + " TEXT, " +
                COL_36 + " TEXT, " +
                COL_37 + " TEXT, " +
                COL_38 + " TEXT, " +
                COL_39 + " TEXT, " +
                COL_40 + " TEXT, " +
                COL_41 + " TEXT, " +
                COL_42 + " TEXT, " +
                COL_43 + " TEXT)");

        db.execSQL("create table " + TABLE_NAME2 + " (" +
                TCOL_1 + " INTEGER PRIMARY KEY, " +
                TCOL_2 + " TEXT, " +
                TCOL_3 + " TEXT, " +
                TCOL_4 + " TEXT, " +
                TCOL_5 + " TEXT)");

        db.execSQL("create table " + TABLE_NAME3 + " (" +
                UCOL_1 + " INTEGER PRIMARY KEY, " +
                UCOL_2 + " INTEGER, " +
                UCOL_3 + " INTEGER)");

        // AUTOINCREMENT makes each new id larger than any earlier one and never reuses a deleted
        // id. The history and list queries rely on this when they sort by id to get insertion
        // order.
        db.execSQL("create table " + TABLE_NAME4 + " (" +
                VCOL_1 + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                VCOL_2 + " TEXT)");

        db.execSQL("create table " + TABLE_NAME5 + " (" +
                recent_COL_1 + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                recent_COL_2 + " TEXT, " +
                recent_COL_3 + " TEXT, " +
                recent_COL_4 + " TEXT, " +
                recent_COL_5 + " TEXT)");

        db.execSQL("create table " + TABLE_NAME6 + " (" +
                recent_COL_1 + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                recent_COL_2 + " TEXT, " +
                recent_COL_3 + " TEXT, " +
                recent_COL_4 + " TEXT, " +
                recent_COL_5 + " TEXT)");

        db.execSQL("create table " + TABLE_NAME7 + " (" +
                recent_COL_1 + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                recent_COL_2 + " TEXT, " +
                recent_COL_3 + " TEXT, " +
                recent_COL_4 + " TEXT, " +
                recent_COL_5 + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade drops all seven tables and rebuilds them empty, whatever the old and new
        // versions are. Player data, history, the recent lists and the sync/ads row are all lost
        // and must be inserted again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME2);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME3);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME4);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME5);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME6);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME7);

        onCreate(db);
    }

    //FULL PLAYER LIST DATABASE OPERATIONS

    public void dropSettingsTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every row but keeps the table, so insertSettingsTable can refill it straight
        // away.
        db.delete(TABLE_NAME,null,null);
    }

    /**
     * Parameters follow the table's column order, not the COL_ numbers. Because every parameter is
     * a String, arguments passed in the wrong order are stored silently under the wrong columns.
     */
    public boolean insertSettingsTable(String id, String player, String team, String monitor, String refreshrate, String headset, String keyboard,
                                       String mouse, String mousepad, String dpi, String sensitivity, String edpi, String mouseaccel, String zoom,
                                       String windows, String raw, String pollingrate, String brightness, String aspectratio, String resolution,
                                       String scaling, String shadows, String model, String effect, String shader, String multicore,
                                       String multisampling, String filtering, String fxaa, String style, String size, String thickness,
                                       String gap, String dot, String color, String fov, String offsetx, String offsety, String offsetz,
                                       String preset, String shiftleft, String shiftright, String recoil, String hand, String lastupdated, String image_url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_1, id);
        contentValues.put(COL_2, player);
        contentValues.put(COL_3, team);
        contentValues.put(COL_4, monitor);
        contentValues.put(COL_5, refreshrate);
        contentValues.put(COL_6, headset);
        contentValues.put(COL_7, keyboard);
        contentValues.put(COL_8, mouse);
        contentValues.put(COL_46, mousepad);
        contentValues.put(COL_9, dpi);
        contentValues.put(COL_10, sensitivity);
        contentValues.put(COL_11, edpi);
        contentValues.put(COL_44, mouseaccel);
        contentValues.put(COL_45, zoom);
        contentValues.put(COL_12, windows);
        contentValues.put(COL_13, raw);
        contentValues.put(COL_14, pollingrate);
        contentValues.put(COL_15, brightness);
        contentValues.put(COL_16, aspectratio);
        contentValues.put(COL_17, resolution);
        contentValues.put(COL_18, scaling);
        contentValues.put(COL_19, shadows);
        contentValues.put(COL_20, model);
        contentValues.put(COL_21, effect);
        contentValues.put(COL_22, shader);
        contentValues.put(COL_23, multicore);
        contentValues.put(COL_24, multisampling);
        contentValues.put(COL_25, filtering);
        contentValues.put(COL_26, fxaa);
        contentValues.put(COL_27, style);
        contentValues.put(COL_28, size);
        contentValues.put(COL_29, thickness);
        contentValues.put(COL_30, gap);
        contentValues.put(COL_31, dot);
        contentValues.put(COL_32, color);
        contentValues.put(COL_33, fov);
        contentValues.put(COL_34, offsetx);
        contentValues.put(COL_35, offsety);
        contentValues.put(COL_36, offsetz);
        contentValues.put(COL_37, preset);
        contentValues.put(COL_38, shiftleft);
        contentValues.put(COL_39, shiftright);
        contentValues.put(COL_40, recoil);
        contentValues.put(COL_41, hand);
        contentValues.put(COL_42, lastupdated);
        contentValues.put(COL_43, image_url);
        // SQLiteDatabase.insert returns -1 instead of throwing when the insert fails. One example
        // is a duplicate playerid when dropSettingsTable was not called first.
        long result = db.insert(TABLE_NAME,null ,contentValues);
        return result != -1;
    }

    public Cursor getPlayerData(String player, String team) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Selects all 46 columns in onCreate order: cursor index 0 is playerid, 8 is mousepad, 12
        // is mouseaccel and 45 is image_url. Both name and team must match exactly, and no match
        // gives an empty cursor.
        return db.rawQuery("SELECT " + COL_1 + ", " + COL_2 + ", " + COL_3 + ", " + COL_4 + ", " + COL_5 + ", " + COL_6 +
                ", " + COL_7 + ", " + COL_8 + ", " + COL_46 + ", " + COL_9 + ", " + COL_10 + ", " + COL_11 + ", " + COL_44 +
                ", " + COL_45 + ", " + COL_12 + ", " + COL_13 + ", " + COL_14 + ", " + COL_15 + ", " + COL_16 + ", " + COL_17 +
                ", " + COL_18 + ", " + COL_19 + ", " + COL_20 + ", " + COL_21 + ", " + COL_22 + ", " + COL_23 + ", " + COL_24 +
                ", " + COL_25 + ", " + COL_26 + ", " + COL_27 + ", " + COL_28 + ", " + COL_29 + ", " + COL_30 + ", " + COL_31 +
                ", " + COL_32 + ", " + COL_33 + ", " + COL_34 + ", " + COL_35 + ", " + COL_36 + ", " + COL_37 + ", " + COL_38 +
                ", " + COL_39 + ", " + COL_40 + ", " + COL_41 + ", " + COL_42 + ", " + COL_43 + " FROM " + TABLE_NAME + " WHERE "
                + COL_2 + " = ? AND " + COL_3 + " = ?;", new String[] {player, team});
    }

    public Cursor getPlayerNameFromID(String playerid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Looks up the name and team for one playerid. An unknown id yields an empty cursor.
        return db.rawQuery("SELECT " + COL_2 + ", " + COL_3 + " FROM " + TABLE_NAME + " WHERE " + COL_1 + " = ?;", new String[] {playerid});
    }

    public Cursor playerSearch(){
        SQLiteDatabase db = this.getWritableDatabase();
        // Lists every stored player with only id, name, team and image URL, leaving out the other
        // 42 columns. There is no ORDER BY, so the row order is not fixed.
        return db.rawQuery("SELECT " + COL_1 + ", " + COL_2 + ", " + COL_3 + ", " + COL_43 + " FROM " + TABLE_NAME,null);
    }

    //TEAM LIST DATABASE OPERATIONS

    public void dropTeamsTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME2,null,null);
    }

    /**
     * Because playerid is the primary key, a second team row for the same player fails and returns
     * false.
     */
    public boolean insertTeams(String playerid, String teamid, String team, String player, String amount) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(TCOL_1, playerid);
        contentValues.put(TCOL_2, teamid);
        contentValues.put(TCOL_3, team);
        contentValues.put(TCOL_4, player);
        contentValues.put(TCOL_5, amount);

        long result = db.insert(TABLE_NAME2,null ,contentValues);
        return result != -1;
    }

    public Cursor getTeams() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Sorted by teamid, which is a TEXT column, so values compare as characters: teamid "10"
        // sorts before "9". Rows with the same teamid end up next to each other.
        return db.rawQuery("SELECT " + TCOL_1 + ", " + TCOL_2 + ", " + TCOL_3 + ", " + TCOL_4 + ", " + TCOL_5 + " FROM " + TABLE_NAME2 + " ORDER BY " + TCOL_2 + " ASC;",null);
    }

    public Cursor getTeamFromID(String teamid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the players of one team ordered by the integer playerid, so ids 3, 12 and 40
        // come out in numeric order.
        return db.rawQuery("SELECT " + TCOL_1 + ", " + TCOL_4 + " FROM " + TABLE_NAME2 + " WHERE " + TCOL_2 + " = ? ORDER BY " + TCOL_1 + " ASC;", new String[] {teamid});
    }

    //SYNC/ADS DATABASE OPERATIONS

    public boolean insertSyncStatus(int id, int status, int ads) {
        // Returns false without throwing when a row with this id already exists, because id is the
        // primary key. Later changes to that row go through updateSyncStatus.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(UCOL_1, id);
        contentValues.put(UCOL_2, status);
        contentValues.put(UCOL_3, ads);

        long result = db.insert(TABLE_NAME3,null ,contentValues);
        return result != -1;
    }

    public boolean updateSyncStatus(int id, int status, int ads) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(UCOL_1, id);
        contentValues.put(UCOL_2, status);
        contentValues.put(UCOL_3, ads);

        // Returns true only when a row with this id already exists. An update never creates the
        // row, so insertSyncStatus must have run first for id 1.
        return db.update(TABLE_NAME3, contentValues, "id = ?", new String[] {Integer.toString(id)}) > 0;
    }

    public Cursor getSyncStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Reads only row id 1. If that row has not been inserted, the cursor is empty and
        // moveToFirst returns false.
        return db.rawQuery("SELECT " + UCOL_2 + " FROM " + TABLE_NAME3 + " WHERE " + UCOL_1 + " = 1;",null);
    }

    public Cursor getAds() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Reads the same row as getSyncStatus, but returns the ads column.
        return db.rawQuery("SELECT " + UCOL_3 + " FROM " + TABLE_NAME3 + " WHERE " + UCOL_1 + " = 1;",null);
    }

    //SEARCH HISTORY DATABASE TABLE OPERATIONS

    public void dropHistoryTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Clears the whole search history. The AUTOINCREMENT counter is not reset, so new ids
        // continue above the old highest one.
        db.delete(TABLE_NAME4,null,null);
    }

    public boolean insertHistory(String player) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(VCOL_2, player);

        long result = db.insert(TABLE_NAME4,null ,contentValues);
        return result != -1;
    }

    public Cursor getHistory() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Newest entry first, because ids only grow with each insert.
        return db.rawQuery("SELECT " + VCOL_1 + ", " + VCOL_2 + " FROM " + TABLE_NAME4 + " ORDER BY " + VCOL_1 + " DESC;",null);
    }

    public boolean removeItemHistory(String id) {
        // Deletes one history row by its id and returns true only if that id existed.
        return getWritableDatabase().delete(TABLE_NAME4, VCOL_1 + " = ?", new String[] {id}) > 0;
    }

    public Cursor findMultipleHistory(String playerid) {
        // An aggregate without GROUP BY always returns exactly one row. It holds the count of
        // history rows whose player column equals the argument, plus the id of one of those rows.
        // When nothing matches, the count is 0 and the id is null. Example: entries 4 and 9 for
        // the same player give a count of 2 and the id of one of them.
        String sql = "SELECT " + VCOL_1 + ", count(" + VCOL_1 + ") FROM " + TABLE_NAME4 + " WHERE " + VCOL_2 + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(sql, new String[] {playerid});
    }

    public boolean removeMultipleHistory(String id) {
        // Performs the same single-row delete by id as removeItemHistory. Given the id from
        // findMultipleHistory, it removes one of the matching entries.
        return getWritableDatabase().delete(TABLE_NAME4, VCOL_1 + " = ?", new String[] {id}) > 0;
    }

    //RECENTLY VIEWED DATABASE TABLE OPERATIONS

    public boolean insertRecentPlayer(String playerid, String team, String player, String image_url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(recent_COL_2, playerid);
        contentValues.put(recent_COL_3, team);
        contentValues.put(recent_COL_4, player);
        contentValues.put(recent_COL_5, image_url);
        // Appends a viewed player. The new row gets the highest id, which getRecentPlayers and
        // removeOldest depend on.
        return db.insert(TABLE_NAME5,null ,contentValues) != -1;
    }

    public Cursor getRecentPlayers() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Newest view first, with no limit, so the list is as long as inserts and removals have
        // left it.
        return db.rawQuery("SELECT " + recent_COL_2 + ", " + recent_COL_3 + ", " + recent_COL_4 + ", " + recent_COL_5 +
                " FROM " + TABLE_NAME5 + " ORDER BY " + recent_COL_1 + " DESC;",null);
    }

    public Cursor findMultiple(String whereClause) {
        // The caller's text is appended right after the table name, so it must start with a space
        // and contain WHERE itself, e.g. " WHERE playerid = '7'". An empty string counts every row
        // with a non-null playerid. Like findMultipleHistory, this returns one row, with the count
        // in the column named remove.
        String sql = "SELECT " + recent_COL_1 + ", count(" + recent_COL_2 + ") as remove FROM " + TABLE_NAME5 + whereClause;
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(sql,null);
    }

    public boolean removeMultiple(String id) {
        String whereClause = recent_COL_1 + " = ?";
        // Deletes one recently viewed row by its autoincrement id, such as the id findMultiple
        // returned. Returns true only if that row existed.
        return getWritableDatabase().delete(TABLE_NAME5, whereClause, new String[] {id}) > 0;
    }

    public boolean removeOldest() {
        // The subquery finds the smallest id, which is the earliest remaining insert. On an empty
        // table MIN gives NULL, no row matches and the method returns false.
        String whereClause = recent_COL_1 + " = (SELECT MIN(id) FROM " + TABLE_NAME5 + ")";
        return getWritableDatabase().delete(TABLE_NAME5, whereClause, null) > 0;
    }

    //MOST POPULAR DATABASE TABLE OPERATIONS

    public void dropMostPopular() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the list before a refresh. New ids keep climbing past the old ones, so ascending
        // order in getMostPopular still follows the refill order.
        db.delete(TABLE_NAME6,null,null);
    }

    public boolean insertMostPopular(String playerid, String team, String player, String image_url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(recent_COL_2, playerid);
        contentValues.put(recent_COL_3, team);
        contentValues.put(recent_COL_4, player);
        contentValues.put(recent_COL_5, image_url);

        long result = db.insert(TABLE_NAME6,null ,contentValues);
        return result != -1;
    }

    public Cursor getMostPopular() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Ascending id with LIMIT 10 returns the first ten rows written after dropMostPopular, in
        // insert order. Any further stored rows are not returned.
        return db.rawQuery("SELECT " + recent_COL_2 + ", " + recent_COL_3 + ", " + recent_COL_4 + ", " + recent_COL_5 +
                " FROM " + TABLE_NAME6 + " ORDER BY " + recent_COL_1 + " ASC LIMIT 10;",null);
    }

    //RECENTLY ADDED DATABASE TABLE OPERATIONS

    public void dropRecentlyAdded() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME7,null,null);
    }

    public boolean insertRecentlyAdded(String playerid, String team, String player, String image_url) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(recent_COL_2, playerid);
        contentValues.put(recent_COL_3, team);
        contentValues.put(recent_COL_4, player);
        contentValues.put(recent_COL_5, image_url);

        long result = db.insert(TABLE_NAME7,null ,contentValues);
        return result != -1;
    }

    public Cursor getRecentlyAdded() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Sorts descending, unlike getMostPopular, so it returns the last ten rows inserted,
        // newest first. For example, after rows with ids 1 to 15 it yields ids 15 down to 6.
        return db.rawQuery("SELECT " + recent_COL_2 + ", " + recent_COL_3 + ", " + recent_COL_4 + ", " + recent_COL_5 +
                " FROM " + TABLE_NAME7 + " ORDER BY " + recent_COL_1 + " DESC LIMIT 10;",null);
    }

}
