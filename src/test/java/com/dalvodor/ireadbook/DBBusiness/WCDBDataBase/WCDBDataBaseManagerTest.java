/*
 * Checks, under Robolectric, that the database the application opens exists as iReadBook.db with
 * exactly the five model tables. It also checks that the users table has the expected columns. The
 * manager is taken from the application instance rather than built here, so the test reads
 * whatever state start-up left behind.
 */
package com.dalvodor.ireadbook.DBBusiness.WCDBDataBase;

import android.content.Context;

import com.dalvodor.ireadbook.Manager.iReadBookApplication;

import com.tencent.wcdb.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WCDBDataBaseManagerTest {

    @Test
    public void opensIReadBookDbAndCreatesATableForEachModel() {
        Context context = RuntimeEnvironment.getApplication();
        // the application opens it when it starts
        WCDBDataBaseManager manager = iReadBookApplication.getInstance().getWCDBDataBaseManager();

        assertTrue(context.getDatabasePath("iReadBook.db").exists());
        Set<String> tables = new HashSet<>();
        // sqlite_master lists every table. android_metadata is excluded because Android's SQLite
        // layer adds it by itself, which leaves only the model tables in the set.
        Cursor cursor = manager.getWritableDatabase().rawQuery(
                "select name from sqlite_master where type='table' and name<>'android_metadata'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        // Set equality makes both an extra table and a missing one fail, while row order does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("users", "tags", "simpleusers", "searchhistory", "systemnotice")), tables);

        // one column for each public field of the model, e.g. UserCard's
        cursor = manager.getWritableDatabase().rawQuery("select * from users", null);
        // Column names come from the cursor even when the table has no rows, so no data is needed
        // for this check.
        assertEquals(new HashSet<>(Arrays.asList("id", "nickname", "head_img_url", "level", "info", "gender",
                "address", "email", "mobile", "cash")), new HashSet<>(Arrays.asList(cursor.getColumnNames())));
        cursor.close();
    }
}
