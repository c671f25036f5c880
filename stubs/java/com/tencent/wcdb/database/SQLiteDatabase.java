/*
 * Stand-in for WCDB (com.tencent.wcdb). WCDB is served, but its native library can't load on the
 * JVM that runs the build and the tests, so this hands on to android.database.sqlite.
 */
package com.tencent.wcdb.database;

import android.content.ContentValues;
import android.database.CursorWrapper;

import com.tencent.wcdb.Cursor;

/**
 * An open database: each call goes to the platform database it wraps.
 */
public class SQLiteDatabase {

    final android.database.sqlite.SQLiteDatabase mDatabase;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        mDatabase = database;
    }

    public boolean isOpen() {
        return mDatabase.isOpen();
    }

    public void execSQL(String sql) {
        mDatabase.execSQL(sql);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return mDatabase.insert(table, nullColumnHack, values);
    }

    public long replace(String table, String nullColumnHack, ContentValues values) {
        return mDatabase.replace(table, nullColumnHack, values);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return mDatabase.delete(table, whereClause, whereArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return mDatabase.update(table, values, whereClause, whereArgs);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        return new WCDBCursor(mDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return new WCDBCursor(mDatabase.rawQuery(sql, selectionArgs));
    }

    private static class WCDBCursor extends CursorWrapper implements Cursor {
        WCDBCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
