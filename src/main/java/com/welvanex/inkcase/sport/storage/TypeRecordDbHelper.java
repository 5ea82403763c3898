/*
 * Creates and upgrades sport.db, which holds a Type table of named sport types and a Record table
 * of tracked sessions whose sport_type refers to Type.sport_type. SportDatabase builds this helper
 * with itself as manager and gets its handles through it. Any version upgrade drops both tables
 * and rebuilds them, so stored rows are lost.
 */
package com.welvanex.inkcase.sport.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class TypeRecordDbHelper extends SQLiteOpenHelper
{
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "sport.db";
    final SportDatabase manager;

    public TypeRecordDbHelper(SportDatabase manager, Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        String TYPE_TABLE_NAME = "Type";
        // name is NOT NULL, so insertType with a null name makes insert fail and return -1.
        String CREATE_TYPE_TABLE = "CREATE TABLE " + TYPE_TABLE_NAME + "(" 
        		+ "_id INTEGER PRIMARY KEY autoincrement," 
        		+ "name TEXT NOT NULL," 
        		+ "sport_type INTEGER ) ";
        db.execSQL(CREATE_TYPE_TABLE);

        String RECORD_TABLE_NAME = "Record";
        // Every Record column except sport_type has a default. An insert that leaves a column out
        // gets the current timestamp for the two times, or 0.0 for coordinates, distance, average
        // speed and calories.
        String CREATE_RECORD_TABLE = "CREATE TABLE " + RECORD_TABLE_NAME + "(" 
        		+ "_id INTEGER PRIMARY KEY autoincrement,"
        		+ "sport_type INTEGER," 
        		+ "start_time DATETIME DEFAULT CURRENT_TIMESTAMP,"
                + "end_time DATETIME DEFAULT CURRENT_TIMESTAMP,"
        		+ "start_latitude REAL DEFAULT 0.0," 
                + "start_longitude REAL DEFAULT 0.0," 
                + "end_latitude REAL DEFAULT 0.0," 
                + "end_longitude REAL DEFAULT 0.0,"
                + "distance REAL DEFAULT 0.0," 
                + "average_speed REAL DEFAULT 0.0," 
                + "calories REAL DEFAULT 0.0," 
                + "FOREIGN KEY(sport_type) REFERENCES " + TYPE_TABLE_NAME + "(sport_type))";
        db.execSQL(CREATE_RECORD_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Both tables are dropped before onCreate runs, because onCreate uses plain CREATE TABLE,
        // which fails if a table already exists.
        db.execSQL("DROP TABLE IF EXISTS Type");
        db.execSQL("DROP TABLE IF EXISTS Record");
        onCreate(db);
    }
}
