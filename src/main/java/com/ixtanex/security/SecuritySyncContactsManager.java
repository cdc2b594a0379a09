/*
 * Forwards contact insert, update and delete calls to a remote ISecuritySyncContactsManager and
 * runs a worker thread that replays pending sync-contacts records into a secure context's content
 * resolver. The worker waits for the service to build its existing-contacts cache, fetches a map
 * of records keyed by Long id, converts them to SyncContact objects and dispatches each one on its
 * statement letter I, U or D. Each replay maps the real contact id (pid) to a security id (sid)
 * through service queries, aims the resolver call at that sid, and records the sid back on the
 * record with updateSidById. startSyncContacts and stopSyncContacts move the worker between the
 * UNKNOW, RUNING and PAUSED states under one lock. The public forwarding methods return false when
 * the ro.supported.sync.contacts property is 0 or below, or when the binder call throws
 * RemoteException.
 */
package com.ixtanex.security;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SecuritySyncContactsManager {

    private static final boolean DEBUG = true;
    private static final String TAG = SecuritySyncContactsManager.class.getSimpleName();

    /**
     * Read once when the class loads, with 1 (enabled) as the default; when false,
     * startSyncContacts returns at once and every forwarding method returns false without calling
     * the service.
     */
    private static final boolean SUPPORTED_SYNC_CONTACTS = SystemProperties.getInt(
            "ro.supported.sync.contacts", 1) > 0;

    /**
     * Literal text the service uses for a missing value: convertStringToContentValues stores it
     * with putNull, and the update and delete paths treat selection args equal to it as having no
     * arguments.
     */
    private static final String NULL = "NULL";
    private static final String SYMBOL_EQUALS = "=";

    private static final String CONTENT_VALUE_SEPARATOR = ",";
    /**
     * Escaped because String.split takes a regex, and a bare "?" is not a valid pattern.
     */
    private static final String SELECTION_SEPARATOR = "\\?";
    /**
     * findPid uses this with matches(), so it applies only when the whole selection has the form
     * _id=digits.
     */
    private static final String SELECTION_PID_REGEX = "(_id=\\d+)";
    private static final String URI_SEPARATOR = "/";
    /**
     * executeSyncDelete cuts the Uri text before the last occurrence of this segment when it
     * rebuilds the Uri around a sid.
     */
    private static final String URI_LOOKUP_KEY = "lookup/";

    /**
     * Cached for the process by get(); the Context passed to the first successful call decides
     * which service object is stored.
     */
    private static SecuritySyncContactsManager mInstance = null;

    private final ISecuritySyncContactsManager mService;
    private final Context mContext;

    /**
     * Fetches the instance from the named system service on the first call and returns the cached
     * one afterwards; if getSystemService returns null, nothing is cached and the next call asks
     * again.
     */
    public static final synchronized SecuritySyncContactsManager get(Context context) {
        if (mInstance == null) {
            mInstance = (SecuritySyncContactsManager)
                    context.getSystemService("security_sync_contacts_service");
        }
        return mInstance;
    }

    public SecuritySyncContactsManager(Context context, ISecuritySyncContactsManager service) {
        this.mContext = context;
        this.mService = service;
    }

    /**
     * Asks the service whether the given contact id is a synced security contact; returns false
     * when the feature is off or the binder call fails.
     */
    public boolean isSyncSecurityContact(long contactId) {
        if (SUPPORTED_SYNC_CONTACTS) {
            if (DEBUG) {
                Log.d(TAG, "isSyncSecurityContact contactId=" + contactId);
            }
            try {
                return mService.isSyncSecurityContact(contactId);
            } catch (RemoteException e) {
                Log.w(TAG, "isSyncSecurityContact failed.", e);
                return false;
            }
        }
        return false;
    }

    // Keys and query formats for sync-contacts records.
    private interface SyncContactsMapping {
        /**
         * Keys of each record's field map, read by createSyncContacts; the "_id" text is also the
         * marker replaceReferenceKey and findPid search for.
         */
        String _ID = "_id";
        String PID = "pid";
        String SID = "sid";
        String STATEMENT = "statement";
        String TARGET_NAME = "target_name";
        String URI = "uri";
        String DATA = "data";
        String SELECTION = "selection";
        String SELECTION_ARGS = "selection_args";

        /**
         * Compared in executeSyncContacts; a record with any other statement text is ignored.
         */
        String STATEMENT_INSERT = "I";
        String STATEMENT_UPDATE = "U";
        String STATEMENT_DELETE = "D";

        /**
         * Only inserts into this target push the new sid into the service's raw-contacts queue.
         */
        String TARGET_RAWCONTACTS = "raw_contacts";

        /**
         * Each formatter takes the table name twice to match both the plain name and the name with
         * "s" appended. For example, "raw_contact", "I" and 7 give "target_name IN ('raw_contact',
         * 'raw_contacts') AND statement='I' AND pid=7".
         */
        String QUERY_LAST_INSERT_SID_SELECTION_FORMATTER = "target_name IN ('%s', '%ss')"
                + " AND statement='%s' AND pid=%d";
        /**
         * Limits the match to records that already carry a non-zero sid, so the update lands on a
         * row that was created earlier.
         */
        String QUERY_SECURITY_ID_BY_UPDATE_FORMATTER = "target_name IN ('%s', '%ss')"
                + " AND sid <> 0 AND pid=%d";
        /**
         * Leaves out delete records, so the pid resolves to a record of an insert or update.
         */
        String QUERY_SECURITY_ID_BY_DELETE_FORMATTER = "target_name IN ('%s', '%ss')"
                + " AND statement <> 'D' AND pid=%d";
    }

    /**
     * One pending operation as it came from the service, with fields fixed at construction;
     * compareTo orders records by mId.
     */
    private class SyncContact implements Comparable<SyncContact> {

        /**
         * The data of sync-contacts
         */
        public final long mId;
        public final long mPid;
        public final long mSid;
        public final String mStatement;
        public final String mTargetName;
        public final String mUri;
        public final String mData;
        public final String mSelection;
        public final String mSelectionArgs;

        @Override
        public int compareTo(SyncContact another) {
            // A null argument compares as equal instead of throwing.
            if (another == null) {
                return 0;
            }
            long diff = this.mId - another.mId;
            return (int) diff;
        }

        SyncContact(long id, long pid, long sid, String statement, String targetName,
                String uri, String data, String selection, String selectionArgs) {

            this.mId = id;   // The sync-contacts id.

            this.mPid = pid;   // Real contact id in database.
            this.mSid = sid;   // Security contacts id in security database.

            this.mStatement = statement;   // For 'I/U/D' like 'insert/update/delete'.
            this.mTargetName = targetName;   // Target database Tables.

            this.mUri = uri;   // Uri of database operation.
            this.mData = data;   // For insert/update operation.

            // For query/delete/update operation.
            this.mSelection = selection;
            this.mSelectionArgs = selectionArgs;
        }

        @Override
        public String toString() {
            StringBuffer buff = new StringBuffer("SyncContact=[");
            buff.append("id=").append(mId).append(",")
                .append("pid=").append(mPid).append(",")
                .append("sid=").append(mSid).append(",")
                .append("statement=").append(mStatement).append(",")
                .append("target=").append(mTargetName).append(",")
                .append("uri=").append(mUri).append(",")
                .append("data=").append(mData).append(",")
                .append("selection=").append(mSelection).append(",")
                .append("selectionArgs=").append(mSelectionArgs).append("]");
            return buff.toString();
        }
    }

    /**
     * Converts the service map (Long record id to a Map of fields) into SyncContact objects in
     * key-set iteration order. An entry is skipped without notice when its key is not a Long or
     * when pid, sid, statement, target_name or uri is missing or has the wrong type, while data,
     * selection and selection_args may be absent. The method returns null for a null or empty map
     * and when any exception is thrown, so a single bad optional field discards the whole batch.
     */
    protected List<SyncContact> createSyncContacts(Map mapNonReadContacts) {
        if (mapNonReadContacts == null || mapNonReadContacts.size() <= 0) {
            return null;
        }

        List<SyncContact> list = null;

        try {
            list = new ArrayList<SyncContact>();

            Set keySet = mapNonReadContacts.keySet();
            Object objKey = null;
            Object objValue = null;

            if (DEBUG) {
                Log.d(TAG, "Start convert to sync contacts list.");
            }

            for (Iterator it = keySet.iterator(); it.hasNext();) {
                objKey = it.next();
                if (objKey == null || !Long.class.isInstance(objKey)) {
                    continue;
                }

                objValue = mapNonReadContacts.get(objKey);
                if (objValue == null || !Map.class.isInstance(objValue)) {
                    continue;
                }

                Long key = (Long) objKey;
                Map mapValues = (Map) objValue;

                // Pid is real contact id.
                objValue = mapValues.get(SyncContactsMapping.PID);
                if (objValue == null || !Long.class.isInstance(objValue)) {
                    continue;
                }
                Long pid = (Long) objValue;

                // Sid is internal security id.
                objValue = mapValues.get(SyncContactsMapping.SID);
                if (objValue == null || !Long.class.isInstance(objValue)) {
                    continue;
                }
                Long sid = (Long) objValue;

                objValue = mapValues.get(SyncContactsMapping.STATEMENT);
                if (objValue == null || !String.class.isInstance(objValue)) {
                    continue;
                }
                String statement = (String) objValue;

                objValue = mapValues.get(SyncContactsMapping.TARGET_NAME);
                if (objValue == null || !String.class.isInstance(objValue)) {
                    continue;
                }
                String target = (String) objValue;

                objValue = mapValues.get(SyncContactsMapping.URI);
                if (objValue == null || !String.class.isInstance(objValue)) {
                    continue;
                }
                String uri = (String) objValue;

                objValue = mapValues.get(SyncContactsMapping.DATA);
                // A missing optional field casts to null, but a value that is not a String throws
                // ClassCastException, which the catch below turns into a null result.
                String data = (String) objValue;

                objValue = mapValues.get(SyncContactsMapping.SELECTION);
                String selection = (String) objValue;

                objValue = mapValues.get(SyncContactsMapping.SELECTION_ARGS);
                String selectionArgs = (String) objValue;

                // Add to list.
                SyncContact syncContacts = new SyncContact(
                        key.longValue(), pid.longValue(), sid.longValue(), statement,
                        target, uri, data, selection, selectionArgs);

                list.add(syncContacts);
            }
        } catch (Exception e) {
            if (list != null) {
                list.clear();
            }
            list = null;

            Log.d(TAG, "createSyncContacts list failed.", e);
        }
        return list;
    }

    /**
     * Parses comma-separated key=value text into ContentValues and stores every value as a String,
     * so "name=Ann,note=NULL" gives name "Ann" and a null note. It returns null for null input,
     * and in the single-pair branch when the key is empty. Text with neither ',' nor '=', or one
     * pair with more than one '=', gives an empty ContentValues.
     */
    private ContentValues convertStringToContentValues(String dataString) {
        if (dataString == null) {
            return null;
        }

        if (DEBUG) {
            Log.d(TAG, "convertStringToContentVaues dataString=" + dataString);
        }
        ContentValues values = new ContentValues();

        // Comma path: each non-empty entry is split on '='. An empty key is skipped, a missing
        // value or NULL is stored with putNull, and for "a=b=c" only "b" is kept.
        if (dataString.indexOf(CONTENT_VALUE_SEPARATOR) != -1) {
            String[] entryArray = dataString.split(CONTENT_VALUE_SEPARATOR);
            String key = null;
            String value = null;

            for (String entry : entryArray) {
                if (entry != null && entry.length() > 0) {
                    value = null;
                    String[] arrayKeyValue = entry.split(SYMBOL_EQUALS);
                    if (arrayKeyValue != null && arrayKeyValue.length > 0) {
                        key = arrayKeyValue[0];
                        if (arrayKeyValue.length > 1) {
                            value = arrayKeyValue[1];
                        }

                        if (key != null && key.length() > 0) {
                            if (value != null
                                    && !NULL.equals(value)) {
                                values.put(key, value);
                            } else {
                                values.putNull(key);
                            }
                        }
                    }
                }
            }
        } else if (dataString.indexOf(SYMBOL_EQUALS) != -1) {
            // If valueString contains equal symbol, put into values,
            // otherwise the string is not a content values,
            // so do not process it.
            int firstIndex = dataString.indexOf(SYMBOL_EQUALS);
            int lastIndex = dataString.lastIndexOf(SYMBOL_EQUALS);
            // Only a single '=' is accepted without commas, so "a=b=c" leaves the values empty.
            if (firstIndex == lastIndex) {
                String key = null;
                String value = null;
                String[] arrayKeyValue = dataString.split(SYMBOL_EQUALS);
                if (arrayKeyValue != null && arrayKeyValue.length > 0) {
                    key = arrayKeyValue[0];
                    // split drops trailing empty strings, so "note=" yields one element and the
                    // key is stored as null.
                    if (arrayKeyValue.length > 1) {
                        value = arrayKeyValue[1];
                    }

                    if (key != null && key.length() > 0) {
                        if (value != null && !NULL.equals(value)) {
                            values.put(key, value);
                        } else {
                            values.putNull(key);
                        }
                    } else {
                        // An empty key, as in "=5", makes the whole result null, which
                        // executeSyncInsert treats as a failed conversion.
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }
        if (DEBUG) {
            Log.d(TAG, "convertStringToContentVaues values=" + values);
        }
        return values;
    }

    /**
     * Treats every key containing "_id" as a reference to a row inserted earlier. The text before
     * "_id" is taken as the table name. Each such value is swapped for the sid recorded for that
     * row; a NULL or non-numeric value refers to no row and is kept as it is.
     */
    private ContentValues replaceReferenceKey(ContentValues values, String statement) {
        Set<String> keySet = values.keySet();
        for (String fieldKey : keySet) {
            if (fieldKey == null) {
                continue;
            }
            int indexOf = fieldKey.indexOf(SyncContactsMapping._ID);
            if (indexOf == -1) {
                continue;
            }
            // getAsLong parses String values, so "12" gives 12, while entries stored with putNull
            // and text such as "abc" give null and are left unchanged.
            Long pid = values.getAsLong(fieldKey);
            if (pid == null) {
                continue;
            }
            // For key "raw_contact_id" with value 7 and statement "I", the table is "raw_contact"
            // and the query looks for the insert record of pid 7 in raw_contact or raw_contacts.
            String tableName = fieldKey.substring(0, indexOf);
            String where = String.format(SyncContactsMapping.QUERY_LAST_INSERT_SID_SELECTION_FORMATTER,
                    tableName, tableName, statement, pid);

            // -1 remains after a RemoteException, so a failed query and a missing record both make
            // the method return null, and the insert is skipped.
            long sid = -1;
            try {
                sid = mService.querySecurityId(where, null);
            } catch (RemoteException e) {
                Log.w(TAG, "queryLastInsertSecurityId has remote exception then failed.");
            }

            // One unresolved reference cancels the whole insert, even if other keys have already
            // been replaced.
            if (sid <= 0) {
                return null;
            }
            // Must replace referenced data to newly security.
            values.put(fieldKey, sid);
        }
        return values;
    }

    /**
     * Returns the pid text from the selection, or null. The first path splits on "?" and returns
     * the argument of the first piece containing "_id". The regex path is used only when that
     * yields nothing.
     */
    private String findPid(String selection, String[] selectionArgs) {
        String pid = null;

        if (selection != null && selection.indexOf("?") != -1) {
            // Each piece ends just before its own "?", so the piece index equals the argument
            // index. For example, "mimetype=? AND contact_id=?" with args ["x", "5"] splits into
            // "mimetype=" and " AND contact_id=", piece 1 contains "_id", and "5" is returned.
            String[] selectionArray = selection.split(SELECTION_SEPARATOR);
            int pidIndex = -1;
            int length = selectionArray.length;
            for (int index = 0; index < length; index++) {
                String selectionItem = selectionArray[index];
                if (selectionItem != null && selectionItem.indexOf(SyncContactsMapping._ID) != -1) {
                    pidIndex = index;
                    break;
                }
            }
            if (pidIndex != -1) {
                pid = selectionArgs[pidIndex];
            }
        }

        if (selection != null && pid == null) {
            // The regular expression by using with:
            // "(_id=\\d+)" for who have no parameters template.
            Pattern p = Pattern.compile(SELECTION_PID_REGEX);
            Matcher m = p.matcher(selection);
            // The whole selection must match: "_id=42" yields "42", while "_id=42 AND x=1" or
            // "raw_contact_id=42" yields null.
            if (m.matches()) {
                String item = m.group(0);
                pid = item.split(SYMBOL_EQUALS)[1];
            }
        }

        return pid;
    }

    /**
     * Created lazily by startSyncContacts and never replaced, so its Thread is started at most
     * once and later starts only resume it.
     */
    private SyncContactsThread mTaskThread;

    /**
     * Starts the sync-contacts worker thread, or resumes it if it is paused.
     *
     * @param securityContext context whose resolver receives the replayed changes.
     */
    public void startSyncContacts(Context securityContext) {
        if (!SUPPORTED_SYNC_CONTACTS) {
            Log.v(TAG, "This deivce unsupported sync-contacts logic.");
            return;
        }
        if (mTaskThread == null) {
            mTaskThread = new SyncContactsThread();
        }
        // The context is set before the state check, so a resumed pass sends its resolver calls to
        // the context passed most recently.
        mTaskThread.prepare(securityContext);
        if (DEBUG) {
            Log.d(TAG, String.format("start sync contacts. isUnknow=%b, isRunning=%b, isPaused=%b",
                    mTaskThread.isUnknow(), mTaskThread.isRuning(), mTaskThread.isPaused()));
        }
        // UNKNOW means start() has never been called; a RUNING worker is left as it is, and a
        // PAUSED one is woken by restart().
        if (mTaskThread.isUnknow()) {
            mTaskThread.launch();
        } else if (mTaskThread.isPaused()) {
            mTaskThread.restart();
        }
    }

    /**
     * Only sets the state to PAUSED; the worker sees it at its next check, between records, so the
     * record in progress still finishes.
     */
    public void stopSyncContacts() {
        if (mTaskThread != null) {
            mTaskThread.paused();
        }
    }

    /**
     * Worker whose state goes from UNKNOW to RUNING on launch(), then between RUNING and PAUSED
     * through paused() and restart(). mMutexLock guards the state changes and is also the monitor
     * the worker waits on.
     */
    private class SyncContactsThread extends Thread {

        static final int UNKNOW = 0;
        static final int RUNING = 1;
        static final int PAUSED = 2;

        /**
         * volatile so that the isPaused checks made outside the lock see writes made by other
         * threads.
         */
        private volatile int mState = UNKNOW;
        private final Object mMutexLock = new Object();
        /**
         * Written by prepare() under the lock and read by the execute methods without it.
         */
        private Context mSecureContext;

        @SuppressWarnings("unchecked")
        SyncContactsThread() {
            // Cache initialization starts on its own helper thread as soon as this object is
            // built, before launch(). run() calls get() on every pass, and after the first
            // completion get() returns at once. A RemoteException is logged and leaves the result
            // true.
            alreadInitializedRawContactsCache = new FutureTask<Boolean>(
                    new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            boolean ret = true;
                            try {
                                ret = mService.initializeExistsContactsCache();
                            } catch (RemoteException e) {
                                if (DEBUG) {
                                    Log.d(TAG, "initialize exists contacts cache failed.", e);
                                }
                            }

                            return ret;
                        }
                    });
            new Thread(alreadInitializedRawContactsCache).start();
        }

        void prepare(Context security) {
            synchronized (mMutexLock) {
                if (mSecureContext != security) {
                    mSecureContext = security;
                }
            }
        }

        /**
         * Must run only in the UNKNOW state, because Thread.start() throws
         * IllegalThreadStateException when called a second time; startSyncContacts checks isUnknow
         * before calling this.
         */
        public void launch() {
            synchronized (mMutexLock) {
                start();
                mState = RUNING;
            }
        }

        /**
         * notifyAll wakes the worker wherever it waits: on an empty queue, after a
         * RemoteException, or at a paused check. The worker then repeats the whole pass, starting
         * with the cache get().
         */
        public void restart() {
            synchronized (mMutexLock) {
                mState = RUNING;
                mMutexLock.notifyAll();
            }
        }

        /**
         * Does nothing unless the state is RUNING, so stopping a worker that was never launched
         * keeps it UNKNOW, and a later start still launches it.
         */
        public void paused() {
            if (isRuning()) {
                synchronized (mMutexLock) {
                    mState = PAUSED;
                }
            }
        }

        boolean isUnknow() {
            return UNKNOW == mState;
        }

        boolean isRuning() {
            return RUNING == mState;
        }

        boolean isPaused() {
            return PAUSED == mState;
        }

        private FutureTask<Boolean> alreadInitializedRawContactsCache;

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            // Never exits. Interrupts are swallowed, and a RemoteException waits for restart()
            // before the next pass.
            while (true) {
                try {
                    try {
                        // Interruption and a failed initialization are both ignored; the pass goes
                        // on either way.
                        alreadInitializedRawContactsCache.get();
                    } catch (InterruptedException exception) {
                    } catch (ExecutionException exception) {
                    }
                    // Query all non-read sync contacts.
                    Map mapNonReadContacts = mService.queryNonReadSyncContacts();
                    // Waits with no timeout and leaves the state RUNING. In this class only
                    // restart() notifies the lock, and startSyncContacts calls it only while
                    // PAUSED, so waking from here takes a stop followed by a start.
                    if (mapNonReadContacts == null || mapNonReadContacts.isEmpty()) {
                        synchronized (mMutexLock) {
                            try {
                                mMutexLock.wait();
                            } catch (InterruptedException e) {
                            }
                        }
                        continue;
                    }

                    // A pause before conversion drops the fetched map; after restart() the records
                    // are fetched again.
                    if (isPaused()) {
                        synchronized (mMutexLock) {
                            try {
                                // Checked again under the lock, so a restart() since the check
                                // above is not missed.
                                if (isPaused()) {
                                    mMutexLock.wait();
                                }
                            } catch (InterruptedException e) {
                            }
                        }
                        continue;
                    }

                    List<SyncContact> listSyncContacts = createSyncContacts(mapNonReadContacts);
                    // A failed conversion starts a new query at once, without waiting.
                    if (listSyncContacts == null) {
                        continue;
                    }

                    if (DEBUG) {
                        Log.d(TAG, "Non-read sync contacts. list.size=" + listSyncContacts.size());
                    }

                    if (isPaused()) {
                        synchronized (mMutexLock) {
                            try {
                                // Checked again under the lock, so a restart() since the check
                                // above is not missed.
                                if (isPaused()) {
                                    mMutexLock.wait();
                                }
                            } catch (InterruptedException e) {
                            }
                        }
                        continue;
                    }

                    // Records run in list order. A pause breaks out after the current record, and
                    // the next pass then parks at the paused wait.
                    for (SyncContact syncContact : listSyncContacts) {
                        // Check current task status.
                        synchronized (mMutexLock) {
                            if (isPaused()) {
                                break;
                            }
                        }

                        if (syncContact == null) {
                            continue;
                        }   // Start execute insert/update/delete.
                        executeSyncContacts(syncContact);
                    }
                } catch (RemoteException e) {
                    // A failed query waits like an empty queue, until restart() notifies the lock.
                    Log.w(TAG, "queryNonReadSyncContacts failed.", e);
                    synchronized (mMutexLock) {
                        try {
                            mMutexLock.wait();
                        } catch (InterruptedException ie) {
                        }
                    }
                }
            }
        }

        /**
         * Dispatches on the statement letter; unknown letters do nothing, and a RemoteException
         * from any branch is dropped so the next record still runs.
         */
        private void executeSyncContacts(SyncContact contact) {
            if (DEBUG) {
                Log.d(TAG, "Start sync " + contact);
            }

            try {
                String statement = contact.mStatement;
                if (SyncContactsMapping.STATEMENT_INSERT.equals(statement)) {
                    executeSyncInsert(contact);
                } else if (SyncContactsMapping.STATEMENT_UPDATE.equals(statement)) {
                    executeSyncUpdate(contact);
                } else if (SyncContactsMapping.STATEMENT_DELETE.equals(statement)) {
                    executeSyncDelete(contact);
                }
            } catch (RemoteException e) {

            }
        }

        /**
         * Inserts the parsed data at the record's Uri through the secure context, after replacing
         * reference keys with sids, and the id parsed from the returned Uri becomes this record's
         * sid. Data that is null, has an empty key or holds an unresolved reference skips the
         * insert.
         */
        private void executeSyncInsert(SyncContact contact) throws RemoteException {
            Uri origUri = Uri.parse(contact.mUri);
            ContentValues insertValues = convertStringToContentValues(contact.mData);
            if (insertValues == null) {
                Log.d(TAG, "execute sync insert failed, convert string to contentvalues is NULL.");
            }

            if (insertValues != null) {
                insertValues = replaceReferenceKey(insertValues, contact.mStatement);
            }

            if (insertValues != null) {
                // Inserts, updates and deletes all go through mSecureContext's resolver.
                Uri newUri = mSecureContext.getContentResolver().insert(origUri, insertValues);
                if (newUri != null) {
                    long sid = ContentUris.parseId(newUri);
                    // Stores the new sid on this record; the pid lookups in replaceReferenceKey
                    // and in the update and delete paths query records by their sid.
                    updateSecurityIdById(contact.mId, sid);
                    // Push the raw_contacts sid into queue.
                    if (SyncContactsMapping.TARGET_RAWCONTACTS.equals(contact.mTargetName)) {
                        mService.pushSecurityRawContactsId(sid);
                    }
                }
                if (DEBUG) {
                    Log.d(TAG, "execute sync insert, newUri=" + newUri);
                }
            }
        }

        /**
         * Reads the pid from the selection, finds the sid of an earlier record for the same table
         * and pid, and updates only the secure row "_id=<sid>", dropping the original selection.
         * For example, target "data", selection "_id=?" and args "9" query pid 9; a sid of 31
         * updates "_id=31". No pid means nothing is updated.
         */
        private void executeSyncUpdate(SyncContact contact) throws RemoteException {
            Uri origUri = Uri.parse(contact.mUri);
            ContentValues syncValues = convertStringToContentValues(contact.mData);
            String[] argumentArray = null;
            String selectionArgs = contact.mSelectionArgs;
            // Arguments arrive as one comma-joined string, so an argument that itself contains a
            // comma becomes two entries and moves the index findPid uses.
            if (selectionArgs != null && !NULL.equals(selectionArgs)) {
                argumentArray = selectionArgs.split(CONTENT_VALUE_SEPARATOR);
            }
            String pidString = findPid(contact.mSelection, argumentArray);
            if (pidString != null) {
                long pid = Long.valueOf(pidString);

                String where = String.format(SyncContactsMapping.QUERY_SECURITY_ID_BY_UPDATE_FORMATTER,
                        contact.mTargetName, contact.mTargetName, pid);

                long sid = mService.querySecurityId(where, null);
                int rows = -1;
                // The sid bookkeeping and the update happen only when the query returns something
                // other than -1.
                if (sid != -1) {
                    // Update sid by field id.
                    updateSecurityIdById(contact.mId, sid);
                    rows = mSecureContext.getContentResolver().update
                            (origUri, syncValues, SyncContactsMapping._ID + "=" + sid, null);
                }
                if (DEBUG) {
                    Log.d(TAG, "execute sync update, rows=" + rows);
                }
            }
        }

        /**
         * Deletes the secure counterpart of a row named either by a pid in the selection or by the
         * Uri's trailing id. With a selection pid, the sid comes from the record table and the
         * delete uses "_id=<sid>". With a Uri id, the sid comes from querySecurityContactId and
         * the Uri itself is rebuilt to end in the sid, with no selection.
         */
        private void executeSyncDelete(SyncContact contact) throws RemoteException {
            Uri origUri = Uri.parse(contact.mUri);
            String[] argumentArray = null;
            String selectionArgs = contact.mSelectionArgs;
            if (selectionArgs != null && !NULL.equals(selectionArgs)) {
                argumentArray = selectionArgs.split(CONTENT_VALUE_SEPARATOR);
            }
            String pidString = findPid(contact.mSelection, argumentArray);
            boolean flagDeleteByWhere = (pidString != null);
            // A Uri that ends in no id names no single row, so there is nothing to map.
            String lastSegment = origUri.getLastPathSegment();
            if (!flagDeleteByWhere && lastSegment != null && !TextUtils.isDigitsOnly(lastSegment)) {
                return;
            }
            // With no selection pid, ContentUris.parseId gives -1 when the Uri has no path segment
            // at all.
            long pid = flagDeleteByWhere ? Long.parseLong(pidString) : ContentUris.parseId(origUri);

            String where = String.format(SyncContactsMapping.QUERY_SECURITY_ID_BY_DELETE_FORMATTER,
                    contact.mTargetName, contact.mTargetName, pid);   // No query deleted data.

            long sid = (flagDeleteByWhere) ? mService.querySecurityId(where, null)
                    : mService.querySecurityContactId(pid);

            if (!flagDeleteByWhere) {
                String uriString = origUri.toString();
                int lookupIndex = uriString.lastIndexOf(URI_LOOKUP_KEY);
                // Keeps the Uri text before the last "lookup/", or before the id segment of a Uri
                // without one, and appends "/" plus sid, so the delete targets the secure row.
                String newUriString = uriString.substring(0, lookupIndex != -1 ? lookupIndex
                        : uriString.lastIndexOf(URI_SEPARATOR)).concat(URI_SEPARATOR + sid);
                origUri = Uri.parse(newUriString);
            }

            int rows = -1;
            if (sid != -1) {
                // Update sid by field id.
                updateSecurityIdById(contact.mId, sid);
                String selection = (flagDeleteByWhere) ? SyncContactsMapping._ID + '=' + sid : null;
                rows = mSecureContext.getContentResolver().delete(origUri, selection, null);
            }
            if (DEBUG) {
                Log.d(TAG, "execute sync delete, rows=" + rows);
            }
        }
    }

    /**
     * Writes the sid onto sync record id through the service. A value of -1 for either argument is
     * skipped, and a RemoteException is only logged, so the callers go on to their resolver call
     * either way.
     */
    private void updateSecurityIdById(long id, long sid) {
        if (id == -1 || sid == -1) {
            return;
        }
        int rows = -1;
        try {
            rows = mService.updateSidById(id, sid);
        } catch (RemoteException e) {
            Log.w(TAG, "updateSecurityIdById failed.", e);
        } finally {
            if (DEBUG) {
                Log.d(TAG, "updateSecurityById pid=" + id + ", sid=" + sid + ", rows=" + rows);
            }
        }
    }

    /**
     * Forwards a contact id and raw-contact id pair to the service; returns false when the feature
     * is off or the binder call fails.
     */
    public boolean insertContact(long contactId, long rawContactId) {
        if (SUPPORTED_SYNC_CONTACTS) {
            try {
                if (DEBUG) {
                    Log.d(TAG, "SyncContactsManager insert contact. cid=" + contactId
                            + ", rcid=" + rawContactId);
                }
                return mService.insertContact(contactId, rawContactId);
            } catch (RemoteException e) {
                Log.w(TAG, "Could not insert contact.", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Forwards the Uri, values and pid to the service's insertContacts; returns false when the
     * feature is off or on RemoteException.
     */
    public boolean insertContact(Uri uri, ContentValues values, long pId) {
        if (SUPPORTED_SYNC_CONTACTS) {
            try {
                if (DEBUG) {
                    Log.d(TAG, "SyncContactsManager insert contacts.");
                }
                return mService.insertContacts(uri, values, pId);
            } catch (RemoteException e) {
                Log.w(TAG, "Could not insert contact.", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Forwards the update arguments unchanged to the service; returns false when the feature is
     * off or on RemoteException.
     */
    public boolean updateContact(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {

        if (SUPPORTED_SYNC_CONTACTS) {
            try {
                if (DEBUG) {
                    Log.d(TAG, "SyncContactsManager update contacts.");
                }
                return mService.updateContacts(uri, values, selection, selectionArgs);
            } catch (RemoteException e) {
                Log.w(TAG, "Could not update contacts.", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Forwards the delete arguments unchanged to the service; returns false when the feature is
     * off or on RemoteException.
     */
    public boolean deleteContact(Uri uri, String selection, String[] selectionArgs) {
        if (SUPPORTED_SYNC_CONTACTS) {
            try {
                if (DEBUG) {
                    Log.d(TAG, "SyncContactsManager delete contacts.");
                }
                return mService.deleteContacts(uri, selection, selectionArgs);
            } catch (RemoteException e) {
                Log.w(TAG, "Could not delete contacts.", e);
                return false;
            }
        }
        return false;
    }
}
