/*
 * Records insert, update and delete calls as rows of an in-memory SQLite table that is created on
 * first use, flattening values into comma-joined "key=value" text with "NULL" for a null value or
 * null selection args. queryNonReadSyncContacts returns the unread rows keyed by _id in ascending
 * order, then marks every row read. The sid lookups return the newest matching row's sid or -1,
 * and updateSidById sets it. Pushed ids go to a public list, and contact ids go to a map that
 * isSyncSecurityContact checks.
 */
package com.ixtanex.security.phone;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtanex.security.ISecuritySyncContactsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the phone's contacts sync system service. It queues the contact changes it is
 * told of in an in-memory SQLite table, in the form the sync client reads ("k=v,k2=v2" data,
 * "NULL" for none), hands out the unread ones once, and records the secure ids the client finds.
 */
public class SecuritySyncContactsService extends ISecuritySyncContactsManager.Default {
    private SQLiteDatabase mDb;
    private final Map<Long, Long> mContacts = new HashMap<Long, Long>();

    public final List<Long> pushedRawContactIds = new ArrayList<Long>();

    private synchronized SQLiteDatabase db() {
        if (mDb == null) {
            mDb = SQLiteDatabase.create(null);
            mDb.execSQL("CREATE TABLE sync_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " pid INTEGER, sid INTEGER NOT NULL DEFAULT 0, statement TEXT, target_name TEXT,"
                    + " uri TEXT, data TEXT, selection TEXT, selection_args TEXT,"
                    + " read INTEGER NOT NULL DEFAULT 0)");
        }
        return mDb;
    }

    private synchronized boolean queue(String statement, Uri uri, ContentValues values, long pid,
            String selection, String[] selectionArgs) {
        ContentValues row = new ContentValues();
        row.put("pid", pid);
        row.put("statement", statement);
        row.put("target_name", uri.getPathSegments().get(0));
        row.put("uri", uri.toString());
        if (values != null) {
            List<String> entries = new ArrayList<String>();
            for (String key : values.keySet()) {
                Object value = values.get(key);
                entries.add(key + "=" + (value == null ? "NULL" : value));
            }
            row.put("data", TextUtils.join(",", entries));
        }
        row.put("selection", selection);
        row.put("selection_args", selectionArgs == null ? "NULL" : TextUtils.join(",", selectionArgs));
        return db().insert("sync_contacts", null, row) != -1;
    }

    private synchronized long firstSid(String sql, String[] args) {
        Cursor cursor = db().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    @Override
    public boolean insertContacts(Uri uri, ContentValues values, long pId) {
        return queue("I", uri, values, pId, null, null);
    }

    @Override
    public boolean updateContacts(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return queue("U", uri, values, 0, selection, selectionArgs);
    }

    @Override
    public boolean deleteContacts(Uri uri, String selection, String[] selectionArgs) {
        return queue("D", uri, null, 0, selection, selectionArgs);
    }

    @Override
    public synchronized Map queryNonReadSyncContacts() {
        Map<Long, Map<String, Object>> records = new TreeMap<Long, Map<String, Object>>();
        Cursor cursor = db().rawQuery("SELECT * FROM sync_contacts WHERE read = 0 ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> record = new HashMap<String, Object>();
                for (String column : cursor.getColumnNames()) {
                    int index = cursor.getColumnIndex(column);
                    record.put(column, cursor.getType(index) == Cursor.FIELD_TYPE_INTEGER
                            ? (Object) cursor.getLong(index) : cursor.getString(index));
                }
                records.put((Long) record.get("_id"), record);
            }
        } finally {
            cursor.close();
        }
        db().execSQL("UPDATE sync_contacts SET read = 1");
        return records;
    }

    /** Runs the client's own where clause over the queue; the newest match's sid, or -1. */
    @Override
    public long querySecurityId(String where, String[] selectionArgs) {
        return firstSid("SELECT sid FROM sync_contacts WHERE " + where + " ORDER BY _id DESC LIMIT 1",
                selectionArgs);
    }

    @Override
    public long querySecurityContactId(long pid) {
        return firstSid("SELECT sid FROM sync_contacts WHERE statement = 'I' AND sid <> 0 AND pid = ?"
                + " ORDER BY _id DESC LIMIT 1", new String[] { String.valueOf(pid) });
    }

    @Override
    public synchronized int updateSidById(long id, long sid) {
        ContentValues values = new ContentValues();
        values.put("sid", sid);
        return db().update("sync_contacts", values, "_id = ?", new String[] { String.valueOf(id) });
    }

    @Override
    public synchronized void pushSecurityRawContactsId(long sid) {
        pushedRawContactIds.add(sid);
    }

    @Override
    public boolean initializeExistsContactsCache() {
        return true;
    }

    @Override
    public synchronized boolean insertContact(long contactId, long rawContactId) {
        mContacts.put(contactId, rawContactId);
        return true;
    }

    @Override
    public synchronized boolean isSyncSecurityContact(long contactId) {
        return mContacts.containsKey(contactId);
    }

    /** The sid that the client recorded for a queued change, or -1. */
    public long sidOf(long id) {
        return firstSid("SELECT sid FROM sync_contacts WHERE _id = ?", new String[] { String.valueOf(id) });
    }
}
