/*
 * Opens sports.db at schema version 1 and creates its single sport table the first time the
 * database file is created. Each row holds a type, a date, calories, duration, pace and distance
 * under an autoincrementing _id.
 */
package com.welvanex.inkcase.sport.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SportDbHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "sports.db";
    private static final int DATABASE_VERSION = 1;
    
    public SportDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    @Override
    public void onCreate(SQLiteDatabase db)
    {
    	// IF NOT EXISTS makes this statement harmless when the table already exists. The
    	// AUTOINCREMENT _id lets inserts pass null for the key.
    	String sql = "CREATE TABLE IF NOT EXISTS sport(_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, date DATETIME, calories DOUBLE,duration LONG," +
    			"pace DOUBLE,distance DOUBLE)";
    	db.execSQL(sql);
    	
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        String sql = "ALTER TABLE person ADD COLUMN other STRING";
        db.execSQL(sql);
    }
}
