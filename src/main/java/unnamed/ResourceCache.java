package unnamed;

import java.util.Vector;

/**
 * Small keyed cache that keeps its entries in insertion order, so firstKey is the oldest. Null
 * values are kept, so a key can be marked before its value exists.
 */
public final class ResourceCache {
    private Vector keys;
    private Vector values;

    public ResourceCache(int capacity) {
        keys = new Vector(capacity);
        values = new Vector(capacity);
    }

    public final void setCapacity(int capacity) {
        keys.trimToSize();
        keys.ensureCapacity(capacity);
        values.trimToSize();
        values.ensureCapacity(capacity);
    }

    public final boolean containsKey(String key) {
        return keys.indexOf(key) >= 0;
    }

    public final String firstKey() {
        return keys.isEmpty() ? null : (String) keys.firstElement();
    }

    public final Object get(String key) {
        int i = keys.indexOf(key);
        return i < 0 ? null : values.elementAt(i);
    }

    public final void put(String key, Object value) {
        int i = keys.indexOf(key);
        if(i < 0) {
            keys.addElement(key);
            values.addElement(value);
        } else {
            values.setElementAt(value, i);
        }
    }

    public final void remove(String key) {
        int i = keys.indexOf(key);
        if(i >= 0) {
            keys.removeElementAt(i);
            values.removeElementAt(i);
        }
    }

    public final int size() {
        return keys.size();
    }
}
