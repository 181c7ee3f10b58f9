/*
 * Provides a content provider that stores and serves nothing. Query, type lookup and insert return
 * null, delete and update report zero rows, and no method reads its arguments.
 */
package com.nordania.csp.app.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.Nullable;

// 空实现的内容提供者
public class StubProvider extends ContentProvider {

    @Override
    // Content Provider被创建时被调用
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Zero is reported because nothing is stored, so callers always see no rows affected.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }
}
