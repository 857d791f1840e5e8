/*
 * Immutable song row for PlaySongAdapter. On top of title, artist, stream and number, it carries a
 * database id and a playlist id, which are passed to the row's popup menu.
 */
package net.lanrirel.music.player.itemadapter;

public class PlaySongItem {
    private String title;
    private String artist;
    private String nomer;
    private String xstream;
    private String iddb;
    private String idplaylist;
    /**
     * The parameter order is title, artist, xstream, nomer, iddb, idplaylist. Swapping nomer and
     * xstream compiles without error, since both are strings.
     */
    public PlaySongItem(String title, String artist,String xstream,String nomer,String iddb,String idplaylist) {
        this.title      = title;
        this.artist     = artist;
        this.nomer      = nomer;
        this.xstream    = xstream;
        this.iddb       = iddb;
        this.idplaylist = idplaylist;
    }
    public String getTitle() {
        return title;
    }
    public String getArtist() {
        return artist;
    }
    public String getNomer() {
        return nomer;
    }
    public String getXstream() {
        return xstream;
    }
    public String getIddb(){
        return  iddb;
    }
    public String getIdplaylist(){
        return  idplaylist;
    }
}
