package prirovik.prossettingsforcsgo;

/**
 * The fields are static, so every instance shares one player, team and visit count for as long as
 * the process lives.
 */
public class StoreInfo {
    public static String player;
    public static String team;
    public static int count;

    public StoreInfo() {
        super();
    }

    //get and set previously added values to be used throughout all activities during current app session
    public String getPlayer() {
        return StoreInfo.player;
    }
    public void setPlayer(String p) {
        player = p;
    }

    public String getTeam() {
        return StoreInfo.team;
    }
    public void setTeam(String t) {
        team = t;
    }

    public int getCount() {
        return StoreInfo.count;
    }
    public void setCount(int c) { count = c; }
}
