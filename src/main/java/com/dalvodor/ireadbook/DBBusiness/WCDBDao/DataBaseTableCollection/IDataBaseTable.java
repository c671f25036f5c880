/*
 * Supplies one table's CREATE statement; an empty result creates nothing.
 */
package com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseTableCollection;

public interface IDataBaseTable {
    String getCreateSql();
}
