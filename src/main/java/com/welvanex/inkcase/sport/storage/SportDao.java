/*
 * Reads and writes rows of the sport table in the database that SportDbHelper opens, mapping each
 * row to a SportRecord. The constructor opens a writable handle at once and keeps it until close,
 * and every query and insert goes through that one handle. getAllSports and querySports share the
 * same row-to-record mapping; they differ only in whether a clause is appended to the SELECT. A
 * batch insert runs as one transaction, so it lands whole or not at all.
 */
package com.welvanex.inkcase.sport.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvanex.inkcase.sport.model.SportRecord;

import java.util.ArrayList;
import java.util.List;

public class SportDao
{
    private SportDbHelper helper;
    private SQLiteDatabase database;
    
    public SportDao(Context context)
    {
        helper = new SportDbHelper(context);
        // Opening here runs SportDbHelper.onCreate the first time the database file is created, so
        // the table exists before any query.
        database = helper.getWritableDatabase();
    }
    
    public List getAllSports()
    {
        ArrayList<SportRecord> list = new ArrayList<SportRecord>();
        Cursor cursor = queryAllCursor();
        // The cursor starts before the first row, so an empty result skips the loop and returns an
        // empty list.
        while (cursor.moveToNext())
        {
            SportRecord sportRecord = new SportRecord();
            // Columns are found by name on every row, so these names must match the ones created
            // in SportDbHelper.onCreate.
            sportRecord.id = cursor.getInt(cursor.getColumnIndex("_id"));
            sportRecord.type = cursor.getInt(cursor.getColumnIndex("type"));
            sportRecord.date = cursor.getString(cursor.getColumnIndex("date"));
            sportRecord.calories = cursor.getDouble(cursor.getColumnIndex("calories"));
            sportRecord.duration = cursor.getLong(cursor.getColumnIndex("duration"));
            sportRecord.pace = cursor.getDouble(cursor.getColumnIndex("pace"));
            sportRecord.distance = cursor.getDouble(cursor.getColumnIndex("distance"));
            list.add(sportRecord);
        }
        cursor.close();
        return list;
    }
    /**
     * Uses the same mapping as getAllSports, over the rows that queryCursor selects with the given
     * clause.
     */
    public List querySports(String queryString)
    {
        ArrayList<SportRecord> list = new ArrayList<SportRecord>();
        Cursor cursor = queryCursor(queryString);
        while (cursor.moveToNext())
        {
            SportRecord sportRecord = new SportRecord();
            sportRecord.id = cursor.getInt(cursor.getColumnIndex("_id"));
            sportRecord.type = cursor.getInt(cursor.getColumnIndex("type"));
            sportRecord.date = cursor.getString(cursor.getColumnIndex("date"));
            sportRecord.calories = cursor.getDouble(cursor.getColumnIndex("calories"));
            sportRecord.duration = cursor.getLong(cursor.getColumnIndex("duration"));
            sportRecord.pace = cursor.getDouble(cursor.getColumnIndex("pace"));
            sportRecord.distance = cursor.getDouble(cursor.getColumnIndex("distance"));
            list.add(sportRecord);
        }
        cursor.close();
        return list;
    }
    public void insertSports(List list)
    {
        database.beginTransaction();
        try
        {
            for (Object object : list)
            {
            	SportRecord sportRecord = (SportRecord)object;
                // The null first value lets SQLite assign the AUTOINCREMENT _id. The other six
                // values follow the table's column order: type, date, calories, duration, pace,
                // distance. An element that is not a SportRecord throws ClassCastException before
                // the transaction is marked successful.
                database.execSQL("INSERT INTO sport VALUES(null, ?, ?, ?, ?, ?, ? )", 
                		new Object[] { sportRecord.type, sportRecord.date, sportRecord.calories, sportRecord.duration, sportRecord.pace,sportRecord.distance });
            }
            database.setTransactionSuccessful();
        }
        finally
        {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back every insert made by this call.
            database.endTransaction();
        }
    }

    public Cursor queryAllCursor()
    {
    	String sql = "SELECT * FROM sport";
        // The caller owns the returned cursor and must close it, as getAllSports does.
        return database.rawQuery(sql, null);
    }
    public Cursor queryCursor(String Condition)
    {
    	// Condition is inserted into the statement text after a space. For example, "WHERE type =
    	// 2" gives "SELECT * FROM sport WHERE type = 2".
    	String sql = "SELECT * FROM sport" +" "+Condition;
        return database.rawQuery(sql, null);
    }

    public void close()
    {
        // The handle is never reopened, so queries and inserts on this object fail after close.
        database.close();
    }
}
