/*
 * Immutable song row with title, artist, stream string and number, using the same field set and
 * constructor order as QueItem and DirsongItem.
 */
package net.lanrirel.music.player.itemadapter;

public class SongItem {
    private String title;
    private String artist;
    private String nomer;
    private String xstream;
    /**
     * The stream value comes third and the number fourth, so the parameter order differs from the
     * field order.
     */
    public SongItem(String title, String artist,String xstream,String nomer) {
        this.title = title;
        this.artist = artist;
        this.nomer = nomer;
        this.xstream = xstream;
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
}
