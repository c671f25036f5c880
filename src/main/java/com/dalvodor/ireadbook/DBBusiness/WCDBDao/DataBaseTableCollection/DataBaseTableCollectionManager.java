/*
 * Collects table definitions and runs their CREATE statements on a given database. RegisterTable
 * skips an entry already present by equals. CreateTables runs them in registration order, skips
 * empty SQL, and ignores a statement that throws so later tables are still created.
 */
package com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseTableCollection;

import android.text.TextUtils;

import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DataBaseTableCollectionManager {
    private List<IDataBaseTable> mTableList = new ArrayList<>();

    public DataBaseTableCollectionManager() {
    }

    public void RegisterTable(IDataBaseTable mIDataBaseTable) {
        if (!mTableList.contains(mIDataBaseTable)) {
            mTableList.add(mIDataBaseTable);
        }
    }

    public void CreateTables(SQLiteDatabase sqLiteDatabase) {
        for (IDataBaseTable mIDataBaseTable : mTableList) {
            try {
                String mSql = mIDataBaseTable.getCreateSql();
                if (!TextUtils.isEmpty(mSql)) {
                    sqLiteDatabase.execSQL(mSql);
                }
            } catch (Exception e) {
            }
        }
    }
}
