/*
 * Holds app-wide state in static fields, so every screen that creates its own MyVariable reads and
 * writes the same lists and strings. Whatever one screen writes stays in place for the process and
 * is seen by the next screen.
 */
package net.lanrirel.music.player.libdata;

import java.util.ArrayList;
import java.util.HashMap;

import net.lanrirel.music.player.itemadapter.Song;

/**
 * State shared by the screens. Every field is static, so each new MyVariable() sees the same
 * values.
 */
public class MyVariable {
    public static ArrayList<Song> songs = new ArrayList<Song>();
    public static ArrayList<Song> temp_songs = new ArrayList<Song>();
    public static ArrayList<Song> playlist_songs = new ArrayList<Song>();
    public static String CURENTPLAY, CURENTTITLE, CURENTARTIST, CURENTPLAYLIST;
    public static String AKTIFTITLE, AKTIFARTIS, AKTIFALBUM, AKTIFGAMBAR, AKTIFPATH;
    public static String ACTIVEDIR, ACTIVEPATH;
    public static ArrayList<String> LISTFOLDER = new ArrayList<String>();
    public static ArrayList<String> LISTFOLDERPATH = new ArrayList<String>();
    public static ArrayList<HashMap<String, String>> LISTPLAYLIST = new ArrayList<HashMap<String, String>>();
}
