/*
 * Reads and writes the unupload table through VoiceSQLiteOpenHelper, keyed by a date string, with
 * the length stored as text. Each method opens the database and closes it before returning.
 */
package com.fy.xqwk.main.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fy.xqwk.main.bean.VoiceInfo;

import java.util.ArrayList;

public class Dao {
    private VoiceSQLiteOpenHelper helper;
    private SQLiteDatabase        db;

    public Dao(Context context) {
        helper = new VoiceSQLiteOpenHelper(context);
    }

    public void insertVoice(String date, String times) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into unupload (date,length) values(?,?)", new Object[]{date, times});
        db.close();
    }

    /**
     * Sets each item's length from the first row whose date matches, and returns the same list it
     * changed. Items with no match keep their length.
     */
    public ArrayList<VoiceInfo> find(ArrayList<VoiceInfo> array) {
        db = helper.getWritableDatabase();
        for (int i = 0; i < array.size(); i++) {
            Cursor cursor = db.query("unupload", null, "date=?",
                    new String[]{array.get(i).getDate()}, null, null, null);
            if (cursor.moveToNext()) {
                array.get(i).setLength(cursor.getString(cursor.getColumnIndex("length")));
            }
            cursor.close();
        }
        db.close();
        return array;
    }

    public void delete(String date) {
        db = helper.getWritableDatabase();
        // Removes every row with that date, not just one.
        db.execSQL("delete from unupload where date=?", new String[]{date});
        db.close();
    }
}
