/*
 * Immutable queue entry for QueViewAdapter, with title, artist, stream string and number.
 */
package net.lanrirel.music.player.itemadapter;

public class QueItem {
    private String title;
    private String artist;
    private String nomer;
    private String xstream;
    /**
     * The stream value comes third and the number fourth, so the parameter order differs from the
     * field order.
     */
    public QueItem(String title, String artist,String xstream,String nomer) {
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
