package com.ixtanex.security;

import android.content.ContentValues;
import android.net.Uri;

interface ISecuritySyncContactsManager {
    boolean isSyncSecurityContact(long contactId);
    Map queryNonReadSyncContacts();
    boolean initializeExistsContactsCache();
    long querySecurityId(String where, in String[] selectionArgs);
    long querySecurityContactId(long pid);
    void pushSecurityRawContactsId(long sid);
    int updateSidById(long id, long sid);
    boolean insertContact(long contactId, long rawContactId);
    boolean insertContacts(in Uri uri, in ContentValues values, long pId);
    boolean updateContacts(in Uri uri, in ContentValues values, String selection, in String[] selectionArgs);
    boolean deleteContacts(in Uri uri, String selection, in String[] selectionArgs);
}
