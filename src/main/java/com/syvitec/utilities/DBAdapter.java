/*
 * Opens the database file at version 1. onCreate creates the table on the first open with every
 * column as text, so position is compared as a string, as Detail does.
 */
package com.syvitec.utilities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites database: table "draw" holds one row per favourite drink.
 */
public class DBAdapter extends SQLiteOpenHelper {

    public DBAdapter(Context context) {
        super(context, "drawdrink.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table draw (title text, step text, position text, main_img text);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
