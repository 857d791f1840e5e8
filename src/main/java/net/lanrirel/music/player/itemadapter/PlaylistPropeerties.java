/*
 * Mutable holder for one playlist row: its name, its song count as a string, and its id, all set
 * through setters and read by PlaylistAdapter.
 */
package net.lanrirel.music.player.itemadapter;

public class PlaylistPropeerties {
    private String title;
    private String totalsong;
    private String idplaylist;
    public  String getTitle() {
        return title;
    }
    public  String getTotalsong() {
        return totalsong;
    }
    public  String getIdplaylist() {
        return idplaylist;
    }
    public  void setTitle(String title) {
        this.title = title;
    }
    public void setTotalsong(String totalsong) {
        this.totalsong = totalsong;
    }
    public void setIdplaylist(String idplaylist) {
        this.idplaylist = idplaylist;
    }
}
