// Stand-in for ActiveAndroid (not served): opens the app's SQLite database that Model rows are stored in.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the database. The Application calls {@link #initialize(Context)} once in onCreate, before
 * any Model is saved or queried. Tables are created from the model classes on first use.
 */
public final class ActiveAndroid {
    private static final String DATABASE_NAME = "Application.db";

    private static SQLiteOpenHelper helper;

    private ActiveAndroid() {
    }

    /** Opens (or reopens, for a new application context) the database. */
    public static synchronized void initialize(Context context) {
        if (helper != null) {
            helper.close();
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = new SQLiteOpenHelper(appContext, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created per model class by TableInfo when first used.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // TableInfo adds any missing columns when a table is first used.
            }
        };
        TableInfo.resetAll();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(context) has not been called");
        }
        return helper.getWritableDatabase();
    }
}
