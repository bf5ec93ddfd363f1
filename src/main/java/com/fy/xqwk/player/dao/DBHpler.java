/*
 * Creates and versions the app's SQLite database through SQLiteOpenHelper, which calls onCreate
 * the first time the file is opened and onUpgrade when the version given to the constructor is
 * higher than the stored one. The schema holds albums, artists, play lists, songs, downloads and
 * per-thread download progress.
 */
package com.fy.xqwk.player.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHpler extends SQLiteOpenHelper{

	public DBHpler(Context context) {
		// Raising this version number makes existing installs run onUpgrade on their next open.
		super(context,"musicknow.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE album(_id INTEGER PRIMARY KEY AUTOINCREMENT,name NVARCHAR(100),picPath NVARCHAR(300))");
		db.execSQL("CREATE TABLE artist(_id INTEGER PRIMARY KEY AUTOINCREMENT,name NVARCHAR(100),picPath NVARCHAR(300))");
		db.execSQL("CREATE TABLE playerList(_id INTEGER PRIMARY KEY AUTOINCREMENT,name NVARCHAR(100),date INTEGER)");
		// Songs point to album and artist by plain integer ids with no foreign-key constraint, and
		// playerList here is a text column, not a key.
		db.execSQL("CREATE TABLE song(_id INTEGER PRIMARY KEY AUTOINCREMENT,albumid INTEGER,artistid INTEGER,name NVARCHAR(100),displayName NVARCHAR(100),netUrl NVARCHAR(500),durationTime INTEGER," +
				"size INTEGER,isLike INTEGER,lyricPath NVARCHAR(300),filePath NVARCHAR(300),playerList NVARCHAR(500),isNet INTEGER,mimeType NVARCHAR(50),isDownFinish INTEGER)");
		db.execSQL("CREATE TABLE downLoadInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT,url NVARCHAR(300),name NVARCHAR(300),artist NVARCHAR(100),album NVARCHAR(100),displayName NVARCHAR(100),filePath NVARCHAR(300)," +
				"mimeType NVARCHAR(100),durationTime INTEGER,completeSize INTEGER,filesize INTEGER)");
		// Each row belongs to one downLoadInfo row through downLoadInfoId.
		db.execSQL("CREATE TABLE threadInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT,startPosition INTEGER,endPosition INTEGER,completeSize INTEGER,downLoadInfoId INTEGER)");
		// Seeds one play list dated with the current time in milliseconds, so a new or rebuilt
		// database always starts with it.
		db.execSQL("INSERT INTO playerList(name,date) VALUES("+"'默认列表',"+System.currentTimeMillis()+")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops every table made in onCreate and makes them again, so all stored rows are discarded
		// on any version change.
		db.execSQL("DROP TABLE IF EXISTS album");
		db.execSQL("DROP TABLE IF EXISTS artist");
		db.execSQL("DROP TABLE IF EXISTS playerList");
		db.execSQL("DROP TABLE IF EXISTS song");
		db.execSQL("DROP TABLE IF EXISTS threadInfo");
		db.execSQL("DROP TABLE IF EXISTS downLoadInfo");
		onCreate(db);
	}

}
