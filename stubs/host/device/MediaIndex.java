/*
 * Host stand-in for the device's media index (the MediaStore provider, authority "media"), which
 * Robolectric lacks. It loads a library file into an in-memory table and answers each query with
 * its own projection, selection and order. The file has one item a line, tab-separated: path,
 * title, artist, album, duration in ms, and optionally is_music (1 when left out).
 */
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

public class MediaIndex extends ContentProvider {

    static List<String[]> library;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT,"
                + " album TEXT, album_id INTEGER, duration INTEGER, is_music INTEGER)");
        for (String[] item : library) {
            ContentValues values = new ContentValues();
            values.put("_data", item[0]);
            values.put("title", item[1]);
            values.put("artist", item[2]);
            values.put("album", item[3]);
            values.put("album_id", item[3].hashCode() & 0x7fffffff);
            values.put("duration", Integer.parseInt(item[4]));
            values.put("is_music", item.length > 5 ? Integer.parseInt(item[5]) : 1);
            db.insert("audio", null, values);
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only media index");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media index");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media index");
    }
}
