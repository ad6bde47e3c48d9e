/*
 * Builds a map from each team's name to its player names, read from the local SQLite tables. It
 * first gathers team names, player counts and all players into flat lists, then cuts the player
 * list into one sublist per team and puts them into a name-sorted map.
 */
package prirovik.prossettingsforcsgo;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExpandableListDataSource {

    public static Map<String, List<String>> getData(Context context) {

        //Player names per team
        List<List<String>> data = new ArrayList<>();

        //Teams
        DatabaseSQLite myDb = new DatabaseSQLite(context);
        Cursor res = myDb.getTeams();
        String teamid, counter, teamname;

        List<String> teamsname = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<Integer> playersAmount = new ArrayList<>();

        // Columns are read by position: 1 is the team id, 2 its name and 4 its player count, which
        // must parse as an int.
        if(res.moveToFirst()) {
            do {
                teamid = res.getString(1);
                teamname = res.getString(2);
                counter = res.getString(4);

                teamsname.add(teamname);
                playersAmount.add(Integer.parseInt(counter));

                // Each team's players are added to one shared list, in team order.
                Cursor res2 = myDb.getTeamFromID(teamid);
                if (res2.moveToFirst()) {
                    do {
                        names.add(res2.getString(1));
                    } while (res2.moveToNext());
                }
                res2.close();
            } while (res.moveToNext());

        }
        res.close();
        myDb.close();

        // names holds every team's players in sequence; split it by each team's player count
        int x = 0;
        int y;
        for(int i = 0; i < teamsname.size(); i++){
            List<String> temp = new ArrayList<>();
            y = playersAmount.get(i) + x - 1;
            for(int z = x; z <= y; z++){
                if (!names.get(z).equals("")){
                    temp.add(names.get(z));
                }
            }
            data.add(temp);
            x+=playersAmount.get(i);
        }
        // If two teams share a name, the later one's list replaces the earlier one.
        Map<String, List<String>> expandableListDetail = new TreeMap<>();

        for(int i = 0; i < teamsname.size(); i++){
            expandableListDetail.put(teamsname.get(i), data.get(i));
        }

        return expandableListDetail;
    }

}
