package ValroDor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Key and value pairs kept in the record store, one record a key, so progress and the high score
 * survive a restart.
 */
public final class PrefStore {

    /**
     * Opened on first use by find.
     */
    private static RecordStore store;

    /**
     * Returns "" for a key that was never written, or when the store cannot be read.
     */
    public static synchronized String read(String key) {
        try {
            String[] entry = find(key);
            return entry == null ? "" : entry[1];
        } catch (Exception e) {
            return "";
        }
    }

    public static synchronized void write(String key, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Each record is the key, then the value, both as modified UTF-8. find reads them in
            // that same order.
            out.writeUTF(key);
            out.writeUTF(value);
            byte[] data = bytes.toByteArray();
            // An existing record is overwritten in place, so write never gives a key a second
            // record.
            String[] entry = find(key);
            if (entry == null) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(Integer.parseInt(entry[0]), data, 0, data.length);
            }
        } catch (Exception e) {
            // A failed write is only printed, and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * Gives the record id and the value stored under key, or null.
     */
    private static String[] find(String key) throws Exception {
        if (store == null) {
            // true creates the store when it does not exist yet.
            store = RecordStore.openRecordStore("prefs", true);
        }
        // There is no filter and no order, so the first record whose key matches is used.
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        try {
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                if (in.readUTF().equals(key)) {
                    // The id goes back as a string so that one array carries both. write parses it
                    // again.
                    return new String[] {"" + id, in.readUTF()};
                }
            }
            return null;
        } finally {
            // The enumeration is destroyed even on a return or an exception.
            records.destroy();
        }
    }
}
