package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Entries the client keeps on the phone, each in the record store of its name.
 */
public final class ConfigStore {
	private static ConfigStore instance;

	public static ConfigStore getInstance() {
		if (instance == null) {
			instance = new ConfigStore();
		}
		return instance;
	}

	/** The first record of the store named name, or null when no such entry is stored. */
	public final byte[] get(String name) {
		try {
			RecordStore store = RecordStore.openRecordStore(name, false);
			byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
			store.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}
}
