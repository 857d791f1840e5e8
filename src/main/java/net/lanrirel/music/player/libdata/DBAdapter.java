/*
 * Stores playlists and their songs in the SQLite database musicplayer.db, version 1. m_playlist
 * holds a title and a stored song count, M_TOTAL. m_fav holds one row per song per playlist,
 * linked to its playlist by the id kept as text in M_PLAYLIST. Inserting or deleting songs never
 * changes M_TOTAL: callers count with countPlaylist and store the result with updatePlaylist.
 * Deleting a playlist leaves its songs in place until deleteplaylistSong is called.
 */
package net.lanrirel.music.player.libdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The playlists (m_playlist) and their songs (m_fav). Playlist 1 is made with the database.
 */
public class DBAdapter extends SQLiteOpenHelper {

    public DBAdapter(Context context) {
        super(context, "musicplayer.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE m_playlist (M_ID INTEGER PRIMARY KEY AUTOINCREMENT, M_TITLE TEXT, M_TOTAL INTEGER)");
        db.execSQL("CREATE TABLE m_fav (M_ID INTEGER PRIMARY KEY AUTOINCREMENT, M_TRACK TEXT, M_ARTIST TEXT,"
                + " M_IMAGE TEXT, M_ALBUM TEXT, M_PATH TEXT, M_PLAYLIST TEXT)");
        // Seeded with id 1, so AUTOINCREMENT gives the first playlist a user creates id 2.
        db.execSQL("INSERT INTO m_playlist (M_ID, M_TITLE, M_TOTAL) VALUES (1, 'Favorite', 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Runs "SELECT * FROM " + table, where table may carry a clause with ? for args.
    public Cursor getData(String table, String... args) {
        // The table text goes into the SQL as it is, and args bind to its ? marks in order. For
        // example, getData("m_fav WHERE M_PLAYLIST=?", "2") returns that playlist's songs.
        return getReadableDatabase().rawQuery("SELECT * FROM " + table, args);
    }

    public void insertPlaylist(String title) {
        ContentValues values = new ContentValues();
        values.put("M_TITLE", title);
        values.put("M_TOTAL", 0);
        getWritableDatabase().insert("m_playlist", null, values);
    }

    public void deleteplaylist(String id) {
        getWritableDatabase().delete("m_playlist", "M_ID=?", new String[]{id});
    }

    public void deleteplaylistSong(String idplaylist) {
        getWritableDatabase().delete("m_fav", "M_PLAYLIST=?", new String[]{idplaylist});
    }

    public void deleteSong(String id) {
        getWritableDatabase().delete("m_fav", "M_ID=?", new String[]{id});
    }

    public Cursor countPlaylist(String id) {
        return getReadableDatabase().rawQuery("SELECT COUNT(*) FROM m_fav WHERE M_PLAYLIST=?", new String[]{id});
    }

    /**
     * total is stored in an INTEGER column; SQLite converts a numeric string such as "3" into the
     * number.
     */
    public void updatePlaylist(String id, String total) {
        ContentValues values = new ContentValues();
        values.put("M_TOTAL", total);
        getWritableDatabase().update("m_playlist", values, "M_ID=?", new String[]{id});
    }

    public void inserBookmark(String track, String artist, String image, String album, String path, String playlist) {
        ContentValues values = new ContentValues();
        values.put("M_TRACK", track);
        values.put("M_ARTIST", artist);
        values.put("M_IMAGE", image);
        values.put("M_ALBUM", album);
        values.put("M_PATH", path);
        values.put("M_PLAYLIST", playlist);
        getWritableDatabase().insert("m_fav", null, values);
    }
}
