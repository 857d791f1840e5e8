/*
 * Plain value object for one song, holding a path, a title, an artist and a number.
 */
package net.lanrirel.music.player.itemadapter;

public class Song {
    private String mPath;
    private String title;
    private String artist;
    private String idsong;
    private String nmr;
    /**
     * The constructor takes the path first and the number last, and it sets only these four
     * fields.
     */
    public Song(String xpath,String songTitle,String songArtist,String nomer) {
        mPath     =  xpath;
        title     = songTitle;
        artist    = songArtist;
        nmr       = nomer;
    }
    public String getmPath() {
        return mPath;
    }
    public String getTitle() {
        return title;
    }
    public String getArtist() {
        return artist;
    }
    public String getNmr() {
        return nmr;
    }
}
