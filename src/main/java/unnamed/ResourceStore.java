package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Where resources are kept: the jar ("/" + name) and the record store "res", in which each record
 * is the key (writeUTF) followed by the resource's bytes.
 */
public final class ResourceStore {
    private static final String STORE_NAME = "res";

    public static String makeKey(byte kind, String name) {
        return new StringBuffer().append(kind).append('_').append(name).toString();
    }

    /**
     * Reads from the record store when cached is true, else from the jar. Returns null when the
     * resource is not there.
     */
    public static ResourceData load(byte kind, String name, boolean cached) {
        byte[] data = cached ? readRecord(makeKey(kind, name)) : readJar("/" + name);
        if(data == null) {
            return null;
        }
        ResourceData resource = new ResourceData(kind);
        resource.setName(name);
        resource.setData(data);
        return resource;
    }

    public static ResourceData loadCached(byte kind, String name) {
        return load(kind, name, true);
    }

    /**
     * Replaces the record of the same key, or adds one.
     */
    public static void save(byte kind, ResourceData resource) {
        String key = makeKey(kind, resource.name);
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(key);
            out.write(resource.getData());
            byte[] record = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            int id = findRecord(store, key);
            if(id > 0) {
                store.setRecord(id, record, 0, record.length);
            } else {
                store.addRecord(record, 0, record.length);
            }
            store.closeRecordStore();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static byte[] readRecord(String key) {
        byte[] data = null;
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            int id = findRecord(store, key);
            if(id > 0) {
                byte[] record = store.getRecord(id);
                // the key's UTF form is 2 length bytes and the encoded key
                int offset = 2 + ((record[0] & 255) << 8 | record[1] & 255);
                data = new byte[record.length - offset];
                System.arraycopy(record, offset, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Returns the id of the record whose key matches, or 0.
     */
    private static int findRecord(RecordStore store, String key) throws Exception {
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        try {
            while(records.hasNextElement()) {
                int id = records.nextRecordId();
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                if(in.readUTF().equals(key)) {
                    return id;
                }
            }
        } finally {
            records.destroy();
        }
        return 0;
    }

    static byte[] readJar(String path) {
        InputStream in = ResourceStore.class.getResourceAsStream(path);
        if(in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[1024];
            int n;
            while((n = in.read(chunk)) > 0) {
                out.write(chunk, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
