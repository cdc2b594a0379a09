package com.ixtanex.security.phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the phone's secure contacts database, in memory: rows per table (the Uri's first
 * path segment), each with its own ids. Update and delete take "_id=N", or the id on the Uri.
 */
public class SecureContactsProvider extends ContentProvider {
    public final Map<String, TreeMap<Long, ContentValues>> tables = new HashMap<String, TreeMap<Long, ContentValues>>();

    private synchronized TreeMap<Long, ContentValues> table(Uri uri) {
        String name = uri.getPathSegments().get(0);
        if (!tables.containsKey(name)) {
            tables.put(name, new TreeMap<Long, ContentValues>());
        }
        return tables.get(name);
    }

    private static long rowId(Uri uri, String selection) {
        return selection != null ? Long.parseLong(selection.substring("_id=".length())) : ContentUris.parseId(uri);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        TreeMap<Long, ContentValues> rows = table(uri);
        long id = rows.isEmpty() ? 1 : rows.lastKey() + 1;
        rows.put(id, new ContentValues(values));
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = table(uri).get(rowId(uri, selection));
        if (row == null) {
            return 0;
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return table(uri).remove(rowId(uri, selection)) == null ? 0 : 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every query answers null in this stub, so rows written by insert or update can be read
        // back only through the tables field, whereas a provider over a contacts database answers
        // a cursor over its rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
