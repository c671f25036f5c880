/*
 * Derives a CREATE TABLE IF NOT EXISTS statement from a model class. The table name comes from a
 * throwaway instance, and each public field becomes a TEXT column.
 */
package com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseTableCollection.Tables;

import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Models.IBaseModel;
import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseTableCollection.IDataBaseTable;

import java.lang.reflect.Field;

public class DBTableHelper implements IDataBaseTable {

    private String mTableName = "";
    private Class<? extends IBaseModel> mClass;

    public DBTableHelper(Class<? extends IBaseModel> mClass) {
        try {
            this.mClass = mClass;
            // Needs a public no-argument constructor; if creation fails, the table name stays
            // empty.
            mTableName = mClass.newInstance().getTableName();
        } catch (Exception ex) {
        }
    }

    // every public field of the model becomes a TEXT column
    private String getSql_create() {
        String mResult = "";
        try {
            String create_Sql = "CREATE TABLE IF NOT EXISTS " + mTableName + " (";
            Field[] mFields = mClass.getFields();
            String mContent = "";
            for (Field field : mFields) {
                mContent += ", " + field.getName() + " TEXT ";
            }
            // substring(1) drops the first comma, so fields id and name give ( id TEXT , name TEXT
            // );. With no public fields, substring throws on the empty string and the result is
            // empty.
            mContent = mContent.substring(1) + ");";
            create_Sql += mContent;
            mResult = create_Sql;
        } catch (Exception ex) {
        }

        return mResult;
    }

    @Override
    public String getCreateSql() {
        return getSql_create();
    }
}
