package unnamed;

import java.util.Vector;

/**
 * The world's NPCs, found by tile, and its slot groups, found by category and index.
 */
public final class ActorTable {
    private Vector entries = new Vector();
    private Vector groups = new Vector();

    public final int size() {
        return entries.size();
    }

    public final MapNpc[] getEntries() {
        MapNpc[] result = new MapNpc[entries.size()];
        entries.copyInto(result);
        return result;
    }

    public final MapNpc getEntry(byte tileX, byte tileY) {
        for(int i = 0; i < entries.size(); i++) {
            MapNpc npc = (MapNpc)entries.elementAt(i);
            if(npc.getTileX() == tileX && npc.getTileY() == tileY) {
                return npc;
            }
        }
        return null;
    }

    // The NPC on the tile takes the new state and quest mark kind; an unknown tile is ignored.
    public final void updateEntry(byte tileX, byte tileY, int state, byte kind) {
        MapNpc npc = getEntry(tileX, tileY);
        if(npc != null) {
            npc.setState(state);
            npc.setKind(kind);
        }
    }

    public final SlotGroup findGroup(byte category, byte index) {
        for(int i = 0; i < groups.size(); i++) {
            SlotGroup group = (SlotGroup)groups.elementAt(i);
            if(group.category == category && group.index == index) {
                return group;
            }
        }
        return null;
    }

    public final void addGroup(SlotGroup group) {
        groups.addElement(group);
    }
}
