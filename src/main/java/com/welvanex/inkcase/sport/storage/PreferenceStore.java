/*
 * Wraps the app's default SharedPreferences behind one shared instance, with typed getters and
 * setters for int, String and boolean values. getInstance creates the instance only once, but it
 * replaces the stored Context on every call. All later reads and writes therefore use whichever
 * Context was passed last. Each put method writes a single key and commits it synchronously.
 */
package com.welvanex.inkcase.sport.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore
{
    private static PreferenceStore instance;
    private Context context;

    public static PreferenceStore getInstance(Context context)
    {
        if(instance == null){
            instance = new PreferenceStore();
        }
        // This runs on every call, not only on creation, so a caller that kept the instance sees
        // the Context from the most recent getInstance call.
        instance.context = context;
        return instance;
    }

    public int getInt(String key, int defaultValue)
    {
        // The default preferences are looked up on every call. A missing key returns defaultValue,
        // and a key stored with another type throws ClassCastException.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        // commit blocks until the write is persisted, and its boolean success result is discarded
        // here.
        editor.commit();
    }

    public void putString(String key, String value)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value)
    {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
