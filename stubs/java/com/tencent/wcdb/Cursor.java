/*
 * Stand-in for WCDB (com.tencent.wcdb). WCDB is served, but its native library can't load on the
 * JVM that runs the build and the tests, so this hands on to the platform's android.database.
 */
package com.tencent.wcdb;

/**
 * The cursor type the database returns; the project reads it only through android's Cursor members.
 */
public interface Cursor extends android.database.Cursor {
}
