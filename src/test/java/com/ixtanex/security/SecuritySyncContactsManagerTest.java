/*
 * Covers SecuritySyncContactsManager's queue-and-replay of contact changes. insertContact,
 * updateContact and deleteContact queue changes in SecuritySyncContactsService; by the sidOf
 * checks, the queued changes are numbered from 1 in call order. startSyncContacts starts a worker
 * held in mTaskThread, which replays the queue into a SecureContactsProvider and records for each
 * change the sid of the secure row it touched. Tests wait for that worker through awaitReplayed,
 * then read the provider's tables. The last test checks that each forwarding call returns false
 * when its remote call throws.
 */
package com.ixtanex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;

import com.ixtanex.security.phone.PhoneContext;
import com.ixtanex.security.phone.SecureContactsProvider;
import com.ixtanex.security.phone.SecuritySyncContactsService;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Replaying queued contact changes into the secure contacts database. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySyncContactsManagerTest {
    /**
     * Both URIs use the contacts authority under which setUp registers the secure provider, so
     * replayed changes land in that provider.
     */
    private static final Uri RAW_CONTACTS = Uri.parse("content://com.android.contacts/raw_contacts");
    private static final Uri DATA = Uri.parse("content://com.android.contacts/data");

    private Context secure;
    private SecureContactsProvider provider;
    private SecuritySyncContactsService service;
    private SecuritySyncContactsManager manager;

    @Before
    public void setUp() {
        PhoneContext phone = new PhoneContext(RuntimeEnvironment.getApplication());
        secure = RuntimeEnvironment.getApplication();
        // Registers the provider for the authority so it answers resolver calls made with the
        // application context passed to startSyncContacts.
        provider = Robolectric.setupContentProvider(SecureContactsProvider.class, "com.android.contacts");
        service = phone.contactsService;
        manager = (SecuritySyncContactsManager) phone.getSystemService("security_sync_contacts_service");
    }

    /**
     * Takes alternating keys and values; each value is put as a String, so a null is kept as a
     * present key with a null value, which the nickname and photo_id checks rely on.
     */
    private static ContentValues values(Object... keysAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put((String) keysAndValues[i], (String) keysAndValues[i + 1]);
        }
        return values;
    }

    /**
     * Copies the table while holding the provider's monitor; a table never written gives an empty
     * map, and the TreeMap orders rows by id.
     */
    private Map<Long, ContentValues> rows(String table) {
        synchronized (provider) {
            return new TreeMap<Long, ContentValues>(provider.tables.containsKey(table)
                    ? provider.tables.get(table) : new TreeMap<Long, ContentValues>());
        }
    }

    /**
     * Waits until the queued change with this id has its sid, then until the worker has run the rest of
     * the list it was handed and waits in run() for more.
     */
    private void awaitReplayed(long lastId) throws Exception {
        // Polls for up to 500 times 10 ms until that change has a nonzero sid; a timeout here does
        // not fail the test, but the assertions that follow will.
        for (int i = 0; i < 500 && service.sidOf(lastId) == 0; i++) {
            Thread.sleep(10);
        }
        // The worker thread is private, so reflection is the only way to read its stack.
        Field field = SecuritySyncContactsManager.class.getDeclaredField("mTaskThread");
        field.setAccessible(true);
        Thread worker = (Thread) field.get(manager);
        // The wait is over once the worker sits in waitsInRun's pattern, meaning it has finished
        // the list it was handed.
        for (int i = 0; i < 500 && !waitsInRun(worker.getStackTrace()); i++) {
            Thread.sleep(10);
        }
    }

    /**
     * Skips the frames at the top that belong to Object, such as wait, needs at least one of them,
     * and needs the next frame to be run. For example, Object.wait then X.run gives frame 1 and
     * true; a thread busy elsewhere gives frame 0 and false; an empty stack gives false.
     */
    private static boolean waitsInRun(StackTraceElement[] stack) {
        int frame = 0;
        while (frame < stack.length && stack[frame].getClassName().equals(Object.class.getName())) {
            frame++;
        }
        return frame > 0 && frame < stack.length && stack[frame].getMethodName().equals("run");
    }

    @Test
    public void replaysInsertsUpdateAndDeleteIntoTheSecureDatabase() throws Exception {
        // The last arguments 5, 7 and 8 are phone-side ids; the update selects raw contact 5 and
        // the delete selects data row 8.
        assertTrue(manager.insertContact(RAW_CONTACTS, values("account_name", "phone"), 5));
        assertTrue(manager.insertContact(DATA, values("raw_contact_id", "5", "data1", "Bob"), 7));
        assertTrue(manager.insertContact(DATA, values("raw_contact_id", "5", "data1", "old"), 8));
        assertTrue(manager.updateContact(RAW_CONTACTS, values("display_name", "Alice", "nickname", null),
                "_id=?", new String[] { "5" }));
        assertTrue(manager.deleteContact(DATA, "_id=8", null));
        manager.startSyncContacts(secure);
        // Change 5 is the last one queued, so waiting on it covers the whole list.
        awaitReplayed(5);

        ContentValues raw = rows("raw_contacts").get(1L);
        assertEquals("phone", raw.getAsString("account_name"));
        assertEquals("Alice", raw.getAsString("display_name"));
        // An update that sets a column to null keeps the column, with a null value.
        assertTrue(raw.containsKey("nickname"));
        assertNull(raw.get("nickname"));
        Map<Long, ContentValues> data = rows("data");
        // Both data rows have raw_contact_id 5 rewritten to secure raw row 1; "Bob" becomes row 1,
        // "old" becomes row 2, and the delete removes row 2, leaving only row 1.
        assertEquals(Arrays.asList(1L), Arrays.asList(data.keySet().toArray()));
        assertEquals(Long.valueOf(1), data.get(1L).getAsLong("raw_contact_id"));
        assertEquals("Bob", data.get(1L).getAsString("data1"));
        // The sids, in change order, are 1 (raw insert), 1 and 2 (data inserts), 1 (update of the
        // raw row) and 2 (delete of the data row), so updates and deletes record the sid of the
        // row they touched.
        assertEquals(Arrays.asList(1L, 1L, 2L, 1L, 2L),
                Arrays.asList(service.sidOf(1), service.sidOf(2), service.sidOf(3), service.sidOf(4), service.sidOf(5)));
        assertEquals(Arrays.asList(1L), service.pushedRawContactIds);
    }

    @Test
    public void anInsertWhoseReferenceHasNoSidIsDropped() throws Exception {
        // No queued raw contact has phone id 99, so this data insert has no sid to reference.
        assertTrue(manager.insertContact(DATA, values("raw_contact_id", "99", "data1", "Orphan"), 7));
        assertTrue(manager.insertContact(RAW_CONTACTS, values("account_name", "phone"), 5));
        manager.startSyncContacts(secure);
        // Change 1 never gets a sid, so the wait is on change 2.
        awaitReplayed(2);
        assertEquals(1, rows("raw_contacts").size());
        assertTrue(rows("data").isEmpty());
        // The dropped change keeps sid 0, while the raw contact queued after it is still replayed.
        assertEquals(0, service.sidOf(1));
    }

    @Test
    public void aNullReferenceAndDeletesWithoutAPidAreReplayed() throws Exception {
        // This delete is queued before anything it could match exists, and has no phone id, yet it
        // is replayed without stopping the rest.
        assertTrue(manager.deleteContact(RAW_CONTACTS, "account_name=?", new String[] { "phone" }));
        assertTrue(manager.insertContact(RAW_CONTACTS, values("account_name", "phone"), 5));
        assertTrue(manager.insertContact(DATA, values("raw_contact_id", "5", "photo_id", null, "data1", "Bob"), 7));
        // A delete by appended id 5 is mapped to secure raw row 1 and removes it.
        assertTrue(manager.deleteContact(ContentUris.withAppendedId(RAW_CONTACTS, 5), null, null));
        manager.startSyncContacts(secure);
        awaitReplayed(4);
        assertTrue(rows("raw_contacts").isEmpty());
        // The data row outlives its raw contact; its reference is still mapped to 1, while the
        // null photo_id is kept as null and not looked up.
        ContentValues data = rows("data").get(1L);
        assertEquals(Long.valueOf(1), data.getAsLong("raw_contact_id"));
        assertTrue(data.containsKey("photo_id"));
        assertNull(data.get("photo_id"));
    }

    @Test
    public void stopPausesAndStartResumes() throws Exception {
        assertTrue(manager.insertContact(RAW_CONTACTS, values("account_name", "phone"), 5));
        manager.startSyncContacts(secure);
        awaitReplayed(1);
        // The change queued after stop is replayed only once sync is started again; it becomes
        // secure raw row 2.
        manager.stopSyncContacts();
        assertTrue(manager.insertContact(RAW_CONTACTS, values("account_name", "sim"), 6));
        manager.startSyncContacts(secure);
        awaitReplayed(2);
        assertEquals("sim", rows("raw_contacts").get(2L).getAsString("account_name"));
        // Read under the service's monitor because the worker appends to this list.
        synchronized (service) {
            assertEquals(Arrays.asList(1L, 2L), service.pushedRawContactIds);
        }
    }

    @Test
    public void forwardingCallsAndTheirFailure() {
        assertFalse(manager.isSyncSecurityContact(3));
        // Forwards the pair of ids to the service; afterwards contact 3 counts as synced.
        assertTrue(manager.insertContact(3, 30));
        assertTrue(manager.isSyncSecurityContact(3));

        // Each overridden method throws RemoteException, and each matching manager method then
        // returns false.
        SecuritySyncContactsManager broken = new SecuritySyncContactsManager(secure, new ISecuritySyncContactsManager.Default() {
            @Override
            public boolean isSyncSecurityContact(long contactId) throws RemoteException {
                throw new RemoteException();
            }

            @Override
            public boolean insertContact(long contactId, long rawContactId) throws RemoteException {
                throw new RemoteException();
            }

            @Override
            public boolean insertContacts(Uri uri, ContentValues values, long pId) throws RemoteException {
                throw new RemoteException();
            }

            @Override
            public boolean updateContacts(Uri uri, ContentValues values, String selection, String[] selectionArgs)
                    throws RemoteException {
                throw new RemoteException();
            }

            @Override
            public boolean deleteContacts(Uri uri, String selection, String[] selectionArgs) throws RemoteException {
                throw new RemoteException();
            }
        });
        assertFalse(broken.isSyncSecurityContact(3));
        assertFalse(broken.insertContact(3, 30));
        assertFalse(broken.insertContact(RAW_CONTACTS, values("account_name", "phone"), 5));
        assertFalse(broken.updateContact(RAW_CONTACTS, values("display_name", "Alice"), "_id=?", new String[] { "5" }));
        assertFalse(broken.deleteContact(DATA, "_id=8", null));
    }
}
