/*
 * Reads songs from the song table, each joined with its artist and album rows and narrowed by one
 * condition. The four public searches pass a fixed WHERE clause and one bound value to search.
 * search opens a readable database, maps each result row into a Song with a new Artist and Album,
 * and closes the cursor and the database before it returns the list.
 */
package com.fy.xqwk.player.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fy.xqwk.player.entity.Album;
import com.fy.xqwk.player.entity.Artist;
import com.fy.xqwk.player.entity.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Songs of DBHpler's song table with their artist and album.
 */
public class SongDao {

    private DBHpler dbHpler;

    public SongDao(Context context) {
        dbHpler = new DBHpler(context);
    }

    public List<Song> searchByArtist(String artist) {
        return search("ar.name = ?", artist);
    }

    public List<Song> searchByAlbum(String album) {
        return search("al.name = ?", album);
    }

    /**
     * Songs whose file lies under the directory.
     */
    public List<Song> searchByDirectory(String directory) {
        // The slash and wildcard match files at any depth below the directory: for "/music" the
        // pattern is "/music/%", which matches "/music/a/b.mp3" but not "/musicx/a.mp3".
        return search("s.filePath LIKE ?", directory + "/%");
    }

    /**
     * playerList holds the "$id$" marks of the lists a song belongs to.
     */
    public List<Song> searchByPlayerList(String playerList) {
        return search("s.playerList LIKE ?", "%" + playerList + "%");
    }

    private List<Song> search(String where, String value) {
        List<Song> list = new ArrayList<Song>();
        SQLiteDatabase db = dbHpler.getReadableDatabase();
        // LEFT JOIN keeps songs that have no artist or album row, and their joined columns then
        // come back null. Rows come sorted by song name, and the column order here fixes the
        // indexes 0 to 12 read below.
        Cursor cursor = db.rawQuery("SELECT s._id,s.name,s.displayName,s.netUrl,s.mimeType,s.durationTime,s.size,"
                + "ar._id,ar.name,ar.picPath,al._id,al.name,al.picPath FROM song s"
                + " LEFT JOIN artist ar ON s.artistid = ar._id LEFT JOIN album al ON s.albumid = al._id"
                + " WHERE " + where + " ORDER BY s.name", new String[]{value});
        while (cursor.moveToNext()) {
            Song song = new Song();
            song.setId(cursor.getInt(0));
            song.setName(cursor.getString(1));
            song.setDisplayName(cursor.getString(2));
            song.setNetUrl(cursor.getString(3));
            song.setMimeType(cursor.getString(4));
            song.setDurationTime(cursor.getInt(5));
            song.setSize(cursor.getInt(6));
            song.setArtist(new Artist(cursor.getInt(7), cursor.getString(8), cursor.getString(9)));
            song.setAlbum(new Album(cursor.getInt(10), cursor.getString(11), cursor.getString(12)));
            list.add(song);
        }
        cursor.close();
        db.close();
        return list;
    }
}
