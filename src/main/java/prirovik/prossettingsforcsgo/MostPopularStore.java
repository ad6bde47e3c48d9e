/*
 * Holds one most-popular row read from the cursor in MainActivity: id, team, player name and image
 * file name.
 */
package prirovik.prossettingsforcsgo;

class MostPopularStore {
    String playerid;
    String team;
    String player;
    String image_url;

    MostPopularStore(String playerid, String team, String player, String image_url) {
        this.playerid = playerid;
        this.team = team;
        this.player = player;
        this.image_url = image_url;
    }

}
