/*
 * Stores sport types and track records in the Type and Record tables that TypeRecordDbHelper
 * creates. The handle opens lazily: each insert and query first calls ensureOpen, which gets a
 * writable handle if there is none or the last one was closed. That lets closeAll be called
 * between uses. insertRecord flattens a TrackRecord into column values and formats its start and
 * end times as local date-time text.
 */
package com.welvanex.inkcase.sport.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SportDatabase
{
    private SQLiteDatabase database;
    private TypeRecordDbHelper helper;

    public SportDatabase(Context context)
    {
        // Building the helper does not open the database; the file is first opened or created on
        // the first ensureOpen.
        helper = new TypeRecordDbHelper(this,context);
    }

    public long insertRecord(TrackRecord trackRecord)
    {
        ensureOpen();
        // A new formatter is made per call, and it renders millisecond timestamps in the default
        // time zone as yyyy-MM-dd HH:mm:ss text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
        
        ContentValues contentValues = new ContentValues();
        contentValues.put("sport_type", trackRecord.getSportType());
        contentValues.put("start_time", simpleDateFormat.format(new Date(trackRecord.getStartTime())));
        contentValues.put("end_time", simpleDateFormat.format(new Date(trackRecord.getEndTime())));
        contentValues.put("start_latitude", trackRecord.getStartLatitude());
        contentValues.put("start_longitude", trackRecord.getStartLongitude());
        contentValues.put("end_latitude", trackRecord.getEndLatitude());
        contentValues.put("end_longitude", trackRecord.getEndLongitude());
        contentValues.put("distance", trackRecord.getDistance());
        contentValues.put("average_speed", trackRecord.getAverageSpeed());
        contentValues.put("calories", trackRecord.getCalories());
        // Returns the new row id, or -1 if the row could not be inserted.
        return database.insert("Record", null, contentValues);
    }

    public long insertType(String name, int sport_type)
    {
        ensureOpen();
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("sport_type", sport_type);
        return database.insert("Type", null, contentValues);
    }

    public void ensureOpen()
    {
        // This covers first use and use after closeAll.
        if (database == null || !database.isOpen())
        {
            database = helper.getWritableDatabase();
        }
    }

    public void closeAll()
    {
        if (database != null)
            database.close();

        if (helper != null)
            helper.close();
    }

    public Cursor queryTypes()
    {
        ensureOpen();

        // Returns every column of every Type row, with no filter or order; the caller must close
        // the cursor.
        return database.query("Type", null, null, null, null, null, null);
    }
}
