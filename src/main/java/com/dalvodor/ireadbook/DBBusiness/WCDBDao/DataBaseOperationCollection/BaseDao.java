/*
 * Wraps the application's writable WCDB database in insert, replace, delete and update helpers
 * that return a Boolean, and in query helpers that return a cursor. Each call fetches the database
 * again through getDataBase. A null database or any thrown exception becomes false or a null
 * cursor instead of reaching the caller.
 */
package com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection;

import android.content.ContentValues;

import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.dalvodor.ireadbook.Manager.iReadBookApplication;

public class BaseDao {

    /**
     * Looked up on every call and never cached; an exception from the lookup is caught by the
     * calling helper.
     */
    protected SQLiteDatabase getDataBase() {
        return iReadBookApplication.getInstance().getWCDBDataBaseManager().getWritableDatabase();
    }

    protected Boolean insert(String mTable, ContentValues contentValues) {
        Boolean mResult = true;
        try {
            SQLiteDatabase dataBase = getDataBase();
            if (dataBase == null) {
                mResult = false;
            } else {
                // Only a -1 row id counts as failure; any other return value yields true.
                if (dataBase.insert(mTable, null, contentValues) == -1) {
                    mResult = false;
                } else {
                    mResult = true;
                }
            }
        } catch (Exception ex) {
            mResult = false;
        }
        return mResult;
    }

    protected Boolean replace(String mTable, ContentValues contentValues) {
        Boolean mResult = true;
        try {
            SQLiteDatabase dataBase = getDataBase();
            if (dataBase == null) {
                mResult = false;
            } else {
                // Replace inserts the row, or overwrites a row that conflicts on a unique
                // constraint; as with insert, -1 marks failure.
                if (dataBase.replace(mTable, null, contentValues) == -1) {
                    mResult = false;
                } else {
                    mResult = true;
                }
            }
        } catch (Exception ex) {
            mResult = false;
        }
        return mResult;
    }

    /**
     * Selects all columns (null projection), with the ? placeholders in where bound from
     * paramNames. The caller owns the returned cursor and must close it. The result is null when
     * there is no database or the query throws.
     */
    public Cursor query(String mTable, String where, String[] paramNames, String sort) {
        Cursor mCursor = null;
        try {
            SQLiteDatabase dataBase = getDataBase();
            if (dataBase != null) {
                mCursor = dataBase.query(mTable, null, where, paramNames, null, null, sort);
            }
        } catch (Exception e) {
        }
        return mCursor;
    }

    /**
     * Runs mSql with no bind arguments, so any values must already be written into the text.
     */
    public Cursor queryBySql(String mSql) {
        Cursor mCursor = null;
        try {
            SQLiteDatabase dataBase = getDataBase();
            if (dataBase != null) {
                mCursor = dataBase.rawQuery(mSql, null);
            }
        } catch (Exception e) {
        }
        return mCursor;
    }

    protected Boolean delete(String mTable, String where, String[] args) {
        Boolean mResult = true;
        try {
            SQLiteDatabase dataBase = getDataBase();
            if (dataBase == null) {
                mResult = false;
            } else {
                // A delete that matches zero rows still reports true, since only -1 is treated as
                // failure.
                if (dataBase.delete(mTable, where, args) == -1) {
                    mResult = false;
                } else {
                    mResult = true;
                }
            }
        } catch (Exception ex) {
            mResult = false;
        }
        return mResult;
    }

    protected Boolean update(String mTable, String where, String[] args, ContentValues contentValues) {
        Boolean mResult = true;
        try {
            SQLiteDatabase dataBase = getDataBase();
            if (dataBase == null) {
                mResult = false;
            } else {
                // As with delete, an update that matches no row returns true.
                if (dataBase.update(mTable, contentValues, where, args) == -1) {
                    mResult = false;
                } else {
                    mResult = true;
                }
            }
        } catch (Exception ex) {
            mResult = false;
        }
        return mResult;
    }
}
