/*
 * Creates and opens unupload.db, whose single table unupload holds an autoincrement id plus
 * non-null date and length text columns.
 */
package com.fy.xqwk.main.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VoiceSQLiteOpenHelper extends SQLiteOpenHelper {
    private final String CREATE_TABLE = "create table unupload ( id integer primary key autoincrement"
            + ",date text not null,length text not null)";

    public VoiceSQLiteOpenHelper(Context context) {
        super(context, "unupload.db", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
