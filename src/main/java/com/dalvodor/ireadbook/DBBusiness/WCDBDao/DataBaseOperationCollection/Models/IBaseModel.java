/*
 * Names a model's table, plus the column and value that pick out its row.
 */
package com.dalvodor.ireadbook.DBBusiness.WCDBDao.DataBaseOperationCollection.Models;

public interface IBaseModel {
    String getTableName();
    String getUniqueFieldName();
    String getUniqueValue();
}
