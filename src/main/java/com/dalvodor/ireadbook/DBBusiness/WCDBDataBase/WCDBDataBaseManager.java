/*
 * Opens a WCDB SQLite database, optionally keyed by a password, and on first creation builds
 * tables for five data model classes through a table collection manager. Each constructor sets up
 * that manager, then forces an open through getWritableDatabase. That call reuses the cached
 * handle when it is open and otherwise asks the base helper, so onCreate runs during construction
 * for a new file. Upgrades only log, so a higher version leaves the schema as it is.
 */
package com.dalvodor.ireadbook.DBBusiness.WCDBDataBase;

import android.content.Context;
import android.util.Log;

import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;
import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseTableCollection.DataBaseTableCollectionManager;
import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseTableCollection.Tables.DBTableHelper;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.ExtraPorperty.Tag;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Search.SearchHistoryItem;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.SystemNotice;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.SimpleUserCard;
import com.dalvodor.ireadbook.Manager.DataManager.DataModel.Users.UserCard;

public class WCDBDataBaseManager extends SQLiteOpenHelper {
    private int DATABASE_VERSION = 1;
    private SQLiteDatabase mDB;
    private DataBaseTableCollectionManager mDataBaseTableCollectionManager;

    public WCDBDataBaseManager(Context context, String name, int version) {
        super(context, name, null, version, null);
        // Must be assigned before the open below, because a new database file triggers onCreate,
        // which registers tables with this manager.
        this.mDataBaseTableCollectionManager = new DataBaseTableCollectionManager();
        Log.e("EPayTag", "WCDBDataBaseManager-01-01:" + name + "," + version);
        if (this.mDB == null || !this.mDB.isOpen()) {
            Log.e("EPayTag", "WCDBDataBaseManager-01-02:" + name + "," + version);
            this.getWritableDatabase();
        }
        Log.e("EPayTag", "WCDBDataBaseManager-01-03:" + name + "," + version);
    }

    public WCDBDataBaseManager(Context context, String name, int version, String password) {
        // The password's bytes are handed to the helper as the database password; a null password
        // throws NullPointerException here.
        super(context, name, password.getBytes(), null, null, version, null);
        this.mDataBaseTableCollectionManager = new DataBaseTableCollectionManager();
        Log.e("EPayTag", "WCDBDataBaseManager-01-01:" + name + "," + version);
        if (this.mDB == null || !this.mDB.isOpen()) {
            Log.e("EPayTag", "WCDBDataBaseManager-01-02:" + name + "," + version);
            this.getWritableDatabase();
        }
        Log.e("EPayTag", "WCDBDataBaseManager-01-03:" + name + "," + version);
    }

    /**
     * Opens through the base helper directly, skipping the cached-handle check in the override
     * below; the argument is not read.
     */
    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        return super.getWritableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        Log.e("EPayTag", "getWritableDatabase-01");
        SQLiteDatabase mDB;
        // Returns the cached handle only while it is still open; otherwise the base helper opens
        // or creates the file, running onCreate or onUpgrade as needed.
        if (this.mDB != null && this.mDB.isOpen()) {
            Log.e("EPayTag", "getWritableDatabase-02");
            mDB = this.mDB;
        } else {
            Log.e("EPayTag", "getWritableDatabase-03");
            mDB = super.getWritableDatabase();
        }
        return mDB;
    }

    /**
     * Same reuse-or-open logic as getWritableDatabase, but through the base readable open; the
     * argument is not read.
     */
    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        Log.e("EPayTag", "getReadableDatabase-01");
        SQLiteDatabase mDB;
        if (this.mDB != null && this.mDB.isOpen()) {
            Log.e("EPayTag", "getReadableDatabase-02");
            mDB = this.mDB;
        } else {
            Log.e("EPayTag", "getReadableDatabase-03");
            mDB = super.getReadableDatabase();
        }
        return mDB;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Log.e("EPayTag", "onOpen-01");
        super.onOpen(db);
        Log.e("EPayTag", "onOpen-02");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        try {
            Log.e("EPayTag", "onCreate-01-01");
            // Each model class gets its own DBTableHelper, and CreateTables then builds every
            // registered table in the database being created, so a model left out here gets no
            // table.
            this.mDataBaseTableCollectionManager.RegisterTable(new DBTableHelper(UserCard.class));
            this.mDataBaseTableCollectionManager.RegisterTable(new DBTableHelper(Tag.class));
            this.mDataBaseTableCollectionManager.RegisterTable(new DBTableHelper(SimpleUserCard.class));
            this.mDataBaseTableCollectionManager.RegisterTable(new DBTableHelper(SearchHistoryItem.class));
            this.mDataBaseTableCollectionManager.RegisterTable(new DBTableHelper(SystemNotice.class));

            this.mDataBaseTableCollectionManager.CreateTables(sqLiteDatabase);
            Log.e("EPayTag", "onCreate-01-02");
        } catch (Exception e) {
            Log.e("EPayTag", e.toString());
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("EPayTag", "onUpgrade-01-01");
    }

}
