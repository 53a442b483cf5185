/*
 * Keeps a single shared list of items. find scans in order and returns the first item whose id
 * matches, or null. add does not check ids, so an earlier duplicate wins.
 */
package unnamed;

import java.util.Vector;

/**
 * The items the server has handed to the player, found by id.
 */
public final class ItemDefinitionManager {
    private static ItemDefinitionManager instance;
    private Vector items = new Vector();

    public static ItemDefinitionManager getInstance() {
        if(instance == null) {
            instance = new ItemDefinitionManager();
        }
        return instance;
    }

    public final void add(InventoryItem item) {
        items.addElement(item);
    }

    public final InventoryItem find(short id) {
        for(int i = 0; i < items.size(); i++) {
            InventoryItem item = (InventoryItem)items.elementAt(i);
            if(item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
