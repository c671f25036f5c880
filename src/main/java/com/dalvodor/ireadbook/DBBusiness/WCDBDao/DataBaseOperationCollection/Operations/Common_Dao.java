/*
 * Maps IBaseModel objects to table rows by reflection over their public fields, on top of BaseDao.
 * Reads copy each result column as a string into the public field of the same name. Writes put
 * each public field's string form, or an empty string for null, into ContentValues keyed by field
 * name. replace counts the rows holding the model's unique value, then inserts or updates. Errors
 * are logged and swallowed, so callers see an empty or partial list, a zero count or no change.
 */
package com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Operations;

import android.content.ContentValues;
import android.util.Log;

import com.tencent.wcdb.Cursor;
import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.BaseDao;
import com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Models.IBaseModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Common_Dao<T extends IBaseModel> extends BaseDao {

    /**
     * mClass needs a public no-argument constructor and a public field that accepts a String for
     * every returned column. A column without such a field throws, which ends reading and returns
     * the rows mapped so far.
     */
    public List<T> queryByCustomSql(Class<? extends IBaseModel> mClass, String mSql) {
        List<T> mList = new ArrayList<>();
        try {
            Log.e("EPayTag", "query-01");
            Cursor mCursor = super.queryBySql(mSql);
            try {
                while (mCursor != null && mCursor.moveToNext()) {
                    // The cast is unchecked, so the caller must pass the class that matches T.
                    T mClassInstance = (T) mClass.newInstance();
                    // each result column is copied into the public field of the same name
                    for (String mName : mCursor.getColumnNames()) {
                        Field field = mClass.getField(mName);
                        field.set(mClassInstance, mCursor.getString(mCursor.getColumnIndex(mName)));
                    }
                    mList.add(mClassInstance);
                }
            } catch (Exception ex) {
                Log.e("EPayTag", "query-02:" + ex.toString());
            } finally {
                // Closing in finally releases the cursor even when mapping fails partway.
                if (mCursor != null)
                    mCursor.close();
            }
            Log.e("EPayTag", "query-03");
        } catch (Exception ex) {
            Log.e("EPayTag", "query-04:" + ex.toString());
        }
        return mList;
    }

    public int queryCountByModel(T model) {
        int mResult = 0;
        try {
            Log.e("EPayTag", "query-01");
            // Single quotes in the value are doubled, so it's becomes 'it''s'. A null value turns
            // into the text null through String.valueOf.
            String mSql = "select count(1) as count from " + model.getTableName() + " where "
                    + model.getUniqueFieldName() + "='"
                    + String.valueOf(model.getUniqueValue()).replace("'", "''") + "'";
            Cursor mCursor = super.queryBySql(mSql);
            try {
                // A count query yields one row, so the loop leaves that count in mResult; a null
                // cursor leaves 0.
                while (mCursor != null && mCursor.moveToNext()) {
                    mResult = mCursor.getInt(mCursor.getColumnIndex("count"));
                }
            } catch (Exception ex) {
                Log.e("EPayTag", "query-02:" + ex.toString());
            } finally {
                if (mCursor != null)
                    mCursor.close();
            }
            Log.e("EPayTag", "query-03");
        } catch (Exception ex) {
            Log.e("EPayTag", "query-04:" + ex.toString());
        }
        return mResult;
    }

    /**
     * The statement must name its result column count, as in select count(1) as count from a
     * table. The last row's value is returned, or 0 on any failure.
     */
    public int queryCountBySql(String sql) {
        int mResult = 0;
        try {
            Log.e("EPayTag", "query-01");
            String mSql = sql;
            Cursor mCursor = super.queryBySql(mSql);
            try {
                while (mCursor != null && mCursor.moveToNext()) {
                    mResult = mCursor.getInt(mCursor.getColumnIndex("count"));
                }
            } catch (Exception ex) {
                Log.e("EPayTag", "query-02:" + ex.toString());
            } finally {
                if (mCursor != null)
                    mCursor.close();
            }
            Log.e("EPayTag", "query-03");
        } catch (Exception ex) {
            Log.e("EPayTag", "query-04:" + ex.toString());
        }
        return mResult;
    }

    public void delete(T model) {
        try {
            Log.e("EPayTag", "insertItemDetai-01");
            // The unique value is bound as a parameter, and + "" turns a null value into the
            // string null. The Boolean result is discarded.
            super.delete(model.getTableName(), model.getUniqueFieldName() + "=?",
                    new String[]{model.getUniqueValue() + ""});
        } catch (Exception ex) {
            Log.e("EPayTag", "insertItemDetai-03:" + ex.toString());
        }
    }

    public void deleteAllData(T model) {
        try {
            Log.e("EPayTag", "insertItemDetai-01");
            // Only the model's table name is used; a null where clause removes every row.
            super.delete(model.getTableName(), null, null);
        } catch (Exception ex) {
            Log.e("EPayTag", "insertItemDetai-03:" + ex.toString());
        }
    }

    // inserts the model when no row with its unique value exists, otherwise updates that row
    public void replace(T model) {
        try {
            // A failed count query also returns 0, so it leads to an insert as well.
            if (queryCountByModel(model) == 0) {
                insert(model);
            } else {
                Log.e("EPayTag", "update-01");
                ContentValues values = new ContentValues();
                Class<?> clazz = model.getClass();
                // getFields includes inherited public fields. A null field is written as an empty
                // string, so the update blanks that column instead of leaving it unchanged.
                for (Field field : clazz.getFields()) {
                    if (field.get(model) != null) {
                        values.put(field.getName(), field.get(model).toString());
                    } else {
                        values.put(field.getName(), "");
                    }
                }
                // Every row with the unique value is updated, so duplicate rows all receive the
                // same values.
                super.update(model.getTableName(),
                        model.getUniqueFieldName() + "=?",
                        new String[]{model.getUniqueValue() + ""},
                        values);
            }
        } catch (Exception ex) {
            Log.e("EPayTag", "update-02:" + ex.toString());
        }
    }

    /**
     * where is appended after and, without bind arguments of its own. The existence check ignores
     * where, so a row that has the unique value but fails where is neither inserted nor updated.
     */
    public void replace(T model, String where) {
        try {
            if (queryCountByModel(model) == 0) {
                insert(model);
            } else {
                Log.e("EPayTag", "update-01");
                ContentValues values = new ContentValues();
                Class<?> clazz = model.getClass();
                for (Field field : clazz.getFields()) {
                    if (field.get(model) != null) {
                        values.put(field.getName(), field.get(model).toString());
                    } else {
                        values.put(field.getName(), "");
                    }
                }
                super.update(model.getTableName(),
                        model.getUniqueFieldName() + "=? and " + where,
                        new String[]{model.getUniqueValue() + ""},
                        values);
            }
        } catch (Exception ex) {
            Log.e("EPayTag", "update-02:" + ex.toString());
        }
    }

    public void insert(T model) {
        try {
            Log.e("EPayTag", "update-01");
            ContentValues values = new ContentValues();
            Class<?> clazz = model.getClass();
            // Each public field becomes a column of the same name, so the table needs one column
            // per field, as DBTableHelper creates. The insert's result is ignored.
            for (Field field : clazz.getFields()) {
                if (field.get(model) != null) {
                    values.put(field.getName(), field.get(model).toString());
                } else {
                    values.put(field.getName(), "");
                }
            }
            super.insert(model.getTableName(), values);
        } catch (Exception ex) {
            Log.e("EPayTag", "update-02:" + ex.toString());
        }

    }
}
